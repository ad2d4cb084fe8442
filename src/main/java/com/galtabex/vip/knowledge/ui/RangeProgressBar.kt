/*
 * Draws a ring-shaped progress indicator: a full circle in the background color, with an arc in
 * the progress color on top. The arc covers progress percent of the circle and starts at the top.
 * The three-argument constructor reads colors, stroke width, radius and the starting progress from
 * styled attributes, and setting progress redraws the view. onDraw fits the ring into the content
 * area left after padding.
 */
package com.galtabex.vip.knowledge.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.galtabex.library.file.DensityUtil
import com.galtabex.vip.R
import kotlin.math.min

/**
 * 环形进度条
 */
class RangeProgressBar : View {
    companion object {
        /**
         *  默认颜色
         * */
        private const val DEFAULT_BACKGROUND_PROGRESS_COLOR = Color.GRAY
        private const val DEFAULT_PROGRESS_COLOR = Color.GREEN
        /**
         * Given in dp; dip2px converts it to pixels when it is used as the default stroke width.
         */
        private const val DEFAULT_STROKE_WIDTH = 5f//dp
    }

    private var rectF = RectF()
    private var paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var backgroundProgressColor = DEFAULT_BACKGROUND_PROGRESS_COLOR
    private var progressColor = DEFAULT_PROGRESS_COLOR
    private var strokeWidth = DEFAULT_STROKE_WIDTH
    /**
     * 0 means fit the ring to the view; onDraw then replaces it with the largest radius that fits.
     */
    private var radius = 0f
    /**
     * Read as a percentage in onDraw; the setter calls invalidate so a new value is drawn at once.
     */
    var progress: Int = 0
        set(value) {
            field = value
            invalidate()
        }

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)
    constructor(context: Context, attributeSet: AttributeSet?, defaultStyleAttr: Int) : super(context, attributeSet, defaultStyleAttr) {
        val array = context.obtainStyledAttributes(attributeSet, R.styleable.RangeProgressBar)
        backgroundProgressColor = array.getColor(R.styleable.RangeProgressBar_backgroundProgressColor, Color.GRAY)
        progressColor = array.getColor(R.styleable.RangeProgressBar_progressColor, Color.GREEN)
        strokeWidth = array.getDimension(R.styleable.RangeProgressBar_strokeWidth, dip2px(DEFAULT_STROKE_WIDTH).toFloat())
        radius = array.getDimension(R.styleable.RangeProgressBar_radius, 0f)
        progress = array.getInt(R.styleable.RangeProgressBar_progress, 0)
        array.recycle()
    }

    private fun dip2px(dp: Float): Int {
        return DensityUtil.dip2px(context, dp)
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        val widthWithoutPadding = width - paddingLeft - paddingRight
        val heightWithoutPadding = height - paddingTop - paddingBottom
        val centerX = widthWithoutPadding / 2.0f
        val centerY = heightWithoutPadding / 2.0f
        val size = min(widthWithoutPadding, heightWithoutPadding) * 1.0f
        // Half the stroke is taken off so the stroke stays inside the view: a 100x100 area with a
        // 10px stroke gives r = 50 − 5 = 45.
        val r = size / 2f - strokeWidth / 2f
        // The clamped value is written back to the field, so later draws keep it unless it again
        // exceeds r.
        if (radius <= 0f || radius > r) {
            radius = r
        }
        paint.style = Paint.Style.STROKE
        paint.color = backgroundProgressColor
        paint.strokeWidth = strokeWidth
        paint.strokeCap = Paint.Cap.ROUND
        canvas?.drawCircle(centerX, centerY, radius, paint)
        paint.color = progressColor
        rectF.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius)
        // Starts at −90° (the top) and sweeps clockwise: progress 25 gives 25/100 × 360 = 90°.
        canvas?.drawArc(rectF, -90f, progress / 100f * 360, false, paint)
    }
}
