/*
 * The activity acts as its own delegate. On first creation it records the signing through
 * ProfileManager and broadcasts ACTION_EDIT_CONTRACT_COMPLETE; the button only closes the screen.
 */
package com.galtabex.vip.kotlin.vipClass.ui

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import com.galtabex.library.ui.activity.BaseActivity
import com.galtabex.library.viewmodel.NullViewModel
import com.galtabex.vip.R
import com.galtabex.vip.kotlin.common.ProfileManager
import com.galtabex.vip.kotlin.common.ui.AbsKCActivity

/**
 * 合同签署完成：记下已签署，通知班级页和签约页（广播 edit_contract_complete），点“完成”返回
 */
class EditContractCompleteActivity : AbsKCActivity<NullViewModel>(), BaseActivity.ActivityDelegate<NullViewModel> {

    companion object {
        /**
         * Public so receivers can register for this action.
         */
        const val ACTION_EDIT_CONTRACT_COMPLETE = "com.galtabex.vip.edit_contract_complete"
    }

    override fun createActivityDelegate(): EditContractCompleteActivity = this

    override fun getViewModelClazz(): Class<NullViewModel> = NullViewModel::class.java

    override fun getContentId(): Int = R.layout.edit_contract_complete_activity

    override fun isDatabindingInflate(): Boolean = false

    override fun init(savedInstanceState: Bundle?) {
        modifyTitle(getString(R.string.title_id_card_verification))
        showContentPage()
        // savedInstanceState is null only on first creation, so a recreation such as a rotation
        // neither records the signing again nor re-broadcasts.
        if (savedInstanceState == null) {
            ProfileManager.signSuccess()
            // Sent without a permission, so every receiver registered for this action gets it.
            sendBroadcast(Intent(ACTION_EDIT_CONTRACT_COMPLETE))
        }
        findViewById<TextView>(R.id.buttonNext).setOnClickListener { finish() }
    }
}
