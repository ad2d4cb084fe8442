/*
 * Small view helpers: starting and stopping a rotation animation on an ImageView, and appending
 * styled text to a TextView.
 */
package com.galtabex.library.file;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.galtabex.library.R;

public class ViewUtils {


    /**
     * 开始一个旋转动画
     */
    public static void startRotation(ImageView iv_rotate){
        if(iv_rotate==null){
            return;
        }

        // The view is made visible first, since stopRotation hides it with GONE.
        iv_rotate.setVisibility(View.VISIBLE);
        RotateAnimation rotate = (RotateAnimation) AnimationUtils.loadAnimation(iv_rotate.getContext(), R.anim.rotating);
        // A linear interpolator keeps the rotation speed constant, with no easing at the start or
        // end of each turn.
        rotate.setInterpolator(new LinearInterpolator());
        iv_rotate.startAnimation(rotate);
    }

    /**
     * 结束一个旋转动画
     */
    public static void stopRotation(ImageView iv_rotate){
        if(iv_rotate==null){
            return;
        }
        iv_rotate.setVisibility(View.GONE);
        iv_rotate.clearAnimation();
    }

    /**
     * 设置textview文字颜色和大小
     */
    public static void appendColoredText(TextView textView,int color,int fontSize,String text){
        // Both spans cover the whole new text, so only this appended piece takes the color and
        // size while earlier text keeps its own. The int AbsoluteSizeSpan constructor takes
        // pixels.
        SpannableString ss = new SpannableString(text);// 定义需要SpannableString显示的文本
        // 设置字体大小
        ss.setSpan(new AbsoluteSizeSpan(fontSize), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 设置字体颜色
        ss.setSpan(new ForegroundColorSpan(color), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.append(ss);
    }
}
