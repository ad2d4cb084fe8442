/*
 * Drives the raise-hand panel from four speak events on the live model: create lets the user raise
 * a hand, allow shows the speaker and puts this user on the mic when the ids match, over takes
 * this user off and hides the row, and close resets everything. init() registers the listeners, so
 * calling it twice registers them twice; pause() and resume() leave and rejoin through the model
 * only while onMic is true.
 */
package com.galtabex.live.presenter

import android.databinding.BaseObservable
import android.databinding.Observable
import android.databinding.ObservableField
import android.view.View
import com.galtabex.live.log.log
import com.galtabex.live.model.LiveView
import com.galtabex.live.model.MessageCallback

/**
 * 举手发言面板: 老师开启发言后学生可以举手, 被允许后打开麦克风发送语音, 发言结束或关闭时停止。
 * 面板的状态都放在 ObservableField 里, 由 MicPanelBinding 显示。
 */
class ChatPresenter(private val livePresenter: LivePresenter) : BaseObservable() {

    /** 正在发言的人 */
    val name = ObservableField("")

    /** 老师是否开启了发言 (显示发言面板, 可以举手) */
    val speaking = ObservableField(false)

    /** 自己是否在麦上 */
    val onMic = ObservableField(false)

    /** 发言状态说明 */
    val status = ObservableField("")

    /** 麦克风音量 */
    val progress = ObservableField(0)

    /** 是否有人在麦上 (显示发言人一栏) */
    val showRow = ObservableField(false)

    /** 是否已举手 */
    val handRaised = ObservableField(false)

    /** 自己的麦克风是否关着 */
    val mute = ObservableField(true)

    /** 面板是否可见; 设为不可见时收起面板 */
    val visible = ObservableField(true)

    private val model: LiveView
        get() = livePresenter.liveModel

    private val userId: String?
        get() = livePresenter.login?.userId

    /**
     * Set by pause() and cleared by resume(); it only decides whether startSpeaking calls
     * model.reset() at once or leaves that to resume().
     */
    private var paused = false

    fun init() {
        visible.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                // Hiding the panel clears speaking and showRow only; onMic, mute and a running
                // voice session stay as they are.
                if (visible.get() == false) {
                    showRow.set(false)
                    speaking.set(false)
                }
            }
        })
        model.addSpeakCreateListener(MessageCallback {
            log(TAG, "speak create:${it.widgetId}")
            handRaised.set(false)
            status.set(STATUS_OPEN)
            speaking.set(true)
        })
        model.addSpeakAllowListener(MessageCallback {
            log(TAG, "speak allow:${it.candidateId}")
            name.set(it.candidateName)
            showRow.set(true)
            // Only this user's own id starts the mic; for everyone else the event just fills the
            // speaker row. A null userId never equals a non-null candidateId.
            if (it.candidateId == userId) {
                handRaised.set(false)
                startSpeaking()
            }
        })
        model.addSpeakOverListener(MessageCallback {
            log(TAG, "speak over:${it.candidateId}")
            if (it.candidateId == userId) {
                stopSpeaking()
            }
            showRow.set(false)
        })
        model.addSpeakCloseListener(MessageCallback {
            log(TAG, "speak close:${it.widgetId}")
            // Close always calls stopSpeaking, which touches the model only if onMic is true, then
            // resets the panel flags.
            stopSpeaking()
            speaking.set(false)
            handRaised.set(false)
            showRow.set(false)
        })
        model.setOnSeekListener { volume -> progress.set(volume) }
    }

    /**
     * 点举手: 老师开启了发言、还没举手、不在麦上时发出举手
     */
    fun onClick(view: View) {
        // All three must hold: with speaking true, handRaised false and onMic false one request is
        // sent; a second tap sees handRaised true and does nothing until create, allow or close
        // clears it.
        if (speaking.get() == true && handRaised.get() != true && onMic.get() != true) {
            model.requestSpeak()
            handRaised.set(true)
            status.set(STATUS_RAISED)
        }
    }

    fun resume() {
        paused = false
        if (onMic.get() == true) {
            model.reset()
        }
    }

    fun pause() {
        paused = true
        if (onMic.get() == true) {
            model.leaveRoom()
        }
    }

    private fun startSpeaking() {
        onMic.set(true)
        mute.set(false)
        status.set(STATUS_SPEAKING)
        // destroy() always runs first; reset() follows only when not paused, otherwise resume()
        // performs it later because onMic is already true.
        model.destroy()
        if (!paused) {
            model.reset()
        }
    }

    private fun stopSpeaking() {
        // The model is only touched if this user was on the mic, so repeated over or close events
        // do not call leaveRoom again.
        if (onMic.get() == true) {
            model.leaveRoom()
            model.resume()
        }
        onMic.set(false)
        mute.set(true)
        status.set("")
    }

    companion object {
        private const val TAG = "ChatPresenter"
        private const val STATUS_OPEN = "老师开启了发言, 可以举手"
        private const val STATUS_RAISED = "已举手, 等待老师允许"
        private const val STATUS_SPEAKING = "发言中"
    }
}
