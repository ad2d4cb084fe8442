/*
 * Tracks which playback lessons of a class and course have been learned or downloaded, and merges
 * that into the playback list fetched from the network. getDownloadLessonStatus loads
 * learned-lesson ids and download statuses through RxUtils, then optionally calls
 * getPlaybackLessonList, which writes both onto each lesson and sets the page state. The download
 * listener is registered in onCreate and removed in onDestroy. While registered, it repeats the
 * whole refresh with the last stored ids.
 */
package com.galtabex.vip.kotlin.vipCourse.viewmodel

import com.galtabex.common.device.AppSession as Global
import com.galtabex.library.common.PageLiveData
import com.galtabex.library.viewmodel.BaseViewModel
import com.galtabex.vip.common.network.ParamsFactory
import com.galtabex.vip.common.network.base.KCSuperRetrofit
import com.galtabex.vip.common.network.base.SuperRetrofit
import com.galtabex.vip.download.LessonDownloadController
import com.galtabex.vip.kotlin.vipCourse.bean.LiveAndBackLessonItem
import com.galtabex.vip.kotlin.vipCourse.bean.VipPlayBackBean
import com.galtabex.vip.lesson.db.IDownloadLesson
import com.galtabex.vip.lesson.download.DownloadItem
import com.galtabex.vip.lesson.download.KCDownloadListener
import com.galtabex.vip.lesson.lessondetail.model.LessonModel
import com.galtabex.vip.lesson.lessondetail.model.RecordModel
import com.galtabex.vip.util.RxUtils

class VipPlayBackViewModel : BaseViewModel() {

    private var classId: String? = null
    private var courseId: String? = null

    /**
     * Despite the name this is a set of lesson ids with a saved learning record; this class only
     * ever adds to it.
     */
    private val mRecordMap = hashSetOf<String>()
    /**
     * Maps lesson id strings to a download status; isDownloaded treats 1 as downloaded.
     */
    private val mStatusMap = hashMapOf<String, Int>()

    var mVipPlayBackBean: VipPlayBackBean? = null

    private val mKCDownloadListener = object : KCDownloadListener<DownloadItem> {
        override fun onItemChanged(lesson: DownloadItem) {}

        override fun onProgress(lesson: DownloadItem, progress: Int) {}

        // Only lessons implementing IDownloadLesson trigger a refresh. Passing true refetches the
        // list, so new statuses reach the lesson items. It uses the ids stored by the last
        // getDownloadLessonStatus call, which are null before any call.
        override fun onComplete(item: DownloadItem) {
            if(item is IDownloadLesson) {
                getDownloadLessonStatus(classId, courseId, true)
            }
        }

        override fun onAllStart() {
        }

        override fun onError(lesson: DownloadItem, e: Throwable?) {
        }

        override fun onUidChanged(error: String) {
        }
    }

    override fun onCreate() {
        super.onCreate()
        LessonDownloadController.getInstance().addDownloadListener(mKCDownloadListener)
    }

    override fun onDestroy() {
        super.onDestroy()
        LessonDownloadController.getInstance().removeDownloadListener(mKCDownloadListener)
    }

    /**
     * @param playbackLessonListFlag: true表示刷新状态后再拉取最新的回放课程列表
     */
    fun getDownloadLessonStatus(classId: String?, courseId: String?, playbackLessonListFlag: Boolean = false) {
        // Stored so the download listener can repeat this refresh later.
        this.classId = classId
        this.courseId = courseId
        RxUtils.subscribe(object : RxUtils.EmptyRxCallback<Map<String, Int>>() {
            override fun getDefault(): Map<String, Int> {
                val recordMap = RecordModel.RecordModelProvider.getInstance().getRecordMap(Global.getLoginUid(), courseId)
                // Only the record keys, the lesson ids, are kept.
                mRecordMap.addAll(recordMap.keys)
                return LessonModel.LessonModelProvider.getInstance().getStatusMap(Global.getLoginUid())
            }

            override fun onNext(map: Map<String, Int>?) {
                super.onNext(map)
                map?.let {
                    // Clearing first drops entries that vanished from storage; a null map keeps
                    // the previous statuses.
                    mStatusMap.clear()
                    mStatusMap.putAll(it)
                }
                // The list is requested only after the status map is replaced, so the merge in
                // onSuccess sees current statuses.
                if (playbackLessonListFlag) {
                    getPlaybackLessonList(classId, courseId)
                }
            }
        })
    }

    private fun getPlaybackLessonList(classId: String?, courseId: String?) {
        val request = KCSuperRetrofit.getInstance().defaultService.getPlaybackLessons(ParamsFactory.classCourseOptParams(classId, courseId))
        KCSuperRetrofit.getInstance().requestWithCallback(request, object : SuperRetrofit.ResultCallback<VipPlayBackBean> {
            override fun onSuccess(bean: VipPlayBackBean?) {
                mVipPlayBackBean = bean
                // An empty list is treated like a request failure and shows ERROR, although
                // mVipPlayBackBean is still assigned.
                if (bean != null && bean.list.size > 0) {
                    bean.list.forEach {
                        it.lessons.forEach {
                            // Keys are strings, so lesson id 42 is looked up as "42".
                            val lessonId = it.lessonId.toString()
                            if (mStatusMap.containsKey(lessonId)) {
                                it.downloadStatus = mStatusMap[lessonId]!!
                            }
                            if (mRecordMap.contains(lessonId)) {
                                it.learned = 1
                            }
                        }
                    }
                    // Reached only after every lesson has been updated.
                    getPageLiveData().value = PageLiveData.NORMAL
                } else {
                    getPageLiveData().value = PageLiveData.ERROR
                }
            }

            override fun onError(code: Int, message: String?) {
                getPageLiveData().value = PageLiveData.ERROR
            }
        })
    }

    fun isLearned(item: LiveAndBackLessonItem): Boolean {
        return mRecordMap.contains(item.lessonId.toString())
    }

    fun getDownloadedStatus(item: LiveAndBackLessonItem): Int {
        if (mStatusMap.containsKey(item.lessonId.toString())) {
            return mStatusMap[item.lessonId.toString()]!!
        }
        // -1 marks a lesson with no known download status.
        return -1
    }

    fun isDownloaded(item: LiveAndBackLessonItem): Boolean {
        if (mStatusMap.containsKey(item.lessonId.toString())) {
            val status = mStatusMap[item.lessonId.toString()]
            // For example, status 1 gives true, while 0 or a missing entry gives false.
            return status != null && status ==  1;
        }
        return false
    }

    fun updateRecordId(item: LiveAndBackLessonItem) {
        RxUtils.subscribe(object : RxUtils.RxCallback<Boolean> {
            override fun onNext(b: Boolean?) {
            }

            override fun onError(e: Throwable?) {
            }

            override fun getDefault(): Boolean {
                // The id enters the set before saving, so isLearned is already true even if
                // saveRecord fails; the empty callbacks ignore both the result and any error.
                mRecordMap.add(item.lessonId.toString())
                // The lesson id is converted to a string and then parsed back to an Int.
                return RecordModel.RecordModelProvider.getInstance().saveRecord(Global.getLoginUid(), item.courseId.toString(), item.lessonId.toString().toInt())
            }
        })
    }
}
