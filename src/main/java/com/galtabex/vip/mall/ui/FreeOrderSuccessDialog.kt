/*
 * Shows a non-cancelable dialog with one image loaded from a URL, a close button and a save button
 * that runs a caller's callback and then closes. show builds it, passing the URL in the arguments
 * under KEY_IMAGE and the callback as a plain field. onViewCreated loads the image with Glide and
 * wires both buttons, and onActivityCreated sets the window width to 300 dp. Because the callback
 * is not in the arguments, an instance the system rebuilds keeps the empty default.
 */
package com.galtabex.vip.mall.ui

import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v4.app.FragmentManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.galtabex.library.file.DensityUtil
import com.galtabex.vip.R
import com.galtabex.vip.common.isNotNullAndNotEmpty
import com.galtabex.vip.common.loge as logError
import kotlinx.android.synthetic.main.layout_dialog_free_order_success.*

class FreeOrderSuccessDialog : DialogFragment() {

    // A no-op default, so save only dismisses when no callback was set.
    private var onSaveImageClick: () -> Unit = {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.common_dialog_display_style)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.layout_dialog_free_order_success, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val imageUrl = arguments?.getString(KEY_IMAGE)

        // A null or empty URL skips Glide and leaves imageWeiXin as the layout defines it.
        if (imageUrl.isNotNullAndNotEmpty()) {
            Glide.with(this)
                    .load(imageUrl)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imageWeiXin)
        }

        buttonClose.setOnClickListener {
            dismiss()
        }
        buttonSave.setOnClickListener {
            // The callback runs before dismiss, while the dialog is still attached.
            onSaveImageClick()
            dismiss()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs here because the dialog window exists only after creation; the width is converted
        // from dp to pixels.
        dialog.window.apply {
            val params = dialog.window.attributes
            params.width = DensityUtil.dip2px(context, 300f)
            attributes = params
        }
        logError(TAG, "onActivityCreated")
    }

    override fun onPause() {
        super.onPause()
        // Any pause, such as leaving the screen, closes the dialog for good.
        dismiss()
    }

    companion object {
        private const val TAG = "FreeOrderSuccessDialog"
        private const val KEY_IMAGE = "KEY_IMAGE"

        fun show(fragmentManager: FragmentManager, imageUrl: String, onSaveImageClick: () -> Unit) {
            FreeOrderSuccessDialog().apply {
                // Back presses and outside taps don't close it, leaving the buttons and onPause.
                isCancelable = false
                arguments = Bundle().apply {
                    putString(KEY_IMAGE, imageUrl)
                }
                this.onSaveImageClick = onSaveImageClick
            }.show(fragmentManager, FreeOrderSuccessDialog::class.java.simpleName)
        }
    }
}
