/*
 * Shows short centered toasts built from data-bound layouts. Every show path shares one static
 * Toast: it cancels whatever is on screen and stores the new one, so only the latest message stays
 * visible. cancelToast dismisses and clears that shared toast. The resource-based and warning
 * variants resolve strings and icons first and then hand off to showToastTip or showTextToastView,
 * with the warning and no-network helpers using the application instance so they need no activity.
 */
package com.galtabex.vip.util;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.LayoutRes;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Toast;

import com.galtabex.library.file.Logger2;
import com.galtabex.vip.KcApplication;
import com.galtabex.vip.R;
import com.galtabex.vip.databinding.ToastBinding;
import com.galtabex.vip.databinding.ToastTipBinding;

/**
 * @desc Toast 工具
 */
public class ToastUtil {

    private static final String TAG = "u";

    /**
     * Holds the last toast shown; each show replaces it and cancelToast sets it to null.
     */
    private static Toast toast;

    public static void showToast(Context context, int resId) {
        if (context == null) {
            return;
        }

        // Passes the application context, so the toast keeps no reference to the calling activity.
        showTextToastView(context.getApplicationContext(),context.getText(resId),false);
    }

    public static void showToastWithFlag(Context context, int resId, boolean flag) {
        if (context == null) {
            return;
        }

        showTextToastView(context.getApplicationContext(),context.getText(resId), flag);
    }

    public static void showTextToast(Context context, CharSequence text) {
        if (context == null) {
            return;
        }
        showTextToastView(context.getApplicationContext(), text, false);
    }

    /**
     * 显示带旋转图标的文本提示框
     */
    public static void showTextToastView(Context context, CharSequence text, boolean showIcon) {
        if (context == null) {
            return;
        }

        // Inflated with no parent; the showIcon and text binding variables drive what the layout
        // displays.
        ToastBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.toast, null, false);
        binding.setShowIcon(showIcon);
        // Calls toString on text, so null text throws NullPointerException.
        binding.setText(text.toString());

        Animation rotating = AnimationUtils.loadAnimation(context, R.anim.rotating);
        // A linear interpolator keeps the rotation at constant speed; the animation is attached
        // even when the icon is hidden.
        rotating.setInterpolator(new LinearInterpolator());
        binding.iconView.setAnimation(rotating);

        // Cancelling the previous toast first keeps rapid calls from queueing messages behind each
        // other.
        if (toast != null) toast.cancel();
        toast = new Toast(context.getApplicationContext());
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(binding.getRoot());
        toast.show();
    }

    /**
     * toast提示统一接口
     *
     * @param context 上下文
     * @param iconId 图标资源
     * @param text 文本资源
     */
    public static void showToastResId(Context context, int iconId, int text) {
        // The string is resolved before showToastTip's null check, so context must not be null
        // here.
        ToastUtil.showToastTip(context, iconId, context.getResources().getString(text));
    }

    public static void showToastTip(Context context, int resId, String text) {
        if (context == null) {
            return;
        }
        ToastTipBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.toast_tip, null, false);
        // The icon shows only for a positive resource id; passing 0 hides it.
        binding.setShowIcon(resId > 0);
        binding.iconView.setImageResource(resId);
        binding.setText(text);

        if (toast != null) toast.cancel();
        toast = new Toast(context.getApplicationContext());
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(binding.getRoot());
        toast.show();
    }

    public static void cancelToast() {
        // Logs even when no toast is stored.
        Logger2.logInfoWithTag(TAG, "cancel mToast " + toast);
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }

    public static void showNoNetworkToast() {
        showToastResId(KcApplication.instance, R.drawable.ic_toast_nonetwork, R.string.net_disable);
    }

    public static void showWarningToastText(String text) {
        showToastTip(KcApplication.instance, R.drawable.ic_toast_warning_golden, text);
    }

    public static void showWarningToastRes(int strRes) {
        showToastResId(KcApplication.instance,  R.drawable.ic_toast_warning_golden, strRes);
    }

    /**
     * 显示一个布局toast
     */
    public static void showLayoutToast(Context context, @LayoutRes int resource) {
        // Inflating with a null root drops the layout root's own layout params; unlike the other
        // show methods, context is not checked for null.
        View view = LayoutInflater.from(context).inflate(resource, null);
        if (toast != null) toast.cancel();
        toast = new Toast(context.getApplicationContext());
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(view);
        toast.show();
    }

}
