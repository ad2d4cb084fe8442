/*
 * Shows a two-button alert built from a title, message and icon stored in the fragment arguments,
 * and forwards the chosen button to a Callback. show() builds and displays it in one call. Back
 * presses and outside touches don't close it, so it ends only through one of the buttons.
 */
package com.galtabex.vip.permission

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.support.annotation.DrawableRes
import android.support.v4.app.DialogFragment
import android.support.v4.app.FragmentManager

/**
 * 权限被拒绝后的说明弹框：图标、标题、说明文字，“去设置”和“取消”两个按钮。
 * 点“去设置”后由调用方去申请权限或打开设置页；弹框不能被返回键或点击外部关闭，用户必须二选一
 */
class PermissionDialog : DialogFragment() {

    interface Callback {
        /** 点击“去设置” */
        fun onPositiveViewClick()

        /** 点击“取消” */
        fun onCancelViewClick()
    }

    companion object {
        private const val TAG = "PermissionDialog"
        private const val KEY_TITLE = "KEY_TITLE"
        private const val KEY_MESSAGE = "KEY_MESSAGE"
        private const val KEY_ICON = "KEY_ICON"

        @JvmStatic
        fun show(fragmentManager: FragmentManager, title: String, message: String, @DrawableRes icon: Int, callback: Callback) {
            PermissionDialog().apply {
                arguments = Bundle().apply {
                    putString(KEY_TITLE, title)
                    putString(KEY_MESSAGE, message)
                    putInt(KEY_ICON, icon)
                }
                // The callback is a plain field, not part of the arguments; when it is null, the
                // ?. calls are skipped and the buttons only dismiss.
                this.callback = callback
                isCancelable = false
            }.show(fragmentManager, TAG)
        }
    }

    private var callback: Callback? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = arguments ?: Bundle()
        return AlertDialog.Builder(activity)
                .setIcon(args.getInt(KEY_ICON))
                .setTitle(args.getString(KEY_TITLE))
                .setMessage(args.getString(KEY_MESSAGE))
                .setPositiveButton("去设置") { _, _ ->
                    dismiss()
                    // In both buttons, the dialog is dismissed before the callback runs.
                    callback?.onPositiveViewClick()
                }
                .setNegativeButton("取消") { _, _ ->
                    dismiss()
                    callback?.onCancelViewClick()
                }
                .create()
    }
}
