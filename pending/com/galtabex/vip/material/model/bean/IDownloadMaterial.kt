package com.galtabex.vip.material.model.bean

import com.galtabex.vip.common.constant.DownloadStatus
import com.galtabex.vip.lesson.download.IDownloadItem

/**
 * Description: 可下载的资料
 */
interface IDownloadMaterial : DownloadStatus, IDownloadItem {
    /**
     * 资料包id
     */
    fun getPacketId(): Int

    /**
     * 资料id
     */
    fun getMaterialId(): Int

    /**
     * 文件MD5
     */
    fun getMd5(): String
}
