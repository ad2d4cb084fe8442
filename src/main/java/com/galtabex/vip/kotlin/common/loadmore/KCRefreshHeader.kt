/*
 * Pull-to-refresh header that shows a looping frame animation and status text while the user
 * drags. onPositionChange starts the loop whenever a touch pull crosses the refresh threshold in
 * either direction, and changes the text after a short delay. playFinishAnim cancels that loop and
 * plays the finish frames once. reset and pull put the image back on the first loading frame.
 */
package com.galtabex.vip.kotlin.common.loadmore

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.databinding.DataBindingUtil
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.galtabex.library.file.Logger2
import com.galtabex.vip.R
import com.galtabex.vip.databinding.LayoutFinishAnimBinding

class KCRefreshHeader @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs), RefreshHeader {
    private val mRefreshRes = intArrayOf(R.drawable.loading1, R.drawable.loading2, R.drawable.loading3, R.drawable.loading4, R.drawable.loading5, R.drawable.loading6)
    /**
     * Seven finish frames, indexed by the 0 to 6 values of the animator in playFinishAnim.
     */
    private val mFinishRes = intArrayOf(R.drawable.finish1, R.drawable.finish2, R.drawable.finish3, R.drawable.finish4, R.drawable.finish5, R.drawable.finish6, R.drawable.finish7)
    /**
     * Inflated with no parent, so init must add its root for it to show.
     */
    private val mChildDatabinding = DataBindingUtil.inflate<LayoutFinishAnimBinding>(LayoutInflater.from(context), R.layout.layout_finish_anim, null, false)
    private var mRefreshAnim: ValueAnimator? = null
    private var startPlayFinishAnim = false

    companion object {
        private val TAG = "KCRefreshHeader"
        /**
         * Text updates wait END_ANIM_TIME - 200 = 300 ms, while the finish animation runs the full
         * 500 ms.
         */
        val END_ANIM_TIME = 500L
    }

    init {
        addView(mChildDatabinding.root)
        mChildDatabinding.animImg.setImageResource(R.drawable.loading1)
    }

    override fun reset() {
        mChildDatabinding.animImg.setImageResource(R.drawable.loading1)
    }

    override fun pull() {
        mChildDatabinding.animImg.setImageResource(R.drawable.loading1)
        mChildDatabinding.stateText.text = "准备刷新"
    }

    override fun refreshing() {
        mChildDatabinding.stateText.text = "正在刷新"
    }

    override fun onPositionChange(currentPos: Float, lastPos: Float, refreshPos: Float, isTouch: Boolean, state: State) {
        // The position fell from at-or-past refreshPos to below it.
        if (currentPos < refreshPos && lastPos >= refreshPos) {
            if (isTouch && state == State.PULL) {
                postDelayed({
                    mChildDatabinding.stateText.text = "下拉刷新"
                }, END_ANIM_TIME - 200)
                startRefreshAnim()
            }
        } else if (currentPos > refreshPos && lastPos <= refreshPos) {
            if (isTouch && state == State.PULL) {
                postDelayed({
                    mChildDatabinding.stateText.text = "释放立即刷新"
                }, END_ANIM_TIME - 200)
                startRefreshAnim()
            }
        }
    }

    override fun complete() {
        postDelayed({
            mChildDatabinding.stateText.text = "刷新完成"
        }, END_ANIM_TIME - 200)
    }

    fun playFinishAnim() {
        startPlayFinishAnim = true
        stopRefreshAnim()
        // 播放结束动画
        val animator = ValueAnimator.ofInt(0, 6)
        animator.addUpdateListener {
            val value = it.animatedValue as Int
            mChildDatabinding.animImg.setImageResource(mFinishRes[value])
        }
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                startPlayFinishAnim = false
            }
        })
        animator.duration = END_ANIM_TIME
        animator.start()
    }

    private fun startRefreshAnim() {
        // Created once and reused across crossings. It counts 0 to lastIndex (5), so every value
        // indexes mRefreshRes. The isRunning check keeps a repeated crossing from restarting the
        // loop mid-cycle.
        if (mRefreshAnim == null) {
            mRefreshAnim = ValueAnimator.ofInt(0, mRefreshRes.lastIndex).apply {
                repeatCount = ValueAnimator.INFINITE
                repeatMode = ValueAnimator.RESTART
                duration = 500L
                addUpdateListener {
                    val value = it.animatedValue as Int
                    mChildDatabinding.animImg.setImageResource(mRefreshRes[value])
                }
            }
        }
        if(!mRefreshAnim!!.isRunning) {
            Logger2.logInfoWithTag(TAG, "start")
            Logger2.traceCallers(TAG, 20)
            mRefreshAnim!!.start()
        }

    }

    /**
     * cancel leaves the image on its current frame until the finish animation overwrites it.
     */
    private fun stopRefreshAnim() {
        mRefreshAnim?.let {
            Logger2.logInfoWithTag(TAG, "cancel")
            it.cancel()

        }
    }
}
