package com.galtabex.vip.wrapper

import android.content.Context
import android.os.Environment
import com.galtabex.library.file.Logger2
import com.galtabex.vip.setting.model.StorageUtils
import com.galtabex.vip.wrapper.luban.CompressBuilder
import com.galtabex.vip.wrapper.luban.OnCompressListener
import java.io.File

/**
 * 图片压缩封装
 *
 */
object ImageCompressUtils {

    const val TAG = "ImageCompressUtils"

    /**
     * 图片压缩，Gif不压缩
     * @param context Context
     * @param src File
     * @param callback Callback?
     */
    fun compress(
        context: Context,
        src: File,
        callback: Callback?
    ) {
        //byte
        val externalStorageDirectory = Environment.getExternalStorageDirectory()
       if (StorageUtils.getAvailableSize(externalStorageDirectory.absolutePath) < src.length()) {
            Logger2.logDisabled(TAG, "压缩失败${src.absolutePath}")
            callback?.onError(src, Throwable("空间不足"))
            callback?.onSuccess(file = src)
            return
        }

        CompressBuilder
            .with(context)
            .load(src)
            .filter { s ->
                if (!s.isNullOrEmpty()) {
                    return@filter !s.toLowerCase().endsWith(".gif")
                }
                return@filter false
            }
            .setCompressListener(object : OnCompressListener {
                override fun onStart() {
                    Logger2.logDisabled(TAG, "开始压缩${src.absolutePath}")
                }

                override fun onSuccess(file: File?) {
                    if (file != null) {
                        Logger2.logDisabled(TAG, "压缩成功${file.absolutePath}")
                        callback?.onComplete(file)
                        callback?.onSuccess(file)
                    } else {
                        onError(Throwable("文件为空"))
                    }
                }

                override fun onError(e: Throwable?) {
                    Logger2.logDisabled(TAG, "压缩失败${src.absolutePath}")
                    callback?.onError(src, e)
                    callback?.onSuccess(src)
                }

            }).launch()
    }

    interface Callback {

        /**
         * 压缩成功或者失败 都应该回调次方法
         * @param file File 需要发送的文件
         */
        fun onSuccess(file: File)


        /**
         * 压缩失败时回调
         * @param file File
         * @param e Throwable?
         */
        fun onError(file: File, e: Throwable?)

        fun onComplete(file: File)
    }
}
