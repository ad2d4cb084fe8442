/*
 * When the user confirms the success dialog, sets RESULT_OK and finishes the booking screen.
 */
package com.galtabex.vip.kotlin.freesubscribe.ui

import android.app.Activity
import com.galtabex.vip.common.ui.widget.dialog.SubscribeSuccessDialog

internal class SubscribeSuccessListener(private val activity: FreeSubscribeActivity) : SubscribeSuccessDialog.OnClickListener {
	override fun onConfirm() {
		activity.setResult(Activity.RESULT_OK)
		activity.finish()
	}
}
