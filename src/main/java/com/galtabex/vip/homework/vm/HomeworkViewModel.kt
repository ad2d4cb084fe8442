/*
 * Backs the homework screens: a paged homework list, the detail of one task, submitting an answer,
 * saving seen md5 values to the local cache, and mapping status tags to colours and labels.
 * Network calls go through KCSuperRetrofit callbacks that put results into LiveData fields, and
 * each call also sets pageLiveData so the screen can show loading, normal, empty or error. The
 * list call relies on the paging state inherited from LoadMoreViewModel.
 */
package com.galtabex.vip.homework.vm

import android.arch.lifecycle.MutableLiveData
import com.galtabex.common.model.PagedResult
import com.galtabex.library.common.PageLiveData
import com.galtabex.vip.R
import com.galtabex.vip.common.network.base.KCSuperRetrofit
import com.galtabex.vip.common.network.base.SuperRetrofit
import com.galtabex.vip.homework.model.HomeworkModel
import com.galtabex.vip.homework.model.bean.CommitHomeworkResult
import com.galtabex.vip.homework.model.bean.Homework
import com.galtabex.vip.homework.model.bean.HomeworkCache
import com.galtabex.vip.homework.model.bean.HomeworkDetail
import com.galtabex.vip.kotlin.common.vm.LoadMoreViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.functions.Functions
import io.reactivex.schedulers.Schedulers

open class HomeworkViewModel : LoadMoreViewModel() {

    private val homeworkModel by lazy { HomeworkModel() }


    var homeworkList = MutableLiveData<List<Homework>>()

    var homeworkDetail = MutableLiveData<HomeworkDetail>()

    var commitResult = MutableLiveData<CommitHomeworkResult>()

    fun loadHomeworkList(classId: String = "") {
        // The page number is captured before the request, so the callback reports the page that
        // was actually asked for even if the paging state changes meanwhile.
        val page = nextPageNumber
        KCSuperRetrofit.getInstance().requestWithCallback(homeworkModel.getHomeworkList(classId, page), object : SuperRetrofit.ResultCallback<PagedResult<Homework>> {
            override fun onSuccess(result: PagedResult<Homework>?) {
                onRequestSuccess(result?.page, page)
                // run returns Unit whenever the list exists, so the elvis branch runs only when
                // the result or its list is null. An empty page shows EMPTY and leaves
                // homeworkList holding the previous page.
                result?.list?.run {
                    if (isEmpty()) {
                        pageLiveData.value = PageLiveData.EMPTY
                    } else {
                        homeworkList.value = result.list
                        pageLiveData.value = PageLiveData.NORMAL
                    }
                } ?: let {
                    pageLiveData.value = PageLiveData.EMPTY
                }
            }

            override fun onError(code: Int, message: String?) {
                pageLiveData.value = PageLiveData.ERROR
            }
        })
    }

    fun loadHomeworkDetail(classId: Int, taskId: Int) {
        // LOADING is set only here, so the list and commit calls never show a loading state
        // themselves.
        pageLiveData.value = PageLiveData.LOADING
        KCSuperRetrofit.getInstance().requestWithCallback(homeworkModel.getHomeworkDetail(classId.toString(), taskId), object : SuperRetrofit.ResultCallback<HomeworkDetail> {
            override fun onSuccess(detail: HomeworkDetail?) {
                // A null detail is still posted and still marked NORMAL.
                homeworkDetail.value = detail
                pageLiveData.value = PageLiveData.NORMAL
            }

            override fun onError(code: Int, message: String?) {
                pageLiveData.value = PageLiveData.ERROR
            }
        })
    }

    fun commitHomework(taskId: Int, content: String, picList: String) {
        KCSuperRetrofit.getInstance().requestWithCallback(homeworkModel.commitHomework(taskId, content, picList), object : SuperRetrofit.ResultCallback<CommitHomeworkResult> {
            override fun onSuccess(result: CommitHomeworkResult?) {
                commitResult.value = result
                pageLiveData.value = PageLiveData.NORMAL
            }

            // Observers tell failure apart by the null, but a successful call that returns null
            // looks exactly the same.
            override fun onError(code: Int, message: String?) {
                commitResult.value = null
                pageLiveData.value = PageLiveData.NORMAL
            }
        })
    }

    // An empty id clears the whole local cache instead of saving one entry.
    fun uploadLocalHomework(id: String, md5: String) {
        if (id.isEmpty()) {
            homeworkModel.clearHomeworkCache().subscribeOn(Schedulers.io())
                    .subscribe(Functions.emptyConsumer(),Functions.emptyConsumer())
        } else {
            // Setting lastMd5 equal to md5 marks the entry as seen, so the md5 comparison in
            // HomeworkMD5ViewModel will not count it as new.
            HomeworkCache().run {
                key = id
                this.md5 = md5
                lastMd5 = md5
                // The empty consumers throw away the result and any error, so the caller never
                // learns whether the save worked.
                homeworkModel.saveHomeworkCache(this).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(Functions.emptyConsumer(),Functions.emptyConsumer())
            }
        }
    }

    fun getStateColorFromTag(tag: Int): Int {
        // Any tag outside 1 to 4 falls through to black.
        var state: Int = R.color.black
        when (tag) {
            1 -> {
                state = R.color.homework_no_complete
            }
            2 -> {
                state = R.color.homework_complete
            }
            3 -> {
                state = R.color.homework_wait_comment
            }
            4 -> {
                state = R.color.homework_commented
            }
        }
        return state
    }

    fun getStateFromTag(tag: Int, type: Int = 0): String {
        // Tags outside 1 to 4 return this empty string.
        var state = ""
        when (tag) {
            1 -> {
                state = "未完成"
            }
            2 -> {
                state = "已完成"
            }
            3 -> {
                // Only type 1 picks the longer waiting label. Type 0, the default, and any other
                // value give the short one.
                state = when (type) {
                    0 -> "等待批改"
                    1 -> "等待老师批改"
                    else -> "等待批改"
                }
            }
            4 -> {
                state = "已批改"
            }
        }
        return state
    }
}
