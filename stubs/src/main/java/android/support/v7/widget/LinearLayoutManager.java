// Stand-in for the Android support library's LinearLayoutManager (not served here): stacks RecyclerView's items in one
// vertical or horizontal line (every item is laid out; the RecyclerView scrolls them).
package android.support.v7.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

public class LinearLayoutManager extends RecyclerView.LayoutManager {

    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = RecyclerView.VERTICAL;

    private int mOrientation = VERTICAL;

    /** Per item, from the last measure: start and size along the line, start across it, decoration insets. */
    private int[] mStarts = new int[0];
    private int[] mSizes = new int[0];
    private int[] mCrossStarts = new int[0];
    private Rect[] mInsets = new Rect[0];

    public LinearLayoutManager(Context context) {
        this(context, VERTICAL, false);
    }

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        if (reverseLayout) {
            // The library's LinearLayoutManager supports reverse layout by filling items from the
            // end, but this stub throws instead.
            throw new UnsupportedOperationException("reverseLayout is not supported by this stand-in");
        }
        setOrientation(orientation);
    }

    public void setOrientation(int orientation) {
        if (orientation != HORIZONTAL && orientation != VERTICAL) {
            throw new IllegalArgumentException("invalid orientation:" + orientation);
        }
        if (orientation != mOrientation) {
            mOrientation = orientation;
            if (mRecyclerView != null) {
                mRecyclerView.requestLayout();
            }
        }
    }

    public int getOrientation() {
        return mOrientation;
    }

    public int findFirstVisibleItemPosition() {
        return firstVisiblePosition();
    }

    public int findLastVisibleItemPosition() {
        return lastVisiblePosition();
    }

    /** Items per line: 1 here, the span count in GridLayoutManager. */
    int spanCount() {
        return 1;
    }

    @Override
    boolean isVertical() {
        return mOrientation == VERTICAL;
    }

    @Override
    void measureItems(int widthSpec, int heightSpec) {
        RecyclerView rv = mRecyclerView;
        int count = rv.getChildCount();
        boolean vertical = isVertical();
        int spans = Math.max(1, spanCount());
        int widthMode = View.MeasureSpec.getMode(widthSpec);
        int widthSize = View.MeasureSpec.getSize(widthSpec) - rv.getPaddingLeft() - rv.getPaddingRight();
        int heightMode = View.MeasureSpec.getMode(heightSpec);
        int heightSize = View.MeasureSpec.getSize(heightSpec) - rv.getPaddingTop() - rv.getPaddingBottom();
        int crossMode = vertical ? widthMode : heightMode;
        int crossSize = vertical ? widthSize : heightSize;
        // Cells split the cross size evenly and drop the remainder, so 100 px over 3 spans gives
        // 33 px cells and 1 px unused; the library's GridLayoutManager spreads leftover pixels
        // over the cells.
        int cell = spans == 1 ? crossSize : Math.max(0, crossSize) / spans;

        mStarts = new int[count];
        mSizes = new int[count];
        mCrossStarts = new int[count];
        mInsets = new Rect[count];
        int mainPosition = 0;
        int maxCross = 0;
        // Each item fills exactly one cell and lines hold spanCount items; the library's
        // GridLayoutManager also lets a span size lookup give an item several cells.
        for (int lineStart = 0; lineStart < count; lineStart += spans) {
            int lineSize = 0;
            for (int span = 0; span < spans && lineStart + span < count; span++) {
                int i = lineStart + span;
                View child = rv.getChildAt(i);
                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
                Rect insets = rv.getItemDecorInsets(i);
                int horizontalUsed = lp.leftMargin + lp.rightMargin + insets.left + insets.right;
                int verticalUsed = lp.topMargin + lp.bottomMargin + insets.top + insets.bottom;
                int childWidthSpec;
                int childHeightSpec;
                if (vertical) {
                    childWidthSpec = childMeasureSpec(cell, crossMode, horizontalUsed, lp.width, false);
                    childHeightSpec = childMeasureSpec(heightSize, heightMode, verticalUsed, lp.height, true);
                } else {
                    childWidthSpec = childMeasureSpec(widthSize, widthMode, horizontalUsed, lp.width, true);
                    childHeightSpec = childMeasureSpec(cell, crossMode, verticalUsed, lp.height, false);
                }
                child.measure(childWidthSpec, childHeightSpec);
                int width = child.getMeasuredWidth() + horizontalUsed;
                int height = child.getMeasuredHeight() + verticalUsed;
                int main = vertical ? height : width;
                mStarts[i] = mainPosition;
                mSizes[i] = main;
                mCrossStarts[i] = span * cell;
                mInsets[i] = insets;
                lineSize = Math.max(lineSize, main);
                maxCross = Math.max(maxCross, vertical ? width : height);
            }
            mainPosition += lineSize;
        }
        int contentCross = spans == 1 || crossMode == View.MeasureSpec.UNSPECIFIED ? maxCross * spans : cell * spans;
        mItemCount = count;
        mContentWidth = vertical ? contentCross : mainPosition;
        mContentHeight = vertical ? mainPosition : contentCross;
    }

    @Override
    void layoutItems(int scrollOffset) {
        RecyclerView rv = mRecyclerView;
        int count = Math.min(mItemCount, rv.getChildCount());
        boolean vertical = isVertical();
        for (int i = 0; i < count; i++) {
            View child = rv.getChildAt(i);
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
            Rect insets = mInsets[i];
            int main = mStarts[i] - scrollOffset;
            int cross = mCrossStarts[i];
            int left = rv.getPaddingLeft() + insets.left + lp.leftMargin + (vertical ? cross : main);
            int top = rv.getPaddingTop() + insets.top + lp.topMargin + (vertical ? main : cross);
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }

    @Override
    int itemStart(int position) {
        return mStarts[position];
    }

    @Override
    int itemSize(int position) {
        return mSizes[position];
    }

    @Override
    int firstVisiblePosition() {
        int count = Math.min(mItemCount, mRecyclerView == null ? 0 : mRecyclerView.getChildCount());
        for (int i = 0; i < count; i++) {
            if (isVisible(i)) {
                return i;
            }
        }
        return RecyclerView.NO_POSITION;
    }

    @Override
    int lastVisiblePosition() {
        int count = Math.min(mItemCount, mRecyclerView == null ? 0 : mRecyclerView.getChildCount());
        for (int i = count - 1; i >= 0; i--) {
            if (isVisible(i)) {
                return i;
            }
        }
        return RecyclerView.NO_POSITION;
    }

    /** Whether any part of the item's decorated box lies inside the RecyclerView's padded area. */
    private boolean isVisible(int i) {
        RecyclerView rv = mRecyclerView;
        View child = rv.getChildAt(i);
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
        Rect insets = mInsets[i];
        int start;
        int end;
        int childStart;
        int childEnd;
        if (isVertical()) {
            start = rv.getPaddingTop();
            end = rv.getHeight() - rv.getPaddingBottom();
            childStart = child.getTop() - insets.top - lp.topMargin;
            childEnd = child.getBottom() + insets.bottom + lp.bottomMargin;
        } else {
            start = rv.getPaddingLeft();
            end = rv.getWidth() - rv.getPaddingRight();
            childStart = child.getLeft() - insets.left - lp.leftMargin;
            childEnd = child.getRight() + insets.right + lp.rightMargin;
        }
        return childStart < end && childEnd > start;
    }
}
