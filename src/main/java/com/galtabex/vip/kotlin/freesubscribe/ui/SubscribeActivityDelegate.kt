/*
 * Sets up the free booking page for its activity. It sets the title and focus handling, observes
 * the verify-code and booking results, and wires the clear, request-code and submit buttons. The
 * phone and code are read from the inputs at click time, trimmed, and passed to activity methods.
 */
package com.galtabex.vip.kotlin.freesubscribe.ui

import android.os.Bundle
import com.galtabex.library.ui.activity.BaseActivity
import com.galtabex.vip.R
import com.galtabex.vip.kotlin.freesubscribe.vm.FreeSubscribeViewModel
import kotlinx.android.synthetic.main.activity_free_subscribe.*

/**
 * 免费预约页的初始化：输入监听、按钮点击，以及验证码和预约结果的观察者
 */
internal class SubscribeActivityDelegate(val activity: FreeSubscribeActivity) : BaseActivity.ActivityDelegate<FreeSubscribeViewModel> {

	override fun getViewModelClazz(): Class<FreeSubscribeViewModel> = FreeSubscribeViewModel::class.java

	override fun getContentId(): Int = R.layout.activity_free_subscribe

	override fun init(savedInstanceState: Bundle?) {
		val viewModel = activity.viewModel
		activity.modifyTitle(activity.getCourseTitle())
		activity.initLoseFocusEvent()
		// The two result LiveData are observed with the activity as lifecycle owner, so the
		// observers stop once it is destroyed.
		viewModel.verifyCodeResult.observe(activity, VerifyCodeObserver(viewModel, this))
		viewModel.subscribeResult.observe(activity, SubscribeSuccessObserver(this))
		activity.subscribe_delete_img.setOnClickListener { activity.clearPhoneNumber() }
		activity.subscribe_verify_code_request.setOnClickListener {
			// The number is read when the button is clicked, not when this method runs, so edits
			// made later are included.
			activity.getVerifyCodeRequest(activity.subscribe_phone_number.text.toString().trim())
		}
		activity.subscribe_submit.setOnClickListener {
			activity.submitSubscribe(activity.getCourseId(),
					activity.subscribe_phone_number.text.toString().trim(),
					activity.subscribe_verify_code.text.toString().trim())
		}
		// The page has nothing to load, so its content is shown immediately.
		activity.showContentPage()
	}
}
