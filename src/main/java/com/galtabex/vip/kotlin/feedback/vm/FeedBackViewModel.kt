/*
 * ViewModel for a feedback form that holds phone, QQ, content and selected images as observable
 * fields, and sends submissions through FeedBackModel. The model's callback drives the commit
 * button and pushes UPLOADING, COMPLETE or FAIL to uploadFeedLiveData. onCreate must run first,
 * because it loads the cached FeedBack. Unless an upload succeeded, onDestroy writes the form back
 * into that cache.
 */
package com.galtabex.vip.kotlin.feedback.vm

import android.databinding.ObservableField
import android.support.design.widget.TextInputEditText
import android.text.TextUtils
import com.galtabex.library.SingleLiveEvent
import com.galtabex.library.file.Logger2
import com.galtabex.library.viewmodel.BaseViewModel
import com.galtabex.vip.kotlin.feedback.bean.FeedBack
import com.galtabex.vip.kotlin.feedback.model.FeedBackModel
import com.galtabex.vip.uploadimage.status.ImageItem

class FeedBackViewModel : BaseViewModel() {

    var uploadProgress:Int = 0
    /**
     * Set only in onCreate, so calling updateUIFromCache or onDestroy before onCreate throws.
     */
    private lateinit var feedBack: FeedBack
    var commitSize: ObservableField<String> = ObservableField()
    var commitBtnEnable = ObservableField<Boolean>()
    var feedPhoneStr = ObservableField<String>()
    var feedQQStr = ObservableField<String>()
    var feedContentStr = ObservableField<String>()
    /**
     * Cleared only on a successful upload, so a submitted form is not cached again on destroy.
     */
    private var needSaveCache = true

    val uploadFeedLiveData = SingleLiveEvent<UploadStatus>()


    var model: FeedBackModel = FeedBackModel(object :FeedbackCallback{
        override fun onErrorCode(i: Int) {
            // The received integer is kept as progress, and UPLOADING is emitted again so
            // observers read the new value.
            uploadProgress = i
            uploadFeedLiveData.value = UploadStatus.UPLOADING
        }

        override fun onErrorMessage(s: String?) {
            commitSize.set(s)
        }

        override fun onSuccess(obj: Any?) {
            needSaveCache = false
            commitBtnEnable.set(true)
            // COMPLETE reaches observers 500 ms after success, posted on handler.
            handler.postDelayed({uploadFeedLiveData.value = UploadStatus.COMPLETE},500)

        }

        override fun onError(i: Int, s: String?) {
            // Re-enables the button so the user can retry.
            commitBtnEnable.set(true)
            Logger2.logInfoWithTag(tag, "error1 = $i $s")
            uploadFeedLiveData.value  = UploadStatus.FAIL
        }

    })
    /**
     * updateUIFromCache replaces this list, and generateFeedBack reads paths back from it.
     */
    var selectImages: ArrayList<ImageItem> = ArrayList()

    var phoneDeleteImgVisible = ObservableField<Boolean>()
    var qqDeleteImgVisible=ObservableField<Boolean>()

    override fun onCreate() {
        super.onCreate()
        commitSize.set("0.00M")
        feedBack = model.feedBack
    }

    override fun onDestroy() {
        super.onDestroy()
        if(needSaveCache){
            generateFeedBack()
        }
        model.deleteUploadCache()
    }

    //从缓存中加载图片对象
    fun updateUIFromCache() {

        // Each cached path is wrapped in an ImageItem, and the paths are also passed back to the
        // model.
        selectImages = ArrayList(feedBack.images.map { ImageItem(path = it) })
        updateImageDatas(selectImages)
        feedPhoneStr.set(feedBack.phone)
        feedQQStr.set(feedBack.qq)
        feedContentStr.set(feedBack.content)
    }

    //记录图片对象
    fun updateImageDatas(images: ArrayList<ImageItem>) {
        var paths = images.map { it.path }
        model.updateImageDatas(paths)
    }

    //监听edittext文本框变化
    fun textChanged(phone: TextInputEditText, qq: TextInputEditText) {
        var phoneText = phone.text.toString().trim()
        var qqText = qq.text.toString().trim()
        phoneDeleteImgVisible.set(phone.hasFocus() && !phoneText.isEmpty())
        qqDeleteImgVisible.set(qq.hasFocus() && !qqText.isEmpty())
        // For example, phone "123" with QQ "  " trims QQ to empty, so the button stays disabled.
        commitBtnEnable.set(!TextUtils.isEmpty(phoneText) && !TextUtils.isEmpty(qqText))
    }

    //提交个人信息
    fun commit(images:List<String>) {
        // Stays disabled until onSuccess or onError re-enables it.
        commitBtnEnable.set(false)
        // A null phone or QQ becomes an empty string, while content may be passed as null.
        model.commit(images,feedPhoneStr.get()?:"",feedQQStr.get()?:"",feedContentStr.get())
    }

    //保存个人信息
    private fun generateFeedBack() {
        feedBack.content = feedContentStr.get()
        feedBack.phone = feedPhoneStr.get()
        feedBack.qq = feedQQStr.get()
        feedBack.images = ArrayList(selectImages.map { it.path })

        model.saveCache(feedBack)
    }

}
