/*
 * Handles the feedback screen's data: a draft kept as a JSON internal file, the size estimate
 * shown before sending, and the submission itself. Both commit and updateImageDatas start by
 * collecting the current logs as one file on an IO thread and hand the result to the main thread.
 * commit uploads that file when there is one, then sends the feedback request with the upload
 * result, the image paths and the contact fields. Results, errors and size text all go to the
 * optional listener.
 */
package com.galtabex.vip.kotlin.feedback.model

import com.galtabex.library.file.FileUtil
import com.galtabex.library.file.Logger2
import com.galtabex.vip.KcApplication
import com.galtabex.vip.account.model.bean.Message
import com.galtabex.vip.common.constant.AppConstants
import com.galtabex.vip.common.network.ParamsFactory
import com.galtabex.vip.common.network.base.DialogAwareCallback
import com.galtabex.vip.common.network.base.SuperRetrofit
import com.galtabex.vip.kotlin.feedback.bean.FeedBack
import com.galtabex.vip.kotlin.feedback.vm.FeedbackCallback as UploadListener
import com.galtabex.vip.util.FeedbackLogCollector
import com.galtabex.vip.util.FileUtils as KCFileUtils
import com.galtabex.vip.util.RxUtils
import com.galtabex.vip.wrapper.ImageUploader
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.functions.Consumer
import io.reactivex.internal.functions.Functions
import java.io.File
import java.text.DecimalFormat

/**
 *  Class: 描述FeedbackViewModel相关事件，如数据请求
 */
class FeedBackModel(private val uploadListener: UploadListener?) {

    companion object {
        private val tag = "FeedBackModel"
        val FEEDBACK_CACHE = "feedback_cache"
        /**
         * Image cache folder under external cache storage; the constructor creates it and
         * deleteUploadCache removes it.
         */
        val IMAGES_CACHE_DIR = AppConstants.EXTERNAL_CACHE_PATH + File.separator +
                "compressedimages" + File.separator
    }


    init {
        FileUtil.createDirectory(IMAGES_CACHE_DIR)
    }

    /**
     * Each read goes back to storage: it parses the saved draft if the cache file exists, else
     * returns an empty FeedBack.
     */
    val feedBack: FeedBack
        get() = if (hasCache()) {
            KCFileUtils.readJson(KcApplication.sApp.appContext, FEEDBACK_CACHE, FeedBack::class.java)
        } else
            FeedBack()

    /**
     * 获取压缩后的当前日志文件
     */
    private val zipLogSubscribe: ObservableOnSubscribe<File>
        get() = ObservableOnSubscribe {
            // Logs are collected again for every subscription, so each commit or size check builds
            // a fresh file.
            it.onNext(FeedbackLogCollector.collectLogs())
            it.onComplete()
        }


    /**
     * 确认是否存在历史缓存
     */
    private fun hasCache() = FileUtil.internalFileExists(KcApplication.sApp.appContext, FEEDBACK_CACHE)


    fun clearCache() {
        FileUtil.deleteInternalFile(KcApplication.sApp.appContext, FEEDBACK_CACHE)
    }

    fun saveCache(feedBack: FeedBack) {
        KCFileUtils.writeJson(KcApplication.sApp.appContext, FEEDBACK_CACHE, feedBack)
    }


    fun commit(selectImages: List<String>, phone: String, qq: String, content: String?) {
        // If log collection fails, the feedback is still sent, only without the log file.
        Observable.create(zipLogSubscribe).compose(RxUtils.ioMainSingle()).subscribe({
            Logger2.logInfoWithTag(tag, "onNext")
            uploadFeedback(selectImages, it, phone, qq, content)
        }, {
            Logger2.logInfoWithTag(tag, "onError")
            uploadFeedback(selectImages, null, phone, qq, content)
        })
    }

    private fun uploadFeedback(images: List<String>, file: File?, phone: String, qq: String, content: String?) {
        // Gets the uploaded log's result string, or an empty string when there is no log. It
        // signals code 100 to the listener before sending the request.
        val onUploaded = Consumer<String> { s ->
            uploadListener?.onErrorCode(100)
            Logger2.logInfoWithTag(tag, "all uploaded")
            SuperRetrofit.sendRequestCall(SuperRetrofit.getRequest().commitFeedback(ParamsFactory.feedbackParams(images, s, phone, qq, content)), DialogAwareCallback<Message>(false, object : SuperRetrofit.ResultCallback<Message> {

                override fun onSuccess(result: Message?) {
                    // The draft and the local log file are removed only after the server accepts
                    // the feedback.
                    clearCache()
                    FileUtil.deleteFileOrDirectory(file)
                    uploadListener?.onSuccess(result)
                }

                override fun onError(code: Int, error: String?) {
                    uploadListener?.onError(code, error)
                }
            }))
        }

        // With no log file, an empty string is emitted so the request still goes out through the
        // same path.
        if (file == null) {
            Observable.just("").compose(RxUtils.ioMainSingle()).subscribe(onUploaded, Functions.emptyConsumer())
        } else {
            // If the log upload fails, only onError(0, message) is reported and no feedback
            // request is sent.
            ImageUploader.getImageUploader().uploadFile(file).compose(RxUtils.ioMainSingle()).subscribe(onUploaded, Consumer<Throwable> { t ->
                uploadListener?.onError(0, t.message)
            })
        }
    }

    /**
     * 计算上传所需流量
     */
    fun updateImageDatas(images: List<String>){
        Observable.create(zipLogSubscribe).compose(RxUtils.ioMainSingle()).subscribe({
            // With no images, the shown size is just the log file's size, and nothing is reported
            // if that file is missing.
            if(!images.isEmpty()){
                calculateImagesSize(it,images)
            }else if(it.exists()){
                uploadListener?.onErrorMessage(formatSize(it.length().toDouble()))
            }
        }, Functions.emptyConsumer())
    }

    fun deleteUploadCache(){
        FileUtil.deleteFileOrDirectory(File(IMAGES_CACHE_DIR))
    }

    private fun calculateImagesSize(logFile: File, images: List<String>) {
        Observable.fromIterable(images).map { filePath: String ->
            Logger2.logInfoWithTag(tag, "compress : ${Thread.currentThread()}")
            File(filePath)
        }.buffer(images.size).map {
            it.add(logFile)
            var totalSize = 0.0
            it.forEach {
                // Missing paths add nothing to the total.
                if (it.exists())
                    totalSize += it.length()
            }
            Logger2.logInfoWithTag(tag, "size : ${Thread.currentThread()}")
            formatSize(totalSize)
        }.compose(RxUtils.ioMainSingle()).subscribe({
            Logger2.logInfoWithTag(tag, "setUploadSize : ${Thread.currentThread()}    $it")
            uploadListener!!.onErrorMessage(it)
        }, Functions.emptyConsumer())
    }

    private fun formatSize(size: Double):String {
       val ms =size/1024.0/1024.0
        // Converts bytes to megabytes. Below 1 the "0.##" pattern keeps the leading zero: 524288
        // bytes gives 0.5, shown as "0.5M". From 1 up, ".##" is used: 1572864 bytes gives "1.5M".
        return "${DecimalFormat(if(ms<1) "0.##" else ".##").format(ms)}M"
    }

}
