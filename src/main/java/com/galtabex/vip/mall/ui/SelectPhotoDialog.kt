/*
 * A dialog pinned to the bottom of the screen that offers camera, album or cancel. Each button
 * dismisses the dialog first and then calls its listener method. Cancelling by back press or
 * outside touch also reports onCancelClick.
 */
package com.galtabex.vip.mall.ui

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import com.galtabex.vip.R

/**
 * 底部弹出的选图方式：拍照、从相册选择、取消
 */
class SelectPhotoDialog(context: Context, private val listener: Listener) :
        Dialog(context, R.style.common_dialog_display_style) {

    interface Listener {
        fun onCameraClick()
        fun onAlbumClick()
        fun onCancelClick()
    }

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_select_photo)
        window?.let {
            it.setGravity(Gravity.BOTTOM)
            // Full width and content height, placed at the bottom by the gravity set just above.
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        findViewById<TextView>(R.id.select_photo_camera).setOnClickListener {
            dismiss()
            listener.onCameraClick()
        }
        findViewById<TextView>(R.id.select_photo_album).setOnClickListener {
            dismiss()
            listener.onAlbumClick()
        }
        findViewById<TextView>(R.id.select_photo_cancel).setOnClickListener {
            dismiss()
            listener.onCancelClick()
        }
        // dismiss() from the buttons does not fire this listener. Only a real cancel does, so the
        // cancel button reports onCancelClick only once.
        setOnCancelListener { listener.onCancelClick() }
    }
}
