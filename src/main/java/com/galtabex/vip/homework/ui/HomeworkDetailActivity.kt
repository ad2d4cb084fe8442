/*
 * Shows one homework item: the exercise PDF, an optional answer PDF, the teacher's correction with
 * pictures and an audio clip, and the student's submitted reply. On init the delegate either
 * requests the detail through the view model or shows the not-logged-in page, and it observes
 * homeworkDetail so each emitted value redraws every section in setHomeworkDetail. The audio plays
 * through Mp3PlayerManager, which onCreate wires to headset, phone-state and audio-focus listeners
 * that pause it; onPause pauses it and onDestroy releases it. A successful result from the
 * exercise PDF screen reloads the detail and is passed on to this activity's caller.
 */
package com.galtabex.vip.homework.ui

import android.app.Activity
import android.arch.lifecycle.Observer
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.telephony.TelephonyManager
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import com.galtabex.common.AudioFocusManager
import com.galtabex.common.device.ActivityNavigator
import com.galtabex.common.device.TimeUtils
import com.galtabex.common.receiver.PhoneStateBroadCastReceiver
import com.galtabex.fullimageview.FullImageActivity
import com.galtabex.vip.R
import com.galtabex.vip.common.HeadSetManager
import com.galtabex.vip.common.gone as setGone
import com.galtabex.vip.common.visible as setVisible
import com.galtabex.vip.common.visibleElseGone as setVisibleOrGone
import com.galtabex.vip.common.ui.widget.OnItemClickListener
import com.galtabex.vip.homework.Mp3PlayerManager
import com.galtabex.vip.homework.model.bean.HomeworkDetail
import com.galtabex.vip.homework.vm.HomeworkViewModel
import com.galtabex.vip.kotlin.account.model.LoginModel
import com.galtabex.vip.kotlin.common.CoordinatorLayoutTitleInterface
import com.galtabex.vip.kotlin.common.ui.AbsKCActivity
import com.galtabex.vip.push.model.ExtraParser
import com.galtabex.vip.push.model.bean.ActionHomeWorksExtra
import com.galtabex.vip.putquestion.ui.AnswerPictureAdapter
import com.galtabex.vip.util.ToastUtil
import com.galtabex.library.ui.activity.BaseActivity
import kotlinx.android.synthetic.main.home_work_activity.*

class HomeworkDetailActivity : AbsKCActivity<HomeworkViewModel>(), CoordinatorLayoutTitleInterface {

    // Created in onCreate and released in onDestroy; nullable because it cannot exist before
    // onCreate runs.
    private var headSetManager: HeadSetManager? = null
    private var phoneStateBroadCastReceiver: PhoneStateBroadCastReceiver? = null

    // Holds the Mp3PlayerManager object itself rather than a new instance, so the loaded clip,
    // listener and play state live outside this activity; that is why each lifecycle path below
    // pauses or releases it.
    private var mediaPlayer = Mp3PlayerManager

    // Takes classId from the ActionHomeWorksExtra that ExtraParser builds for this activity; if
    // that is null, it reads the "class_id" int extra, and falls back to -1 when that extra is
    // absent. Being lazy, it is read on first use, after the intent is available.
    private val classId: Int by lazy {
        ExtraParser.parse(this, ActionHomeWorksExtra::class.java)?.classId
                ?: intent.getIntExtra("class_id", -1)
    }
    // Same lookup as classId, but using the extra's taskId and the "task_id" int extra, with -1
    // when neither is present; the extra is parsed again here rather than shared.
    private val homeworkId: Int by lazy {
        ExtraParser.parse(this, ActionHomeWorksExtra::class.java)?.taskId
                ?: intent.getIntExtra("task_id", -1)
    }

    // Called through CoordinatorLayoutTitleInterface; it calls modifyTitle with no argument, while
    // showTitle passes the homework-detail title string.
    override fun hideTitle() {
        modifyTitle()
    }

    override fun showTitle() {
        modifyTitle(getString(R.string.title_homework_detail))
    }


    override fun createActivityDelegate(): BaseActivity.ActivityDelegate<HomeworkViewModel> {
        return object : BaseActivity.ActivityDelegate<HomeworkViewModel> {
            override fun getViewModelClazz(): Class<HomeworkViewModel> = HomeworkViewModel::class.java

            override fun init(savedInstanceState: Bundle?) {
                // Only a logged-in user triggers a request; otherwise no load happens and the
                // not-logged-in page is shown.
                if (LoginModel.getInstance().hasLogin()) {
                    getHomeworkDetail()
                } else {
                    showNotLoginPage()
                }
                // Registered after the load call; LiveData hands its latest value to an observer
                // once the owner is active, so a result that arrives early still reaches
                // setHomeworkDetail.
                viewModel.homeworkDetail.observe(
                        this@HomeworkDetailActivity,
                        Observer { detail -> setHomeworkDetail(detail) })
            }

            override fun getContentId(): Int = R.layout.home_work_activity

        }
    }

    override fun isDatabindingInflate(): Boolean {
        return false
    }

    // Runs on every value the view model emits, so click listeners and the player listener are
    // replaced on each reload. A null detail leaves the screen as it was.
    private fun setHomeworkDetail(homeworkDetail: HomeworkDetail?) {
        if (homeworkDetail == null) {
            return
        }
        // The analysis section depends on the task's answerUrl, so without a task both sections
        // are hidden.
        if (homeworkDetail.task == null) {
            ll_my_homework_exercises.setGone()
            ll_my_homework_analysis.setGone()
        } else {
            val task = homeworkDetail.task
            ll_my_homework_exercises.setVisible()
            tv_exercises_pdf.text = task.title
            tv_exercises_time.text = TimeUtils.formatMillisWithPattern("MM-dd HH:mm", task.ctime)
            // The lambda captures this emission's task and homeworkDetail, so a click opens the
            // values from the latest redraw.
            ll_exercises_pdf.setOnClickListener {
                val bundle = Bundle()
                bundle.putString("url", task.taskUrl)
                bundle.putInt("task_id", homeworkId)
                bundle.putString("title", "\u4f5c\u4e1a\u4e60\u9898")
                bundle.putInt("state_tag", homeworkDetail.stateTag)
                bundle.putString("homework_title", task.title)
                // Request code 7 is matched in onActivityResult, where RESULT_OK triggers a reload
                // and is forwarded to this activity's caller.
                ActivityNavigator.startActivityForResult(this, HomeworkPdfDetailActivity::class.java, bundle, 7)
            }

            // The analysis is shown only for a non-null, non-empty answerUrl, and it is opened
            // without waiting for a result.
            if (task.answerUrl.isNullOrEmpty()) {
                ll_my_homework_analysis.setGone()
            } else {
                ll_my_homework_analysis.setVisible()
                ll_analysis_pdf.setOnClickListener {
                    val bundle = Bundle()
                    bundle.putString("url", task.answerUrl)
                    bundle.putInt("task_id", homeworkId)
                    bundle.putString("title", "\u4f5c\u4e1a\u89e3\u6790")
                    ActivityNavigator.startActivity(this, HomeworkPdfDetailActivity::class.java, bundle)
                }
            }
        }

        if (homeworkDetail.taskCorrect == null) {
            ll_teacher_correct.setGone()
        } else {
            ll_teacher_correct.setVisible()
            val content = homeworkDetail.taskCorrect.content
            val pictureList = homeworkDetail.taskCorrect.picList
            val audio = homeworkDetail.taskCorrect.audio
            tv_teacher_correct_time.text = TimeUtils.formatMillisWithPattern("MM-dd HH:mm", homeworkDetail.taskCorrect.ctime)
            tv_teacher_correct_content.text = content
            recycler_view_teacher_correct_pictures.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
            if (pictureList != null) {
                val answerPictureAdapter = AnswerPictureAdapter(this, pictureList, object : OnItemClickListener<String> {
                    override fun onItemClick(view: View?, t: String?, position: Int) {
                        FullImageActivity.launch(this@HomeworkDetailActivity, pictureList, position, false)
                    }
                })
                recycler_view_teacher_correct_pictures.adapter = answerPictureAdapter
            }
            // The audio row, the load and the listener only apply to a non-empty audio string.
            ll_correct_audio.setVisibleOrGone(audio.isNotEmpty())
            if (audio.isNotEmpty()) {
                // When pictures sit above the audio row, its top margin is zeroed.
                if (!pictureList.isNullOrEmpty()) {
                    val layoutParams = ll_correct_audio.layoutParams as ViewGroup.MarginLayoutParams
                    layoutParams.topMargin = 0
                    ll_correct_audio.layoutParams = layoutParams
                }

                mediaPlayer.load(audio)
                mediaPlayer.setListener(object : Mp3PlayerManager.Mp3PlayerListener {
                    override fun onDurationChanged(duration: Int) {
                        // Resets the shown position to 00:00 for a new duration; duration is in
                        // milliseconds and integer division truncates, e.g. 65999 becomes 65
                        // seconds, and a leading "00:" is stripped from the formatted clock when
                        // present.
                        val updateTime = String.format("%s / %s", "00:00", TimeUtils.formatClock((duration / 1000).toLong()).removePrefix("00:"))
                        tv_play_progress.text = updateTime
                    }

                    override fun onProgressChanged(current: Int, duration: Int) {
                        // Both values go from milliseconds to whole seconds before formatting,
                        // e.g. current 30500 and duration 65000 give 30 and 65 seconds, each with
                        // a leading "00:" removed if the clock string starts with it.
                        val updateTime = String.format("%s / %s", TimeUtils.formatClock((current / 1000).toLong()).removePrefix("00:"), TimeUtils.formatClock((duration / 1000).toLong()).removePrefix("00:"))
                        tv_play_progress.text = updateTime
                    }

                    override fun onComplete() {
                        bt_play.setImageResource(R.drawable.homework_btn_play)
                        // Complete, pause and error each restore the play icon and clear the
                        // keep-screen-on flag that the play branch of bt_play sets.
                        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                    }

                    override fun onPause() {
                        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                        bt_play.setImageResource(R.drawable.homework_btn_play)
                    }

                    override fun onError() {
                        bt_play.setImageResource(R.drawable.homework_btn_play)
                        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                        ToastUtil.showToastTip(this@HomeworkDetailActivity, R.drawable.ic_toast_warning_golden, "\u7f51\u7edc\u94fe\u63a5\u5931\u8d25")
                    }

                })
            }

            // The play branch sets the keep-screen-on flag and the pause icon before starting
            // playback. The pause branch changes neither here; they are reset in the listener's
            // onPause, onComplete and onError.
            bt_play.setOnClickListener {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause()
                } else {
                    window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                    bt_play.setImageResource(R.drawable.homework_btn_pause)
                    mediaPlayer.play()
                }
            }
        }

        // The reply section shows the student's submission with its own picture strip and the
        // status derived from stateTag.
        if (homeworkDetail.taskReply == null) {
            ll_my_homework_committed.setGone()
        } else {
            ll_my_homework_committed.setVisible()
            val content = homeworkDetail.taskReply.content
            val pictureList = homeworkDetail.taskReply.picList
            tv_committed_time.text = TimeUtils.formatMillisWithPattern("MM-dd HH:mm", homeworkDetail.taskReply.ctime)
            tv_my_homework_content.text = content
            recycler_view_my_homework_pictures.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
            if (pictureList != null) {
                val answerPictureAdapter = AnswerPictureAdapter(this, pictureList, object : OnItemClickListener<String> {
                    override fun onItemClick(view: View?, t: String?, position: Int) {
                        // Re-reads picList from taskReply; it is the same list captured as
                        // pictureList above, opened from the recycler's context.
                        FullImageActivity.launch(recycler_view_my_homework_pictures.context, homeworkDetail.taskReply.picList, position, false)
                    }
                })
                recycler_view_my_homework_pictures.adapter = answerPictureAdapter
            }
            // Text and colour both come from the view model, mapped from the same stateTag.
            tv_status.text = viewModel.getStateFromTag(homeworkDetail.stateTag, 1)
            tv_status.setTextColor(resources.getColor(viewModel.getStateColorFromTag(homeworkDetail.stateTag)))
        }
        // Posting defers the scroll until after the visibility changes above are laid out, so the
        // screen opens at the top of the content.
        scrollView.post { scrollView.scrollTo(0, 0) }
    }

    private fun getHomeworkDetail() {
        viewModel.loadHomeworkDetail(classId, homeworkId)
    }

    // The retry button shows the loading page and repeats the same request with the lazily read
    // classId and homeworkId.
    override fun showErrorPage() {
        showErrorPage(View.OnClickListener {
            showLoadingPage()
            getHomeworkDetail()
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Code 7 is the exercise PDF screen: on RESULT_OK it reloads and also marks this
        // activity's own result as OK. Code 1 with RESULT_OK only reloads.
        if (requestCode == 7 && resultCode == Activity.RESULT_OK) {
            getHomeworkDetail()
            setResult(Activity.RESULT_OK)
        } else if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            getHomeworkDetail()
        }

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Unplugging a headset pauses playback so the clip does not move to the speaker; plugging
        // one in does nothing.
        headSetManager = HeadSetManager(this, object : HeadSetManager.Listener {
            override fun onHeadSetIn() {
            }

            override fun onHeadSetOut() {
                mediaPlayer.pause()
            }

        })

        phoneStateBroadCastReceiver = PhoneStateBroadCastReceiver()
        phoneStateBroadCastReceiver?.setPhoneListener(object : PhoneStateBroadCastReceiver.PhoneListener {
            override fun hangPhone() {
            }

            override fun callPhone(phoneNumber: String?) {
                mediaPlayer.pause()
            }

        })
        // Listens for outgoing calls and phone-state changes, and callPhone pauses playback; the
        // receiver registered here is unregistered in onDestroy.
        val intentFilter = IntentFilter()
        intentFilter.addAction(Intent.ACTION_NEW_OUTGOING_CALL)
        intentFilter.addAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
        registerReceiver(phoneStateBroadCastReceiver, intentFilter)
        // Losing focus, whether brief or lasting, pauses playback; regaining it does not resume
        // it.
        AudioFocusManager.requestAudioFocus(this, object : AudioFocusManager.AudioFocusListener {
            override fun audioFocusLossTransient() {
                mediaPlayer.pause()
            }

            override fun audioFocusLoss() {
                mediaPlayer.pause()
            }

            override fun audioFocusGain() {
            }
        })
    }

    override fun onPause() {
        // Pausing before super stops the clip whenever the activity leaves the foreground.
        mediaPlayer.pause()
        super.onPause()
    }

    override fun onDestroy() {
        // Releases the player and undoes each registration made in onCreate: headset listener,
        // phone receiver and audio focus.
        mediaPlayer.release()
        headSetManager?.release()
        unregisterReceiver(phoneStateBroadCastReceiver)
        AudioFocusManager.abandonAudioFocus(this)
        super.onDestroy()

    }
}
