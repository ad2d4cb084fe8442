/*
 * Lets the user change the delivery address of an order. The Express passed in the host activity's
 * intent under "extra" fills the form fields, and also fills the region codes when it is marked
 * latest. Pressing the button disables it and hands the form values to EditAddressViewModel. The
 * modifyAddressState observer re-enables the button and toasts the outcome, setting RESULT_OK on
 * success, while a separate observer finishes the activity.
 */
package com.galtabex.vip.express.ui

import android.app.Activity
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.widget.EditText
import android.widget.TextView
import com.galtabex.vip.R
import com.galtabex.vip.address.AbsAddressFragment
import com.galtabex.vip.common.address.AddressDatabase
import com.galtabex.vip.express.model.Express
import com.galtabex.vip.express.vm.EditAddressViewModel
import com.galtabex.vip.util.ToastUtil

class EditAddressFragment : AbsAddressFragment() {

    /**
     * Read once from the host activity's intent; this throws if there is no activity or if the
     * extra is missing or not an Express.
     */
    private val express: Express by lazy(LazyThreadSafetyMode.NONE) {
        activity!!.intent.getSerializableExtra("extra") as Express
    }

    private val editAddressViewModel: EditAddressViewModel by lazy {
        ViewModelProviders.of(this).get(EditAddressViewModel::class.java)
    }

    override fun initViewData(savedInstanceState: Bundle?) {
        requireView().findViewById<EditText>(R.id.user_name).setText(express.realName)
        requireView().findViewById<EditText>(R.id.user_phone_number).setText(express.contactTel)
        requireView().findViewById<EditText>(R.id.user_street).setText(express.address)
    }


    override fun getTitle(): String {
        return "修改收货地址"
    }

    override fun getTitleTips(): String {
        return "请填写收货地址，以便我们寄送课程资料"
    }

    override fun showUserProtocolTip(): Boolean {
        return false
    }

    override fun getNextButtonText(): String {
        return "修改收货地址"
    }

    override fun onClickButton() {
        val nextBtn = requireView().findViewById<TextView>(R.id.user_next_btn)
        // Stays disabled until modifyAddressState reports back, so repeated taps cannot send
        // duplicate requests.
        nextBtn.isEnabled = false

        // The region codes come from the inherited selection, and the local address database
        // version is sent along with them.
        editAddressViewModel.modifyAddress(orderNo = express.orderNo,
                index = express.index,
                tel = requireView().findViewById<EditText>(R.id.user_phone_number).text.toString(),
                realName = requireView().findViewById<EditText>(R.id.user_name).text.toString(),
                provinceCode = mCurrentProvinceCode,
                cityCode = mCurrentCityCode,
                areaCode = mCurrentAreaCode,
                address = requireView().findViewById<EditText>(R.id.user_street).text.toString(),
                dbVersion = AddressDatabase.getDataVersion(context))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only a latest record overwrites the inherited region selection; any null field becomes
        // an empty string.
        if (express.isLatest) {
            mCurrentProvinceCode = (express.provinceCode ?: "")
            mCurrentProvinceName = (express.provinceName ?: "")
            mCurrentCityCode = (express.cityCode ?: "")
            mCurrentCityName = (express.cityName ?: "")
            mCurrentAreaCode = (express.areaCode ?: "")
            mCurrentAreaName = (express.areaName ?: "")
        }
        observeData()
    }

    private fun observeData() {
        // Fires for success and failure alike, so the button is re-enabled either way; a null
        // value counts as failure.
        editAddressViewModel.modifyAddressState.observe(this, object : Observer<Boolean> {
            override fun onChanged(isSuccess: Boolean?) {
                val nextBtn = requireView().findViewById<TextView>(R.id.user_next_btn)
                nextBtn.isEnabled = true
                if (isSuccess == true) {
                    ToastUtil.showToastTip(activity, R.drawable.ic_toast_success_golden, "提交成功")
                    activity?.setResult(Activity.RESULT_OK)
                } else {
                    ToastUtil.showToastTip(activity, R.drawable.ic_toast_warning_golden, "提交失败")
                }
            }
        })

        editAddressViewModel.finishActivityObserver.observe(this, object : Observer<Boolean> {
            override fun onChanged(modifySuccess: Boolean?) {
                // Closing is driven by finishActivityObserver, independent of the result code set
                // above, and is skipped when the fragment is detached.
                if (modifySuccess == true && !isDetached) {
                    activity?.finish()
                }
            }
        })
    }

}
