/*
 * Shows a layout as a toast-like dialog that closes on a tap or after SHOW_DURATION. show() stores
 * the layout id in arguments, and onCreateView inflates from it. onViewCreated installs the tap
 * handler and posts the delayed dismiss on a main-thread handler. onDestroyView removes any
 * pending dismiss.
 */
package com.galtabex.vip.kotlin.vipClass.dialog

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.support.annotation.LayoutRes
import android.support.v4.app.DialogFragment
import android.support.v4.app.FragmentManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.galtabex.vip.R

/**
 * 像 Toast 一样的提示对话框：显示一个布局，点击或停留一会儿后自动关闭
 */
open class DialogToast : DialogFragment() {

    companion object {
        private const val KEY_LAYOUT = "key_layout"

        /** 自动关闭前停留的时间，毫秒 */
        private const val SHOW_DURATION = 2000L

        fun show(fragmentManager: FragmentManager, @LayoutRes layoutId: Int) {
            val dialog = DialogToast()
            // The layout id lives in arguments, which the fragment keeps across recreation, so the
            // layout can be inflated again.
            dialog.arguments = Bundle().apply { putInt(KEY_LAYOUT, layoutId) }
            dialog.show(fragmentManager, DialogToast::class.java.simpleName)
        }
    }

    private val handler = Handler(Looper.getMainLooper())

    private val dismissAction = Runnable {
        // The delayed run does nothing once the fragment is no longer added to its manager.
        if (isAdded) {
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.common_dialog_display_style)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val layoutId = arguments?.getInt(KEY_LAYOUT) ?: 0
        // With missing arguments or id 0 there is no view. onViewCreated then does not run, so
        // neither the tap handler nor the auto-dismiss is installed.
        return if (layoutId == 0) null else inflater.inflate(layoutId, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.setOnClickListener { dismiss() }
        handler.postDelayed(dismissAction, SHOW_DURATION)
    }

    override fun onDestroyView() {
        // A pending dismiss cannot fire after the view is gone; for example, a dialog closed by a
        // tap does not dismiss again 2 s later.
        handler.removeCallbacks(dismissAction)
        super.onDestroyView()
    }
}
