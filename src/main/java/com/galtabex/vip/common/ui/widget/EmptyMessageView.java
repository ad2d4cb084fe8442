/*
 * A vertical LinearLayout whose children are centred horizontally. The one-argument constructor
 * delegates to the two-argument one, so views created in code and from XML get the same
 * orientation and gravity.
 */
package com.galtabex.vip.common.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

/**
 * 空页面的内容区：纵向居中排列标题栏、图标和上下两行提示文字（见布局 layout_view_empty_page）。
 */
public class EmptyMessageView extends LinearLayout {

    public EmptyMessageView(Context context) {
        this(context, null);
    }

    public EmptyMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
    }
}
