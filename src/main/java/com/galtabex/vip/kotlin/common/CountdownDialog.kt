/*
 * Shows a centered dialog whose message and tips count down once per second, then closes itself
 * and runs an optional finish callback. Builder inflates the layout and sets the icon, window size
 * and cancelability. show() seeds currentCount from count and starts countdownAction on the
 * main-thread handler. Each run of countdownAction reposts itself one second later. dismiss()
 * cancels any tick that is still pending.
 */
package com.galtabex.vip.kotlin.common

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.galtabex.vip.R

class CountdownDialog private constructor(context: Context, private val count: Int, private val message: String?,
                                          private val tips: String?, private val disMissCallback: Runnable?) :
    Dialog(context, R.style.CountDownDialog) {

    /**
     * Bound to the main looper, so ticks and the finish callback run on the UI thread.
     */
    private val mHandler = Handler(Looper.getMainLooper())
    /**
     * Seconds left to display; show() resets it from count, so showing the dialog again restarts
     * the countdown.
     */
    private var currentCount = 0

    /**
     * 每秒刷新一次倒计时文案，倒计时结束后关闭对话框
     * 在dismiss的时候必须主动停掉该任务
     */
    private val countdownAction: Runnable = object : Runnable {
        override fun run() {
            // This is the end check. For example, with count=3 the runs display 3, 2 and 1, and
            // the fourth run, about three seconds after the first, sees 0 and closes the dialog.
            // When count <= 0 this branch is never taken.
            if (count > 0 && currentCount == 0) {
                dismiss()
                // 如果设置了callback，退出的时候会执行callback
                disMissCallback?.run {
                    // Posting makes the callback run after this pass and dismiss() finish.
                    // dismiss() only removes countdownAction, so this posted callback still runs.
                    mHandler.post(this)
                }
                return
            }

            val messageTextView: TextView = findViewById(R.id.tv_message)
            val tipsTextView: TextView = findViewById(R.id.tv_message_tips)
            if (tips.isNullOrEmpty()) {
                tipsTextView.visibility = View.GONE
            } else {
                tipsTextView.visibility = View.VISIBLE
            }
            if (count > 0) {
                // Every "{count}" placeholder is replaced with the current number; a null message
                // or tips stays null.
                val currentMessage = message?.replace("{count}", currentCount.toString())
                val currentTips = tips?.replace("{count}", currentCount.toString())
                messageTextView.text = currentMessage
                tipsTextView.text = currentTips
                // The decrement comes after display, so the number shown is the value before this
                // tick.
                currentCount--
                mHandler.postDelayed(this, 1000)
            } else {
                // With count <= 0 the texts are shown verbatim once and nothing is reposted, so
                // the dialog stays open until dismissed elsewhere.
                messageTextView.text = message
                tipsTextView.text = tips
            }
        }
    }

    /**
     * 关于线程的启动
     * count > 0表示需要倒计时，count <=0 表示不需要倒计时
     * 不需要倒计是意味着countDownAction只需要执行一次
     */
    override fun show() {
        window.decorView.setBackgroundResource(android.R.color.transparent)
        currentCount = count
        // count == 0 posts a single pass. A negative count runs the action inline, before
        // super.show(), so the texts are set synchronously.
        if (count >= 0) {
            mHandler.post(countdownAction)
        } else {
            countdownAction.run()
        }
        super.show()
    }

    /**
     * 在执行dismiss的时候主动停掉线程
     */
    override fun dismiss() {
        super.dismiss()
        // Removing the pending tick means a dialog closed early never reaches the end branch, so
        // the finish callback does not fire.
        mHandler.removeCallbacks(countdownAction)
    }

    class Builder(val context: Activity, private val iconId: Int, private val count: Int) {

        private var message: String? = null
        private var tips: String? = null
        /**
         * The view is inflated once, when the Builder is constructed, and build() attaches this
         * same view to the dialog it creates.
         */
        private val contentView: View = createView()
        // 倒计时结束退出时执行的callback，可为null
        private var disMissCallback: Runnable? = null

        fun setCancelable(cancelable: Boolean): Builder {
            this.cancelable = cancelable
            return this
        }

        private var cancelable: Boolean = true

        fun setMessage(message: String?): Builder {
            this.message = message
            return this
        }

        fun setTips(tips: String?): Builder {
            this.tips = tips
            return this
        }

        fun setFinishCallback(runnable: Runnable): Builder {
            disMissCallback = runnable
            return this
        }

        private fun createView(): View {
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            return inflater.inflate(R.layout.dialog_common_layout, null)
        }

        fun build(): CountdownDialog {
            contentView.findViewById<ImageView>(R.id.icon).setImageResource(iconId)
            val dlg = CountdownDialog(context, count, message, tips, disMissCallback)
            val window = dlg.window
            // Zero padding plus WRAP_CONTENT size and CENTER gravity make the dialog take the size
            // of its layout, centered on screen.
            window.decorView.setPadding(0, 0, 0, 0)
            val lp = window.attributes
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT
            lp.gravity = Gravity.CENTER
            dlg.setContentView(contentView, lp)
            dlg.setCancelable(cancelable)
            return dlg
        }
    }
}
