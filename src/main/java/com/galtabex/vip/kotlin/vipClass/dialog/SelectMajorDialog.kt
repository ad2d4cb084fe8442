/*
 * Shows a non-cancelable prompt. Its start button opens SelectMajorActivity with the current class
 * id from ProfileManager and then closes the dialog, while its cancel button only closes it.
 * show() creates a fresh instance on each call and keeps no reference to it. The window is set to
 * a fixed width once the activity exists.
 */
package com.galtabex.vip.kotlin.vipClass.dialog

import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v4.app.FragmentManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.galtabex.common.device.ActivityNavigator
import com.galtabex.vip.R
import com.galtabex.vip.kotlin.common.ProfileManager
import com.galtabex.vip.kotlin.major.ui.SelectMajorActivity

class SelectMajorDialog : DialogFragment() {

    companion object {
        fun show(fragmentManager: FragmentManager?) {
            val dialog = SelectMajorDialog()
            // Not cancelable, so only the two buttons close it.
            dialog.isCancelable = false
            dialog.show(fragmentManager, SelectMajorDialog::class.java.simpleName)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.common_dialog_display_style)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_select_major, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<TextView>(R.id.buttonStart).setOnClickListener {
            val bundle = Bundle()
            // The class id is read when the button is clicked, not when the dialog is shown, and
            // is passed under the key class_id.
            bundle.putString("class_id", ProfileManager.classId)
            ActivityNavigator.startActivity(context, SelectMajorActivity::class.java, bundle)
            // The dialog closes right after the activity is started; no result is awaited.
            dismiss()
        }

        view.findViewById<TextView>(R.id.buttonCancel).setOnClickListener {
            dismiss()
        }

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val window = dialog!!.window

        // Copies the window attributes, sets the width from the dimension resource and assigns
        // them back so the window applies it.
        dialog!!.window.attributes.apply {
            width = resources.getDimensionPixelSize(R.dimen.dialog_width)
            window.attributes = this
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
