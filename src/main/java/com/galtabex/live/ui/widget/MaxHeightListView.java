/*
 * List view whose measured height is capped at a maximum. The maximum is given in dp and converted
 * to pixels when set. The default cap of 0 leaves measuring untouched.
 */
package com.galtabex.live.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class MaxHeightListView extends ListView {
    private int maxHeightPx;

    public MaxHeightListView(Context context) {
        super(context);
    }

    public MaxHeightListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaxHeightListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Returns pixels, not the dp value passed to setMaxHeight.
     */
    public int getMaxHeight() {
        return maxHeightPx;
    }

    public void setMaxHeight(float maxHeightDp) {
        this.maxHeightPx = dpToPx(this.getContext(), maxHeightDp);
    }

    public int dpToPx(Context context, float dpInput) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds to nearest. For example, 100 dp at density 2.625 is
        // 262.5, plus 0.5 truncates to 263 px.
        return (int) (dpInput * density + 0.5f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // The cap applies only when the parent offers more than the maximum. The parent's mode is
        // kept, so under EXACTLY the list becomes exactly maxHeightPx.
        if (maxHeightPx > 0 && maxHeightPx < heightSize) {
            int heightMode = MeasureSpec.getMode(heightMeasureSpec);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeightPx, heightMode);
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
