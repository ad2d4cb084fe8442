/*
 * Kotlin extension helpers for Android views and common values. They cover visibility setters and
 * checks, a null-safe emptiness test, a file-to-Uri conversion that switches to FileProvider from
 * Android N on, and a click debouncer that keeps the last accepted click time in a view tag.
 */
package com.galtabex.vip.common

import android.content.Context
import android.net.Uri
import android.os.Build
import android.support.v4.content.FileProvider
import android.util.Log
import android.view.View
import com.galtabex.vip.R
import java.io.File

fun View.visibleElseGone(visible: Boolean) {
    visibility = when(visible) {
        true -> View.VISIBLE
        else -> View.GONE
    }
}

fun View.visibleElseInvisible(visible: Boolean) {
    visibility = when(visible) {
        true -> View.VISIBLE
        else -> View.INVISIBLE
    }
}

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

fun View.isInvisible() = visibility == View.INVISIBLE

fun View.isGone() = visibility == View.GONE

fun View.isVisible() = visibility == View.VISIBLE

/**
 * The receiver is ignored, so this can be called from any object as a shorthand for Log.e.
 */
fun <T> T.loge(tag: String, message: String) {
    Log.e(tag, message)
}

fun String?.isNotNullAndNotEmpty() = this?.isNotEmpty() ?: false

fun File.getUri(context: Context): Uri {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        FileProvider.getUriForFile(context, "com.linglukaoyan.fileprovider", this)
    } else {
        Uri.fromFile(this)
    }
}

private const val LAST_CLICK_TIME_KEY = R.id.last_click_time

/**
 * The first click stores its time and counts as valid. A later click within internalTime returns
 * true without updating the stored time, so the window counts from the last accepted click. For
 * example, with clicks at 0, 600 and 1100 ms, the click at 600 is invalid and the click at 1100 is
 * valid.
 */
fun View.isInvalidClick(internalTime: Long = 1000): Boolean {
    val now = System.currentTimeMillis()
    getTag(LAST_CLICK_TIME_KEY)?.let {
        val isClickInvalid = (now - it as Long) < internalTime
        if (!isClickInvalid) {
            setTag(LAST_CLICK_TIME_KEY, now)
        } else {
            loge("isInvalidClick", "$this -> 无效点击")
        }
        return isClickInvalid
    } ?: setTag(LAST_CLICK_TIME_KEY, now)
    return false
}

/**
 * Returns value only when the receiver is null, otherwise the receiver itself.
 */
fun <T> T?.orElse(value: T): T = if (this == null) value else this
