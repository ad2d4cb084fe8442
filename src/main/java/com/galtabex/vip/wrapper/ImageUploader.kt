/*
 * Uploads one file and emits the URL the server returns. A single lazily created instance serves
 * every caller. The upload call goes through the shared timing transformer. A reply without a url
 * is emitted as an empty string, not as an error, so callers must check for empty.
 */
package com.galtabex.vip.wrapper

import com.galtabex.vip.common.network.base.KCSuperRetrofit
import com.galtabex.vip.kotlin.feedback.bean.UploadBean
import com.galtabex.vip.util.FileUtils
import io.reactivex.Observable
import java.io.File

/**
 * 文件上传（api/storage/upload），发出上传后文件的地址
 */
class ImageUploader private constructor() {

    fun uploadFile(file: File): Observable<String> =
            FileUtils.uploadCall(file)
                    .compose(KCSuperRetrofit.getTimingTransformer<UploadBean>())
                    .map { it.url.orEmpty() }

    companion object {
        private val instance by lazy { ImageUploader() }

        @JvmStatic
        fun getImageUploader(): ImageUploader = instance
    }
}
