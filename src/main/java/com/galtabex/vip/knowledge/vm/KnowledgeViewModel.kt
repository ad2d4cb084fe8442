/*
 * Turns knowledge-related requests from KnowledgeModel into LiveData for the UI. Each public
 * method starts one asynchronous request whose callback stores the body in its own LiveData field
 * and moves the inherited pageLiveData through LOADING, EMPTY, NORMAL or ERROR. Every loader
 * writes the same pageLiveData, so when requests overlap, the page state shows whichever callback
 * ran last. The lesson list is paged through the base class's page counter. The knowledge tree is
 * also published as one flattened list whose nodes point back to their parents.
 */
package com.galtabex.vip.knowledge.vm

import android.arch.lifecycle.MutableLiveData
import com.galtabex.common.model.PagedResult
import com.galtabex.library.common.PageLiveData
import com.galtabex.vip.common.network.base.SuperRetrofit
import com.galtabex.vip.knowledge.model.KnowledgeModel
import com.galtabex.vip.knowledge.model.bean.Knowledge
import com.galtabex.vip.knowledge.model.bean.KnowledgeTreeBean
import com.galtabex.vip.knowledge.model.bean.Lesson
import com.galtabex.vip.knowledge.model.bean.Subject
import com.galtabex.vip.knowledge.model.bean.SubjectResult
import com.galtabex.vip.knowledge.model.bean.SubmitResult
import com.galtabex.vip.kotlin.common.vm.LoadMoreViewModel

class KnowledgeViewModel : LoadMoreViewModel() {

    val lessonList = MutableLiveData<List<Lesson>>()
    val subjectResult = MutableLiveData<SubjectResult?>()
    val knowledgeList = MutableLiveData<List<Knowledge>?>()
    val submitResult = MutableLiveData<SubmitResult?>()
    val allKnowledgeList = MutableLiveData<List<KnowledgeTreeBean>?>()
    val knowledgeTreeResult = MutableLiveData<KnowledgeTreeBean?>()

    /**
     * This is empty until getSubjectList succeeds. When that call used needCount, index 0 holds
     * the added "全部" entry.
     */
    val subjects: List<Subject> get() = subjectResult.value?.subjects ?: emptyList()

    private val knowledgeModel: KnowledgeModel = KnowledgeModel()

    /**
     * 提交复习过的知识点
     */
    fun submitReviewedKnowledge(lessonId: Int, classId: Int, courseId: Int, reviewed: String) {
        knowledgeModel.submitReviewKnowledge(lessonId, classId, courseId, reviewed, object : SuperRetrofit.ResultCallback<SubmitResult> {
            override fun onSuccess(result: SubmitResult?) {
                // A null success body and a failed request both leave null here, so observers
                // cannot tell them apart.
                submitResult.value = result
            }

            override fun onError(code: Int, msg: String?) {
                submitResult.value = null
            }

        })
    }

    /**
     * 知识点列表
     */
    fun loadKnowledgeList(lessonId: Int, courseId: Int) {
        pageLiveData.value = PageLiveData.LOADING
        knowledgeModel.getKnowledgeList(lessonId, courseId, object : SuperRetrofit.ResultCallback<PagedResult<Knowledge>> {
            override fun onSuccess(result: PagedResult<Knowledge>?) {
                // A null body, a null list and an empty list all count as EMPTY. In those cases
                // knowledgeList keeps whatever it held before.
                if (result == null || (result.list ?: emptyList()).isEmpty()) {
                    pageLiveData.value = PageLiveData.EMPTY
                } else {
                    knowledgeList.value = result.list
                    pageLiveData.value = PageLiveData.NORMAL
                }
            }

            override fun onError(code: Int, msg: String?) {
                pageLiveData.value = PageLiveData.ERROR
            }
        })
    }

    /**
     * 科目列表
     * @param needCount 为 true 时在列表首位加入“全部”
     */
    fun getSubjectList(needCount: Boolean = true, classId: Int) {
        pageLiveData.value = PageLiveData.LOADING
        knowledgeModel.getSubjectList(needCount, classId, object : SuperRetrofit.ResultCallback<SubjectResult> {
            override fun onSuccess(result: SubjectResult?) {
                if (result == null || (result.subjects ?: emptyList()).isEmpty()) {
                    pageLiveData.value = PageLiveData.EMPTY
                } else {
                    if (needCount) {
                        // This inserts into the returned list in place, so subjects must be a
                        // mutable list. Each successful call adds the entry once, because every
                        // call gets a fresh result.
                        result.subjects?.add(0, Subject(-1, 0, "全部", 1, "全部"))
                    }
                    subjectResult.value = result
                    pageLiveData.value = PageLiveData.NORMAL
                }
            }

            override fun onError(code: Int, msg: String?) {
                pageLiveData.value = PageLiveData.ERROR
            }
        })
    }

    /**
     * 课节列表
     */
    fun loadLessonList(classId: Int, courseId: String) {
        // The page number is captured before the asynchronous call, so the callback reports the
        // page it actually asked for even if nextPageNumber changes in the meantime. Unlike the
        // other loaders, this one does not set LOADING first.
        val currentPage = nextPageNumber
        knowledgeModel.getLessonList(classId, courseId, currentPage, object : SuperRetrofit.ResultCallback<PagedResult<Lesson>> {
            override fun onSuccess(result: PagedResult<Lesson>?) {
                // The page info goes to the base class first, before the empty check, so even an
                // empty page still updates the paging state.
                onRequestSuccess(result?.page, currentPage)

                if (result == null || (result.list ?: emptyList()).isEmpty()) {
                    pageLiveData.value = PageLiveData.EMPTY
                } else {
                    // Only this page's items are published. Any joining with earlier pages is left
                    // to the observer.
                    lessonList.value = result.list
                    pageLiveData.value = PageLiveData.NORMAL
                }
            }

            override fun onError(code: Int, msg: String?) {
                pageLiveData.value = PageLiveData.ERROR
            }

        })
    }

    /**
     * 知识点树
     */
    fun getKnowledgeTree(classId: Int, courseId: String) {
        pageLiveData.value = PageLiveData.LOADING
        knowledgeModel.getKnowledgeTree(classId, courseId, object : SuperRetrofit.ResultCallback<KnowledgeTreeBean> {
            override fun onSuccess(bean: KnowledgeTreeBean?) {
                if (bean == null || (bean.list ?: emptyList()).isEmpty()) {
                    pageLiveData.value = PageLiveData.EMPTY
                } else {
                    knowledgeTreeResult.value = bean
                    // knowledgeTreeResult holds the raw root. allKnowledgeList holds every
                    // descendant of the root in depth-first order, with the root itself left out.
                    allKnowledgeList.value = addChildren(bean.list, null)
                    pageLiveData.value = PageLiveData.NORMAL
                }
            }

            override fun onError(code: Int, msg: String?) {
                pageLiveData.value = PageLiveData.ERROR
            }
        })
    }

    /**
     * Walks the tree in pre-order and sets each node's parent and pid in place. Top-level nodes
     * get pid -1. For example, with A having children B and C, and B having child D, the result is
     * [A, B, D, C], where B.pid is A.id and A.pid is -1. Recursion depth equals tree depth.
     */
    private fun addChildren(children: List<KnowledgeTreeBean>?, parent: KnowledgeTreeBean?): List<KnowledgeTreeBean> {
        return ArrayList<KnowledgeTreeBean>().apply {
            ((children ?: emptyList()).forEach { child ->
                child.parent = parent
                child.pid = parent?.id ?: -1
                add(child)
                addAll(addChildren(child.list, child))
            })

        }
    }
}
