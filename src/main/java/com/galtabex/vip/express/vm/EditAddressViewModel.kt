/*
 * Sends an edited delivery address for an order to the default service and reports the outcome
 * through two LiveData fields. Success sets modifyAddressState to true and, 2000 ms later, sets
 * finishActivityObserver to true from a runnable posted on the base class handler. Failure only
 * sets modifyAddressState to false. onCleared removes that runnable, so a clear within the delay
 * cancels the finish signal.
 */
package com.galtabex.vip.express.vm

import android.arch.lifecycle.MutableLiveData
import com.galtabex.library.viewmodel.BaseViewModel
import com.galtabex.vip.account.model.bean.Message
import com.galtabex.vip.common.network.base.KCSuperRetrofit
import com.galtabex.vip.common.network.base.SuperRetrofit

class EditAddressViewModel : BaseViewModel() {

    val finishActivityObserver = MutableLiveData<Boolean>()
    /** 修改地址提交成功状态通知 **/
    val modifyAddressState = MutableLiveData<Boolean>()

    /**
     * Held as one instance so that onCleared can remove exactly the callback that onSuccess
     * posted.
     */
    private val finishActivityAction = Runnable {
        finishActivityObserver.value = true
    }

    override fun onCleared() {
        super.onCleared()
        getHandler().removeCallbacks(finishActivityAction)
    }

    fun modifyAddress(
        orderNo: String,
        index: Int,
        tel: String,
        realName: String,
        provinceCode: String,
        cityCode: String,
        areaCode: String,
        address: String,
        dbVersion: Int
    ) {
        val observable = KCSuperRetrofit.getInstance().defaultService.modifyAddress(
            orderNo, index,
            tel,
            realName,
            provinceCode,
            cityCode,
            areaCode,
            address,
            dbVersion
        )

        KCSuperRetrofit.getInstance().requestWithCallback(observable, object : SuperRetrofit.ResultCallback<Message> {
            override fun onSuccess(message: Message?) {
                modifyAddressState.value = true
                getHandler().postDelayed(finishActivityAction, 2000)
            }

            override fun onError(code: Int, message: String?) {
                // No finish signal is posted here, so the screen is not told to close after a
                // failed submit.
                modifyAddressState.value = false
            }
        })
    }
}
