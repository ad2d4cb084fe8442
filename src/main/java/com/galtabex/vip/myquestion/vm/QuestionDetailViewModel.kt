/*
 * Backs a question detail screen: it loads one question into questionDetail with the page state in
 * pageLiveData, and it posts a success flag after a state update request. A failed detail load
 * stores a closure that retryLoadQuestionList replays. getAssistantId reads the loaded detail, so
 * it needs a successful loadQuestionDetail first.
 */
package com.galtabex.vip.myquestion.vm

import android.arch.lifecycle.MutableLiveData
import com.galtabex.library.common.PageLiveData
import com.galtabex.library.viewmodel.BaseViewModel
import com.galtabex.vip.common.network.base.KCSuperRetrofit
import com.galtabex.vip.common.network.base.SuperRetrofit
import com.galtabex.vip.common.network.base.bean.StateResult
import com.galtabex.vip.myquestion.model.QuestionDetailResult

class QuestionDetailViewModel : BaseViewModel() {
    val questionDetail = MutableLiveData<QuestionDetailResult>()
    /**
     * Set to true on any success callback and false on error, whatever the StateResult contains.
     */
    val changeQuestionState = MutableLiveData<Boolean>()
    /**
     * Null until a detail load reports an error, so calling retry before that does nothing.
     */
    private var retryLoadQuestionListFunction: (() -> Unit)? = null

    fun updateQuestionState(classId: Int, questionId: Int, state: Int) {
        val request = KCSuperRetrofit.getInstance().defaultService.updateQuestionState(classId, questionId, state)
        KCSuperRetrofit.getInstance().requestWithCallback(request, object : SuperRetrofit.ResultCallback<StateResult> {
            override fun onSuccess(result: StateResult?) {
                changeQuestionState.value = true
            }

            override fun onError(code: Int, message: String?) {
                changeQuestionState.value = false
            }
        })
    }

    fun loadQuestionDetail(classId: Int, questionId: Int) {
        // There is no in-flight guard, so each call sends a new request and sets LOADING again.
        pageLiveData.value = PageLiveData.LOADING
        val request = KCSuperRetrofit.getInstance().defaultService.getQuestionDetail(classId, questionId)
        KCSuperRetrofit.getInstance().requestWithCallback(request, object : SuperRetrofit.ResultCallback<QuestionDetailResult> {
            override fun onSuccess(detail: QuestionDetailResult?) {
                // A null body shows ERROR but stores no retry closure, so retry only replays a
                // closure left by an earlier onError.
                if (detail == null) {
                    pageLiveData.value = PageLiveData.ERROR
                    return
                }
                pageLiveData.value = PageLiveData.NORMAL
                questionDetail.value = detail
            }

            override fun onError(code: Int, message: String?) {
                pageLiveData.value = PageLiveData.ERROR
                retryLoadQuestionListFunction = { loadQuestionDetail(classId, questionId) }
            }
        })
    }

    fun retryLoadQuestionList() {
        retryLoadQuestionListFunction?.invoke()
    }

    fun getAssistantId(): String {
        // The !! throws NullPointerException if no detail has been loaded yet.
        return questionDetail.value!!.assistantId.toString()
    }
}
