/*
 * Loads a class's major information header, then pages through its records, and separately fetches
 * additional data, with every request keyed by classId. getMyInformation sets the page state to
 * loading. Once a non-null header arrives, it publishes the header and starts loadRecords only
 * when the header has a major; otherwise it calls setLoadCompleted. loadRecords can be called
 * again to fetch the following page. classId must be set before any request, since each call reads
 * it when it is made.
 */
package com.galtabex.vip.kotlin.major.vm

import android.arch.lifecycle.MutableLiveData
import com.galtabex.common.model.PagedResult
import com.galtabex.library.common.PageLiveData
import com.galtabex.vip.common.network.base.KCSuperRetrofit
import com.galtabex.vip.common.network.base.SuperRetrofit
import com.galtabex.vip.kotlin.common.vm.LoadMoreViewModel
import com.galtabex.vip.kotlin.major.model.bean.Additional
import com.galtabex.vip.kotlin.major.model.bean.MyMajorInfoHeaderBean
import com.galtabex.vip.kotlin.major.model.bean.Record

class MyMajorInformationViewModel : LoadMoreViewModel() {

    /**
     * Empty until the caller assigns it; each request sends whatever value it holds at call time.
     */
    var classId = ""

    val myMajorInfoHeader = MutableLiveData<MyMajorInfoHeaderBean>()

    /**
     * Replaced with each page's list on every load rather than accumulated across pages.
     */
    val recordList = MutableLiveData<List<Record>>()

    /**
     * 获取我的专业信息
     */
    fun getMyInformation() {
        pageLiveData.value = PageLiveData.LOADING
        val call = KCSuperRetrofit.getInstance().defaultService.getMyMajorInfo(classId)
        KCSuperRetrofit.getInstance().requestWithCallback(call, object : SuperRetrofit.ResultCallback<MyMajorInfoHeaderBean> {

            override fun onError(code: Int, message: String?) {
                pageLiveData.value = PageLiveData.ERROR
            }

            override fun onSuccess(bean: MyMajorInfoHeaderBean?) {
                if (bean != null) {
                    myMajorInfoHeader.value = bean
                    pageLiveData.value = PageLiveData.NORMAL
                    if (bean.major != null) {
                        // Records are only requested when the header carries a major, so a header
                        // without one ends loading straight away.
                        loadRecords()
                    } else {
                        setLoadCompleted()
                    }
                } else {
                    pageLiveData.value = PageLiveData.ERROR
                }
            }
        })
    }

    /**
     * 分页获取记录列表
     */
    fun loadRecords() {
        // The page number is captured before the request, so the callback reports the same number
        // that was sent, even if paging state changes meanwhile.
        val nextPageNumber = getNextPageNumber()
        val call = KCSuperRetrofit.getInstance().defaultService.listMyMajorRecords(classId, nextPageNumber)
        KCSuperRetrofit.getInstance().requestWithCallback(call, object : SuperRetrofit.ResultCallback<PagedResult<Record>> {

            override fun onError(code: Int, message: String?) {
            }

            override fun onSuccess(result: PagedResult<Record>?) {
                onRequestSuccess(result?.page, nextPageNumber)
                recordList.value = result?.list ?: emptyList()
                // A null result, a null list or an empty list all end paging. For example, a page
                // returning zero records calls setLoadCompleted instead of returning the page
                // state to normal.
                if (result?.list?.isNotEmpty() != true) {
                    setLoadCompleted()
                } else {
                    pageLiveData.value = PageLiveData.NORMAL
                }
            }
        })
    }

    fun getAdditional(): MutableLiveData<Additional> {
        pageLiveData.value = PageLiveData.LOADING
        // A new LiveData is created for each call and filled only on success; on error it never
        // gets a value and only the shared page state changes.
        val additionalLiveData = MutableLiveData<Additional>()
        val call = KCSuperRetrofit.getInstance().defaultService.getMyMajorAdditional(classId)
        KCSuperRetrofit.getInstance().requestWithCallback(call, object : SuperRetrofit.ResultCallback<Additional> {

            override fun onError(code: Int, message: String?) {
                pageLiveData.value = PageLiveData.ERROR
            }

            override fun onSuccess(additional: Additional?) {
                pageLiveData.value = PageLiveData.NORMAL
                additionalLiveData.value = additional
            }
        })
        return additionalLiveData
    }
}
