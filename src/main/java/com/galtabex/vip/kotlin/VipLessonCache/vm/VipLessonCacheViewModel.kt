/*
 * Keeps a map of download status per lesson for the cache screen, loads pages of the cache list
 * from the server, and saves selected lessons so they can be downloaded. refreshLessonStatus
 * reloads the map and publishes it through LiveData, and can optionally fetch the next page
 * afterwards. getNextPageData stamps each fetched item with a status from that same map, so the
 * map has to be loaded before a page for those stamps to be current. A download listener, added in
 * onCreate and removed in onDestroy, schedules a status refresh when a lesson download completes.
 */
package com.galtabex.vip.kotlin.VipLessonCache.vm

import android.arch.lifecycle.MutableLiveData
import com.galtabex.library.common.PageLiveData
import com.galtabex.library.file.Logger2
import com.galtabex.vip.KcApplication
import com.galtabex.vip.R
import com.galtabex.vip.common.network.ParamsFactory
import com.galtabex.vip.common.network.base.KCSuperRetrofit
import com.galtabex.vip.common.network.base.SuperRetrofit
import com.galtabex.vip.common.orElse
import com.galtabex.vip.download.LessonDownloadController
import com.galtabex.vip.kotlin.VipLessonCache.bean.VipLessonCacheBean
import com.galtabex.vip.kotlin.VipLessonCache.bean.VipLessonCacheItem
import com.galtabex.vip.kotlin.common.vm.LoadMoreViewModel
import com.galtabex.vip.kotlin.vipCourse.bean.VipCourseBean
import com.galtabex.vip.lesson.db.IDownloadLesson
import com.galtabex.vip.lesson.db.LessonDb
import com.galtabex.vip.lesson.download.DownloadItem
import com.galtabex.vip.lesson.download.KCDownloadListener
import com.galtabex.vip.lesson.lessondetail.model.LessonModel
import com.galtabex.vip.lesson.lessondetail.model.bean.Lesson
import com.galtabex.vip.util.AppPrefs
import com.galtabex.vip.util.RxUtils
import com.galtabex.vip.util.ToastUtil
import com.galtabex.common.device.AppSession as Global

class VipLessonCacheViewModel : LoadMoreViewModel() {
    /**
     * Keys are lessonIds as strings. On each successful refresh the contents are cleared and
     * replaced, never merged.
     */
    private val mStatusMap = HashMap<String, Int>()
    var mVipLessonCacheBean: VipLessonCacheBean? = null
    /**
     * Observers receive the mStatusMap instance itself, so later refreshes clear and refill the
     * same map they hold.
     */
    var vipLessonCacheDownloadStatusLiveData: MutableLiveData<HashMap<String, Int>> = MutableLiveData()
    /**
     * Remembered so that the completion callback can repeat the last refresh with the same ids.
     */
    private var mClassId: String? = null
    private var mCourseId: String? = null

    /**
     * A lesson with no entry gets -1, which the adapter treats as downloadable. For example, if
     * "42" is absent, the result is -1.
     */
    fun getLessonDownloadStatus(lessonId: String): Int {
        return if (mStatusMap.containsKey(lessonId)) {
            mStatusMap[lessonId]!!
        } else {
            -1
        }
    }

    fun refreshLessonStatus(classId: String?, courseId: String?, refreshServerData: Boolean = false) {
        this.mClassId = classId
        this.mCourseId = courseId
        RxUtils.subscribe(object : RxUtils.EmptyRxCallback<Map<String, Int>>() {
            override fun getDefault(): Map<String, Int> {
                return LessonModel.LessonModelProvider.getInstance().getStatusMap(Global.getLoginUid())
            }

            override fun onNext(t: Map<String, Int>?) {
                if (t != null) {
                    // When the result is null, the old map is kept and a failure toast is shown.
                    // The page fetch and the LiveData publish below still run.
                    mStatusMap.clear()
                    mStatusMap.putAll(t)
                } else {
                    showSearchFailedToast()
                }

                // The page is fetched only after the map is refilled, so status stamping uses
                // fresh values. The default of false lets the completion callback refresh statuses
                // without loading another page.
                if (refreshServerData) {
                    getNextPageData(classId, courseId)
                }
                vipLessonCacheDownloadStatusLiveData.value = mStatusMap
                super.onNext(t)
            }

            override fun onError(t: Throwable?) {
                super.onError(t)
                showSearchFailedToast()
            }

            private fun showSearchFailedToast() {
                ToastUtil.showToastTip(KcApplication.sApp, R.drawable.ic_toast_warning_golden, "检索已下载课次失败")
            }
        })
    }

    fun getNextPageData(classId: String?, courseId: String?) {
        // The page number is captured before the request, so the callback reports the page that
        // was actually requested.
        val currentPageNumber = nextPageNumber
        val call = KCSuperRetrofit.getInstance().defaultService.fetchLessonCachePage(ParamsFactory.classCoursePageParams(classId, courseId, currentPageNumber))
        KCSuperRetrofit.getInstance().requestWithCallback(call, object : SuperRetrofit.ResultCallback<VipLessonCacheBean> {
            override fun onSuccess(t: VipLessonCacheBean?) {
                // Paging state is updated before the empty check. An empty page still advances
                // paging but ends in ERROR.
                onRequestSuccess(t?.page, currentPageNumber)
                mVipLessonCacheBean = t
                if (t != null && t.list.isNotEmpty()) {
                    for (item in t.list ) {
                        // With a map of {"7": 1}, item 7 gets 1 and item 8 gets -1. A key present
                        // in the map with no value goes through orElse(2).
                        if (mStatusMap.containsKey(item.lessonId.toString())) {
                            item.downloadStatus =  mStatusMap[item.lessonId.toString()].orElse(2)
                        }else{
                            item.downloadStatus = -1
                        }
                    }
                    pageLiveData.value = PageLiveData.NORMAL
                } else {
                    pageLiveData.value = PageLiveData.ERROR
                }
            }

            override fun onError(code: Int, msg: String?) {
                pageLiveData.value = PageLiveData.ERROR
            }
        })
    }


    /**
     * With no course bean, this only shows a toast. Otherwise each selected item becomes a Lesson
     * carrying the course title, and all of them are saved for the logged-in uid.
     */
    fun startDownloadLessons(bean: VipCourseBean?, list: ArrayList<VipLessonCacheItem>) {
        if (bean == null) {
            ToastUtil.showToastResId(KcApplication.sApp.appContext, R.drawable.ic_toast_warning_golden, R.string.lesson_cache_list_course_empty_tip)
            return
        }

        val newList: ArrayList<Lesson> = ArrayList()
        for (item in list) {

            newList.add(item.castToLesson(bean.title))
        }
        LessonModel.LessonModelProvider.getInstance().saveLessons(Global.getLoginUid(), bean.caseToCourse(), newList, object : SuperRetrofit.ResultCallback<List<LessonDb>> {

            override fun onSuccess(data: List<LessonDb>) {
                ToastUtil.showToastResId(KcApplication.sApp.appContext, R.drawable.ic_toast_success_golden, R.string.view_lesson_cache_download_message_succeed)
                // The flag key includes the uid, so each account has its own flag. After that, the
                // controller loads lesson details and the page is told to close. On failure,
                // onError only shows a toast and the page stays open.
                AppPrefs.putDebugBoolean(String.format("my_lesson_cache_download_queue_%s", Global.getLoginUid()), true)
                LessonDownloadController.getInstance().loadLessonDetail()
                pageLiveData.value = PageLiveData.CLOSE_PAGE
            }

            override fun onError(code: Int, message: String) {
                ToastUtil.showToast(KcApplication.sApp.appContext, R.string.view_lesson_cache_download_message_fail)
            }
        })
    }

    private val mKCDownloadListener = object : KCDownloadListener<DownloadItem> {

        override fun onItemChanged(lesson: DownloadItem) {

        }


        override fun onProgress(lesson: DownloadItem, progress: Int) {
        }


        override fun onComplete(item: DownloadItem) {
            // Only completions that are IDownloadLesson trigger a refresh. It runs 1000 ms later,
            // reuses the stored ids, and fetches no page.
            if (item is IDownloadLesson) {
                Logger2.logInfoWithTag(this@VipLessonCacheViewModel.tag, "completed [lessonId: ${item.lessonId}]")
                handler.postDelayed({
                    refreshLessonStatus(mClassId, mCourseId)
                }, 1000)
            }
        }

        override fun onError(lesson: DownloadItem, e: Throwable?) {
        }

        override fun onUidChanged(error: String) {
        }

        override fun onAllStart() {
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Paired with the removal in onDestroy, so the listener is registered only while this view
        // model is alive.
        LessonDownloadController.getInstance().addDownloadListener(mKCDownloadListener)
    }

    override fun onDestroy() {
        super.onDestroy()
        LessonDownloadController.getInstance().removeDownloadListener(mKCDownloadListener)
    }
}
