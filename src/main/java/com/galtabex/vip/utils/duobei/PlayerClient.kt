/*
 * Builds the download directory layout: a shared cache root, created on demand with a .nomedia
 * marker, and a per-user subdirectory beneath it. A media scan broadcast is sent only when the
 * marker was not there before the call.
 */
package com.galtabex.vip.utils.duobei

import android.content.Intent
import com.galtabex.common.device.AppSession
import com.galtabex.library.file.FileUtil
import com.galtabex.vip.KcApplication
import com.galtabex.vip.common.constant.AppConstants
import com.galtabex.vip.common.getUri as getFileUri
import java.io.File

object PlayerClient {

    /**
     * @return 获取文件下载的根目录
     */
    @JvmStatic
    fun getDefaultSaveRootPath():String{
        val path = AppConstants.EXTERNAL_CACHE_PATH
        if (!File(path).exists()) {
            File(path).mkdirs()
        }
        //创建.nomedia文件
        val isExists = FileUtil.fileExists(File(path, ".nomedia"))
        FileUtil.createFile(path, ".nomedia")
        if (!isExists) {
            //如果已经创建则无需再次扫描
            scanDirAsync(path)
        }

        return path
    }

    private const val ACTION_MEDIA_SCANNER_SCAN_DIR = "android.intent.action.MEDIA_SCANNER_SCAN_DIR"

    /**
     * 刷新媒体库
     */
    @JvmStatic
    fun scanDirAsync(dir : String) {
        val scanIntent = Intent(ACTION_MEDIA_SCANNER_SCAN_DIR)
        val file = File(dir)
        scanIntent.setData(file.getFileUri(KcApplication.sApp.applicationContext))
        KcApplication.sApp.appContext.sendBroadcast(scanIntent)
    }

    @JvmStatic
    fun getBaseDownloadPath(): String {
        // For example, a root of /x and login uid 42 yield /x/42/, which always ends with a
        // separator.
        return getDefaultSaveRootPath()+File.separator+AppSession.getLoginUid()+File.separator
    }
}
