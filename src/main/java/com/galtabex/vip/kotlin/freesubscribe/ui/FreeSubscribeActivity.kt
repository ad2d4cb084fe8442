/*
 * Runs a screen where the user books a course with a phone number and a verification code sent by
 * SMS. Text watchers on the phone and code fields keep the delete icon, the request-code button
 * and the submit button in line with the view model's observable flags. The submit and
 * request-code actions first check the network, then pass the call to the view model. Between
 * onResume and onPause, an SMS receiver writes any received code into the code field. The course
 * id, title, sell start time and QQ string come from intent extras and fill the success dialog.
 */
package com.galtabex.vip.kotlin.freesubscribe.ui

import android.app.Activity
import android.content.IntentFilter
import android.os.Handler
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import com.galtabex.common.device.NetworkUtils
import com.galtabex.common.device.TimeUtils
import com.galtabex.common.receiver.SMSBroadCastReceiver
import com.galtabex.library.ui.activity.BaseActivity
import com.galtabex.vip.KcApplication
import com.galtabex.vip.R
import com.galtabex.vip.common.ui.widget.dialog.SubscribeSuccessDialog
import com.galtabex.vip.kotlin.common.ui.AbsKCActivity
import com.galtabex.vip.kotlin.freesubscribe.vm.FreeSubscribeViewModel
import com.galtabex.vip.util.ToastUtil
import com.sobot.chat.widget.kpswitch.util.KeyboardUtil
import kotlinx.android.synthetic.main.activity_free_subscribe.*

class FreeSubscribeActivity : AbsKCActivity<FreeSubscribeViewModel>() {
	companion object {
		/**
		 * Shows the dialog first, then configures it, and returns it so the caller keeps a handle.
		 * Outside touches are disabled, so the dialog must be closed through its listener. A null
		 * title or start time is concatenated as the text "null".
		 */
		fun showSubscribeSuccessDialog(activity: Activity,
									   qqString: String?,
									   courseTitle: String?,
									   sellStartTime: String?,
									   onClickListener: SubscribeSuccessDialog.OnClickListener): SubscribeSuccessDialog {
			val subscribeSuccessDialog = SubscribeSuccessDialog(activity)
			subscribeSuccessDialog.show()
			subscribeSuccessDialog.setCanceledOnTouchOutside(false)
			subscribeSuccessDialog.setSubscribeMessage("你已经成功预约\"" + courseTitle + "\"，课程将于 " +
					sellStartTime + " 开售")
			subscribeSuccessDialog.setQQString(qqString)
			subscribeSuccessDialog.setOnClickListener(onClickListener)
			return subscribeSuccessDialog
		}

		/**
		 * Passes empty strings for the title and start time, so the message is built with blanks
		 * in those places.
		 */
		fun showSubscribeSuccessDialog(activity: Activity,
									   qqString: String?,
									   onClickListener: SubscribeSuccessDialog.OnClickListener): SubscribeSuccessDialog {
			return showSubscribeSuccessDialog(activity,
					qqString,
					"",
					"",
					onClickListener)
		}
	}

	// 61 while no countdown is running
	internal var countDown = 60 + 1

	// The no-argument Handler binds to the looper of the thread that builds the activity, which is
	// the main thread.
	internal val handler = Handler()
	// onDestroy removes this task from handler.
	internal val countDownTask = CountDownTask(this)

	override fun createActivityDelegate(): BaseActivity.ActivityDelegate<FreeSubscribeViewModel> {
		return SubscribeActivityDelegate(this)
	}

	internal fun initLoseFocusEvent() {
		subscribe_phone_number.addTextChangedListener(object : TextWatcher {
			override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
			}

			override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
			}

			override fun afterTextChanged(s: Editable) {
				val delDisplay = s.length > 0
				subscribe_delete_img.visibility = if (delDisplay) getViewVisible() else getViewGone()
				// Typing "1" while countDown is 61 enables the request button. While countDown
				// holds any other value, the button stays disabled even if the field has text.
				val enabled = delDisplay && countDown == 60 + 1
				viewModel.verifyCodeEnabled.set(enabled)
				subscribe_verify_code_request.isClickable = enabled
				checkSubmitState()
			}
		})

		// The delete icon appears only while the field has focus and is non-empty, and leaving the
		// field always hides it.
		subscribe_phone_number.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
			subscribe_delete_img.visibility = if (hasFocus) {
				if (subscribe_phone_number.text.toString().isNotEmpty()) getViewVisible() else getViewGone()
			} else {
				getViewGone()
			}
		}
		subscribe_verify_code.addTextChangedListener(object : TextWatcher {
			override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
			}

			override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
			}

			override fun afterTextChanged(s: Editable?) {
				checkSubmitState()
			}
		})
	}

	// Both fields must be non-blank after trimming. Setting the flag and the clickability together
	// keeps the button's look and its behavior in step.
	internal fun checkSubmitState(): Boolean {
		val submitEnabled = (subscribe_phone_number.text.toString().trim().isNotEmpty()
				&& subscribe_verify_code.text.toString().trim().isNotEmpty())
		viewModel.submitEnabled.set(submitEnabled)
		subscribe_submit.isClickable = submitEnabled
		return submitEnabled
	}

	internal fun submitSubscribe(courseId: String, phoneNumber: String, verifyCode: String) {
		// When offline, only a toast is shown and the view model is not called.
		if (!NetworkUtils.isNetworkAvailable(KcApplication.sApp.appContext)) {
			checkNetErr()
			return
		}
		viewModel.submitSubscribe(courseId, phoneNumber, verifyCode)
	}

	fun checkNetErr() {
		ToastUtil.showNoNetworkToast()
	}

	internal fun getCourseId(): String {
		// If the extra is missing, this returns "0".
		return intent.getIntExtra("course_id", 0).toString()
	}

	internal fun getQQString(): String? {
		// Returns null when the extra is absent.
		return intent?.getStringExtra("subscribe_qq")
	}

	internal fun getCourseTitle(): String {
		return intent.getStringExtra("course_title") ?: ""
	}

	internal fun getSellStartTime(): String {
		// Zero, a negative value or a missing extra (which defaults to 0L) gives "" instead of a
		// formatted date.
		val sellStartTime = intent.getLongExtra("sell_start_time", 0L)
		return if (sellStartTime > 0) TimeUtils.formatMillisWithPattern("yyyy年MM月dd日 HH:mm", sellStartTime) else ""
	}

	internal fun clearPhoneNumber() {
		subscribe_phone_number.setText("")
	}

	internal fun getVerifyCodeRequest(phoneNum: String) {
		if (!NetworkUtils.isNetworkAvailable(KcApplication.sApp.appContext)) {
			checkNetErr()
			return
		}
		// VerifyCodeObserver dismisses this loading dialog when the result arrives.
		showLoadingDialog(R.string.dialog_loading_message)
		viewModel.requestVerifyCode(phoneNum)
	}

	// A code that is null or empty is ignored. Otherwise the code fills the field, focus moves to
	// it and the cursor goes to the end.
	private val smsReceiver = SMSBroadCastReceiver(object : SMSBroadCastReceiver.OnCodeReceivedListener {
		override fun onCodeReceived(code: String?) {
			code?.let {
				if (!TextUtils.isEmpty(code)) {
					subscribe_verify_code.setText(code)
					subscribe_phone_number.clearFocus()
					subscribe_verify_code.requestFocus()
					subscribe_verify_code.setSelection(it.length)
				}
			}
		}
	})

	override fun onResume() {
		super.onResume()
		val intentFilter = IntentFilter()
		intentFilter.addAction("android.provider.Telephony.SMS_RECEIVED")
		intentFilter.priority = Integer.MAX_VALUE
		// This registration is paired with unregisterReceiver in onPause, so the receiver is
		// active only while the screen is resumed.
		registerReceiver(smsReceiver, intentFilter)
	}

	override fun onPause() {
		unregisterReceiver(smsReceiver)
		KeyboardUtil.hideKeyboard(subscribe_phone_number)
		super.onPause()
	}

	override fun onDestroy() {
		super.onDestroy()
		// Drops any pending countDownTask posts on this activity's handler.
		handler.removeCallbacks(countDownTask)
	}
}
