/*
 * Draws a circular progress ring with a percentage label and an optional caption beneath it.
 * Layout attributes override the field defaults in the constructor. onMeasure sizes a square area
 * plus extra height for the text and rewrites the radius to fit. onDraw paints the background
 * circle, the progress arc and the text from that radius and the stored progress, which
 * setProgress updates before asking for a redraw.
 */
package com.galtabex.vip.common.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import com.galtabex.library.file.DensityUtil
import com.galtabex.vip.R

class VipRoundProgressBar : View {

    constructor(ctx: Context) : super(ctx)

    /**
     * Field initializers run before this body, so any attribute the layout omits keeps its default
     * value declared below.
     */
    constructor(ctx: Context, attributeSet: AttributeSet) : super(ctx, attributeSet) {
        val typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.VipRoundProgressBar)

            if (typedArray.hasValue(R.styleable.VipRoundProgressBar_roundRadius)) {
                mRadius = typedArray.getDimension(R.styleable.VipRoundProgressBar_roundRadius, mRadius)
            }
            if (typedArray.hasValue(R.styleable.VipRoundProgressBar_progressBgColor)) {
                progressBgColor =
                        typedArray.getColor(R.styleable.VipRoundProgressBar_progressBgColor, progressBgColor)
            }
            if (typedArray.hasValue(R.styleable.VipRoundProgressBar_progressColor)) {
                progressColor = typedArray.getColor(R.styleable.VipRoundProgressBar_progressColor, progressColor)
            }

            if (typedArray.hasValue(R.styleable.VipRoundProgressBar_vip_progressbar_type)) {
                progressTypeStr =
                        typedArray.getString(R.styleable.VipRoundProgressBar_vip_progressbar_type)
            }

            if (typedArray.hasValue(R.styleable.VipRoundProgressBar_progressStrSize)) {
                progressStrSize = typedArray.getDimension(R.styleable.VipRoundProgressBar_progressStrSize, progressStrSize)
            }
        typedArray.recycle()


    }


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val tempSize = (mRadius * 2 + mHeight + paddingLeft + paddingRight).toInt()
        val width = View.resolveSize(tempSize, widthMeasureSpec)
        val height = View.resolveSize(tempSize, heightMeasureSpec)
        // Example in px with radius 17, thickness 7 and no padding: the wanted size is 41; with
        // exactly 60 wide and at most 200 high, width is 60, height 41, the square side 41 and the
        // radius stays (41 - 7) / 2 = 17.
        val finalSize = Math.min(width, height)
        // The radius field is overwritten here, so the next measure pass starts from this fitted
        // radius rather than the attribute value.
        mRadius = (finalSize - paddingLeft - paddingRight - mHeight) / 2f
        // The 40dp added below the square holds the two text lines, whose baselines sit 20dp and
        // 35dp below it.
        setMeasuredDimension(finalSize, (finalSize + dip2px(40f)).toInt())
    }

    private val paint = Paint()
    private var mRadius = dip2px(17f)
    private var mHeight = dip2px(7f)
    private var progressBgColor = resources.getColor(R.color.bule2)
    private var progressColor = resources.getColor(R.color.bule1)
    private var progressTypeStr = ""
    private var progressStrSize = DensityUtil.sp2px(context, 11f).toFloat()


    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        paint.color = progressBgColor
        paint.isAntiAlias = true// 设置画笔为抗锯齿
        paint.strokeCap = Paint.Cap.ROUND
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = dip2px(8f)
        // Both centre coordinates use the measured width because the ring fills the top square of
        // the view.
        canvas?.drawCircle((measuredWidth / 2).toFloat(), (measuredWidth / 2).toFloat(), mRadius, paint)

        rect = RectF(
                measuredWidth / 2 - mRadius, measuredWidth / 2 - mRadius,
                measuredWidth / 2 + mRadius, measuredWidth / 2 + mRadius
        )// 用于定义的圆弧的形状和大小的界限
        paint.color = progressColor
        // The sweep starts at -90 degrees, the top of the ring, and runs clockwise; progress 25
        // gives 25 / 100 * 360 = 90 degrees.
        canvas?.drawArc(rect, -90f, angle / 100f * 360, false, paint)
        // Reset drops the stroke style and width set for the ring, so the text is drawn filled.
        paint.reset()
        paint.isAntiAlias = true
        paint.textSize = progressStrSize
        paint.color = progressColor
        // Whole values lose the decimal: 50.0 becomes "50%", while 12.5 stays "12.5%".
        val progressStr = (if (angle.compareTo(angle.toInt()) == 0) "${angle.toInt()}" else "$angle") + "%"
        // Both text lines are left-aligned with the ring's left edge.
        canvas?.drawText(progressStr, measuredWidth / 2 - mRadius, measuredWidth + dip2px(20f), paint)
        if (!TextUtils.isEmpty(progressTypeStr)) {
            canvas?.drawText(progressTypeStr, measuredWidth / 2 - mRadius, measuredWidth + dip2px(35f), paint)
        }
    }

    private lateinit var rect: RectF
    private var angle: Float = 0f

    private fun dip2px(dip: Float): Float {
        return DensityUtil.dip2px(context, dip).toFloat()
    }

    fun setProgress(progress: Float) {
        // Values of 100 or more are stored as 100; anything lower is kept as given.
        angle = if (progress >= 100) 100f else progress
        invalidate()
    }


}
