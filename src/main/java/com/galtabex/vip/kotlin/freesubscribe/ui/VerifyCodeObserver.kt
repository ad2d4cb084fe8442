/*
 * Handles the view model's result for a verification-code request and always dismisses the loading
 * dialog first. On true, it disables the request button, clears its text and posts countDownTask
 * to the view model's handler. On false, it re-enables the button, restores its label, resets
 * countDown to the idle value 61 and shows a toast. A null result changes nothing else.
 */
package com.galtabex.vip.kotlin.freesubscribe.ui

import android.arch.lifecycle.Observer
import com.galtabex.vip.KcApplication
import com.galtabex.vip.R
import com.galtabex.vip.kotlin.freesubscribe.vm.FreeSubscribeViewModel
import com.galtabex.vip.util.ToastUtil

internal class VerifyCodeObserver(private val model: FreeSubscribeViewModel, private val delegate: SubscribeActivityDelegate) : Observer<Boolean> {
	override fun onChanged(t: Boolean?) {
		onVerifyCodeResult(t)
	}

	fun onVerifyCodeResult(t: Boolean?) {
		val activity = delegate.activity
		activity.dismissLoadingDialog()
		t?.let {
			when (it) {
				true -> {
					activity.viewModel.verifyCodeEnabled.set(false)
					activity.viewModel.verifyCodeText.set("")
					// The task is posted to the view model's handler, not to the activity's
					// handler.
					model.handler.post(activity.countDownTask)
					activity.onEvent("HomePage_Book_sentVerificationCodeSuccess")
				}
				else -> {
					activity.viewModel.verifyCodeEnabled.set(true)
					activity.viewModel.verifyCodeText.set(activity.getString(R.string.acty_register_verify_code_request_txt))
					// Resetting countDown to 61 lets the phone field's text watcher enable the
					// request button again.
					activity.countDown = 60 + 1
					ToastUtil.showTextToast(KcApplication.sApp.appContext, "获取验证码失败")
					activity.onEvent("HomePage_Book_sentVerificationCodeFailure")
				}
			}
		}
	}
}
