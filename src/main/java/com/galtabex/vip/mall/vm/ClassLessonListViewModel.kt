/*
 * Loads the lessons of one course through KCSuperRetrofit, either as a flat list into lessons or
 * grouped by class into groupedLessons, and turns each response into a page state on the inherited
 * pageLiveData. The course id of the latest load is kept so that the reload methods can repeat the
 * request without arguments. Both loaders share that id and the single page state, so the callback
 * that returns last decides what the page shows.
 */
package com.galtabex.vip.mall.vm

import android.arch.lifecycle.MutableLiveData
import com.galtabex.common.model.PagedResult
import com.galtabex.library.common.PageLiveData
import com.galtabex.library.viewmodel.BaseViewModel
import com.galtabex.vip.common.network.base.KCSuperRetrofit
import com.galtabex.vip.common.network.base.SuperRetrofit
import com.galtabex.vip.mall.bean.ClassLesson
import com.galtabex.vip.mall.bean.GroupedClassLesson

class ClassLessonListViewModel : BaseViewModel() {

    /**
     * Zero until a load method runs, so a reload called before any load requests course 0.
     */
    private var courseId: Int = 0

    val lessons: MutableLiveData<List<ClassLesson>> = MutableLiveData()

    /**
     * 以分班形式分组的课次
     */
    val groupedLessons: MutableLiveData<List<GroupedClassLesson>> = MutableLiveData()

    fun loadLessons(courseId: Int) {
        this.courseId = courseId
        KCSuperRetrofit.getInstance()
                .requestWithCallback(KCSuperRetrofit.getInstance().defaultService.getClassLessons(courseId), object : SuperRetrofit.ResultCallback<PagedResult<ClassLesson>> {
                    override fun onSuccess(result: PagedResult<ClassLesson>?) {
                        // A null result or list stores null here and ends in EMPTY; on error the
                        // previous list stays in place.
                        lessons.value = result?.list
                        if (result?.list?.isNotEmpty() == true) {
                            pageLiveData.value = PageLiveData.NORMAL
                        } else {
                            pageLiveData.value = PageLiveData.EMPTY
                        }
                    }

                    override fun onError(code: Int, message: String?) {
                        pageLiveData.value = PageLiveData.ERROR
                    }
                })
    }

    /**
     * Repeats loadLessons with the id saved by the latest load of either kind.
     */
    fun reloadLessons() {
        loadLessons(courseId)
    }

    /**
     * 重新请求分班下的课次
     */
    fun reloadVipLesson() {
        loadVipLessons(courseId)
    }

    /**
     * Unlike loadLessons, this marks the page LOADING before the request goes out.
     */
    fun loadVipLessons(courseId: Int) {
        pageLiveData.value = PageLiveData.LOADING
        this.courseId = courseId
        KCSuperRetrofit.getInstance()
                .requestWithCallback(KCSuperRetrofit.getInstance().defaultService.getGroupedClassLessons(courseId), object : SuperRetrofit.ResultCallback<PagedResult<GroupedClassLesson>> {
                    override fun onSuccess(result: PagedResult<GroupedClassLesson>?) {
                        groupedLessons.value = result?.list
                        if (result?.list?.isNotEmpty() == true) {
                            pageLiveData.value = PageLiveData.NORMAL
                        } else {
                            pageLiveData.value = PageLiveData.EMPTY
                        }
                    }

                    override fun onError(code: Int, message: String?) {
                        pageLiveData.value = PageLiveData.ERROR
                    }

                })
    }
}
