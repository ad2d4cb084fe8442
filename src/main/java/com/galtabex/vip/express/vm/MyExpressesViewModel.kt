/*
 * Loads a list of expresses, either all of them or those of one class, and drives the page state
 * from LOADING to EMPTY, NORMAL or ERROR. The list and the current server time are published only
 * when the result is non-empty.
 */
package com.galtabex.vip.express.vm

import android.arch.lifecycle.MutableLiveData
import com.galtabex.common.model.PagedResult
import com.galtabex.library.common.PageLiveData
import com.galtabex.library.viewmodel.BaseViewModel
import com.galtabex.vip.common.ServerTime
import com.galtabex.vip.common.network.base.KCSuperRetrofit
import com.galtabex.vip.common.network.base.SuperRetrofit
import com.galtabex.vip.express.model.Express

class MyExpressesViewModel : BaseViewModel() {

    val express = MutableLiveData<List<Express>>()
    val serverTime = MutableLiveData<Long>()

    fun getExpresses(classId: String) {
        getPageLiveData().value = PageLiveData.LOADING
        // An empty classId selects the unfiltered request, and any other value is passed to the
        // by-class request.
        val observable = when (classId.isEmpty()) {
            true -> KCSuperRetrofit.getInstance().defaultService.allExpresses()
            false -> KCSuperRetrofit.getInstance().defaultService.getExpressesByClass(classId)
        }

        KCSuperRetrofit.getInstance().requestWithCallback(observable, object : SuperRetrofit.ResultCallback<PagedResult<Express>> {
            override fun onSuccess(result: PagedResult<Express>?) {
                // A null result, or a list that is null or empty, shows EMPTY and leaves express
                // and serverTime at their previous values.
                if (result == null) {
                    getPageLiveData().value = PageLiveData.EMPTY
                } else if (result.list.isNullOrEmpty()) {
                    getPageLiveData().value = PageLiveData.EMPTY
                } else {
                    getPageLiveData().value = PageLiveData.NORMAL
                    // Set before express, so an observer reacting to the new list already finds
                    // the fresh time in serverTime.
                    serverTime.value = ServerTime.get()
                    express.value = result.list
                }
            }

            override fun onError(code: Int, message: String?) {
                // Only the page state changes, and the error code and message are dropped.
                getPageLiveData().value = PageLiveData.ERROR
            }
        })
    }
}
