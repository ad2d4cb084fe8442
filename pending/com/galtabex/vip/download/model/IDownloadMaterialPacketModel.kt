package com.galtabex.vip.download.model

import android.app.Activity
import com.galtabex.vip.common.model.IBasePresenterModel
import com.galtabex.vip.common.network.base.SuperRetrofit
import com.galtabex.vip.material.model.bean.MaterialPacketDb

interface IDownloadMaterialPacketModel : IBasePresenterModel {

    fun refreshDownloadingStatus(): Int
    fun refreshDownloadingCount(): Int
    fun setNonNewDownloadQueue()
    fun refreshCompletedMaterialPacketList(activity: Activity, listener: SuperRetrofit.ResultCallback<List<MaterialPacketDb>>)
}
