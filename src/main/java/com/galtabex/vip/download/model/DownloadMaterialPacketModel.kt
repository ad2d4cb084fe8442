/*
 * Backs the download page with local data. Completed material packets are read from the database
 * through RxUtils and handed to the caller's ResultCallback. The download status and the number of
 * unfinished queue entries come straight from MaterialDbModel. The new-download-queue flag is kept
 * as a preference stored per login uid.
 */
package com.galtabex.vip.download.model

import android.app.Activity
import com.galtabex.common.device.AppSession
import com.galtabex.vip.common.network.base.SuperRetrofit
import com.galtabex.vip.common.network.base.bean.BaseApi
import com.galtabex.vip.material.model.MaterialDbModel
import com.galtabex.vip.material.model.MaterialPacketDbModel
import com.galtabex.vip.material.model.bean.MaterialPacketDb
import com.galtabex.vip.util.AppPrefs
import com.galtabex.vip.util.RxUtils
import retrofit2.Call

class DownloadMaterialPacketModel : IDownloadMaterialPacketModel {

    override fun refreshCompletedMaterialPacketList(activity: Activity, listener: SuperRetrofit.ResultCallback<List<MaterialPacketDb>>) {
        // getDefault produces the packet list, and onNext passes it on as success. Any error
        // reaches the listener as code 0 with the message "fail".
        RxUtils.subscribe(object : RxUtils.EmptyRxCallback<List<MaterialPacketDb>>() {
            override fun getDefault(): List<MaterialPacketDb>? {
                return MaterialPacketDbModel.getCompletedMaterialPacketList()
            }

            override fun onNext(r: List<MaterialPacketDb>?) {
                super.onNext(r)
                listener.onSuccess(r)
            }

            override fun onError(throwable: Throwable?) {
                super.onError(throwable)
                listener.onError(0, "fail")
            }
        })
    }

    override fun refreshDownloadingStatus(): Int {
        return MaterialDbModel.getDownloadStatus()
    }

    override fun refreshDownloadingCount(): Int {
        // The count is the size of the not-done queue list, so an empty queue gives 0.
        return MaterialDbModel.getNotDoneQueueList().size
    }

    override fun setNonNewDownloadQueue() {
        // The key includes the login uid, so each user has a separate flag. It is first set to
        // false and then removed, which leaves the key absent.
        AppPrefs.putDebugBoolean(String.format("my_data_part_cache_download_manager_queue_uid_%s", AppSession.getLoginUid()), false)
        AppPrefs.removeDebug(String.format("my_data_part_cache_download_manager_queue_uid_%s", AppSession.getLoginUid()))
    }

    override fun <T> request(call: Call<BaseApi<T>>?, listener: SuperRetrofit.ResultCallback<T>?) {

    }
}
