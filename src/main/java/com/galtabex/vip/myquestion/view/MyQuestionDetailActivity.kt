/*
 * Shows one question's thread of questions and answers: it loads the detail through
 * QuestionDetailViewModel and turns each posted value into rows for MyQuestionDetailAdapter,
 * adding extra rows based on tag and state. The adapter's callbacks lead to asking a follow-up,
 * changing the question state through a dialog, or opening or adding a comment. A state change
 * that succeeds opens the add-comment page 2000 ms later through a task posted on the view model's
 * handler. Playback on the shared QuestionMp3Player pauses when the headset is unplugged, on phone
 * activity, on audio focus loss and in onStop, and stops on reload and in onDestroy.
 */
package com.galtabex.vip.myquestion.view

import android.arch.lifecycle.Observer
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.telephony.TelephonyManager
import android.view.View
import com.galtabex.common.AudioFocusManager
import com.galtabex.common.device.ActivityNavigator
import com.galtabex.common.receiver.PhoneStateBroadCastReceiver
import com.galtabex.fullimageview.FullImageActivity
import com.galtabex.library.ui.activity.BaseActivity
import com.galtabex.vip.R
import com.galtabex.vip.common.HeadSetManager
import com.galtabex.vip.kotlin.account.model.LoginModel
import com.galtabex.vip.kotlin.common.CoordinatorLayoutTitleInterface
import com.galtabex.vip.kotlin.common.ui.AbsKCActivity
import com.galtabex.vip.kotlin.qa.comment.ui.AddQACommentActivity
import com.galtabex.vip.kotlin.qa.comment.ui.QACommentDetailActivity
import com.galtabex.vip.myquestion.QuestionMp3Player
import com.galtabex.vip.myquestion.model.QABean
import com.galtabex.vip.myquestion.vm.QuestionDetailViewModel
import com.galtabex.vip.push.model.ExtraParser
import com.galtabex.vip.push.model.bean.ActionQuestionExtra
import com.galtabex.vip.putquestion.ui.PutQuestionActivity
import com.galtabex.vip.util.ToastUtil
import kotlinx.android.synthetic.main.myquestion_question_detail_activity.*

class MyQuestionDetailActivity: AbsKCActivity<QuestionDetailViewModel>(), BaseActivity.ActivityDelegate<QuestionDetailViewModel>, CoordinatorLayoutTitleInterface {

    // Returns the activity itself as its own BaseActivity delegate, so the overrides below supply
    // the layout, view model class and init hook.
    override fun createActivityDelegate(): MyQuestionDetailActivity {
        return this
    }

    // Called through CoordinatorLayoutTitleInterface; the no-argument modifyTitle is used when the
    // title should be hidden.
    override fun hideTitle() {
        modifyTitle()
    }

    override fun getContentId(): Int {
        return R.layout.myquestion_question_detail_activity
    }

    override fun isDatabindingInflate(): Boolean {
        return false
    }

    override fun showTitle() {
        viewModel.questionDetail.value?.title
        modifyTitle("问题详情")
    }

    override fun getViewModelClazz(): Class<QuestionDetailViewModel> {
        return QuestionDetailViewModel::class.java
    }

    override fun init(savedInstanceState: Bundle?) {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        recyclerView.adapter = adapter

        // Null values are skipped. Example: with three entries where the last has questionType 1,
        // the size is odd, so QABean(4) is appended and the list grows to four.
        viewModel.questionDetail.observe(this, Observer {
            it ?: return@Observer
            val qaList: MutableList<QABean> = it.qaList.toMutableList()
            if (qaList.size % 2 == 1 && arrayOf(1, 2).contains(qaList.last().questionType)) {
                qaList.add(QABean(4))
            }

            // A tag of "1" appends QABean(5) and skips the state row whatever the state is.
            // Otherwise, a state from 1 to 4 puts QABean(6) first. Its state is the raw value when
            // tag is null and the value plus 10 otherwise, so state 2 gives 2 or 12.
            if (it.tag == "1") {
                qaList.add(QABean(5))
            } else if (it.state in 1..4){
                qaList.add(0, QABean(6, state = it.state + if (it.tag == null) {0} else {10}))
            }
            adapter.submitList(qaList)
            adapter.setOriginQuestionPlayable(it.flag == "1")
        })

        viewModel.changeQuestionState.observe(this, Observer {
            when (it) {
                true -> {
                    ToastUtil.showToastTip(this, R.drawable.ic_toast_success_golden,
                            "提交成功")
                    // The page opens after a delay so the success toast is seen first. onDestroy
                    // removes this task, because the handler belongs to the view model, not to
                    // this activity.
                    viewModel.getHandler().postDelayed(toAddCommentPageTask, 2000)
                }
                false -> {
                    ToastUtil.showToastTip(this, R.drawable.ic_toast_warning_golden,
                            "提交失败")
                }
            }
        })

        // Guests return here, before any player listener or receiver is set up. The nullable
        // fields then stay null, and onDestroy's safe calls skip them.
        if (!LoginModel.getInstance().hasLogin()) {
            showNotLoginPage()
            return
        }
        loadQuestionDetail()

        headSetManager = HeadSetManager(this, object : HeadSetManager.Listener {
            override fun onHeadSetIn() = onStateChange(true)
            override fun onHeadSetOut() = onStateChange(false)
            fun onStateChange(isConnected: Boolean) {
                if (isConnected) {
                    return
                }
                // runOnUiThread moves the pause to the main thread, whichever thread
                // HeadSetManager calls back on. Plugging a headset in leaves playback as it is.
                runOnUiThread {
                    QuestionMp3Player.pause()
                }
            }
        })

        phoneStateBroadCastReceiver = PhoneStateBroadCastReceiver()
        phoneStateBroadCastReceiver?.setPhoneListener(object : PhoneStateBroadCastReceiver.PhoneListener {
            override fun callPhone(phoneNumber: String?) {
                QuestionMp3Player.pause()
            }

            // Playback is not resumed when the call ends.
            override fun hangPhone() {
            }

        })
        // Both outgoing calls and phone state changes reach the receiver, and it pauses the player
        // on callPhone.
        val intentFilter = IntentFilter()
        intentFilter.addAction(Intent.ACTION_NEW_OUTGOING_CALL)
        intentFilter.addAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
        registerReceiver(phoneStateBroadCastReceiver, intentFilter)
        AudioFocusManager.requestAudioFocus(this, object : AudioFocusManager.AudioFocusListener {
            override fun audioFocusGain() {
            }

            override fun audioFocusLoss() {
                QuestionMp3Player.pause()
            }
        })
    }

    override fun showErrorPage() {
        super.showErrorPage()
        // After the base error page is set up, its retry button asks the view model to load again.
        showErrorPage(View.OnClickListener { viewModel.retryLoadQuestionList() })
    }

    private fun loadQuestionDetail() {
        // The player is stopped first, so audio from the previous data does not keep playing once
        // the list is rebuilt.
        QuestionMp3Player.stop()
        viewModel.loadQuestionDetail(classId, questionId)
    }

    private val adapter by lazy {
        MyQuestionDetailAdapter(
                { state: Int ->
                    if (state == 0) {
                        addQuestion()
                    } else {
                        changeQuestionStateDialog = ChangeQuestionStateDialog(this, state,
                                View.OnClickListener {
                                    viewModel.updateQuestionState(classId, questionId, state)
                                }).apply { show() }
                    }
                },//点击激活
                { commented: Boolean ->
                    if (commented) {
                        showCommentDetailPage()
                    } else {
                        showAddCommentPage()
                    }
                },//点击“点评”按钮
                { listUrl: List<String>, index: Int ->
                    FullImageActivity.launch(this, listUrl, index, false)
                },
                //点击预览图片
                MyQuestionDetailActivityAClosure4())
    }

    // A parsed push extra comes first; without one, the plain intent extra is used. A missing id
    // becomes 0. The value is lazy, so it is read from the intent on first use and then cached.
    private val classId: Int by lazy {
        val actionQuestionExtra = ExtraParser.parse(this, ActionQuestionExtra::class.java)
        if (actionQuestionExtra == null) {
            intent.getIntExtra("class_id", 0)
        } else {
            actionQuestionExtra.classId ?: 0
        }
    }
    private val questionId: Int by lazy {
        val actionQuestionExtra = ExtraParser.parse(this, ActionQuestionExtra::class.java)
        if (actionQuestionExtra == null) {
            intent.getIntExtra("question_id", 0)
        } else {
            actionQuestionExtra.questionId ?: 0
        }
    }

    private fun addQuestion() {
        val questionDetail = viewModel.questionDetail.value ?: return
        // If no entry has questionType 3, findLast gives null, and null is what gets stored under
        // teacher_answer.
        val teacherAnswer = questionDetail.qaList.findLast {
            it.questionType == 3
        }
        val questionType = questionDetail.questionType

        ActivityNavigator.startActivityForResult(this, PutQuestionActivity::class.java, Bundle().apply {
            putString("class_id", classId.toString())
            putString("question_id", questionId.toString())
            putSerializable("teacher_answer", teacherAnswer)
            putString("question_type", questionType.toString())
        }, 7)
    }

    private var changeQuestionStateDialog: ChangeQuestionStateDialog? = null

    // Request code 7 serves both the follow-up and add-comment pages. It reloads whatever the
    // result code is, and it reports RESULT_OK to this activity's own caller. Code 1 reloads only
    // on RESULT_OK.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 7) {
            loadQuestionDetail()
            setResult(RESULT_OK)
        } else if (requestCode == 1 && resultCode == RESULT_OK) {
            loadQuestionDetail()
        }
    }

    private fun showCommentDetailPage() {
        val questionDetailEntity = viewModel.questionDetail.value ?: return
        // This needs an entry with questionType 3 and a non-null answer. The !! operators throw if
        // either is missing.
        val repliedQuestion: QABean = questionDetailEntity.qaList.findLast {
            it.questionType == 3
        }!!
        val comment = questionDetailEntity.answer!!
        // The vote, the assistant name and the comment content are sent as one Serializable, with
        // empty strings in place of nulls.
        ActivityNavigator.startActivity(this, QACommentDetailActivity::class.java, Bundle().apply {
            val comment1 = QACommentDetailActivity.Comment(
                    comment.vote,
                    repliedQuestion.assistantName ?: "",
                    comment.content ?: ""
            )
            putSerializable("extra", comment1)
        })
    }

    private fun showAddCommentPage() {
        ActivityNavigator.startActivityForResult(this, AddQACommentActivity::class.java, Bundle().apply {
            putString("class_id", classId.toString())
            putString("question_id", questionId.toString())
            putString("assistant_id", viewModel.getAssistantId())
        }, 7)
    }

    override fun onStop() {
        super.onStop()
        // Playback pauses when the page leaves the screen, and reopening it does not resume it.
        QuestionMp3Player.pause()
    }

    override fun onDestroy() {
        super.onDestroy()
        changeQuestionStateDialog?.dismiss()
        viewModel.getHandler().removeCallbacks(toAddCommentPageTask)
        QuestionMp3Player.stop()
        headSetManager?.release()
        // the receiver is only registered for logged-in users
        phoneStateBroadCastReceiver?.let {
            unregisterReceiver(it)
        }
        AudioFocusManager.abandonAudioFocus(this)
    }

    // The isDestroyed check covers the case where the delayed post runs after teardown has begun.
    private val toAddCommentPageTask = Runnable {
        if (isDestroyed) {
            return@Runnable
        }
        showAddCommentPage()
    }
    private var headSetManager: HeadSetManager? = null
    private var phoneStateBroadCastReceiver: PhoneStateBroadCastReceiver? = null
}
