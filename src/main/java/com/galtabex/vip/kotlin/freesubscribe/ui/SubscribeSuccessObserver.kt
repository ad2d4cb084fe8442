/*
 * Reacts to a successful booking by logging an event and showing the success dialog. The dialog is
 * filled with the QQ string, course title and formatted start time from the activity's intent.
 * Confirming it is handled by SubscribeSuccessListener.
 */
package com.galtabex.vip.kotlin.freesubscribe.ui

import android.arch.lifecycle.Observer
import com.galtabex.vip.kotlin.freesubscribe.model.bean.SubscribeMessage

internal class SubscribeSuccessObserver(private val delegate: SubscribeActivityDelegate) : Observer<SubscribeMessage> {
	override fun onChanged(t: SubscribeMessage?) {
		onSubscribeSuccess(t)
	}

	fun onSubscribeSuccess(t: SubscribeMessage?) {
		val activity = delegate.activity
		activity.onEvent("IndexTab_VIPCourseDetail_SuccessBook")
		FreeSubscribeActivity.showSubscribeSuccessDialog(
				activity,
				activity.getQQString(),
				activity.getCourseTitle(),
				activity.getSellStartTime(),
				SubscribeSuccessListener(activity))
	}
}
