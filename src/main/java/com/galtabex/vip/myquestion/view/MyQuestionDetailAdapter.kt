/*
 * Renders a question's detail thread, where each QABean's questionType is its view type. The asked
 * and follow-up entries share one layout. Answers, the waiting notice, the comment prompt and the
 * state row each have their own layout, and an unknown type gets the question layout with nothing
 * bound. The host supplies the whole list through submitList and receives clicks through the three
 * lambdas and PlayCallback. Answers and follow-ups always offer audio; the original question does
 * so only after setOriginQuestionPlayable(true).
 */
package com.galtabex.vip.myquestion.view

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.galtabex.common.device.TimeUtils
import com.galtabex.vip.R
import com.galtabex.vip.common.ui.widget.OnItemClickListener
import com.galtabex.vip.common.visibleElseGone
import com.galtabex.vip.myquestion.model.QABean
import com.galtabex.vip.putquestion.ui.AnswerPictureAdapter

/**
 * 问题详情的列表：提问、追问、老师回答（文字、图片、语音），以及等待解答、去评价、问题状态这几条提示
 *
 * @param onStateClick 问题状态一条里的按钮：0 继续追问，3/4 把问题改为已解决/已关闭
 * @param onCommentClick 评价按钮：true 查看已有的评价，false 去评价
 * @param onImageClick 点击图片：图片列表和点击的位置
 * @param playCallback 点击语音的播放按钮
 */
class MyQuestionDetailAdapter(
        private val onStateClick: (Int) -> Unit,
        private val onCommentClick: (Boolean) -> Unit,
        private val onImageClick: (List<String>, Int) -> Unit,
        private val playCallback: PlayCallback
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        const val TYPE_QUESTION = 1
        const val TYPE_ADD_QUESTION = 2
        const val TYPE_ANSWER = 3
        const val TYPE_WAITING = 4
        const val TYPE_COMMENT = 5
        const val TYPE_STATE = 6

        /**
         * Question states, also used by MyQuestionActivity for its list labels.
         */
        const val STATE_WAITING = 1
        const val STATE_ANSWERED = 2
        const val STATE_SOLVED = 3
        const val STATE_CLOSED = 4

        /** 状态值加上它表示已评价 */
        private const val COMMENTED = 10
    }

    private val items = mutableListOf<QABean>()

    /** 学生提问里的语音能不能播放 */
    private var originQuestionPlayable = false

    /**
     * Replaces the whole list and redraws every row, with no diffing.
     */
    fun submitList(list: List<QABean>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Redraws all rows, because the flag decides whether the original question's audio row
     * appears.
     */
    fun setOriginQuestionPlayable(playable: Boolean) {
        originQuestionPlayable = playable
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = items[position].questionType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutId = when (viewType) {
            TYPE_ANSWER -> R.layout.myquestion_answer_item
            TYPE_WAITING -> R.layout.myquestion_waiting_item
            TYPE_COMMENT -> R.layout.myquestion_comment_item
            TYPE_STATE -> R.layout.myquestion_state_item
            else -> R.layout.myquestion_question_item
        }
        return object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layoutId, parent, false)) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        val view = holder.itemView
        when (item.questionType) {
            TYPE_QUESTION, TYPE_ADD_QUESTION -> {
                view.findViewById<TextView>(R.id.tv_title).text = if (item.questionType == TYPE_QUESTION) "我的提问" else "我的追问"
                // Follow-ups always allow audio; the original question allows it only when
                // originQuestionPlayable is set.
                bindContent(view, item, item.questionType == TYPE_ADD_QUESTION || originQuestionPlayable)
            }
            TYPE_ANSWER -> {
                view.findViewById<TextView>(R.id.tv_name).text = item.assistantName ?: ""
                bindContent(view, item, true)
            }
            TYPE_COMMENT -> {
                // The comment item always starts the new-comment flow (false); viewing an existing
                // comment is done from the state row instead.
                view.findViewById<TextView>(R.id.bt_comment).setOnClickListener { onCommentClick(false) }
            }
            TYPE_STATE -> bindState(view, item.state)
        }
    }

    private fun bindContent(view: View, item: QABean, audioPlayable: Boolean) {
        view.findViewById<TextView>(R.id.tv_content).text = item.content ?: ""
        view.findViewById<TextView>(R.id.tv_time).text = TimeUtils.formatMillisWithPattern("MM-dd HH:mm", item.ctime)

        val pictures = view.findViewById<RecyclerView>(R.id.recycler_view)
        pictures.visibleElseGone(item.pics.isNotEmpty())
        // The layout manager and picture adapter are set on every bind, because a recycled row may
        // still hold another item's pictures. A tap reports the whole list and the tapped index.
        pictures.layoutManager = LinearLayoutManager(view.context, LinearLayoutManager.HORIZONTAL, false)
        pictures.adapter = AnswerPictureAdapter(view.context, item.pics, object : OnItemClickListener<String> {
            override fun onItemClick(v: View?, t: String?, position: Int) {
                onImageClick(item.pics, position)
            }
        })

        val audio = item.audio
        // Audio needs both the caller's permission flag and a non-empty URL; if either is missing,
        // the audio row is hidden.
        val hasAudio = audioPlayable && !audio.isNullOrEmpty()
        view.findViewById<View>(R.id.ll_audio).visibleElseGone(hasAudio)
        if (hasAudio) {
            val btPlay = view.findViewById<ImageView>(R.id.bt_play)
            val tvPlay = view.findViewById<TextView>(R.id.tv_play)
            val tvProgress = view.findViewById<TextView>(R.id.tv_progress)
            // The play controls are reset to their idle look on every bind, since recycled views
            // may still show another item's playback. audio is non-null here because hasAudio
            // checked it.
            btPlay.setImageResource(R.drawable.homework_btn_play)
            tvPlay.text = "点击播放音频"
            tvPlay.visibleElseGone(true)
            tvProgress.visibleElseGone(false)
            btPlay.setOnClickListener { playCallback.onPlayClick(audio!!, btPlay, tvProgress, tvPlay) }
        }
    }

    private fun bindState(view: View, stateValue: Int) {
        // Splits off the commented marker. For example, 12 gives state 2 (answered) and, being
        // above COMMENTED, also shows the view-comment button, while 3 gives solved with no
        // comment button.
        val state = stateValue % COMMENTED
        view.findViewById<TextView>(R.id.tv_state).text = when (state) {
            STATE_WAITING -> "等待老师解答"
            STATE_ANSWERED -> "老师已解答"
            STATE_SOLVED -> "问题已解决"
            else -> "问题已关闭"
        }
        val continueButton = view.findViewById<TextView>(R.id.bt_continue)
        // Continue is offered only when the question is answered, and it reports 0. Change is
        // offered when waiting (closes, reporting 4) or answered (solves, reporting 3).
        continueButton.visibleElseGone(state == STATE_ANSWERED)
        continueButton.setOnClickListener { onStateClick(0) }

        val changeButton = view.findViewById<TextView>(R.id.bt_change)
        changeButton.visibleElseGone(state == STATE_WAITING || state == STATE_ANSWERED)
        changeButton.text = if (state == STATE_WAITING) "关闭问题" else "问题已解决"
        changeButton.setOnClickListener { onStateClick(if (state == STATE_WAITING) STATE_CLOSED else STATE_SOLVED) }

        val commentButton = view.findViewById<TextView>(R.id.bt_comment)
        commentButton.visibleElseGone(stateValue > COMMENTED)
        commentButton.setOnClickListener { onCommentClick(true) }
    }

    interface PlayCallback {
        /**
         * Receives the URL together with the clicked row's play button and its text views.
         */
        fun onPlayClick(audioUrl: String, btPlay: ImageView, tvProgress: TextView, tvPlay: TextView)
    }
}
