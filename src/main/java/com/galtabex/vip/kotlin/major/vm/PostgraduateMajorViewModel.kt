/*
 * Fetches the postgraduate major categories on each getMajor call and reports the outcome through
 * both the returned LiveData and the shared page state.
 */
package com.galtabex.vip.kotlin.major.vm

import android.arch.lifecycle.MutableLiveData
import com.galtabex.common.model.PagedResult
import com.galtabex.library.common.PageLiveData
import com.galtabex.library.viewmodel.BaseViewModel
import com.galtabex.vip.common.network.base.KCSuperRetrofit
import com.galtabex.vip.common.network.base.SuperRetrofit
import com.galtabex.vip.kotlin.major.model.bean.SubjectCategory

class PostgraduateMajorViewModel : BaseViewModel() {

    fun getMajor(): MutableLiveData<List<SubjectCategory>> {
        pageLiveData.value = PageLiveData.LOADING
        val listLiveData = MutableLiveData<List<SubjectCategory>>()
        val call = KCSuperRetrofit.getInstance().defaultService.listPostgraduateMajors()
        KCSuperRetrofit.getInstance().requestWithCallback(call, object: SuperRetrofit.ResultCallback<PagedResult<SubjectCategory>>{

            override fun onError(code: Int, message: String?) {
                // Error posts an empty list so observers of the returned LiveData still receive a
                // value alongside the error state.
                listLiveData.value = emptyList()
                pageLiveData.value = PageLiveData.ERROR
            }

            override fun onSuccess(result: PagedResult<SubjectCategory>?) {
                val list = result?.list ?: emptyList()
                // An empty or null list is treated as an error, and in that case the returned
                // LiveData is left without any value.
                if (list.isEmpty()) {
                    pageLiveData.value = PageLiveData.ERROR
                    return
                }
                listLiveData.value = list
                pageLiveData.value = PageLiveData.NORMAL
            }
        })
        return listLiveData
    }
}
