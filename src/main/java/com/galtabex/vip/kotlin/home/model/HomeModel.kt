/*
 * Fetches one page of VIP course items for a course type and returns the paged result through the
 * caller's callback. Parameters come from ParamsFactory and the observable from the default
 * service, and the inner callback only relays results.
 */
package com.galtabex.vip.kotlin.home.model

import com.galtabex.common.model.PagedResult as ListResultContainer
import com.galtabex.vip.common.network.ParamsFactory
import com.galtabex.vip.common.network.base.KCSuperRetrofit
import com.galtabex.vip.common.network.base.SuperRetrofit
import com.galtabex.vip.kotlin.home.bean.HomeItem

class HomeModel {

    /**
     * pageNum defaults to 1, so callers that omit it get the first page.
     */
    fun getClassData(vipCourseType: Int, pageNum: Int = 1, listener: SuperRetrofit.ResultCallback<ListResultContainer<HomeItem>>) {
        val service = KCSuperRetrofit.getInstance().defaultService
        val params = ParamsFactory.vipCoursePageParams(vipCourseType, pageNum)
        val observable = service.getVipCourses(params)
        KCSuperRetrofit.getInstance().requestWithCallback(observable, object : SuperRetrofit.ResultCallback<ListResultContainer<HomeItem>>{
            override fun onSuccess(data: ListResultContainer<HomeItem>?) {
                listener.onSuccess(data)
            }

            override fun onError(errorcode: Int, message: String?) {
                listener.onError(errorcode, message)
            }
        })
    }
}
