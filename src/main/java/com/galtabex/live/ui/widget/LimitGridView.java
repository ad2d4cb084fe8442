/*
 * Grid view that measures its height from all of its rows and never from the height offered by its
 * parent.
 */
package com.galtabex.live.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class LimitGridView extends GridView {
    public LimitGridView(Context context) {
        super(context);
    }

    public LimitGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 is the largest size a MeasureSpec holds beside its mode bits.
        // With AT_MOST, the grid takes whatever height its rows need.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
