/*
 * An image view that spins using the rotating_imageview animator, with a linear interpolator so
 * the speed stays constant.
 */
package com.galtabex.library.widget;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

import com.galtabex.library.R;

public class RotateImage extends AppCompatImageView {
    Animator animator = null;

    public RotateImage(Context context) {
        super(context);
    }

    public RotateImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The animator is loaded and targeted at this view only on first use or after stopRotating;
     * otherwise the same one is restarted.
     */
    public void startRotating() {
        if (animator == null) {
            animator = AnimatorInflater.loadAnimator(getContext(), R.animator.rotating_imageview);
            animator.setInterpolator(new LinearInterpolator());
            animator.setTarget(this);
        }

        animator.start();
    }

    public void stopRotating() {
        if (animator != null) {
            // Cancel and end stop the animation, and clearing the field makes the next start load
            // a fresh animator.
            animator.cancel();
            animator.end();
            animator = null;
        }
    }

}
