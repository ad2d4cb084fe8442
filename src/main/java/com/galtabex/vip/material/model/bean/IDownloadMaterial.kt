package com.galtabex.vip.material.model.bean

import com.galtabex.vip.common.constant.DownloadStatus
import com.galtabex.vip.lesson.download.DownloadItem as IDownloadItem

/**
 * Description: 可下载的资料
 */
interface IDownloadMaterial : DownloadStatus, IDownloadItem {
    /**
     * 资料包id
     */
    val packetId: Int

    /**
     * 资料id
     */
    val materialId: Int

    /**
     * 文件MD5
     */
    val md5: String
}
