/*
 * Loads the user's courses page by page, using the paging state it inherits. loadCourses
 * optionally resets to page 1, and loadMore asks for the next page; both funnel into requestPage,
 * which drops the call if one is already in flight. A success records the server time and the
 * page, then publishes either the EMPTY page state for an empty first page, or the courses
 * followed by NORMAL. A failure publishes ERROR and leaves the page number unchanged.
 */
package com.galtabex.vip.kotlin.lesson.vm

import android.arch.lifecycle.MutableLiveData
import com.galtabex.common.device.AppSession
import com.galtabex.library.common.PageLiveData
import com.galtabex.vip.common.ServerTime
import com.galtabex.vip.common.network.ParamsFactory
import com.galtabex.vip.common.network.base.KCSuperRetrofit
import com.galtabex.vip.common.network.base.SuperRetrofit
import com.galtabex.vip.kotlin.common.vm.LoadMoreViewModel
import com.galtabex.vip.lesson.lessondetail.model.bean.CourseEntity
import com.galtabex.vip.util.AppPrefs

/**
 * 我的课程：分页请求 api/mycourse/list，一页课程到达后放进 [courseLiveData]
 */
class MyCourseViewModel : LoadMoreViewModel() {

    companion object {
        /**
         * Twelve courses are requested per page.
         */
        private const val PAGE_SIZE = 12
    }

    /**
     * 最近一次请求到的一页课程
     */
    val courseLiveData = MutableLiveData<CourseEntity>()

    /**
     * 最近一次请求时的服务器时间，用于判断课程是否过期、快递地址是否还能修改
     */
    var currentServerTime: Long = ServerTime.get()
        /**
         * The setter is private, so only a response can change the value.
         */
        private set

    /**
     * 加载课程
     *
     * @param reset true 时从第一页重新加载
     */
    fun loadCourses(reset: Boolean) {
        if (reset) {
            // The reset happens before the request, so nextPageNumber is 1.
            resetLoadMoreData()
        }
        // If a request is already running, requestPage ignores this call, but a reset above has
        // still taken effect.
        requestPage(nextPageNumber)
    }

    /**
     * 加载下一页
     */
    fun loadMore() {
        requestPage(nextPageNumber)
    }

    /**
     * 我的课程里某门课的某次发货，用户是否已查看过发货提醒的存储键
     */
    fun getExpressKey(courseId: String, index: Int): String {
        return String.format(AppPrefs.myCourseExpressAddressKeyFormat, AppSession.getLoginUid().toString(), courseId, index)
    }

    private fun requestPage(pageNum: Int) {
        // This guard drops the call rather than queuing it.
        if (isLoading) {
            return
        }
        isLoading = true
        // The page parameters are put in after the course parameters, so any key the two share
        // takes the page value.
        val params = ParamsFactory.vipCourseParams(0, 0, PAGE_SIZE)
        params.putAll(ParamsFactory.pageParams(pageNum, PAGE_SIZE))
        val observable = KCSuperRetrofit.getInstance().defaultService.courseList(params)
        KCSuperRetrofit.getInstance().requestWithCallback(observable, object : SuperRetrofit.ResultCallback<CourseEntity> {
            override fun onSuccess(entity: CourseEntity?) {
                isLoading = false
                // When stime is missing or not numeric, the local server-time estimate is used
                // instead.
                currentServerTime = entity?.stime?.toLongOrNull() ?: ServerTime.get()
                // The page is recorded before the empty check, so an empty first page still counts
                // as loaded and may set the list complete.
                onRequestSuccess(entity?.page, pageNum)
                // Only an empty first page switches to the empty state; an empty later page is
                // published like any other.
                if (pageNum == 1 && entity?.list.orEmpty().isEmpty()) {
                    pageLiveData.value = PageLiveData.EMPTY
                    return
                }
                courseLiveData.value = entity
                pageLiveData.value = PageLiveData.NORMAL
            }

            override fun onError(errorCode: Int, msg: String?) {
                isLoading = false
                // On failure the page number is unchanged, so the next load asks for the same page
                // again.
                pageLiveData.value = PageLiveData.ERROR
            }
        })
    }
}
