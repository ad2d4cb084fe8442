/*
 * A full-width dialog pinned to the bottom of the screen that offers sleep-timer presets in
 * seconds, plus close and cancel actions. Each action is reported through Callback. onCreate wires
 * the buttons. show() changes the window after the base show, which also runs onCreate if it has
 * not run yet.
 */
package com.galtabex.vip.musicPlayer.ui

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView
import com.galtabex.vip.R

class TimerSelectDialog(context: Context, var callback: TimerSelectDialog.Callback, var closeable: Boolean) :
    Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_timer_select)
        // Each preset passes its length in seconds before dismissing, e.g. 15 * 60 = 900.
        findViewById<TextView>(R.id.bt_15).setOnClickListener {
            callback.onSelected(15 * 60)
            dismiss()
        }
        findViewById<TextView>(R.id.bt_30).setOnClickListener {
            callback.onSelected(30 * 60)
            dismiss()
        }
        findViewById<TextView>(R.id.bt_60).setOnClickListener {
            callback.onSelected(60 * 60)
            dismiss()
        }
        // Close dismisses first and only then notifies, the reverse of the preset buttons' order.
        findViewById<Button>(R.id.bt_close).setOnClickListener {
            dismiss()
            callback.onClosed()
        }
        // When closeable is false the button is disabled and greyed, so onClosed cannot fire from
        // it.
        findViewById<Button>(R.id.bt_close).isEnabled = closeable
        if (closeable) {
            findViewById<Button>(R.id.bt_close).setTextColor(context.resources.getColor(R.color.black))
        } else {
            findViewById<Button>(R.id.bt_close).setTextColor(context.resources.getColor(R.color.gray_aa))
        }
        findViewById<TextView>(R.id.bt_cancel).setOnClickListener {
            dismiss()
            callback.onCancel()
        }
    }

    override fun show() {
        super.show()
        // Outside taps no longer dismiss the dialog, so it leaves only through its buttons or the
        // back key.
        setCanceledOnTouchOutside(false)

        //去掉Dialog顶部的横线
        findViewById<View>(context.resources.getIdentifier("android:id/titleDivider", null, null))?.setBackgroundColor(
            Color.TRANSPARENT
        )

        val window = window
        //设置显示位置
        window.setGravity(Gravity.BOTTOM)
        //去除dialog默认的padding
        window.setBackgroundDrawableResource(R.color.transparent)
        //设置动画
        window.setWindowAnimations(R.style.dialog_anim_style)
        // Reassigning attributes is what makes the window apply the full-screen width.
        val lp = window.attributes
        //设置宽度全屏
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        window.attributes = lp
    }

    interface Callback {
        fun onSelected(time: Int)

        fun onCancel()

        fun onClosed()
    }
}
