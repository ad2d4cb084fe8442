/*
 * Shows the forced-logout notice as a confirm dialog over an otherwise empty activity. start()
 * passes the server's ErrorInfo as a serializable extra. onCreate reads it back and builds the
 * message from its login time and device. Either button finishes the activity, and confirm first
 * opens LoginActivity.
 */
package com.galtabex.vip.kotlin.account.login.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import com.galtabex.common.device.TimeUtils
import com.galtabex.vip.R
import com.galtabex.vip.common.network.base.bean.BaseApi
import com.galtabex.vip.common.ui.widget.dialog.CommonConfirmTipDialog
import com.galtabex.vip.login.LoginActivity

/**
 * 账号在其他设备登录（接口返回 30017）后弹出的下线通知：说明何时在哪台设备登录，可以重新登录
 */
class LogoutActivity : AppCompatActivity() {

    companion object {
        private const val KEY_ERROR_INFO = "error_info"

        @JvmStatic
        fun start(activity: Activity, errorInfo: BaseApi.ErrorInfo?) {
            val intent = Intent(activity, LogoutActivity::class.java)
            intent.putExtra(KEY_ERROR_INFO, errorInfo)
            activity.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val errorInfo = intent.getSerializableExtra(KEY_ERROR_INFO) as BaseApi.ErrorInfo?
        val dialog = CommonConfirmTipDialog(this)
        dialog.setClickListener(object : CommonConfirmTipDialog.OnDialogClickListener {
            override fun confirmClick() {
                startActivity(Intent(this@LogoutActivity, LoginActivity::class.java))
                finish()
            }

            override fun cancleClick() {
                finish()
            }
        })
        dialog.show()
        dialog.setTitle("下线通知")
        dialog.setContent(buildMessage(errorInfo))
        dialog.setConfirmTxt(R.string.acty_login_btn)
    }

    private fun buildMessage(errorInfo: BaseApi.ErrorInfo?): String {
        // A null ErrorInfo, or a time of zero or less, falls back to the message without a time
        // and device.
        if (errorInfo == null || errorInfo.time <= 0) {
            return "你的账号已在其他设备登录，如非本人操作，请尽快修改密码"
        }
        // A null or empty device name is replaced by a generic other-device wording so the
        // sentence stays complete; the time is formatted as yyyy.MM.dd HH:mm.
        val device = if (errorInfo.device.isNullOrEmpty()) "其他设备" else errorInfo.device
        return "你的账号于 " + TimeUtils.formatMillisWithPattern("yyyy.MM.dd HH:mm", errorInfo.time) +
                " 在 " + device + " 登录，如非本人操作，请尽快修改密码"
    }
}
