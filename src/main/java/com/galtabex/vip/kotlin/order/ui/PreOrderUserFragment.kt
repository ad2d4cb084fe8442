/*
 * Shipping-address step of the ordering flow, built on the shared address form. On the next button
 * it copies the entered address into the activity-scoped PreOrderViewModel, so the later pay step
 * reads the same values, and then asks the host to switch to the pay step.
 */
package com.galtabex.vip.kotlin.order.ui

import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import com.galtabex.vip.address.AbsAddressFragment
import com.galtabex.vip.kotlin.order.vm.PreOrderViewModel

/**
 * 下单第 2 步：填写收货地址
 */
class PreOrderUserFragment : AbsAddressFragment() {

    interface Callback {
        /** 是否显示同意用户协议的勾选框 */
        fun showUserProtocolTip(): Boolean
    }

    /**
     * Scoped to the activity so every checkout step shares one instance. lazy resolves it on first
     * use, and activity!! throws if the fragment is detached at that point.
     */
    private val preOrderViewModel: PreOrderViewModel by lazy {
        ViewModelProviders.of(activity!!).get(PreOrderViewModel::class.java)
    }

    override fun getTitle(): CharSequence? = "填写收货地址"

    override fun getTitleTips(): CharSequence? = "请填写收货地址，以便我们寄送课程资料"

    /**
     * Returns false when the host does not implement Callback.
     */
    override fun showUserProtocolTip(): Boolean = (activity as? Callback)?.showUserProtocolTip() ?: false

    override fun getNextButtonText(): CharSequence = "下一步"

    override fun initViewData(savedInstanceState: Bundle?) {
    }

    override fun onClickButton() {
        // The address is stored before navigating so the pay step finds it already set. Navigation
        // does nothing if the host is not PreOrderActivity.
        preOrderViewModel.setUserInfo(getUserPhoneNumber(), getAddress(), getRealName(),
                mCurrentProvinceCode, mCurrentCityCode, mCurrentAreaCode)
        (activity as? PreOrderActivity)?.gotoPreOrderPayFragment()
    }
}
