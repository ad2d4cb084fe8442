/*
 * Connects the material screens to the server list, the local material tables and the download
 * controller. Server items are patched in place with their saved local id and download progress,
 * matched by material id. The write operations add rows, update the packet, queue downloads or
 * delete files, all through background. background runs the work on an io thread and reports the
 * result on the main thread, through the same ResultCallback type used for network calls.
 * getDownloadedMaterials runs on the caller's thread instead.
 */
package com.galtabex.vip.material.model

import com.galtabex.common.model.PagedResult
import com.galtabex.vip.common.network.base.KCSuperRetrofit
import com.galtabex.vip.common.network.base.SuperRetrofit
import com.galtabex.vip.download.LessonDownloadController
import com.galtabex.vip.material.model.bean.MaterialDb
import com.galtabex.vip.material.model.bean.MaterialPacketDb
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 资料：从服务器加载资料列表并合并本地下载状态，加入下载队列，删除已下载资料
 */
class MaterialModel {

    /**
     * 加载资料包内的资料 (GET /api/material/material/list)，带上本地的下载状态
     */
    fun loadMaterials(packetId: Int, callback: SuperRetrofit.ResultCallback<PagedResult<MaterialDb>?>) {
        val observable = KCSuperRetrofit.getInstance().defaultService.listMaterials(packetId)
        KCSuperRetrofit.getInstance().requestWithCallback(observable, object : SuperRetrofit.ResultCallback<PagedResult<MaterialDb>> {
            override fun onSuccess(data: PagedResult<MaterialDb>?) {
                // The merge runs before the callback, so the caller receives items that already
                // carry local status. A null body or list skips the merge.
                data?.list?.let { mergeLocalStatus(packetId, it) }
                callback.onSuccess(data)
            }

            override fun onError(errorCode: Int, msg: String?) {
                callback.onError(errorCode, msg)
            }
        })
    }

    /**
     * 开启资料下载队列的下载器
     */
    fun startDownloader() {
        LessonDownloadController.getInstance().resumeMaterials()
    }

    /**
     * 把一个资料加入下载队列
     */
    fun downloadMaterial(materialPacketDb: MaterialPacketDb, materialDb: MaterialDb,
                         listener: SuperRetrofit.ResultCallback<MaterialDb>) {
        // Queues the object returned by addMaterial and hands that same object to the listener.
        background({
            val material = MaterialDbModel.addMaterial(materialPacketDb, materialDb)
            LessonDownloadController.getInstance().waitMaterial(material)
            material
        }, listener)
    }

    /**
     * 把多个资料加入下载队列
     */
    fun downloadMaterials(materialPacketDb: MaterialPacketDb, materialDbList: List<MaterialDb>,
                          listener: SuperRetrofit.ResultCallback<List<MaterialDb>>) {
        background({
            val list = MaterialDbModel.addMaterialList(materialPacketDb, materialDbList)
            // Marks the packet's status as true, then resumes the whole material queue rather than
            // queuing each item.
            MaterialPacketDbModel.updateStatus(materialPacketDb.id, true)
            LessonDownloadController.getInstance().resumeMaterials()
            list
        }, listener)
    }

    /**
     * 用本地记录刷新列表中资料的下载状态
     */
    fun refreshMaterialStatus(packetId: Int, data: MutableList<MaterialDb>,
                              listener: SuperRetrofit.ResultCallback<MutableList<MaterialDb>>) {
        background({
            // Changes the given list's items in place on the io thread and hands the same list
            // back.
            mergeLocalStatus(packetId, data)
            data
        }, listener)
    }

    /**
     * 资料包内已下载完成的资料
     */
    fun getDownloadedMaterials(packetId: Int): List<MaterialDb> {
        return MaterialDbModel.getCompletedMaterialList(packetId)
    }

    /**
     * 删除已下载的资料（记录和文件），返回删除的数量
     */
    fun deleteMaterials(list: List<MaterialDb>, callback: SuperRetrofit.ResultCallback<Int>) {
        background({
            MaterialDbModel.deleteFinishedMaterial(list)
            // The count reported is the size of the input list.
            list.size
        }, callback)
    }

    private fun mergeLocalStatus(packetId: Int, materials: List<MaterialDb>) {
        // Local rows keyed by material id. If two rows share an id, the later one wins.
        val local = MaterialDbModel.getMaterialListByPacketId(packetId).associateBy { it.id }
        materials.forEach {
            val saved = local[it.id]
            // Every field is overwritten, so a material with no local row has its local id and
            // download fields reset to null.
            it._id = saved?._id
            it.downloadStatus = saved?.downloadStatus
            it.downloadSize = saved?.downloadSize
            it.atime = saved?.atime
        }
    }

    private fun <T> background(work: () -> T, callback: SuperRetrofit.ResultCallback<T>) {
        // Any exception thrown by work goes to onError with code -1 and the exception's message.
        // Both success and error run on the main thread.
        Observable.fromCallable { work() }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ callback.onSuccess(it) }, { callback.onError(-1, it.message) })
    }
}
