/*
 * Lets the user write a homework answer, attach images through an embedded UploadImageFragment and
 * submit both to HomeworkViewModel. The commit button stays disabled until there is text or a
 * selected image. Submitting is a two-step chain: clicking starts the image upload, the fragment's
 * success callback triggers commitHomework, and the view model's commitResult LiveData reports the
 * outcome back to this screen.
 */
package com.galtabex.vip.homework.ui

import android.app.Activity
import android.arch.lifecycle.Observer
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.galtabex.common.device.NetworkUtils
import com.galtabex.library.file.Logger2
import com.galtabex.library.ui.activity.BaseActivity
import com.galtabex.vip.R
import com.galtabex.vip.common.ui.widget.dialog.CommonConfirmTipDialog
import com.galtabex.vip.homework.model.bean.CommitHomeworkResult
import com.galtabex.vip.homework.vm.HomeworkViewModel
import com.galtabex.vip.kotlin.common.CoordinatorLayoutTitleInterface
import com.galtabex.vip.kotlin.common.ui.AbsKCActivity
import com.galtabex.vip.uploadimage.status.ImageItem
import com.galtabex.vip.uploadimage.ui.UploadImageFragment
import com.galtabex.vip.util.ToastUtil

class AddHomeworkActivity : AbsKCActivity<HomeworkViewModel>(), BaseActivity.ActivityDelegate<HomeworkViewModel>, CoordinatorLayoutTitleInterface, UploadImageFragment.Callback {
    /**
     * Read lazily from the "task_id" extra, falling back to -1 when absent; the value is passed
     * unchanged to commitHomework.
     */
    private val homeworkId: Int by lazy {
        intent.getIntExtra("task_id", -1)
    }
    private val title: String? by lazy {
        intent.getStringExtra("title")
    }
    /**
     * Assigned in init before any listener or callback can fire, so every later use finds it set.
     */
    private lateinit var uploadFragment: UploadImageFragment

    // The commit button is enabled once there is either a selected image or non-blank text
    private fun checkCommitButtonStatus() {
        findViewById<Button>(R.id.btn_commit).isEnabled = uploadFragment.getSelectedImageItems().isNotEmpty() || findViewById<EditText>(R.id.edit_content).text.toString().trim().isNotEmpty()
    }

    override fun hideTitle() {
        modifyTitle()
    }

    override fun showTitle() {
        modifyTitle(getString(R.string.title_add_homework))
    }

    /**
     * Compression changes the selected images, so the button state is re-evaluated here.
     */
    override fun onCompressComplete(images: MutableList<ImageItem>) {
        checkCommitButtonStatus()
    }

    /**
     * Commit is only ever sent from here, after the images have uploaded and their ids are
     * available to getPicList.
     */
    override fun onUploadSuccess(images: MutableList<ImageItem>) {
        Logger2.logDisabled(TAG, "图片上传成功")
        commitHomework()
    }

    /**
     * On failure the loading dialog is closed and nothing is committed, so the user can tap commit
     * again.
     */
    override fun onUploadFail() {
        Logger2.logDisabled(TAG, "图片上传失败")
        dismissLoadingDialog()
    }

    override fun onSelectImages(images: MutableList<ImageItem>) {
    }

    override fun getViewModelClazz(): Class<HomeworkViewModel> = HomeworkViewModel::class.java

    override fun getContentId(): Int = R.layout.homework_add_activity

    override fun init(savedInstanceState: Bundle?) {
        showContentPage()
        // After recreation the fragment manager restores the fragment, so it is reused rather than
        // a second one being added; restored images may already exist, hence the button check.
        val f = supportFragmentManager.findFragmentById(R.id.upload_fragment)
        if (f == null) {
            uploadFragment = UploadImageFragment.newInstance(5)
            val ft = supportFragmentManager.beginTransaction()
            ft.add(R.id.upload_fragment, uploadFragment)
            ft.commit()
        } else {
            uploadFragment = f as UploadImageFragment
            checkCommitButtonStatus()
        }
        // Set in both branches so the fragment's callbacks reach this activity instance.
        uploadFragment.setCallback(this)

        findViewById<EditText>(R.id.edit_content).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                checkCommitButtonStatus()
            }

        })

        findViewById<Button>(R.id.btn_commit).setOnClickListener {
            // Without a network the click does nothing: no dialog appears and no message is shown.
            if (NetworkUtils.isNetworkAvailable(this@AddHomeworkActivity)) {
                showLoadingDialog()
                uploadFragment.uploadImage()
            }
        }

        // A non-null result counts as success and returns RESULT_OK to the caller before
        // finishing; a null result only shows a toast and keeps the page open for another try.
        viewModel.commitResult.observe(this, Observer<CommitHomeworkResult> { result ->
            dismissLoadingDialog()
            if (result != null) {
                ToastUtil.showToastTip(this@AddHomeworkActivity, R.drawable.ic_toast_success_golden, "提交成功")
                setResult(Activity.RESULT_OK)
                finish()
            } else {
                ToastUtil.showToastTip(this@AddHomeworkActivity, R.drawable.ic_toast_success_golden, "提交失败")
            }
        })
        findViewById<TextView>(R.id.tv_exercises_name).text = title
    }

    override fun isDatabindingInflate(): Boolean = false

    private fun getPicList(): String {
        // Image ids are comma-joined in selection order, e.g. ids 12 and 7 give "12,7".
        return uploadFragment.getSelectedImageItems().joinToString(",") {
            it.imageId.toString()
        }
    }

    private fun commitHomework() {
        viewModel.commitHomework(homeworkId, findViewById<EditText>(R.id.edit_content).text.toString().trim(), getPicList())
    }

    override fun createActivityDelegate(): BaseActivity.ActivityDelegate<HomeworkViewModel> = this

    override fun onBackPressed() {
        // Leaving with nothing entered exits immediately; otherwise a confirmation dialog appears,
        // where confirm finishes without setting RESULT_OK and cancel keeps the page.
        val text = findViewById<EditText>(R.id.edit_content).text.toString().trim()
        if (text.isEmpty() && uploadFragment.getSelectedImageItems().isEmpty()) {
            super.onBackPressed()
            return
        }
        CommonConfirmTipDialog(this).run {
            show()
            setTitle("作业还没有提交\n确认返回吗？")
            setConfirmTxt(R.color.dialog_cancle_bule, R.string.submit)
            setCancleTxt(R.color.dialog_cancle_bule, R.string.cancel)
            setClickListener(object : CommonConfirmTipDialog.OnDialogClickListener {
                override fun confirmClick() {
                    finish()
                }

                override fun cancleClick() {

                }

            })
        }
    }

    /**
     * The title bar's finish button goes through onBackPressed, so it shows the same unsaved-work
     * confirmation.
     */
    override fun createFinishClickListener(): View.OnClickListener = View.OnClickListener {
        onBackPressed()
    }
}
