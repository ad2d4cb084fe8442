/*
 * Shows a toast-style dialog telling the user the name and ID card number did not match, with the
 * count passed to show() inserted into the message. show() stores the count in the fragment
 * arguments under KEY_TIMES, and onCreateView reads it back from there, so the value survives the
 * framework recreating the fragment.
 */
package com.galtabex.vip.kotlin.vipClass.dialog

import android.os.Bundle
import android.support.v4.app.FragmentManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.galtabex.vip.R

class ContractNameIDNumberErrorDialogToast : DialogToast() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.contract_name_id_card_not_match, container, false)
        val times = arguments?.getInt(KEY_TIMES)
        view?.findViewById<TextView>(com.linglukaoyan.R.id.textView)?.text = getString(R.string.please_reinput_and_retry_name_id_card, times)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        private const val KEY_TIMES = "key_times"

        /**
         * Tags the dialog with the class's simple name so the fragment manager can find it by that
         * tag.
         */
        fun show(fragmentManager: FragmentManager, times: Int) {
            val d = ContractNameIDNumberErrorDialogToast()
            val bundle = Bundle()
            bundle.putInt(KEY_TIMES, times)
            d.arguments = bundle
            d.show(fragmentManager, ContractNameIDNumberErrorDialogToast::class.java.simpleName)
        }
    }
}
