/*
 * Shows a non-cancelable dialog that either sends the user to EditProfileActivity or closes the
 * host activity. showDialog puts the phone number into the fragment arguments and keeps the
 * instance in a companion field so the companion dismiss() can close it from outside. The start
 * button forwards that number as an extra and waits for a result. Only a RESULT_OK reply to that
 * request closes the dialog, so any other result leaves it showing.
 */
package com.galtabex.vip.kotlin.vipClass.dialog

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v4.app.FragmentManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.galtabex.vip.R
import com.galtabex.vip.common.loge as logError
import com.galtabex.vip.kotlin.vipClass.ui.EditProfileActivity

class EditProfileDialog : DialogFragment() {


    companion object {

        /**
         * Request code matched in onActivityResult; a result under any other code is ignored.
         */
        private const val REQUEST_CODE_EDIT_PROFILE = 1

        /**
         * Holds the last instance shown by showDialog; showing again replaces it, and the
         * companion dismiss() clears it to null.
         */
        private var dialog: EditProfileDialog? = null

        /**
         * 真实的电话号码
         */
        const val KEY_REAL_TEL = "KEY_REAL_TEL"

        fun showDialog(supportFragmentManager: FragmentManager, realTel: String) {
            val dialog = EditProfileDialog()
            // With isCancelable false, the back press and taps outside the dialog do not close it.
            dialog.isCancelable = false
            val bundle = Bundle()
            bundle.putString(KEY_REAL_TEL, realTel)
            dialog.arguments = bundle
            this.dialog = dialog
            this.dialog?.show(supportFragmentManager, EditProfileDialog::class.java.simpleName)
        }

        fun dismiss() {
            dialog?.dismiss()
            dialog = null
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.common_dialog_display_style)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        logError("Dialog", "onCreateView")
        return inflater.inflate(R.layout.dialog_edit_profile, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<TextView>(R.id.buttonCancel).setOnClickListener {
            dismiss()
            // Cancel closes the dialog and also finishes the host activity when one is attached.
            activity?.finish()
        }

        view.findViewById<TextView>(R.id.buttonStart).setOnClickListener {
            val intent = Intent(context, EditProfileActivity::class.java)
            // The extra is added only if a number was stored in the arguments.
            arguments?.getString(KEY_REAL_TEL)?.let {
                intent.putExtra(KEY_REAL_TEL,it)
            }
            // Started from the fragment, so the result comes back to this dialog's
            // onActivityResult.
            startActivityForResult(intent, REQUEST_CODE_EDIT_PROFILE)
        }
        logError("Dialog", "onViewCreated")
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val window = dialog!!.window

        // Once the dialog window exists, its layout attributes are read, given the width from the
        // dimension resource, and assigned back so the window applies the change.
        dialog!!.window.attributes.apply {
            width = resources.getDimensionPixelSize(R.dimen.dialog_width)
            window.attributes = this
        }
        logError("Dialog", "onActivityCreated")
    }

    override fun show(manager: FragmentManager?, tag: String?) {
        super.show(manager, tag)
        logError("Dialog", "show")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            REQUEST_CODE_EDIT_PROFILE -> {
                // isAdded keeps this from dismissing after the fragment has left its activity.
                if (isAdded) {
                    dismiss()
                }
            }
            else -> {
                //do nothing
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
