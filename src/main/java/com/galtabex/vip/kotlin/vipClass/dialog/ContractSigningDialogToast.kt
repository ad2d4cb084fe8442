/*
 * Shows a toast-style dialog asking the user to retry after a wait given in seconds. show() packs
 * the second count into the fragment arguments. onCreateView reads it back, falling back to 0
 * through orElse, turns it into minutes-and-seconds text and fills the string template with that
 * text.
 */
package com.galtabex.vip.kotlin.vipClass.dialog

import android.os.Bundle
import android.support.v4.app.FragmentManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.galtabex.vip.R
import com.galtabex.vip.common.orElse

class ContractSigningDialogToast : DialogToast() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.contract_signing_please_wait, container, false)
        val times = arguments?.getInt(KEY_TIMES).orElse(0)

        // Formats a number of seconds as minutes and seconds
        fun getTTLValue(ttl: Int): String {
            // For 125 seconds, min is 2 and second is 5, giving 2分5秒; exactly 120 gives only 2分,
            // and 0 gives an empty string because both parts are skipped.
            val second = ttl % 60
            val min = ttl / 60

            return StringBuilder().apply {
                if (min > 0) append("${min}分")
                if (second > 0) append("${second}秒")
            }.toString()
        }

        val template = getTTLValue(times)
        view?.findViewById<TextView>(com.linglukaoyan.R.id.textView)?.text = getString(R.string.please_retry_after_time, template)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        private const val KEY_TIMES = "key_times"

        fun show(fragmentManager: FragmentManager, times: Int) {
            val d = ContractSigningDialogToast()
            val bundle = Bundle()
            bundle.putInt(KEY_TIMES, times)
            d.arguments = bundle
            d.show(fragmentManager, ContractSigningDialogToast::class.java.simpleName)
        }
    }
}
