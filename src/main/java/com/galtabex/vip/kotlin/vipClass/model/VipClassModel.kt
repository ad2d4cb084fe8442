/*
 * Handles data access for a VIP class screen: a network request for class data and a local
 * database check for new homework. getClassData builds request parameters from the class id and
 * passes the Retrofit wrapper's success or error on to the caller's listener unchanged.
 * hasNewHomework returns a cold Observable that, on subscription, looks up cached homework rows by
 * key, emits one Boolean and then completes.
 */
package com.galtabex.vip.kotlin.vipClass.model

import com.galtabex.vip.KcApplication
import com.galtabex.vip.common.network.ParamsFactory
import com.galtabex.vip.common.network.base.KCSuperRetrofit
import com.galtabex.vip.common.network.base.SuperRetrofit
import com.galtabex.vip.homework.model.bean.HomeworkCache
import com.galtabex.vip.homework.model.bean.HomeworkCacheDao
import com.galtabex.vip.kotlin.vipClass.bean.VipClassBean
import io.reactivex.Observable

class VipClassModel {

    /**
     * 获取班级数据
     *
     * @param classId    班级id
     * @param listener   回调监听
     */
    fun getClassData(classId: String?, listener: SuperRetrofit.ResultCallback<VipClassBean>) {
        val observable = KCSuperRetrofit.getInstance().defaultService.getClassData(ParamsFactory.classParams(classId))
        KCSuperRetrofit.getInstance().requestWithCallback(observable, object : SuperRetrofit.ResultCallback<VipClassBean> {
            override fun onSuccess(data: VipClassBean?) {
                listener.onSuccess(data)
            }

            override fun onError(errorcode: Int, message: String?) {
                listener.onError(errorcode, message)
            }
        })
    }


    fun hasNewHomework(homeworkCache: HomeworkCache) =
            Observable.create<Boolean> {
                // No row for the key counts as new homework. Otherwise only the first matching row
                // is checked, and a lastMd5 that differs from md5 means new.
                if (KcApplication.instance.daoSession.homeworkCacheDao.queryRaw("WHERE ${HomeworkCacheDao.Properties.Key.name} = ?", homeworkCache.key).let {
                    if (it.isEmpty())
                        true
                    else
                        it[0].lastMd5 != it[0].md5
                }) {
                    it.onNext(true)
                } else {
                    it.onNext(false)
                }
                it.onComplete()
            }

}
