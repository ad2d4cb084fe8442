/*
 * Connects the generic downloader to material records. It reads and updates material and packet
 * rows through MaterialDbModel and MaterialPacketDbModel, names and verifies the downloaded files,
 * and decides before each download whether storage, network and settings allow it. Each status
 * change to a material also refreshes its packet, and a finished material triggers a recount of
 * its packet's size and count.
 */
package com.galtabex.vip.material

import android.os.Environment
import android.text.TextUtils
import com.galtabex.common.device.NetworkUtils
import com.galtabex.library.file.Logger2
import com.galtabex.vip.KcApplication
import com.galtabex.vip.download.DownloadManager as IDownloader
import com.galtabex.vip.lesson.download.IDownloadTaskAdapter
import com.galtabex.vip.material.model.MaterialDbModel
import com.galtabex.vip.material.model.MaterialPacketDbModel
import com.galtabex.vip.material.model.bean.IDownloadMaterial
import com.galtabex.vip.setting.model.DownloadSettings
import com.galtabex.vip.setting.model.StorageUtils
import com.galtabex.vip.util.AppUtil

class MaterialDownloadTaskAdapter : IDownloadTaskAdapter<IDownloadMaterial>() {

    private val TAG = "MaterialDownloadTaskAdapter"

    override fun onCreateDownloader(iDownloader: IDownloader<IDownloadMaterial>?) {
        super.onCreateDownloader(iDownloader)
        // 下载器创建时，重置当前进行中资料的状态
        MaterialDbModel.getCurrentWaitingTask()?.let {
            // State 3 is written through updateDItemStatus, so the task's packet row is refreshed
            // as well.
            updateDItemStatus(it, 3)
        }
    }

    override fun getCurrDoingTask(): IDownloadMaterial? {
        return MaterialDbModel.getCurrentWaitingTask()
    }

    override fun getCurrWaitingTask(): IDownloadMaterial? {
        return MaterialDbModel.getCurrentDoingTask()
    }

    override fun updateDItemStatus(taskItem: IDownloadMaterial, state: Int) {
        // 更新资料状态
        MaterialDbModel.updateStatus(taskItem.materialId, state, true)

        // 同时更改资料包状态
        MaterialPacketDbModel.updateStatus(taskItem.packetId, true)
    }

    override fun updateDownloadSize(taskItem: IDownloadMaterial, soFarBytes: Int) {
        MaterialDbModel.updateSize(taskItem.materialId, soFarBytes.toLong())
    }

    override fun onPauseAll() {
        val materialCount = MaterialDbModel.pauseAll()
        val packetCount = MaterialPacketDbModel.waitingAll()

        Logger2.logInfoWithTag(TAG, "MaterialDbModel pauseAll = $materialCount , MaterialPacketDbModel pauseAll = $packetCount")
    }

    override fun startAll() {
        MaterialDbModel.startAll()
        MaterialPacketDbModel.startAll()
    }

    override fun getFileName(taskItem: IDownloadMaterial): String {
        // The extension is everything from the URL's last dot, so the name "notes" with the URL
        // ".../a/b.pdf" gives "notes.pdf". The URL must contain a dot.
        return taskItem.name + taskItem.downloadUrl.substring(taskItem.downloadUrl.lastIndexOf("."), taskItem.downloadUrl.length)
    }

    override fun isFileComplete(taskItem: IDownloadMaterial, path: String): Boolean {
        val md5Local = AppUtil.md5OfPath(path)
        // An empty expected md5 accepts any file. Otherwise the local hash must be non-empty and
        // match it exactly.
        return TextUtils.isEmpty(taskItem.md5) || (!TextUtils.isEmpty(md5Local) && md5Local == taskItem.md5)
    }

    override fun onComplete(taskItem: IDownloadMaterial) {
        // material complete, update its packet
        MaterialDbModel.updateSizeAndCount(taskItem.packetId)
    }

    override fun canDownLoad(downloadItem: IDownloadMaterial): Boolean {
        return when {
            // The checks run in order and the first one that fails decides. Only the storage case
            // commits statistics and shows a message. Free space equal to the item size also
            // counts as full.
            StorageUtils.getAvailableSize(Environment.getExternalStorageDirectory().absolutePath) <= downloadItem.size -> {
                DownloadStatistics.record("no_storage")
                DownloadStatistics.commit()
                showMessage("手机存储空间已满，资料下载暂停")
                false
            }
            !NetworkUtils.isNetworkAvailable(KcApplication.sApp.appContext, false) -> {
                DownloadStatistics.record("no_net")
                false
            }
            // A mobile connection blocks the download only when the mobile-download setting is
            // off. Any connection that is not mobile passes.
            NetworkUtils.isMobileNetwork(KcApplication.sApp.appContext) && !DownloadSettings.getInstance().isMobileDownloading() -> {
                DownloadStatistics.record("no_setting_open")
                false
            }
            else -> true
        }
    }
}
