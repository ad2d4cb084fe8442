/*
 * Computes pixel text sizes for drawn text. The base size is the live_text_size dimension times
 * scale, with small at 80% and large at 120% of it. Assigning scale recomputes all three, and
 * getTextSize picks one by the text's font size type.
 */
package com.galtabex.live.ui.widget

import android.content.Context
import com.galtabex.live.LiveManager
import com.galtabex.live.R
import com.galtabex.live.model.proto.message.DownDrawText
import java.util.HashMap

/**
 * 文本尺寸计算
 */
class TextSize(val context: Context, scale: Float) {
    private val TAG = "TextSize"
    private var small: Int = 0
    private var middle: Int = 0
    private var large: Int = 0
    var scale: Float = 1f
        set(value) {
            field = value
            LiveManager.logInfo(TAG,"set textsize scale = $field value = $value")
            // 重新设置textsize
            reset()
        }
    private val hasSets = HashMap<Int, Int>()

    init {
        reset()
        // The first reset uses the default scale of 1f; this assignment goes through the setter,
        // so reset runs again with the constructor's scale.
        this.scale = scale
    }

    private fun reset() {
        middle = (context.resources.getDimensionPixelOffset(R.dimen.live_text_size) * scale).toInt()
        // toInt truncates: with a 30px base, small is 24 and large is 36.
        small = (middle * 0.8f).toInt()
        large = (middle * 1.2f).toInt()
        // font size types: 2 = small, 0 = normal, 1 = large
        hasSets.put(2, 0)
        hasSets.put(0, 0)
        hasSets.put(1, 0)
        LiveManager.logInfo(TAG, "reset")
    }

    fun getTextSize(text: DownDrawText): Float {
        val size: Int = when (text.fontSizeTypeValue) {
            0 -> {
                middle
            }
            1 -> {
                large
            }
            2 ->
                small
            else ->{
                middle
            }
        }
        return size.toFloat()
    }
}
