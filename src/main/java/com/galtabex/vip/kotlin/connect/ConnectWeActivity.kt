/*
 * Opens the customer-service web page inside the shared web-view activity. The static starter
 * builds the page URL from the environment base address plus a fixed path, adds the consultation
 * target and question as query parameters, and passes the URL and title as intent extras.
 */
package com.galtabex.vip.kotlin.connect

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.galtabex.vip.common.ui.WebViewActivity
import com.xiaomai.environmentswitcher.EnvironmentSwitcher

/**
 * 联系客服：在网页中打开在线客服，咨询对象（如“课程ID=…”）和问题作为参数带给客服页
 */
class ConnectWeActivity : WebViewActivity() {

    companion object {
        private const val CUSTOMER_SERVICE_PATH = "/customer-service"

        @JvmStatic
        fun startCostomServiceActivity(context: Context, target: String, question: String) {
            // Uri.Builder encodes the query values, so the target and question may contain spaces
            // or non-ASCII text.
            val url = Uri.parse(EnvironmentSwitcher.getMobileVipEnvironment(context, false) + CUSTOMER_SERVICE_PATH)
                    .buildUpon()
                    .appendQueryParameter("target", target)
                    .appendQueryParameter("question", question)
                    .build()
                    .toString()
            // The url and title extra keys are the ones the parent web-view activity reads.
            context.startActivity(Intent(context, ConnectWeActivity::class.java)
                    .putExtra("url", url)
                    .putExtra("title", "联系客服"))
        }
    }
}
