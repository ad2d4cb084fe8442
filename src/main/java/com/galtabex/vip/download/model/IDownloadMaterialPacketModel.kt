/*
 * Contract for the download page's model: synchronous status and pending-count queries, a per-user
 * queue-flag reset, and a completed-packet load reported through a ResultCallback.
 */
package com.galtabex.vip.download.model

import android.app.Activity
import com.galtabex.vip.common.model.ApiModel
import com.galtabex.vip.common.network.base.SuperRetrofit
import com.galtabex.vip.material.model.bean.MaterialPacketDb

interface IDownloadMaterialPacketModel : ApiModel {

    fun refreshDownloadingStatus(): Int
    fun refreshDownloadingCount(): Int
    fun setNonNewDownloadQueue()
    fun refreshCompletedMaterialPacketList(activity: Activity, listener: SuperRetrofit.ResultCallback<List<MaterialPacketDb>>)
}
