/*
 * Keeps the list of chosen images, compresses new ones in the background and uploads the ones not
 * yet uploaded. Each upload run reports one overall result. The ImageItem objects are shared:
 * addImages reuses existing items so their compressedPath, status and imageId survive a
 * reselection. compress writes compressedPath into the item, and upload writes status and imageId.
 * Whether an upload run has finished is judged by the batch captured when it started, not by the
 * current list.
 */
package com.galtabex.vip.uploadimage.vm

import android.arch.lifecycle.MutableLiveData
import com.galtabex.library.SingleLiveEvent
import com.galtabex.library.viewmodel.BaseViewModel
import com.galtabex.vip.KcApplication
import com.galtabex.vip.common.network.base.KCSuperRetrofit
import com.galtabex.vip.common.network.base.SuperRetrofit
import com.galtabex.vip.kotlin.feedback.bean.UploadBean
import com.galtabex.vip.uploadimage.status.DEFAULT
import com.galtabex.vip.uploadimage.status.FAIL
import com.galtabex.vip.uploadimage.status.ImageItem
import com.galtabex.vip.uploadimage.status.SUCCESS
import com.galtabex.vip.util.FileUtils
import com.galtabex.vip.wrapper.ImageCompressUtils
import java.io.File

/**
 * 选图上传：选中的图片先压缩，提交时把还没上传的图片上传（api/storage/upload），全部完成后报告成功或失败
 */
class UploadImageViewModel : BaseViewModel() {

    /** 选中的本地图片路径，与 [imageItemsLiveData] 顺序一致 */
    val imageUrls = ArrayList<String>()

    /** 选中的图片 */
    val imageItemsLiveData = MutableLiveData<List<ImageItem>>()

    /** 压缩完成的图片 */
    val compressedImagesLiveData = MutableLiveData<List<ImageItem>>()

    /** 一次上传结束：true 全部上传成功，false 有图片上传失败（页面重建后不再重发） */
    val uploadStatusLiveData = SingleLiveEvent<Boolean>()

    /**
     * 设置选中的图片（选图页返回的是全部选中的图片）：已有的图片保留压缩和上传结果，新图片开始压缩
     */
    fun addImages(paths: ArrayList<String>?) {
        val current = imageItemsLiveData.value.orEmpty()
        // distinct drops duplicate paths, and items are matched by path so a reselected image
        // keeps its earlier object. Example: current [a, b] and paths [b, c] give [old b, new c],
        // and a is dropped.
        val items = paths.orEmpty().distinct().map { path -> current.find { it.path == path } ?: ImageItem(path = path) }
        imageUrls.clear()
        imageUrls.addAll(items.map { it.path })
        imageItemsLiveData.value = items
        // Published at once so already compressed items show immediately. Only items without a
        // compressedPath start compression below.
        compressedImagesLiveData.value = items.filter { it.compressedPath != null }
        items.filter { it.compressedPath == null }.forEach { compress(it) }
    }

    private fun compress(item: ImageItem) {
        ImageCompressUtils.compress(KcApplication.instance, File(item.path), object : ImageCompressUtils.Callback {
            override fun onSuccess(file: File) {
                // Both the item change and the LiveData update are posted through handler rather
                // than run in the compression callback directly.
                handler.post {
                    item.compressedPath = file.absolutePath
                    // Skips publishing when a later addImages has removed this item while it was
                    // being compressed.
                    if (imageItemsLiveData.value.orEmpty().contains(item)) {
                        compressedImagesLiveData.value = imageItemsLiveData.value.orEmpty().filter { it.compressedPath != null }
                    }
                }
            }

            // On error, compressedPath stays null and upload sends the original file.
            override fun onError(file: File, e: Throwable?) {
            }

            override fun onComplete(file: File) {
            }
        })
    }

    /**
     * 上传还没上传成功的图片；没有要上传的图片时直接报告成功
     */
    fun upload() {
        // Failed and never-tried items are sent. Items already at SUCCESS are not sent again.
        val pending = imageItemsLiveData.value.orEmpty().filter { it.status != SUCCESS }
        if (pending.isEmpty()) {
            uploadStatusLiveData.value = true
            return
        }
        // DEFAULT marks an item as in flight. Every pending item is reset first so that a FAIL
        // left from an earlier run is not mistaken for a finished reply and onItemUploaded waits
        // for the whole batch.
        pending.forEach { it.status = DEFAULT }
        // Sends the compressed file when compression has finished, otherwise the original path.
        pending.forEach { item ->
            val file = File(item.compressedPath ?: item.path)
            KCSuperRetrofit.getInstance().requestWithCallback(FileUtils.uploadCall(file), object : SuperRetrofit.ResultCallback<UploadBean> {
                override fun onSuccess(data: UploadBean?) {
                    // A reply without a url counts as a failure.
                    if (data?.url.isNullOrEmpty()) {
                        item.status = FAIL
                    } else {
                        item.imageId = data?.url
                        item.status = SUCCESS
                    }
                    onItemUploaded(pending)
                }

                override fun onError(errorCode: Int, msg: String?) {
                    item.status = FAIL
                    onItemUploaded(pending)
                }
            })
        }
    }

    private fun onItemUploaded(batch: List<ImageItem>) {
        // Only the last reply of the batch reports a result. Example: with 3 pending items where 2
        // succeed and 1 fails, false is reported when the third reply arrives.
        if (batch.any { it.status == DEFAULT }) {
            return
        }
        uploadStatusLiveData.value = batch.all { it.status == SUCCESS }
    }

    /** 选中的图片都已上传成功 */
    fun hasUploadCompleted(): Boolean = imageItemsLiveData.value.orEmpty().all { it.status == SUCCESS }

    /** 有图片上传失败 */
    fun hasUploadFail(): Boolean = imageItemsLiveData.value.orEmpty().any { it.status == FAIL }
}
