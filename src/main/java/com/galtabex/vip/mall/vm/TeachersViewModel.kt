/*
 * Fetches a course's teachers and exposes them through teachers. updateTeachers is the one place
 * that turns a list into page state, whether the list comes from the network callback or from a
 * direct caller.
 */
package com.galtabex.vip.mall.vm

import android.arch.lifecycle.MutableLiveData
import com.galtabex.common.model.PagedResult
import com.galtabex.library.common.PageLiveData
import com.galtabex.library.viewmodel.BaseViewModel
import com.galtabex.vip.common.network.base.KCSuperRetrofit
import com.galtabex.vip.common.network.base.SuperRetrofit
import com.galtabex.vip.mall.bean.ITeacherItem
import com.galtabex.vip.mall.bean.Teacher

class TeachersViewModel : BaseViewModel() {

    val teachers: MutableLiveData<List<ITeacherItem>> = MutableLiveData()

    fun getClassTeachers(courseId: Int) {
        // LOADING is set before the request, and the callbacks replace it with NORMAL, EMPTY or
        // ERROR.
        pageLiveData.value = PageLiveData.LOADING
        KCSuperRetrofit.getInstance()
                .requestWithCallback(KCSuperRetrofit.getInstance().defaultService.getClassTeachers(courseId), object : SuperRetrofit.ResultCallback<PagedResult<Teacher>> {
                    override fun onSuccess(result: PagedResult<Teacher>?) {
                        updateTeachers(result?.list)
                    }

                    override fun onError(code: Int, message: String?) {
                        pageLiveData.value = PageLiveData.ERROR
                    }

                })
    }

    fun updateTeachers(data: List<ITeacherItem>?) {
        // A null or empty list sets EMPTY without touching teachers, so observers keep the
        // previous list.
        if (data == null || data.isEmpty()) {
            pageLiveData.value = PageLiveData.EMPTY
        } else {
            pageLiveData.value = PageLiveData.NORMAL
            teachers.value = data
        }
    }
}
