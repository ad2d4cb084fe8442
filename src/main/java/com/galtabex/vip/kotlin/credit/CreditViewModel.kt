/*
 * Loads credit records for one class id over the network and publishes the outcome as two live
 * values that a screen can observe. loadData first posts LOADING. It then hands the request to a
 * shared Retrofit wrapper, whose callback sets either SUCCESS and the list, or FAILED.
 */
package com.galtabex.vip.kotlin.credit

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.databinding.ObservableInt
import com.galtabex.common.model.PagedResult as ListResultContainer
import com.galtabex.library.viewmodel.BaseViewModel
import com.galtabex.vip.common.network.base.KCSuperRetrofit
import com.galtabex.vip.common.network.base.SuperRetrofit
import com.galtabex.vip.kotlin.common.UiAction
import com.galtabex.vip.kotlin.credit.model.CreditItem

class CreditViewModel : BaseViewModel() {

    val credit: ObservableInt = ObservableInt(0)

    private val data: MutableLiveData<ListResultContainer<CreditItem>> = MutableLiveData()

    fun getData(): LiveData<ListResultContainer<CreditItem>> = data

    private val uiAction: MutableLiveData<UiAction> = MutableLiveData()

    fun getUiAction(): LiveData<UiAction> = uiAction

    fun loadData(classId: Int) {

        // Set synchronously before the request starts, so observers can show progress at once.
        uiAction.value = UiAction.LOADING

        val creditObservable = KCSuperRetrofit.getInstance().defaultService
            .getCreditRecords(classId)

        KCSuperRetrofit.getInstance().requestWithCallback(creditObservable,
            object : SuperRetrofit.ResultCallback<ListResultContainer<CreditItem>> {
                // The status is set before the data, so a status observer runs before the list
                // observer does. A null result is still published as data.
                override fun onSuccess(e: ListResultContainer<CreditItem>?) {
                    uiAction.value = UiAction.SUCCESS
                    data.value = e
                }

                // The code and message are dropped. The data keeps its last value, so a previously
                // shown list is not cleared.
                override fun onError(code: Int, message: String?) {
                    uiAction.value = UiAction.FAILED
                }

            }
        )

    }

}
