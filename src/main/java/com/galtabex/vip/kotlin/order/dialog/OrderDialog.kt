/*
 * Shows a payment-result message that the user must close with a button. Each button first
 * dismisses the dialog and then calls its listener, if one is set. showDialog rewrites the texts
 * and the service button on every call, so one instance can be shown again with new content.
 */
package com.galtabex.vip.kotlin.order.dialog

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.view.Window
import android.widget.TextView
import com.galtabex.vip.R
import com.galtabex.vip.common.visibleElseGone

/**
 * 支付结果对话框：标题、说明和“确定”按钮；给了联系客服的监听时多一个“联系客服”按钮
 */
class OrderDialog(private val activity: Activity) : Dialog(activity, R.style.common_dialog_display_style) {

    interface OnDialogClickListener {
        fun onClick(v: View?)
    }

    private var onDialogClickListener: OnDialogClickListener? = null

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_order)
        // The back key and outside touches cannot close the dialog, so a button press is the only
        // way out.
        setCancelable(false)
        // The confirm listener is read at click time, so setOnDialogClickListener may be called
        // before or after showDialog.
        findViewById<TextView>(R.id.dialog_confirm).setOnClickListener {
            dismiss()
            onDialogClickListener?.onClick(it)
        }
    }

    fun setOnDialogClickListener(listener: OnDialogClickListener) {
        onDialogClickListener = listener
    }

    fun showDialog(title: String, subtitle: String) {
        showDialog(title, subtitle, null)
    }

    fun showDialog(title: String, subtitle: String, serviceClickListener: View.OnClickListener?) {
        findViewById<TextView>(R.id.title).text = title
        findViewById<TextView>(R.id.summary).text = subtitle
        val serviceButton = findViewById<TextView>(R.id.dialog_cancel)
        // With no service listener the button is gone. Its click handler is still replaced on
        // every call, so a listener from an earlier showDialog never carries over.
        serviceButton.visibleElseGone(serviceClickListener != null)
        serviceButton.setOnClickListener {
            dismiss()
            serviceClickListener?.onClick(it)
        }
        // When the activity is finishing, the texts are updated but the dialog is not shown.
        if (!activity.isFinishing) {
            show()
        }
    }
}
