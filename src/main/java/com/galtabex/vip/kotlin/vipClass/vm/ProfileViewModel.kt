/*
 * Holds the state for filling in a learner's profile and sends the final submission. submitProfile
 * builds the request from one ProfileInfo, and the outcome is published through submitResult as
 * true or false. Pages observe submitResult to react.
 */
package com.galtabex.vip.kotlin.vipClass.vm

import android.arch.lifecycle.MutableLiveData
import com.galtabex.library.viewmodel.BaseViewModel
import com.galtabex.vip.common.network.base.KCSuperRetrofit
import com.galtabex.vip.common.network.base.SuperRetrofit
import com.galtabex.vip.knowledge.model.bean.SubmitResult
import com.galtabex.vip.kotlin.vipClass.ui.ConfirmProfileFragment.ProfileInfo

/**
 * 填写学员资料：各步骤的页面共用，最后一步提交到 /api/user/addProfile
 */
class ProfileViewModel : BaseViewModel() {

    /** 提交结果：true 成功，false 失败 */
    val submitResult = MutableLiveData<Boolean>()

    fun submitProfile(info: ProfileInfo) {
        val service = KCSuperRetrofit.getInstance().defaultService
        KCSuperRetrofit.getInstance().requestWithCallback(
                service.addProfile(info.name, info.mobileToken, info.email, info.cet4, info.cet6, info.learnedMath),
                object : SuperRetrofit.ResultCallback<SubmitResult> {
                    // Success is reported whatever the body holds, even a null SubmitResult.
                    // Setting value directly requires the callback to run on the main thread.
                    override fun onSuccess(data: SubmitResult?) {
                        submitResult.value = true
                    }

                    // Any error code or message ends up as false, so observers cannot tell failure
                    // causes apart.
                    override fun onError(errorCode: Int, msg: String?) {
                        submitResult.value = false
                    }
                })
    }
}
