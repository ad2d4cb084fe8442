/*
 * Describes one calendar day cell: its label text, plus drawable resources for background and
 * indicator and a color resource for text.
 */
package com.galtabex.vip.daylesson.model.bean

import android.support.annotation.ColorRes
import android.support.annotation.DrawableRes

interface IDay {
    fun getDay(): String

    @DrawableRes
    fun getDayBackgroundRes(): Int

    @DrawableRes
    fun getIndicator(): Int

    @ColorRes
    fun getTextColor(): Int
}
