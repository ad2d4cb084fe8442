/*
 * Draws a progress ring as a flat background circle with an arc on top, both stroked with one
 * shared Paint. setProgress clamps the value and invalidates the view, and onDraw rebuilds the
 * geometry from the current size and padding on every pass. The arc starts at the top and sweeps
 * clockwise in proportion to the progress.
 */
package com.galtabex.vip.kotlin.common

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.galtabex.library.file.DensityUtil
import com.galtabex.vip.R

/**
 * 简单的圆环进度：底色圆环上从顶部顺时针画出进度弧，不带文字（数值由布局里的文本显示）。进度范围 0-100
 */
class VipSimpleRoundProgressView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
    }
    /**
     * The stroke width is fixed at 8dp, converted to pixels once when the view is constructed.
     */
    private val strokeWidth = DensityUtil.dip2px(context, 8f).toFloat()
    private val progressBgColor = resources.getColor(R.color.bule2)
    private val progressColor = resources.getColor(R.color.bule1)
    private val arcRect = RectF()
    private var progress = 0

    fun setProgress(progress: Int) {
        // Out-of-range values are clamped rather than rejected: 150 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(100, progress))
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val contentWidth = width - paddingLeft - paddingRight
        val contentHeight = height - paddingTop - paddingBottom
        // A stroke is centred on its path, so taking off the full stroke width keeps both halves
        // inside the content box. For example, with 200px of content and a 16px stroke, the radius
        // is 92 and the outer edge lands at 100.
        val radius = (Math.min(contentWidth, contentHeight) - strokeWidth) / 2f
        // A view too small for the stroke draws nothing at all, not even the background ring.
        if (radius <= 0) {
            return
        }
        val cx = paddingLeft + contentWidth / 2f
        val cy = paddingTop + contentHeight / 2f
        paint.strokeWidth = strokeWidth

        paint.color = progressBgColor
        canvas.drawCircle(cx, cy, radius, paint)

        // At zero only the background ring is drawn.
        if (progress > 0) {
            paint.color = progressColor
            arcRect.set(cx - radius, cy - radius, cx + radius, cy + radius)
            // An angle of -90 degrees is twelve o'clock. A progress of 25 sweeps 90 degrees
            // clockwise, ending at three o'clock.
            canvas.drawArc(arcRect, -90f, progress / 100f * 360f, false, paint)
        }
    }
}
