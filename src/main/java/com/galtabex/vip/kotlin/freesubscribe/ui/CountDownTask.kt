/*
 * Runs the verification-code countdown on the activity's handler, changing the button text once
 * per second. Each run decrements the counter and either reposts itself for one second later, or
 * resets the counter and restores the button.
 */
package com.galtabex.vip.kotlin.freesubscribe.ui

import com.galtabex.vip.R
import kotlinx.android.synthetic.main.activity_free_subscribe.*

/**
 * 获取验证码后的倒计时：每秒刷新按钮文字，结束后恢复「获取验证码」
 */
internal class CountDownTask(private val activity: FreeSubscribeActivity) : Runnable {

	override fun run() {
		// Removing pending posts first keeps the countdown to a single chain, so an extra post
		// cannot make it tick twice a second.
		activity.handler.removeCallbacks(this)
		activity.countDown--
		if (activity.countDown <= 0) {
			// The counter is reset to 61, so the next first run decrements it and shows 60.
			activity.countDown = 60 + 1
			// The button is re-enabled only if a phone number is still entered.
			activity.viewModel.verifyCodeEnabled.set(activity.subscribe_phone_number.text.isNotEmpty())
			activity.viewModel.verifyCodeText.set(activity.getString(R.string.acty_register_verify_code_request_txt))
		} else {
			activity.viewModel.verifyCodeEnabled.set(false)
			activity.viewModel.verifyCodeText.set("${activity.countDown}S后重发")
			activity.handler.postDelayed(this, 1000)
		}
	}
}
