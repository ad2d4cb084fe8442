/*
 * Lets the user write feedback and attach images, restoring an unsent draft when the page opens.
 * init restores the draft first, then creates or reuses an UploadImageFragment seeded with the
 * draft's image paths and registers this activity as its callback. Text changes and focus changes
 * in the two inputs are forwarded to the view model. Submitting shows a loading dialog and then
 * either commits at once with no images, or has the fragment upload them and commits the returned
 * image ids from onUploadSuccess. uploadFeedLiveData closes the dialog and, on success, finishes
 * the page.
 */
package com.galtabex.vip.kotlin.feedback.ui

import android.arch.lifecycle.Observer
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import com.galtabex.common.device.NetworkUtils
import com.galtabex.library.ui.activity.BaseActivity
import com.galtabex.vip.KcApplication
import com.galtabex.vip.R
import com.galtabex.vip.databinding.FeedBackActivityBinding
import com.galtabex.vip.kotlin.common.ui.AbsKCActivity
import com.galtabex.vip.kotlin.feedback.vm.FeedBackViewModel
import com.galtabex.vip.kotlin.feedback.vm.UploadStatus
import com.galtabex.vip.uploadimage.status.ImageItem
import com.galtabex.vip.uploadimage.ui.UploadImageFragment
import com.galtabex.vip.util.ToastUtil

/**
 * 意见反馈：联系电话、QQ、内容和最多 3 张图片，连同日志一起提交；未提交的内容下次打开时恢复
 */
class FeedBackActivity : AbsKCActivity<FeedBackViewModel>(), UploadImageFragment.Callback {

    companion object {
        private const val MAX_IMAGES = 3
    }

    /**
     * binding is lateinit, so reading it before this method assigns it throws.
     */
    private lateinit var binding: FeedBackActivityBinding

    private lateinit var uploadFragment: UploadImageFragment

    override fun bindContentView2DataBinding(contentView: View) {
        super.bindContentView2DataBinding(contentView)
        // The !! throws if the content view carries no data binding.
        binding = DataBindingUtil.bind(contentView)!!
    }

    override fun createActivityDelegate(): BaseActivity.ActivityDelegate<FeedBackViewModel> {
        return object : BaseActivity.ActivityDelegate<FeedBackViewModel> {
            override fun getViewModelClazz(): Class<FeedBackViewModel> = FeedBackViewModel::class.java

            override fun getContentId(): Int = R.layout.layout_acty_feed_back

            override fun init(savedInstanceState: Bundle?) {
                binding.root.findViewById<TextView>(R.id.common_header_title).text = "意见反馈"
                // The draft must be restored before the fragment is created, because the new
                // fragment is seeded from selectImages.
                viewModel.updateUIFromCache()
                // A fragment restored after recreation is reused as it is, keeping its current
                // selection.
                val fragment = supportFragmentManager.findFragmentById(R.id.container) as UploadImageFragment?
                uploadFragment = fragment ?: UploadImageFragment.newInstance(MAX_IMAGES, ArrayList(viewModel.selectImages.map { it.path }))
                if (fragment == null) {
                    supportFragmentManager.beginTransaction().add(R.id.container, uploadFragment).commit()
                }
                // The callback is set on both new and restored fragments, so upload results always
                // reach the current activity.
                uploadFragment.setCallback(this@FeedBackActivity)
                initInputEvent()
                binding.clearButton.setOnClickListener { binding.nameInput.setText("") }
                binding.attachIcon.setOnClickListener { binding.contactInput.setText("") }
                binding.submitButton.setOnClickListener { commit() }
                viewModel.uploadFeedLiveData.observe(this@FeedBackActivity, Observer {
                    when (it) {
                        // Success closes the dialog, shows a toast through the application context
                        // so it outlives this activity, and then closes the page.
                        UploadStatus.COMPLETE -> {
                            dismissLoadingDialog()
                            ToastUtil.showToastTip(KcApplication.sApp.appContext, R.drawable.ic_toast_success_golden, "提交成功")
                            finish()
                        }
                        UploadStatus.FAIL -> {
                            // On failure the page stays open, with the input intact, so the user
                            // can submit again.
                            dismissLoadingDialog()
                            ToastUtil.showWarningToastText("提交失败")
                        }
                        else -> {
                        }
                    }
                })
                // Nothing needs loading first, so the content is shown straight away.
                showContentPage()
            }
        }
    }

    private fun initInputEvent() {
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Every edit passes both inputs, not just the one that changed, so the view model
                // always sees the full current text.
                viewModel.textChanged(binding.nameInput, binding.contactInput)
            }
        }
        binding.nameInput.addTextChangedListener(watcher)
        binding.contactInput.addTextChangedListener(watcher)
        // A focus change in either input also reports both fields.
        val focusListener = View.OnFocusChangeListener { _, _ -> viewModel.textChanged(binding.nameInput, binding.contactInput) }
        binding.nameInput.onFocusChangeListener = focusListener
        binding.contactInput.onFocusChangeListener = focusListener
    }

    /**
     * 先上传选中的图片，图片都上传后再提交反馈
     */
    private fun commit() {
        // With no network the method returns before the loading dialog is shown.
        if (!NetworkUtils.isNetworkAvailable(this, true)) {
            return
        }
        showLoadingDialog(R.string.dialog_submit_message)
        if (uploadFragment.getSelectedImageItems().isEmpty()) {
            // With no images, the feedback is committed at once with an empty id list.
            viewModel.commit(emptyList())
        } else {
            // The upload result arrives later through onUploadSuccess or onUploadFail.
            uploadFragment.uploadImage()
        }
    }

    override fun onCompressComplete(images: MutableList<ImageItem>) {
    }

    override fun onSelectImages(images: MutableList<ImageItem>) {
        // The selection is copied into a new list before being stored as the draft's images.
        viewModel.selectImages = ArrayList(images)
        viewModel.updateImageDatas(viewModel.selectImages)
    }

    override fun onUploadSuccess(images: MutableList<ImageItem>) {
        // Uploaded image ids are sent as strings.
        viewModel.commit(images.map { it.imageId.toString() })
    }

    override fun onUploadFail() {
        // A failed image upload stops the submission; the feedback itself is not committed.
        dismissLoadingDialog()
        ToastUtil.showWarningToastText("图片上传失败")
    }
}
