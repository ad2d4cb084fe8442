/*
 * GridView that measures itself tall enough to show every row instead of scrolling inside its own
 * bounds.
 */
package com.galtabex.vip.common.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class LimitGridView extends GridView {
	
	public LimitGridView(Context w) {
        super(w);
    }

    public LimitGridView(Context w, AttributeSet s) {
        super(w, s);
    }

    /**
     * Integer.MAX_VALUE >> 2 is the largest size that fits a MeasureSpec, whose top two bits hold
     * the mode.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 以最大高度测量，使全部条目都展开显示
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST));
    }
}
