/*
 * Lets the user ask a new question or, when question_id is present, a follow-up that keeps the
 * original question's type. Submitting is a chain: the commit button starts the image upload in
 * UploadImageFragment. onUploadSuccess then sends the text and up to three image ids through
 * PutQuestionViewModel.addQuestion. The commitResult observer closes the loading dialog and
 * finishes with RESULT_OK on success. The commit button is enabled only while a type is known and
 * the trimmed text is not blank.
 */
package com.galtabex.vip.putquestion.ui

import android.app.Activity
import android.arch.lifecycle.Observer
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import com.galtabex.common.device.NetworkUtils
import com.galtabex.library.ui.activity.BaseActivity
import com.galtabex.vip.R
import com.galtabex.vip.common.visibleElseGone
import com.galtabex.vip.kotlin.common.ui.AbsKCActivity
import com.galtabex.vip.myquestion.model.QABean
import com.galtabex.vip.putquestion.vm.PutQuestionViewModel
import com.galtabex.vip.uploadimage.status.ImageItem
import com.galtabex.vip.uploadimage.ui.UploadImageFragment
import com.galtabex.vip.util.ToastUtil

/**
 * 提问 / 追问：选问题类型（追问时沿用原问题的类型），写问题，附最多 3 张图片，图片上传后提交。
 *
 * extras: "class_id"；追问时还有 "question_id"、"question_type" 和 "teacher_answer"（老师最后一次回答，QABean）
 */
class PutQuestionActivity : AbsKCActivity<PutQuestionViewModel>(), BaseActivity.ActivityDelegate<PutQuestionViewModel>,
        UploadImageFragment.Callback {

    companion object {
        private const val MAX_IMAGES = 3
    }

    /**
     * Sent as a string by the list screen; missing extras become empty strings.
     */
    private val classId: String by lazy { intent.getStringExtra("class_id") ?: "" }
    /** 追问的原问题 id，新提问时为空 */
    private val questionId: String by lazy { intent.getStringExtra("question_id") ?: "" }
    /**
     * Only used for follow-ups; if it is absent there, selectedType stays null and the commit
     * button never becomes enabled.
     */
    private val questionType: String? by lazy { intent.getStringExtra("question_type") }
    private val teacherAnswer: QABean? by lazy { intent.getSerializableExtra("teacher_answer") as? QABean }

    private lateinit var uploadFragment: UploadImageFragment
    private lateinit var contentEdit: EditText
    private lateinit var typeGroup: RadioGroup
    private lateinit var commitButton: Button

    override fun createActivityDelegate(): BaseActivity.ActivityDelegate<PutQuestionViewModel> = this

    override fun getViewModelClazz(): Class<PutQuestionViewModel> = PutQuestionViewModel::class.java

    override fun getContentId(): Int = R.layout.put_question_activity

    override fun isDatabindingInflate(): Boolean = false

    private fun isAddQuestion() = questionId.isNotEmpty()

    override fun init(savedInstanceState: Bundle?) {
        modifyTitle(if (isAddQuestion()) "追问" else "提问")
        contentEdit = findViewById(R.id.edit_content)
        typeGroup = findViewById(R.id.radio_group_type)
        commitButton = findViewById(R.id.btn_commit)

        val answerView = findViewById<TextView>(R.id.tv_teacher_answer)
        answerView.visibleElseGone(teacherAnswer != null)
        answerView.text = teacherAnswer?.let { "${it.assistantName ?: "老师"}：${it.content ?: ""}" }

        // After recreation the fragment manager already holds the upload fragment, so it is reused
        // rather than added twice; the callback is set in both cases.
        val fragment = supportFragmentManager.findFragmentById(R.id.upload_fragment) as UploadImageFragment?
        uploadFragment = fragment ?: UploadImageFragment.newInstance(MAX_IMAGES)
        if (fragment == null) {
            supportFragmentManager.beginTransaction().add(R.id.upload_fragment, uploadFragment).commit()
        }
        uploadFragment.setCallback(this)

        contentEdit.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                checkCommitButtonStatus()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        typeGroup.setOnCheckedChangeListener { _, _ -> checkCommitButtonStatus() }
        commitButton.setOnClickListener {
            // When offline, nothing happens beyond the network check. Otherwise the loading dialog
            // stays up until commitResult or onUploadFail dismisses it.
            if (NetworkUtils.isNetworkAvailable(this, true)) {
                showLoadingDialog(R.string.dialog_submit_message)
                uploadFragment.uploadImage()
            }
        }

        // Rebuilds the radio buttons from scratch on each delivery. Ids start at 1, and each tag
        // holds the type id as a string for selectedType to read.
        viewModel.typeList.observe(this, Observer { types ->
            typeGroup.removeAllViews()
            types.orEmpty().forEachIndexed { index, type ->
                typeGroup.addView(RadioButton(this).apply {
                    id = index + 1
                    text = type.name
                    tag = type.id.toString()
                })
            }
            // The previously checked button was removed, so the commit state is recomputed.
            checkCommitButtonStatus()
        })
        viewModel.commitResult.observe(this, Observer {
            dismissLoadingDialog()
            if (it != null) {
                ToastUtil.showToastTip(this, R.drawable.ic_toast_success_golden, "提交成功")
                setResult(Activity.RESULT_OK)
                finish()
            } else {
                ToastUtil.showToastTip(this, R.drawable.ic_toast_warning_golden, "提交失败")
            }
        })

        // Follow-ups skip loading types and show the content page at once, since their type comes
        // from the intent.
        if (isAddQuestion()) {
            typeGroup.visibleElseGone(false)
            showContentPage()
        } else {
            loadTypes()
        }
        // Sets the initial disabled state before any input.
        checkCommitButtonStatus()
    }

    private fun loadTypes() {
        viewModel.toAsk(classId)
    }

    /** 选中的问题类型；追问时为原问题的类型 */
    private fun selectedType(): String? {
        if (isAddQuestion()) {
            return questionType
        }
        // Looks up the checked button by its id; when none is checked the lookup gives null, and
        // so does the type.
        return typeGroup.findViewById<RadioButton>(typeGroup.checkedRadioButtonId)?.tag as String?
    }

    private fun checkCommitButtonStatus() {
        // For example, text made only of spaces keeps the button disabled even when a type is
        // selected.
        commitButton.isEnabled = selectedType() != null && contentEdit.text.toString().trim().isNotEmpty()
    }

    override fun onCompressComplete(images: MutableList<ImageItem>) {
    }

    override fun onSelectImages(images: MutableList<ImageItem>) {
    }

    override fun onUploadSuccess(images: MutableList<ImageItem>) {
        // Missing slots become empty strings. With one uploaded image, askPic1 gets its id and
        // askPic2 and askPic3 are empty, and a null imageId also becomes empty. rQuestionId is
        // empty for a new question.
        val pics = images.map { it.imageId ?: "" }
        viewModel.addQuestion(classId, selectedType() ?: "", ask = contentEdit.text.toString().trim(),
                askPic1 = pics.getOrElse(0) { "" }, askPic2 = pics.getOrElse(1) { "" }, askPic3 = pics.getOrElse(2) { "" },
                rQuestionId = questionId)
    }

    /**
     * The submit flow ends here, since addQuestion is never reached.
     */
    override fun onUploadFail() {
        dismissLoadingDialog()
        ToastUtil.showToastTip(this, R.drawable.ic_toast_warning_golden, "图片上传失败")
    }

    override fun showErrorPage() {
        super.showErrorPage()
        // Retry reloads the question types.
        showErrorPage(View.OnClickListener { loadTypes() })
    }
}
