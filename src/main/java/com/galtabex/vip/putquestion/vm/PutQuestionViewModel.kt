/*
 * Loads the question types for a class and submits a question, both through the default service of
 * the shared KCSuperRetrofit instance. Results reach observers through LiveData. toAsk moves the
 * inherited pageLiveData from LOADING to NORMAL or ERROR, while addQuestion only sets commitResult
 * and never changes the page state.
 */
package com.galtabex.vip.putquestion.vm

import android.arch.lifecycle.MutableLiveData
import com.galtabex.common.model.PagedResult
import com.galtabex.library.common.PageLiveData
import com.galtabex.library.file.Logger2
import com.galtabex.library.viewmodel.BaseViewModel
import com.galtabex.vip.common.network.base.KCSuperRetrofit
import com.galtabex.vip.common.network.base.SuperRetrofit
import com.galtabex.vip.putquestion.model.CommitResult
import com.galtabex.vip.putquestion.model.QuestionType

/**
 * 问题反馈ViewModel
 */
class PutQuestionViewModel : BaseViewModel() {
    var typeList = MutableLiveData<List<QuestionType>>()
    var commitResult = MutableLiveData<CommitResult>()

    /**
     * 加载问题类型列表
     */
    fun toAsk(classId : String) {
        pageLiveData.value = PageLiveData.LOADING
        KCSuperRetrofit.getInstance().requestWithCallback(KCSuperRetrofit.getInstance().defaultService.getQuestionTypeList(classId), object : SuperRetrofit.ResultCallback<PagedResult<QuestionType>> {
            override fun onSuccess(data: PagedResult<QuestionType>?) {
                // A successful call with null data changes nothing, so pageLiveData stays at
                // LOADING and typeList keeps its old value.
                data?.let {
                    typeList.value = it.list
                    pageLiveData.value = PageLiveData.NORMAL
                    Logger2.logDebugWithTag(tag,it.toString())
                }

            }

            // On failure typeList is not cleared, so observers still hold the last list that
            // loaded.
            override fun onError(code: Int, message: String?) {
                Logger2.logDebugWithTag(tag,message)
                pageLiveData.value = PageLiveData.ERROR
            }

        })
    }
    /**
     * 提交问题，结果写入 commitResult，失败时为 null
     */
    fun addQuestion(classId: String, type :String, state: Int = 0, ask : String, askPic1: String, askPic2: String, askPic3: String, rQuestionId: String = "") {

        // The default values of state (0) and rQuestionId (empty) are passed to the service
        // unchanged.
        KCSuperRetrofit.getInstance().requestWithCallback(KCSuperRetrofit.getInstance().defaultService.addQuestion(classId, type, state, ask, askPic1, askPic2, askPic3, rQuestionId), object : SuperRetrofit.ResultCallback<CommitResult> {
            override fun onSuccess(data: CommitResult?) {
                // A successful call with null data also posts null, which observers cannot tell
                // apart from the failure case below.
                commitResult.value = data
                Logger2.logDebugWithTag(tag,data.toString())
            }

            override fun onError(code: Int, message: String?) {
                commitResult.value = null
                Logger2.logDebugWithTag(tag,message)
            }

        })
    }
}
