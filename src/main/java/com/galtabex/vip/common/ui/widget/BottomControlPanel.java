/*
 * Turns the inflated children into numbered tabs. After inflation each child gets a click listener
 * that reports its position plus one to the callback. setBtnChecked marks the child with the given
 * number as checked and every other child as unchecked. Children added after inflation get no
 * click listener.
 */
package com.galtabex.vip.common.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 首页底部的标签栏：子View依次是第1、2、3、4个标签（首页、我的课程、下载、个人中心），
 * 点击时把标签号交给 {@link BottomPanelCallback}，{@link #setBtnChecked(int)} 切换选中的标签。
 */
public class BottomControlPanel extends LinearLayout {

    /**
     * 底部标签的点击回调
     */
    public interface BottomPanelCallback {
        /**
         * @param tab 被点击的标签号，从1开始
         */
        void onBottomPanelClick(int tab);
    }

    private BottomPanelCallback bottomCallback;

    public BottomControlPanel(Context context) {
        super(context);
    }

    public BottomControlPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            // tab is a new final value on each loop pass, so each listener reports its own number;
            // for example, the third child reports 3.
            final int tab = i + 1;
            getChildAt(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (bottomCallback != null) {
                        bottomCallback.onBottomPanelClick(tab);
                    }
                }
            });
        }
    }

    public void setBottomCallback(BottomPanelCallback callback) {
        this.bottomCallback = callback;
    }

    /**
     * 选中标签
     *
     * @param tab 标签号，从1开始
     */
    public void setBtnChecked(int tab) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // A tab of 0 or greater than the child count leaves every child unchecked.
            boolean checked = i + 1 == tab;
            // ImageText children use their own checked state; any other view uses its selected
            // state.
            if (child instanceof ImageText) {
                ((ImageText) child).setChecked(checked);
            } else {
                child.setSelected(checked);
            }
        }
    }
}
