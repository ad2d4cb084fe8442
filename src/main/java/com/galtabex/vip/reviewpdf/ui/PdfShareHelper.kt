/*
 * Opens a PDF file through the system chooser, granting read access on the file's URI, and shows a
 * warning toast when no app can handle it.
 */
package com.galtabex.vip.reviewpdf.ui

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import com.galtabex.vip.common.getUri
import com.galtabex.vip.util.ToastUtil
import java.io.File

/**
 * 用其他应用（PDF 阅读器、网盘、聊天软件等）打开 PDF 文件
 */
object PdfShareHelper {

    fun openWithOtherApp(activity: Activity, file: File) {
        val intent = Intent(Intent.ACTION_VIEW).apply {
            setDataAndType(file.getUri(activity), "application/pdf")
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        try {
            activity.startActivity(Intent.createChooser(intent, "用其他应用打开"))
        } catch (e: ActivityNotFoundException) {
            ToastUtil.showWarningToastText("没有可以打开PDF的应用")
        }
    }
}
