/*
 * A pull-to-refresh header that shows a frame-by-frame loading image and a status text, driven by
 * PtrFrameLayout UI callbacks. onUIPositionChange starts an endlessly repeating ValueAnimator that
 * cycles through the loading frames once the pull passes the header's full height. It resets the
 * image and text when the header is back at zero. showRefreshComplete changes the text after a
 * short delay.
 */
package com.galtabex.vip.common.list.ui.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.galtabex.library.file.Logger2;
import com.galtabex.vip.R;
import com.galtabex.vip.databinding.LayoutFinishAnimBinding;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

/**
 * 刷新头布局
 */

public class KcHeader extends FrameLayout implements PtrUIHandler {
    private static final String TAG = "KcHeader";
    /**
     * One pass from the first to the last loading frame takes 500 ms before the animation
     * restarts.
     */
    public static final long ANIM_DURATION = 500;

    private int[] loadingFrames = {
            R.drawable.loading1, R.drawable.loading2, R.drawable.loading3,
            R.drawable.loading4, R.drawable.loading5, R.drawable.loading6
    };

    private int[] finishFrames = {
            R.drawable.finish1, R.drawable.finish2, R.drawable.finish3,
            R.drawable.finish4, R.drawable.finish5, R.drawable.finish6,
            R.drawable.finish7
    };

    private final LayoutFinishAnimBinding binding;
    private ValueAnimator animator;
    private boolean animating;

    public KcHeader(Context context) {
        super(context);

        // Inflated without a parent and then added as this FrameLayout's only child.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.layout_finish_anim, null, false);
        addView(binding.getRoot());

        // 初始化第一个图片
        binding.animImg.setImageResource(R.drawable.loading1);
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {

    }


    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        binding.animImg.setImageResource(R.drawable.loading1);
        binding.stateText.setText("正在刷新");
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {

    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {

    }


    public void showRefreshComplete() {
        // The completion text appears 300 ms after the call, posted on this view.
        int delay = 300;
        postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.stateText.setText("刷新完成");
            }
        }, delay);
    }

    private void startLoadingAnim() {
        // The animator is created on first use and then reused for every later pull.
        if (animator == null) {
            // ofInt(0, length - 1) yields indices 0 to 5, which keeps every frame lookup in range.
            // With the default accelerate-decelerate interpolator the frames do not change at an
            // even rate.
            animator = ValueAnimator.ofInt(0, loadingFrames.length - 1);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setRepeatMode(ValueAnimator.RESTART);
            animator.setDuration(ANIM_DURATION);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int index = (int) (animation.getAnimatedValue());
                    binding.animImg.setImageResource(loadingFrames[index]);
                }
            });
        }
        // The isRunning check stops repeated position callbacks from restarting a cycle that is
        // already running.
        if (!animator.isRunning()) {
            Logger2.logInfoWithTag(TAG, "start");
            Logger2.traceCallers(TAG, 20);
            animator.start();
        }
    }

    private void stopLoadingAnim() {
        if (animator != null) {
            Logger2.logInfoWithTag(TAG, "cancel");
            animator.cancel();
        }
    }


    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
        // The current percent is the pull distance relative to the header height, so a value above
        // 1 means the header has been pulled past its full height.
        if (ptrIndicator.getCurrentPercent() > 1 && !animating) {
            startLoadingAnim();
        }

        // A value of 0 means the header is fully retracted, so the image and text are reset for
        // the next pull.
        if (ptrIndicator.getCurrentPercent() == 0) {
            onUIRefreshPrepare(frame);
        }
    }
}
