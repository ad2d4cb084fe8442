/*
 * Shows a non-cancelable dialog with two ways out: start EditContractActivity for the class, or
 * dismiss and finish the activity beneath. The companion keeps one static reference to the current
 * instance, so showDialog won't stack a second copy while one is added and dismissDialog can reach
 * it from anywhere. onCreate writes itself into that reference too, so an instance the framework
 * recreates from saved state is still the one found. The class id travels in the arguments and is
 * handed on under the same key.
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
import com.galtabex.vip.kotlin.vipClass.ui.EditContractActivity

/**
 * 资料已填写但合同未签署时弹出：去签署合同，或者退出班级页
 */
class EditContractDialog : DialogFragment() {

    companion object {
        private const val KEY_CLASS_ID = "class_id"

        private var dialog: EditContractDialog? = null

        fun showDialog(fragmentManager: FragmentManager, classId: String) {
            // Only an instance that is still added blocks a new one; one closed by the cancel
            // button is no longer added, so the next call replaces it.
            if (dialog?.isAdded == true) {
                return
            }
            val dialog = EditContractDialog()
            dialog.isCancelable = false
            dialog.arguments = Bundle().apply { putString(KEY_CLASS_ID, classId) }
            this.dialog = dialog
            dialog.show(fragmentManager, EditContractDialog::class.java.simpleName)
        }

        fun dismissDialog() {
            dialog?.dismiss()
            dialog = null
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EditContractDialog.dialog = this
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.common_dialog_display_style)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_edit_contract, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.buttonCancel).setOnClickListener {
            dismiss()
            activity?.finish()
        }
        // Starting the signing screen leaves the dialog in place; it stays until dismissDialog or
        // the cancel button closes it.
        view.findViewById<TextView>(R.id.buttonStart).setOnClickListener {
            ActivityNavigator.startActivity(context, EditContractActivity::class.java, Bundle().apply {
                putString(KEY_CLASS_ID, arguments?.getString(KEY_CLASS_ID))
            })
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val window = dialog?.window ?: return
        // Assigning the attributes back, not just changing the returned object, is what makes the
        // window apply the fixed width.
        window.attributes = window.attributes.apply {
            width = resources.getDimensionPixelSize(R.dimen.dialog_width)
        }
    }
}
