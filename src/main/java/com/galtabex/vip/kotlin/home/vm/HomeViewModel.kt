/*
 * Loads home-page course items through HomeModel and exposes them via data, time and the inherited
 * pageLiveData, which ends as NORMAL, EMPTY or ERROR.
 */
package com.galtabex.vip.kotlin.home.vm

import android.arch.lifecycle.MutableLiveData
import com.galtabex.common.model.PagedResult as ListResultContainer
import com.galtabex.library.common.PageLiveData
import com.galtabex.vip.common.ServerTime
import com.galtabex.vip.common.network.base.SuperRetrofit
import com.galtabex.vip.kotlin.common.vm.LoadMoreViewModel
import com.galtabex.vip.kotlin.home.bean.HomeItem
import com.galtabex.vip.kotlin.home.model.HomeModel

class HomeViewModel : LoadMoreViewModel() {

    var data: List<HomeItem> = ArrayList()
    var time = MutableLiveData<Long>()
    val model = HomeModel()

    fun getSellCourse(isPull: Boolean = false) {
        // A pull refresh restarts at page 1, and otherwise the inherited paging state supplies the
        // next page.
        val pageNum = if (isPull) 1 else getNextPageNumber()
        model.getClassData(0, pageNum, object : SuperRetrofit.ResultCallback<ListResultContainer<HomeItem>> {
            override fun onSuccess(result: ListResultContainer<HomeItem>?) {
                // Paging state is updated before the list is checked, even for an empty or null
                // result.
                onRequestSuccess(result?.page, pageNum)
                if (result != null && result.list.orEmpty().isNotEmpty()) {
                    // The list is replaced, not appended, so data holds only the latest page.
                    data = result.list
                    time.value = ServerTime.get()
                    pageLiveData.value = PageLiveData.NORMAL
                } else {
                    pageLiveData.value = PageLiveData.EMPTY
                }
            }

            override fun onError(errorcode: Int, message: String?) {
                // The error code and message are dropped, and data keeps its previous items.
                pageLiveData.value = PageLiveData.ERROR
            }

        })
    }
}
