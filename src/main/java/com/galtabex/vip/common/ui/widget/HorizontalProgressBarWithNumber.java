/*
 * Hand-drawn horizontal progress bar: a reached segment, the percentage text, then an unreached
 * segment, all on the vertical centre line. The constructor reads styled attributes into the size,
 * colour, visibility and height fields and copies them into one Paint. onMeasure stores the
 * content width, which onDraw uses to place each piece. The same Paint draws the text and both
 * segments, so each step sets its own colour and stroke width first.
 */
package com.galtabex.vip.common.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.galtabex.library.file.DensityUtil;
import com.galtabex.vip.KcApplication;
import com.galtabex.vip.R;

public class HorizontalProgressBarWithNumber extends ProgressBar
{

    /**
     * These field defaults stay in effect when the matching styled attribute is absent.
     */
    protected int mTextSize = DensityUtil.sp2px(KcApplication.instance.getAppContext(), 15);

    protected int mTextColor = R.color.kc_yellow;
    /**
     * Text is drawn only when this equals 0; any other value from the attribute hides it.
     */
    protected int mTextVisible = 0;//VISIBLE
    protected int mUnreachedColor = R.color.gray_f8;
    protected int mReachedColor = R.color.kc_yellow;

    protected int mHeight = DensityUtil.dip2px(KcApplication.instance.getAppContext(), 7);
    protected Paint mPaint = new Paint();

    protected int mRealWidth;

    protected String mTextStr;

    public HorizontalProgressBarWithNumber(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public HorizontalProgressBarWithNumber(Context context, AttributeSet attrs, int defStyle)
    {
        // defStyle is not passed on; the parent always receives 0.
        super(context, attrs, 0);

        setIndeterminate(false);
        // This must run before the Paint is set up, because it overwrites mTextSize and
        // mTextColor.
        obtainStyledAttributes(context, attrs);
        mPaint.setTextSize(mTextSize);
        mPaint.setColor(mTextColor);
    }

    private void obtainStyledAttributes(Context context, AttributeSet attrs)
    {
        final TypedArray attributes = context.obtainStyledAttributes(attrs,
                R.styleable.HorizontalProgressBarWithNumber);

        mTextStr = attributes
                .getString(2);
        mTextSize = (int) attributes
                .getDimension(4,
                        mTextSize);

        mTextColor = attributes
                .getColor(3,
                        getResources().getColor(R.color.kc_yellow));

        mTextVisible = attributes
                .getInt(5,
                        0);

        mUnreachedColor = attributes
                .getColor(6,
                        getResources().getColor(R.color.gray_f8));

        mReachedColor = attributes
                .getColor(1,
                        getResources().getColor(R.color.kc_yellow));
        mHeight = (int) attributes.getDimension(0, mHeight);

        attributes.recycle();
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Width comes straight from the spec; only the height is computed.
        int height = measureHeight(heightMeasureSpec);
        setMeasuredDimension(width, height);

        // Content width without horizontal padding, read by onDraw to place the bar and text.
        mRealWidth = getMeasuredWidth() - getPaddingRight()
                - getPaddingLeft();
    }

    private int measureHeight(int measureSpec)
    {
        int result = 0;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        if (specMode == MeasureSpec.EXACTLY)
        {
            result = specSize;
        } else
        {
            float textHeight = (mPaint.descent() - mPaint.ascent());
            // Outside EXACTLY, height is padding plus the larger of the bar height and the text
            // height. For example, a 14px bar and 20px text with no padding give 20, and an
            // AT_MOST limit of 16 cuts that to 16.
            result = (int) (getPaddingTop() + getPaddingBottom() + Math.max(
                    Math.max(mHeight, Math.abs(textHeight)), Math.abs(textHeight)));
            if (specMode == MeasureSpec.AT_MOST)
            {
                result = Math.min(result, specSize);
            }
        }
        return result;
    }

    @Override
    protected synchronized void onDraw(Canvas canvas)
    {
        canvas.save();
        // Moves the origin to the left padding edge and the vertical centre, so y 0 is the bar's
        // centre line.
        canvas.translate(getPaddingLeft(), getHeight() / 2);

        String text = getProgress() + "%";
        boolean noNeedBg = false;

        float radio = getProgress() * 1.0f / getMax();
        float progressPosX = radio * mRealWidth;
        float textWidth = mPaint.measureText(text);
        float textHeight = (mPaint.descent() + mPaint.ascent()) / 2;
        // Keeps the text inside the content width. With mRealWidth 400, text width 30 and progress
        // 95 of 100, position 380 is pulled back to 370 and the unreached bar is skipped.
        if (progressPosX + textWidth > mRealWidth)
        {
            progressPosX = mRealWidth - textWidth;
            noNeedBg = true;
        }

        // The reached bar stops half a text size before the text. At 50 of 100, width 400 and a
        // 30px text size, it ends at 185; it is not drawn when endX is 0 or less.
        float endX = progressPosX  - mTextSize / 2;
        // draw reached bar
        if (endX > 0)
        {
            mPaint.setColor(mReachedColor);
            mPaint.setStrokeWidth(mHeight);
            canvas.drawLine(0, 0, endX, 0, mPaint);
        }
        if (mTextVisible == 0)
        {
            mPaint.setColor(mTextColor);
            // textHeight is half of descent plus ascent, which is negative, so negating it lowers
            // the baseline and centres the text on the line.
            canvas.drawText(text, progressPosX, -textHeight, mPaint);
        }

        // draw unreached bar
        if (!noNeedBg)
        {
            // Continuing the example, the unreached bar starts at 200 + 15 + 30 = 245 and runs to
            // mRealWidth.
            float start = progressPosX + mTextSize / 2 + textWidth;
            mPaint.setColor(mUnreachedColor);
            mPaint.setStrokeWidth(mHeight);
            canvas.drawLine(start, 0, mRealWidth, 0, mPaint);
        }

        canvas.restore();
    }
}
