/*
 * Two Int scalings that undo each other: times 96, or integer-divided by 96.
 */
package com.galtabex.live.model.livedomain.player

fun Int.toSampleRateSize() = this * 96

fun Int.toTime() = this / 48 / 2
