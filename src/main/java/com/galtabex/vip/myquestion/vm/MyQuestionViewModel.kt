/*
 * Pages through the questions asked in a class, publishing each page's questions, the
 * remaining-times count and the page state through LiveData. It relies on the isLoading flag,
 * nextPageNumber, onRequestSuccess and pageLiveData inherited from LoadMoreViewModel. When a
 * request fails, a closure is stored in retryAskQuestionList so the screen can replay the same
 * call.
 */
package com.galtabex.vip.myquestion.vm

import android.arch.lifecycle.MutableLiveData
import com.galtabex.library.common.PageLiveData
import com.galtabex.vip.common.network.base.KCSuperRetrofit
import com.galtabex.vip.common.network.base.SuperRetrofit
import com.galtabex.vip.kotlin.common.vm.LoadMoreViewModel
import com.galtabex.vip.myquestion.model.Question
import com.galtabex.vip.myquestion.model.QuestionList

class MyQuestionViewModel : LoadMoreViewModel() {
    val remainingTimesOfQuestion = MutableLiveData<Int>()
    val questions = MutableLiveData<List<Question>>()
    /**
     * Starts as a no-op so the UI can invoke it safely before any failure has happened.
     */
    var retryAskQuestionList = {}

    fun loadAskQuestionList(classId: Int) {
        // Drops overlapping calls while a request is in flight; both callbacks clear isLoading
        // again.
        if (isLoading) {
            return
        }
        isLoading = true


        // Captured before the request so that onRequestSuccess receives the page number that was
        // actually requested.
        val page = nextPageNumber

        val request = KCSuperRetrofit.getInstance().defaultService.getAskQuestionList(classId, 5, page)
        KCSuperRetrofit.getInstance().requestWithCallback(request, object : SuperRetrofit.ResultCallback<QuestionList> {
            override fun onSuccess(questionList: QuestionList?) {
                onRequestSuccess(questionList?.page, page)
                isLoading = false
                remainingTimesOfQuestion.value = questionList?.remainingTimes
                // A null result and an empty list both give EMPTY, and questions keeps its
                // previous value.
                if (questionList != null && !questionList.questions.isEmpty()) {
                    questions.value = questionList.questions
                    pageLiveData.value = PageLiveData.NORMAL
                } else {
                    pageLiveData.value = PageLiveData.EMPTY
                }
            }

            override fun onError(code: Int, message: String?) {
                isLoading = false
                pageLiveData.value = PageLiveData.ERROR
                // The replay reuses classId, and the page is read from nextPageNumber again when
                // it runs.
                retryAskQuestionList = { loadAskQuestionList(classId) }
            }
        })
    }
}
