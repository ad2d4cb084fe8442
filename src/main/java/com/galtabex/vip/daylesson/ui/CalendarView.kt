/*
 * Lays days out in a seven-column grid with stretched columns, and reports its full content height
 * so every row shows inside a scrolling parent.
 */
package com.galtabex.vip.daylesson.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.GridView

/**
 * 月历：7 列的网格，每格一天，由 [CalendarAdapter] 提供日子；在滚动布局里按内容高度全部展开
 */
class CalendarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : GridView(context, attrs) {

    init {
        numColumns = 7
        stretchMode = STRETCH_COLUMN_WIDTH
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // An AT_MOST spec with a very large size makes GridView measure all its rows. shr 2 keeps
        // the size within the bits MeasureSpec can hold.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Int.MAX_VALUE shr 2, MeasureSpec.AT_MOST))
    }
}
