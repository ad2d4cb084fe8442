/*
 * Holds the comment text from the add-comment screen and sends it, with the rating and ids, as a
 * single request. The outcome is reported through pageLiveData.
 */
package com.galtabex.vip.kotlin.qa.comment.vm

import android.databinding.ObservableField
import com.galtabex.library.common.PageLiveData
import com.galtabex.library.viewmodel.BaseViewModel
import com.galtabex.vip.account.model.bean.Message
import com.galtabex.vip.common.network.ParamsFactory
import com.galtabex.vip.common.network.base.KCSuperRetrofit
import com.galtabex.vip.common.network.base.SuperRetrofit

class AddQACommentViewModel : BaseViewModel() {

    // 评论内容
    val contentStr = ObservableField<String>("")

    /**
     * 请求评论
     */
    fun addQAComment(classId: String, questionId: String, assistantId: String, starNumber: Int) {
        // Builds the request parameters from the caller's ids and rating plus contentStr, which is
        // read once when the call is made.
        val commentCallback = KCSuperRetrofit.getInstance()
                .getDefaultService()
                .addQAComment(ParamsFactory.questionVoteParams(classId, questionId, assistantId, starNumber, contentStr.get()))
        // Success publishes CLOSE_DIALOG and any error code publishes ERROR. The returned Message
        // and the error text are not used.
        KCSuperRetrofit.getInstance().requestWithCallback<Message>(commentCallback, object : SuperRetrofit.ResultCallback<Message> {
            override fun onSuccess(result: Message?) {
                pageLiveData.value = PageLiveData.CLOSE_DIALOG
            }

            override fun onError(code: Int, msg: String?) {
                pageLiveData.value = PageLiveData.ERROR
            }

        })
    }
}
