/*
 * Data binding adapters that let layouts set an image resource, a text color resource and a
 * remaining-days label on views through custom attributes. Each is a static method that the
 * binding framework calls with the bound value.
 */
package com.galtabex.vip.kotlin.vipClass;

import android.content.res.Resources;
import android.databinding.BindingAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galtabex.common.device.TimeUtils;
import com.galtabex.library.file.DensityUtil;
import com.galtabex.library.file.ViewUtils;
import com.galtabex.vip.KcApplication;
import com.galtabex.vip.R;

public class BindingAdapters {
    @BindingAdapter("imgResId")
    public static void bindImageResource(ImageView imageView, int resId) {
        imageView.setImageResource(resId);
    }

    /**
     * Resolves the color through the application instance's resources rather than the view's
     * context, so KcApplication must be initialized before this binding runs.
     */
    @BindingAdapter("textColorRes")
    public static void bindTextColorResource(TextView textView, int resId) {
        textView.setTextColor(KcApplication.Companion.getInstance().getResources().getColor(resId));
    }

    /**
     * Builds the label in a fixed order. setText first replaces any earlier content with the
     * prefix, then the day count and the unit are appended, each with its own color and size.
     * Calling setText last would wipe the appended parts.
     */
    @BindingAdapter("bindvalidDay")
    public static void bindValidDay(TextView textView, Long validDayLong) {
        // A null or non-positive value skips every step and leaves whatever text the view already
        // had. For example, null or 0 changes nothing.
        if (validDayLong != null && validDayLong > 0){
            textView.setText("距离到期还有");
            Resources resources = textView.getContext().getResources();
            // The count from TimeUtils.getDaysUntil is drawn in the expire-day color at 14dp,
            // converted to pixels for the current screen density.
            ViewUtils.appendColoredText(textView, resources.getColor(R.color.frag_lesson_info_expire_day_bg),
                    DensityUtil.dip2px(KcApplication.Companion.getInstance(),14.0F),
                    TimeUtils.getDaysUntil(validDayLong));

            // The unit suffix is drawn slightly smaller, at 13dp, in the gray color.
            ViewUtils.appendColoredText(textView, resources.getColor(R.color.gray_cc),
                    DensityUtil.dip2px(KcApplication.Companion.getInstance(),13.0F),
                    "天");
        }
    }
}
