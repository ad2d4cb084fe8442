/*
 * Confirmation dialog for changing a question's state. show picks the title from state, sets the
 * button labels and colors, and routes the confirm button to onConfirm.
 */
package com.galtabex.vip.myquestion.view

import android.content.Context
import android.view.View
import com.galtabex.vip.R
import com.galtabex.vip.common.ui.widget.dialog.CommonConfirmTipDialog

/**
 * 确认把问题改为 state（3 已解决，4 已关闭）的对话框，确认后执行 onConfirm
 */
class ChangeQuestionStateDialog(context: Context, private val state: Int, private val onConfirm: View.OnClickListener) :
        CommonConfirmTipDialog(context) {

    override fun show() {
        super.show()
        // Any state other than STATE_SOLVED gets the close-question title.
        setTitle(if (state == MyQuestionDetailAdapter.STATE_SOLVED) "确认问题已经解决了吗？" else "确认关闭这个问题吗？")
        setConfirmTxt(R.color.dialog_cancle_bule, R.string.submit)
        setCancleTxt(R.color.dialog_cancle_bule, R.string.cancel)
        // The listener is set inside show after super.show, so it is set again each time the
        // dialog is shown.
        setClickListener(object : CommonConfirmTipDialog.OnDialogClickListener {
            override fun confirmClick() {
                // onConfirm receives a null view, so it cannot rely on the clicked view.
                onConfirm.onClick(null)
            }

            override fun cancleClick() {
            }
        })
    }
}
