/*
 * Data-binding attribute adapters that turn layout attribute values into view calls for
 * visibility, images, backgrounds, text colors, text resources, enabled state and lesson time
 * text. Each adapter runs whenever its bound expression changes. Several treat -1 or 0 as "no
 * value" and either clear the view or leave it untouched. Resources and strings are read through
 * the application-wide context on KcApplication.instance, so that instance must exist before any
 * binding runs.
 */
package com.galtabex.vip.common;

import android.databinding.BindingAdapter;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.ColorRes;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galtabex.common.device.TimeUtils;
import com.galtabex.library.file.Logger2;
import com.galtabex.vip.KcApplication;
import com.galtabex.vip.R;

/**
 * databinding 的自定义方法
 */
public class BindingAdapters {

    private static final String TAG = "BindingAdapter";

    @BindingAdapter("visible")
    public static void setVisible(View view, boolean visible) {
        // Logs every change along with the view's content description, which is null unless the
        // layout sets one; apart from the log this behaves like visibleOrGone.
        Logger2.logInfoWithTag(TAG, "visible = " + visible +
                " view = " + view.getContentDescription());
        if (visible) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    @BindingAdapter("imageRes")
    public static void setImageRes(ImageView view, int resId) {
        if (resId != -1) {
            view.setImageResource(resId);
        } else {
            // -1 means "no image": a transparent drawable replaces the old one, so a reused view
            // does not keep a previous picture.
            view.setImageDrawable(new ColorDrawable(KcApplication.instance.getAppContext().getResources().getColor(R.color.transparent)));
        }
    }

    @BindingAdapter("textColor")
    public static void setTextColor(TextView view, @ColorRes int color) {
        // Both -1 and 0 leave the current text color in place, because neither can be passed to
        // getColor as a real resource id.
        if (color != -1 && color != 0) {
            view.setTextColor(KcApplication.instance.getAppContext().getResources().getColor(color));

        }
    }

    @BindingAdapter("background")
    public static void setBackgroundRes(View view, int resId) {
        if (resId != -1) {
            view.setBackgroundResource(resId);
        } else {
            // -1 falls back to the transparent color resource instead of keeping the old
            // background.
            view.setBackgroundResource(R.color.transparent);

        }
    }

    /**
     * 设置控件的 enable，如果有子 View，递归设置子 View 的 enable
     *
     * @param view   父 View、单个 View
     * @param enable true or false
     */
    @BindingAdapter("enable")
    public static void setEnabledRecursive(View view, boolean enable) {
        view.setEnabled(enable);
        // The recursion reaches nested groups at any depth, e.g. a layout holding a row of buttons
        // sets the layout, the row and each button.
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            int childCount = viewGroup.getChildCount();
            if (childCount > 0){
                for (int i = 0; i < childCount; i++) {
                    setEnabledRecursive(viewGroup.getChildAt(i),enable);
                }
            }
        }
    }

    @BindingAdapter("text")
    public static void setTextRes(TextView textView, int resId) {
        // A 0 id leaves whatever text is already shown.
        if (resId != 0) {
            textView.setText(resId);
        }
    }

    @BindingAdapter("hasLearn")
    public static void setLearned(ImageView imageView, int hasLearn) {
        // Only the exact value 1 shows the mark; 0 or any other value hides it and frees its
        // space.
        if (hasLearn == 1) {
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }
    }

    @BindingAdapter({"begin", "finish"})
    public static void setLessonTime(TextView textView, long begin, long finish) {
        // If either time is missing the text stays unchanged; otherwise both times are formatted
        // as hours and minutes and inserted into the lesson time string.
        if (begin == 0 || finish == 0) {
            return;
        }

        String beginTime = TimeUtils.formatMillis(begin, "HH:mm");
        String finishTime = TimeUtils.formatMillis(finish, "HH:mm");
        String timeString = KcApplication.instance.getAppContext().getString(R.string.frag_detail_lesson_item_time, beginTime, finishTime);
        textView.setText(timeString);
    }

    @BindingAdapter({"detailBegin", "detailFinish"})
    public static void setDetailTime(TextView textView, long begin, long finish) {
        // This check runs before the zero test, so a finish of 0 always counts as past and shows
        // the fixed replay text; the zero test then only catches a begin of 0 with a future
        // finish.
        if (System.currentTimeMillis() > finish) {
            textView.setText("无限次回放");
            return;
        }
        if (begin == 0 || finish == 0) {
            return;
        }

        String beginStr = TimeUtils.formatMillis(begin, "HH:mm");
        String finishStr = TimeUtils.formatMillis(finish, "HH:mm");
        String dayStr = TimeUtils.formatMillis(begin, "yyyy.MM.dd");
        String timeString = KcApplication.instance.getAppContext().getString(R.string.frag_detail_lesson_item_time, beginStr, finishStr);
        // The begin day, in year.month.day form, comes first, separated from the time range by
        // three spaces.
        timeString = dayStr + "   " + timeString;

        textView.setText(timeString);
    }

    @BindingAdapter({"visibleOrNot"})
    public static void setVisibleOrInvisible(View view, boolean visible) {
        if (visible) {
            view.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the view's layout space, unlike the GONE used by visibleOrGone.
            view.setVisibility(View.INVISIBLE);
        }
    }

    @BindingAdapter({"visibleOrGone"})
    public static void setVisibleOrGone(View view, boolean visible) {
        if (visible) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }
}
