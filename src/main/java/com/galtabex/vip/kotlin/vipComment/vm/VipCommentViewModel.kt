/*
 * Fetches pages of lesson or class comments from the server and keeps the latest response in
 * mVipCommentBean. It then sets pageLiveData to NORMAL or ERROR so the view can react. Each
 * request snapshots the inherited nextPageNumber and reports it back through onRequestSuccess with
 * the returned page info. Draft comment text is kept in an internal file per lesson and logged-in
 * user, written by cacheMyCommentEdit and removed after a successful post. addCommentToServer
 * signals closeCommentDialogLiveData with the lesson id on success or null on any error.
 */
package com.galtabex.vip.kotlin.vipComment.vm

import com.galtabex.common.device.AppSession
import com.galtabex.library.SingleLiveEvent
import com.galtabex.library.common.PageLiveData
import com.galtabex.library.file.FileUtil as FileUtils
import com.galtabex.vip.KcApplication
import com.galtabex.vip.R
import com.galtabex.vip.account.model.bean.Message
import com.galtabex.vip.common.network.ParamsFactory
import com.galtabex.vip.common.network.base.KCSuperRetrofit
import com.galtabex.vip.common.network.base.SuperRetrofit
import com.galtabex.vip.kotlin.common.vm.LoadMoreViewModel
import com.galtabex.vip.kotlin.vipComment.bean.VipCommentBean
import com.galtabex.vip.kotlin.vipCourse.bean.LiveAndBackLessonItem
import com.galtabex.vip.util.ToastUtil

class VipCommentViewModel : LoadMoreViewModel() {
    /**
     * Replaced on each successful fetch and left as is on error, so after an error it still holds
     * the previous page.
     */
    var mVipCommentBean: VipCommentBean? = null
    val closeCommentDialogLiveData = SingleLiveEvent<String>()


    fun refreshCommentData(lessonId: String?, courseId: String?) {
        // Copied to a local so the callback reports the page that was actually requested.
        val nextPageNumber = nextPageNumber
        val observable = KCSuperRetrofit.getInstance().defaultService.getLessonCommentList(ParamsFactory.lessonCoursePageParams(lessonId, courseId, nextPageNumber))
        KCSuperRetrofit.getInstance().requestWithCallback(observable, object : SuperRetrofit.ResultCallback<VipCommentBean> {
            override fun onSuccess(bean: VipCommentBean?) {
                onRequestSuccess(bean?.page, nextPageNumber)
                // Assigned before NORMAL is set, so an observer reacting to NORMAL reads this
                // response rather than the previous one.
                mVipCommentBean = bean
                pageLiveData.setValue(PageLiveData.NORMAL)
            }

            override fun onError(i: Int, s: String?) {
                pageLiveData.setValue(PageLiveData.ERROR)
            }
        })
    }

    /**
     * 班级讨论区
     */
    fun refreshClassCommentData(courseId: String?) {
        // Same flow as refreshCommentData, but this variant uses only courseId plus the page
        // number.
        val nextPageNumber = nextPageNumber
        val observable = KCSuperRetrofit.getInstance().defaultService.getClassCommentList(courseId, 12, nextPageNumber)
        KCSuperRetrofit.getInstance().requestWithCallback(observable, object : SuperRetrofit.ResultCallback<VipCommentBean> {
            override fun onSuccess(bean: VipCommentBean?) {
                onRequestSuccess(bean?.page, nextPageNumber)
                mVipCommentBean = bean
                pageLiveData.setValue(PageLiveData.NORMAL)
            }

            override fun onError(i: Int, s: String?) {
                pageLiveData.setValue(PageLiveData.ERROR)
            }
        })
    }

    fun getCachedMyCommentEdit(lesson: LiveAndBackLessonItem): String {
        // Reads the draft stored under getFileName for this lesson and the current user.
        return FileUtils.readStringFromFile(KcApplication.sApp.application, getFileName(lesson))
    }

    internal fun getFileName(lesson: LiveAndBackLessonItem): String {
        // The empty string only forces string concatenation; lessonId 45 with uid 123 gives the
        // file name "45123".
        return lesson.lessonId.toString() + "" + AppSession.getLoginUid()
    }


    fun cacheMyCommentEdit(lesson: LiveAndBackLessonItem, text: String) {
        FileUtils.writeStringToInternalFile(KcApplication.sApp.application, text, getFileName(lesson))
    }

    fun cleanCache(lesson: LiveAndBackLessonItem) {
        FileUtils.deleteInternalFile(KcApplication.sApp.application, getFileName(lesson))
    }

    /**
     * Posts editStr for lessonId; item is used only to find the draft file to clear, so a null
     * item leaves any draft in place.
     */
    fun addCommentToServer(lessonId: String?, item: LiveAndBackLessonItem?, editStr: String) {
        val observable = KCSuperRetrofit.getInstance().defaultService.addComment(lessonId, editStr)
        KCSuperRetrofit.getInstance().requestWithCallback(observable, object : SuperRetrofit.ResultCallback<Message> {
            override fun onSuccess(message: Message?) {
                // Resets the inherited paging state before the draft is cleared and the dialog is
                // told to close.
                resetLoadMoreData()
                if (item != null) {
                    cleanCache(item)
                }
                ToastUtil.showToastTip(KcApplication.sApp.application, R.drawable.ic_toast_success_golden, "评价成功")
                closeCommentDialogLiveData.setValue(lessonId)
            }

            override fun onError(i: Int, s: String?) {
                // Only error code 40105 gets the already-commented toast; every error, including
                // this one, then emits null.
                if (i == 40105) {
                    ToastUtil.showToastTip(KcApplication.sApp.application, R.drawable.ic_toast_warning_golden, "您已评论该课次")
                }
                // Observers can tell failure (null) from success (the lesson id) by this value.
                closeCommentDialogLiveData.setValue(null)
            }
        })
    }
}
