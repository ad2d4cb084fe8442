/*
 * A text label with a colored bar behind its text, where the bar's width is the given percentage
 * of the view width; setProgress clamps the value to 0 to 100 and redraws.
 */
package com.galtabex.vip.common.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.galtabex.vip.R;

/**
 * 下载管理页面的被用过空间标签
 */

public class StorageSpaceLabelView extends AppCompatTextView {
    private int mProgress;
    private Context mContext;

    public StorageSpaceLabelView(Context context) {
        super(context);
        mContext = context;
    }

    public StorageSpaceLabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;

    }

    @Override
    protected void onDraw(Canvas canvas) {
        Paint drawPianang = new Paint();
        drawPianang.setColor(mContext.getResources().getColor(R.color.frag_download_bottom_label_progress_bg));
        // Drawn before super.onDraw so the text lies on top. The math is integer: a width of 300
        // and progress 40 give 120 px.
        canvas.drawRect(0, 0, (getWidth() * mProgress / 100), getBottom(), drawPianang);
        super.onDraw(canvas);
    }

    /**
     * 设置占用空间比例
     *
     * @param currentRatio 当前占用的比例
     */
    public void setProgress(int currentRatio) {
        // Out-of-range values are clamped, so 150 becomes 100 and -5 becomes 0.
        if (currentRatio > 100) {
            mProgress = 100;
        } else if (currentRatio < 0) {
            mProgress = 0;
        } else {
            mProgress = currentRatio;
        }
        invalidate();
    }
}
