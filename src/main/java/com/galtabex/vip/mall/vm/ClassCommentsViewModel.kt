/*
 * Loads the first page of a class's comments for the detail screen, and publishes both the page
 * result and a page state. loadComments remembers the class id, so reload can repeat the same
 * request from the error page. Each call sets the state to loading first, then to empty, normal or
 * error depending on the result.
 */
package com.galtabex.vip.mall.vm

import android.arch.lifecycle.MutableLiveData
import com.galtabex.common.model.PagedResult
import com.galtabex.library.common.PageLiveData
import com.galtabex.library.viewmodel.BaseViewModel
import com.galtabex.vip.common.network.base.KCSuperRetrofit
import com.galtabex.vip.common.network.base.SuperRetrofit
import com.galtabex.vip.mall.bean.ClassComment

/**
 * 班级详情中的学员评价：只取第一页的几条，更多的到评价页查看
 */
class ClassCommentsViewModel : BaseViewModel() {

    companion object {
        /** 详情页最多显示的评价条数 */
        private const val PAGE_SIZE = 5
    }

    /**
     * The last id passed to loadComments, or 0 before the first load.
     */
    private var classId = 0

    val comments = MutableLiveData<PagedResult<ClassComment>>()

    fun loadComments(classId: Int) {
        this.classId = classId
        pageLiveData.value = PageLiveData.LOADING
        val service = KCSuperRetrofit.getInstance().defaultService
        // Requests only page 1, with PAGE_SIZE entries.
        KCSuperRetrofit.getInstance().requestWithCallback(service.listClassComments(classId, PAGE_SIZE, 1),
                object : SuperRetrofit.ResultCallback<PagedResult<ClassComment>> {
                    override fun onSuccess(data: PagedResult<ClassComment>?) {
                        comments.value = data
                        // A null result, or a null or empty list, reads as EMPTY. comments is set
                        // either way, possibly to null.
                        pageLiveData.value = if (data?.list.isNullOrEmpty()) PageLiveData.EMPTY else PageLiveData.NORMAL
                    }

                    override fun onError(errorCode: Int, msg: String?) {
                        // comments keeps its previous value on error.
                        pageLiveData.value = PageLiveData.ERROR
                    }
                })
    }

    fun reload() {
        loadComments(classId)
    }
}
