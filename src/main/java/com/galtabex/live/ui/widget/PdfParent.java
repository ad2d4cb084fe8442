/*
 * Calls a single Kotlin function whenever its size actually changes; setting a new callback
 * replaces the old one, and null turns it off.
 */
package com.galtabex.live.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * 课件区域的容器: 尺寸变化 (如横竖屏切换) 时通知外部重新显示课件
 */
public class PdfParent extends FrameLayout {

    private Function0<Unit> changeSizeCallback;

    public PdfParent(Context context) {
        super(context);
    }

    public PdfParent(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PdfParent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setChangeSizeCallback(Function0<Unit> changeSizeCallback) {
        this.changeSizeCallback = changeSizeCallback;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The first layout counts as a change from 0x0, so the callback fires once when the view
        // is first sized; a layout pass at the same size does not fire it.
        if ((w != oldw || h != oldh) && changeSizeCallback != null) {
            changeSizeCallback.invoke();
        }
    }
}
