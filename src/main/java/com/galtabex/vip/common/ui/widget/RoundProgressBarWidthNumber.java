/*
 * A circular progress bar built on the horizontal one: it reuses the inherited paint, colors and
 * mHeight, and scales mHeight up to serve as the ring's stroke width. onMeasure makes the view
 * square and fits the radius to it. setExactProgress keeps the exact value for the label and
 * passes a clamped integer to the base progress. onDraw paints the ring, the progress arc and the
 * percentage text.
 */
package com.galtabex.vip.common.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.galtabex.library.file.DensityUtil;
import com.galtabex.vip.R;

/**
 * 圆形进度条
 */

public class RoundProgressBarWidthNumber extends HorizontalProgressBarWithNumber {

    private int mRadius;
    /**
     * The unrounded value shown in the label; the arc uses the integer progress instead.
     */
    private float mCurrentProgress;

    public RoundProgressBarWidthNumber(Context context, AttributeSet attrs) {
        super(context, attrs);
        // get the attributes specified in attrs.xml using reference
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.RoundProgressBarWithNumber);
        // Index 0 of the styleable gives the radius; without it the radius defaults to 40 dp.
        mRadius = (int) typedArray.getDimension(
                0,
                DensityUtil.dip2px(context, 40));
        // recycle the typedArray
        typedArray.recycle();
        mHeight = (int) (mHeight * 2.5f);


        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setAntiAlias(true);  // 消除锯齿
        mPaint.setDither(true); // 防抖动
        mPaint.setStrokeCap(Paint.Cap.ROUND);

    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec,
            int heightMeasureSpec) {
        int width = mRadius * 2 + mHeight + getPaddingLeft() + getPaddingRight();
        // Resolving the same size against both specs and taking the smaller keeps the view square
        // and within both limits.
        width = Math.min(resolveSize(width, widthMeasureSpec), resolveSize(width, heightMeasureSpec));
        // correct the radius
        mRadius = (width - getPaddingLeft() - getPaddingRight() - mHeight) / 2;

        setMeasuredDimension(width, width);
    }

    public void setExactProgress(float exactProgress) {
        mCurrentProgress = exactProgress;
        // Positive values below 1 become 1 and values between 99 and 100 become 99, and the result
        // is then truncated: 0.3 gives 1, 99.6 gives 99, 45.7 gives 45. So the arc shows for any
        // positive value and is full only at 100.
        exactProgress = exactProgress < 1 ? (exactProgress > 0 ? 1 : exactProgress) : exactProgress;
        exactProgress = exactProgress > 99 && exactProgress < 100 ? 99 : exactProgress;
        int intProgress = (int) exactProgress;
        setProgress(intProgress);

    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {

        String text = mCurrentProgress + "%";
        float textWidth = mPaint.measureText(text);
        // 字体的基线位于y轴中心位置
        float textHeight = (mPaint.descent() + mPaint.ascent()) / 2;

        canvas.save();
        // Shifting by half the stroke width keeps the ring's outer edge inside the padding.
        canvas.translate(getPaddingLeft() + mHeight / 2, getPaddingTop() + mHeight / 2);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(mUnreachedColor);
        mPaint.setStrokeWidth(mHeight);
        canvas.drawCircle(mRadius, mRadius, mRadius, mPaint);
        mPaint.setColor(mReachedColor);
        mPaint.setStrokeWidth(mHeight);

        // For example, 45 of 100 gives 162 degrees, drawn clockwise from angle 0 on the positive x
        // axis.
        float sweepAngle = getProgress() * 1.0f / getMax() * 360;
        canvas.drawArc(new RectF(0, 0, mRadius * 2, mRadius * 2), 0, sweepAngle, false, mPaint);
        canvas.save();
        mPaint.setStyle(Paint.Style.FILL);
        // Only the exact text "0.0%" is drawn horizontally at the ring's center; any other value
        // is drawn rotated by 90 degrees.
        if ("0.0%".equals(text)) {
            // textHeight is half of ascent plus descent, which is normally negative, so
            // subtracting it lowers the baseline and centers the text vertically.
            canvas.drawText(text, mRadius - textWidth / 2, mRadius - textHeight, mPaint);
        } else {
            drawRotateText(canvas, text, textWidth, 90);
        }
        canvas.restore();
    }


    /**
     * 旋转画布后在中心处绘制文字
     *
     * @param canvas     画布
     * @param text       绘制的字符串
     * @param textWidth  字符串宽度
     * @param rotateDegree 旋转角度
     */
    private void drawRotateText(Canvas canvas, String text, float textWidth, float rotateDegree) {
        // The rotation is undone after drawing so that later drawing on this canvas is not
        // rotated.
        canvas.rotate(-rotateDegree, getPivotX(), getPivotY());
        canvas.drawText(text, getPivotX() - textWidth / 2.6f, getPivotY(), mPaint);
        canvas.rotate(rotateDegree, getPivotX(), getPivotY());
    }

}
