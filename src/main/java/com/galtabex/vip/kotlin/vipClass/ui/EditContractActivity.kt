/*
 * Collects a name, ID card number and phone number so the user can sign the contract for the class
 * id held in ProfileManager. On creation it registers a receiver that closes the screen, and init
 * starts observing sign results before requesting the current sign state. Each edit in the three
 * fields re-runs the view model's checkInfo. The next button validates the input and calls sign.
 * The signResult observer clears the loading dialog and picks one outcome: open the unsigned
 * contract, or show a dialog or toast chosen from ttl, times or errorCode.
 */
package com.galtabex.vip.kotlin.vipClass.ui

import android.arch.lifecycle.Observer
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.galtabex.common.device.ActivityNavigator
import com.galtabex.common.device.NetworkUtils
import com.galtabex.library.file.ProgressDialogHelper
import com.galtabex.library.ui.activity.BaseActivity
import com.galtabex.vip.R
import com.galtabex.vip.common.isNotNullAndNotEmpty
import com.galtabex.vip.common.orElse
import com.galtabex.vip.common.ui.WebViewActivity
import com.galtabex.vip.util.ToastUtil
import com.galtabex.vip.kotlin.common.CoordinatorLayoutTitleInterface
import com.galtabex.vip.kotlin.common.ProfileManager
import com.galtabex.vip.kotlin.common.ui.AbsKCActivity
import com.galtabex.vip.kotlin.vipClass.dialog.ContractNameIDNumberErrorDialogToast
import com.galtabex.vip.kotlin.vipClass.dialog.ContractSigningDialogToast
import com.galtabex.vip.kotlin.vipClass.dialog.DialogToast
import com.galtabex.vip.kotlin.vipClass.vm.ContractViewModel

class EditContractActivity : AbsKCActivity<ContractViewModel>(), TextWatcher,
    BaseActivity.ActivityDelegate<ContractViewModel>,
    CoordinatorLayoutTitleInterface {

    companion object {
        /**
         * Compared with signResult.errorCode only when the result has no contract URL, no positive
         * ttl and no times.
         */
        private const val ERROR_SIGINED = 50003
        private const val ERROR_NO_BIND_CONTRACT = 50004
    }

    /**
     * Read once on first use, so later changes to ProfileManager.classId do not reach this screen.
     */
    private val classId: String by lazy {  ProfileManager.classId }

    /**
     * Finishes this activity whenever a broadcast with the edit-complete action arrives, whichever
     * screen sends it.
     */
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.action == "com.galtabex.vip.edit_contract_complete"){
                finish()
            }
        }
    }

    override fun createActivityDelegate(): EditContractActivity {
        return this
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        val intentFilter1 = IntentFilter("com.galtabex.vip.edit_contract_complete")
        // Paired with the unregister in onDestroy, so the receiver lives exactly as long as the
        // activity.
        registerReceiver(receiver, intentFilter1)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Android throws IllegalArgumentException when unregistering a receiver that is not
        // registered, so this relies on the registration in onCreate.
        unregisterReceiver(receiver)
    }
    /**
     * The title is hidden by setting empty text rather than by removing the view.
     */
    override fun hideTitle() {
        modifyTitle("")
    }

    override fun showTitle() {
        modifyTitle(getString(R.string.title_id_card_verification))
    }

    override fun getViewModelClazz(): Class<ContractViewModel> {
        return ContractViewModel::class.java
    }

    override fun initView() {
        super.initView()

        findViewById<EditText>(R.id.editTextUserName).addTextChangedListener(this)
        findViewById<EditText>(R.id.editTextIdCard).addTextChangedListener(this)
        findViewById<EditText>(R.id.editTextPhone).addTextChangedListener(this)

        // The checks run in order: ID card, then phone, then network. Only the first failing check
        // reports, and a missing network shows no message at all.
        findViewById<TextView>(R.id.buttonNext).setOnClickListener {
            val signState = viewModel.signState.get()
            // A valid sign state lets an ID that fails isIdCardNumberLegal through. A null state
            // or null valid counts as false through orElse.
            if (signState?.valid.orElse(false) || viewModel.isIdCardNumberLegal(getIDNumber())){
                if (viewModel.isPhoneNumberLegal(getPhoneNumber())){
                    if (NetworkUtils.isNetworkAvailable(this)){
                        // This loading dialog is dismissed only by the signResult observer in
                        // init.
                        ProgressDialogHelper.showLoading(this)
                        viewModel.sign(classId,getName(),getIDNumber(),getPhoneNumber())
                    }
                }else{
                    ToastUtil.showWarningToastText("手机号不合法")
                }
             }else{
                ToastUtil.showWarningToastText("身份证输入有误")
            }
        }
    }

    override fun init(savedInstanceState: Bundle?) {
        // Runs once with the initial field contents, before any text change fires.
        checkIsNextButtonEnable()
        //签名结果
        viewModel.signResult.observe(this, Observer {
            // Dismissed before the null check, so a null result still clears the spinner started
            // by the next button.
            ProgressDialogHelper.dismissLoading()
            if (it == null) {
                return@Observer
            }
            // The name and ID fields are locked so they keep the values that were signed, while
            // the phone field stays editable.
            if (it.unsignContractUrl.isNotNullAndNotEmpty()) { //跳转合同详情页
                findViewById<EditText>(R.id.editTextUserName).isEnabled=false
                findViewById<EditText>(R.id.editTextIdCard).isEnabled=false
                val bundle = Bundle()
                bundle.putString("url", it.unsignContractUrl)
                ActivityNavigator.startActivity(this, WebViewActivity::class.java, bundle)
            } else if(it.ttl.orElse(0)> 0){//输入次数达到上限
                ContractSigningDialogToast.show(supportFragmentManager, it.ttl.orElse(0))
            }else if (it.times != null){
                // For example, times 2 shows the error dialog with 2 chances left, while times 0
                // or below shows the no-chance layout.
                if (it.times!! > 0){//输入错误，剩余机会
                    ContractNameIDNumberErrorDialogToast.show(supportFragmentManager, it.times!!)
                }else{//没有机会了
                    DialogToast.show(supportFragmentManager, R.layout.contract_nochance_dialog)
                }
            }else{
                // Reached only when the URL is empty, ttl is null or not positive, and times is
                // null.
                when(it.errorCode){
                    ERROR_SIGINED ->{//合同已签署
                        ToastUtil.showWarningToastText("合同已经签署")
                    }
                    ERROR_NO_BIND_CONTRACT ->{//班级未绑定合同
                        ToastUtil.showWarningToastText("班级未绑定合同")
                    }
                    else ->{//提交个人信息失败
                        DialogToast.show(supportFragmentManager, R.layout.dialog_submit_profile_fail)
                    }
                }
            }
        })
        // Called after the observer is attached, so a sign result delivered later is not missed.
        loadData()
    }
    private fun loadData(){
        showLoadingPage()
        viewModel.getSignState(classId)
    }

    /**
     * Re-checks the trimmed values of all three fields, whichever one changed.
     */
    private fun checkIsNextButtonEnable() {
        viewModel.checkInfo(getName(), getIDNumber(), getPhoneNumber())
    }

    /**
     * The value is trimmed, so surrounding spaces never reach validation or sign.
     */
    private fun getName(): String =
        findViewById<EditText>(R.id.editTextUserName).text.toString().trim()

    private fun getIDNumber(): String =
        findViewById<EditText>(R.id.editTextIdCard).text.toString().trim()

    private fun getPhoneNumber(): String =
        findViewById<EditText>(R.id.editTextPhone).text.toString().trim()

    /**
     * Fires for every edit in any of the three fields, since this activity is their shared
     * watcher.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        checkIsNextButtonEnable()
    }

    override fun afterTextChanged(s: Editable?) {
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun getContentId(): Int {
        return R.layout.edit_contract_activity
    }

    override fun showErrorPage() {
        super.showErrorPage()
        // The retry listener re-runs loadData, which shows the loading page again and re-requests
        // the sign state.
        showErrorPage(View.OnClickListener {
            loadData()
        })
    }
}
