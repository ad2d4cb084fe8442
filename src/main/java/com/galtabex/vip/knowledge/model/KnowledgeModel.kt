/*
 * Wraps five knowledge-review endpoints as callback-style calls. Each method builds a request from
 * the default service of the shared KCSuperRetrofit instance, then passes it with the caller's
 * listener to requestWithCallback. Results reach the caller only through that listener. The model
 * keeps no state between calls.
 */
package com.galtabex.vip.knowledge.model

import com.galtabex.common.model.PagedResult as ListResultContainer
import com.galtabex.vip.common.network.base.KCSuperRetrofit
import com.galtabex.vip.common.network.base.SuperRetrofit
import com.galtabex.vip.knowledge.model.bean.Knowledge
import com.galtabex.vip.knowledge.model.bean.KnowledgeTreeBean
import com.galtabex.vip.knowledge.model.bean.Lesson
import com.galtabex.vip.knowledge.model.bean.SubjectResult
import com.galtabex.vip.knowledge.model.bean.SubmitResult

class KnowledgeModel {
    fun getKnowledgeTree(classId: Int, courseId: String, listener: SuperRetrofit.ResultCallback<KnowledgeTreeBean>) {
        val requestor = KCSuperRetrofit.getInstance().getDefaultService().getKnowledgeTree(classId, courseId)
        KCSuperRetrofit.getInstance().requestWithCallback(requestor, listener)
    }

    /**
     * The reviewed value is forwarded as a String unchanged. courseId is an Int here and in
     * getKnowledgeList, but a String in getKnowledgeTree and getLessonList, so callers may need to
     * convert it.
     */
    fun submitReviewKnowledge(lessonId: Int, classId: Int, courseId: Int, reviewed: String, listener: SuperRetrofit.ResultCallback<SubmitResult>) {
        val requestor = KCSuperRetrofit.getInstance().getDefaultService().submitReviewKnowledge(lessonId, classId, courseId, reviewed)
        KCSuperRetrofit.getInstance().requestWithCallback(requestor, listener)
    }

    fun getKnowledgeList(lessonId: Int, courseId: Int, listener: SuperRetrofit.ResultCallback<ListResultContainer<Knowledge>>) {
        val requestor = KCSuperRetrofit.getInstance().getDefaultService().getKnowledgeList(lessonId, courseId)
        KCSuperRetrofit.getInstance().requestWithCallback(requestor, listener)
    }

    /**
     * pageNum is passed through as given, so paging rules belong to the service.
     */
    fun getLessonList(classId: Int, courseId: String, pageNum: Int, listener: SuperRetrofit.ResultCallback<ListResultContainer<Lesson>>) {
        val requestor = KCSuperRetrofit.getInstance().getDefaultService().getLessonList(classId, courseId, pageNum)
        KCSuperRetrofit.getInstance().requestWithCallback(requestor, listener)
    }

    /**
     * needCount has a default but comes before classId, so keeping the default means naming the
     * later arguments. For example, getSubjectList(classId = 3, listener = cb) sends needCount as
     * true.
     */
    fun getSubjectList(needCount: Boolean = true, classId: Int, listener: SuperRetrofit.ResultCallback<SubjectResult>) {
        val requestor = KCSuperRetrofit.getInstance().getDefaultService().getSubjectList(needCount, classId)
        KCSuperRetrofit.getInstance().requestWithCallback(requestor, listener)
    }
}
