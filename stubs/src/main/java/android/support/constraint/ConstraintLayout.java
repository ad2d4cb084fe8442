// Stand-in for the ConstraintLayout library (not served here): lays its children out as a FrameLayout at the top left
// (margins honoured, 0dp "match constraint" sizes filling the layout); of the constraints only bottomToBottom is applied.
package android.support.constraint;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class ConstraintLayout extends ViewGroup {

    private static final int UNSET = -1;
    private static final int PARENT_ID = 0;

    public ConstraintLayout(Context context) {
        this(context, null);
    }

    public ConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int horizontalPadding = getPaddingLeft() + getPaddingRight();
        int verticalPadding = getPaddingTop() + getPaddingBottom();
        boolean exactWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY;
        boolean exactHeight = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY;
        int maxWidth = 0;
        int maxHeight = 0;
        ArrayList<View> fillingChildren = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int width = fillDimension(lp.width);
            int height = fillDimension(lp.height);
            child.measure(
                    getChildMeasureSpec(widthMeasureSpec, horizontalPadding + lp.leftMargin + lp.rightMargin, width),
                    getChildMeasureSpec(heightMeasureSpec, verticalPadding + lp.topMargin + lp.bottomMargin, height));
            maxWidth = Math.max(maxWidth, child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
            maxHeight = Math.max(maxHeight, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
            if ((!exactWidth && width == LayoutParams.MATCH_PARENT)
                    || (!exactHeight && height == LayoutParams.MATCH_PARENT)) {
                fillingChildren.add(child);
            }
        }
        maxWidth = Math.max(maxWidth + horizontalPadding, getSuggestedMinimumWidth());
        maxHeight = Math.max(maxHeight + verticalPadding, getSuggestedMinimumHeight());
        setMeasuredDimension(resolveSize(maxWidth, widthMeasureSpec), resolveSize(maxHeight, heightMeasureSpec));

        // children that fill the layout get its final size, as in a FrameLayout
        for (View child : fillingChildren) {
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int childWidthSpec = fillDimension(lp.width) == LayoutParams.MATCH_PARENT
                    ? MeasureSpec.makeMeasureSpec(Math.max(0, getMeasuredWidth() - horizontalPadding
                            - lp.leftMargin - lp.rightMargin), MeasureSpec.EXACTLY)
                    : getChildMeasureSpec(widthMeasureSpec, horizontalPadding + lp.leftMargin + lp.rightMargin,
                            lp.width);
            int childHeightSpec = fillDimension(lp.height) == LayoutParams.MATCH_PARENT
                    ? MeasureSpec.makeMeasureSpec(Math.max(0, getMeasuredHeight() - verticalPadding
                            - lp.topMargin - lp.bottomMargin), MeasureSpec.EXACTLY)
                    : getChildMeasureSpec(heightMeasureSpec, verticalPadding + lp.topMargin + lp.bottomMargin,
                            lp.height);
            child.measure(childWidthSpec, childHeightSpec);
        }
    }

    /** A 0dp ("match constraint") size fills the layout. */
    private static int fillDimension(int dimension) {
        return dimension == 0 ? LayoutParams.MATCH_PARENT : dimension;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int height = b - t;
        // children anchored to a sibling go second, once the sibling has its place
        for (int pass = 0; pass < 2; pass++) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child.getVisibility() == GONE) {
                    continue;
                }
                LayoutParams lp = (LayoutParams) child.getLayoutParams();
                boolean anchoredToSibling = lp.bottomToBottom != UNSET && lp.bottomToBottom != PARENT_ID;
                // Two passes only: a child anchored to a sibling that is itself anchored gets that
                // sibling's new position only if the sibling comes earlier among the children,
                // else its previous one; the library solves whole chains.
                if (anchoredToSibling != (pass == 1)) {
                    continue;
                }
                int childWidth = child.getMeasuredWidth();
                int childHeight = child.getMeasuredHeight();
                int left = getPaddingLeft() + lp.leftMargin;
                int top = getPaddingTop() + lp.topMargin;
                if (lp.bottomToBottom == PARENT_ID) {
                    top = height - getPaddingBottom() - lp.bottomMargin - childHeight;
                } else if (anchoredToSibling) {
                    View anchor = findSibling(lp.bottomToBottom);
                    if (anchor != null && anchor != child && anchor.getVisibility() != GONE) {
                        top = anchor.getBottom() - lp.bottomMargin - childHeight;
                    }
                }
                child.layout(left, top, left + childWidth, top + childHeight);
            }
        }
    }

    private View findSibling(int id) {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).getId() == id) {
                return getChildAt(i);
            }
        }
        return null;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        if (p instanceof LayoutParams) {
            return new LayoutParams((LayoutParams) p);
        }
        if (p instanceof MarginLayoutParams) {
            return new LayoutParams((MarginLayoutParams) p);
        }
        return new LayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    public static class LayoutParams extends ViewGroup.MarginLayoutParams {
        public int bottomToBottom = UNSET;

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        LayoutParams(Context c, AttributeSet attrs) {
            // Reads only the size and margins from XML; the library also reads the
            // layout_constraint attributes, so an inflated child's bottomToBottom stays unset here
            // and can only be set in code.
            super(c, attrs);
        }

        LayoutParams(LayoutParams source) {
            super(source);
            bottomToBottom = source.bottomToBottom;
        }

        LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }
}
