/*
 * Loads a course's live and replay lessons page by page and marks the ones the logged-in user has
 * already learned. getRecordData reads the stored learning records for the course, keeps their
 * keys, then calls getKCLiveCourseData. That method requests the next page, sets learned = 1 on
 * lessons whose ids match a stored key, and sets the page state to NORMAL, EMPTY or ERROR.
 * addLiveLessonRecord saves a new record, and canPlay gates playback on network state.
 */
package com.galtabex.vip.kotlin.vipCourse.viewmodel

import com.galtabex.common.device.AppSession as Global
import com.galtabex.common.network.IBaseNetStateModel
import com.galtabex.common.network.NetworkStateManager
import com.galtabex.library.common.PageLiveData
import com.galtabex.vip.common.network.ParamsFactory
import com.galtabex.vip.common.network.base.KCSuperRetrofit
import com.galtabex.vip.common.network.base.SuperRetrofit
import com.galtabex.vip.kotlin.common.vm.LoadMoreViewModel
import com.galtabex.vip.kotlin.vipCourse.bean.LiveAndBackLessonItem
import com.galtabex.vip.kotlin.vipCourse.bean.VipLiveBean
import com.galtabex.vip.lesson.lessondetail.model.RecordModel
import com.galtabex.vip.util.RxUtils
import com.galtabex.vip.util.ToastUtil

class VipLiveViewModel : LoadMoreViewModel() {

    var mVipLiveBean: VipLiveBean? = null

    /**
     * Lesson ids as strings, taken from the record map's keys; the map's Long values are not kept.
     */
    private val mRecordMap: HashSet<String> = hashSetOf()

    fun getRecordData(classId: String?, courseId: String?) {
        RxUtils.subscribe(object : RxUtils.EmptyRxCallback<Map<String, Long>>() {
            override fun getDefault(): Map<String, Long> {
                return RecordModel.RecordModelProvider.getInstance().getRecordMap(Global.getLoginUid(), courseId)
            }

            override fun onNext(t: Map<String, Long>?) {
                super.onNext(t)
                // Cleared first so ids from an earlier load do not mark lessons in this one; a
                // null map leaves the set empty.
                mRecordMap.clear()
                if (t != null) {
                    mRecordMap.addAll(t.keys)
                }
                // The page request starts only after the set is filled, so the learned flags are
                // set from the current records.
                getKCLiveCourseData(classId, courseId)
            }
        })
    }

    fun getKCLiveCourseData(classId: String?, courseId: String?) {
        // Held in a local so the callback reports the same page number that was requested, even if
        // the shared counter changes meanwhile.
        val nextPageNumber = nextPageNumber
        KCSuperRetrofit.getInstance().requestWithCallback(KCSuperRetrofit
                .getInstance().defaultService.getClassCoursePage(ParamsFactory.classCoursePageParams(classId, courseId, nextPageNumber)),
        object : SuperRetrofit.ResultCallback<VipLiveBean> {
            override fun onSuccess(bean: VipLiveBean?) {
                // Runs before the null check, so paging state is updated even when the bean or its
                // page is null.
                onRequestSuccess(bean?.page, nextPageNumber)
                mVipLiveBean = bean
                // Both a null bean and an empty list count as EMPTY, and mVipLiveBean has already
                // been replaced either way.
                if (bean != null && !bean.list.isEmpty()) {
                    bean.list.forEach {
                        // Converted to a string to match the keys, so lessonId 42 is found by the
                        // key "42".
                        if (mRecordMap.contains(it.lessonId.toString())) {
                            it.learned = 1
                        }
                    }
                    pageLiveData.value = PageLiveData.NORMAL
                } else {
                    pageLiveData.value = PageLiveData.EMPTY
                }
            }

            override fun onError(code: Int, msg: String?) {
                pageLiveData.value = PageLiveData.ERROR
            }
        })
    }

    fun addLiveLessonRecord(item: LiveAndBackLessonItem?) {
        RxUtils.subscribe(object : RxUtils.RxCallback<Boolean> {

            override fun getDefault(): Boolean {
                // Saves a record keyed by the course id as a string and the lesson id parsed to an
                // Int.
                return RecordModel.RecordModelProvider.getInstance()
                        .saveRecord(Global.getLoginUid(), item?.courseId.toString(), Integer.valueOf(item?.lessonId.toString()))
            }

            // The result is not used and mRecordMap is not updated, so the new record marks
            // lessons learned only after getRecordData runs again.
            override fun onNext(r: Boolean?) {
            }

            override fun onError(throwable: Throwable?) {
            }
        })
    }

    companion object {
        // Shows a toast and refuses playback when there is no network.
        fun canPlay(it: LiveAndBackLessonItem): Boolean {
            // Only NET_STATE_NONE blocks playback; every other state falls through to true.
            when (NetworkStateManager.getInstance().netState) {
                IBaseNetStateModel.NET_STATE.NET_STATE_NONE -> {
                    ToastUtil.showNoNetworkToast()
                    return false
                }
                else -> {}
            }

            return true
        }
    }
}
