/*
 * Fetches the info for one course of a class and shows the result through the page state: a
 * non-null bean is stored in mVipCourseBean and switches the page to NORMAL, and a failed request
 * switches it to ERROR.
 */
package com.galtabex.vip.kotlin.vipCourse.viewmodel

import com.galtabex.library.common.PageLiveData
import com.galtabex.library.viewmodel.BaseViewModel
import com.galtabex.vip.common.network.ParamsFactory
import com.galtabex.vip.common.network.base.KCSuperRetrofit
import com.galtabex.vip.common.network.base.SuperRetrofit
import com.galtabex.vip.kotlin.vipCourse.bean.VipCourseBean

class VipCourseViewModel : BaseViewModel() {
    /**
     * Set only by a successful, non-null response, so reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mVipCourseBean: VipCourseBean

    fun getCourseData(classId: String?, courseId: String?) {
        KCSuperRetrofit.getInstance().requestWithCallback(KCSuperRetrofit
                .getInstance().defaultService.getCourseInfo(ParamsFactory.classCourseParams(classId, courseId)),
        object : SuperRetrofit.ResultCallback<VipCourseBean> {
            override fun onSuccess(bean: VipCourseBean?) {
                // A null bean leaves both the field and the page state unchanged.
                if (bean != null) {
                    mVipCourseBean = bean
                    pageLiveData.value = PageLiveData.NORMAL
                }
            }

            override fun onError(code: Int, msg: String?) {
                pageLiveData.value = PageLiveData.ERROR
            }
        })
    }
}
