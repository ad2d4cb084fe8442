/*
 * Static binding adapters behind the layout attributes visible, enabled, format with formatValue,
 * and label with labeledValue; each one writes straight to the view.
 */
package com.galtabex.live;

import android.databinding.BindingAdapter;
import android.view.View;
import android.widget.TextView;

/**
 * 直播界面的数据绑定适配器
 */
public class BindingAdapters {

    @BindingAdapter("visible")
    public static void setVisible(View view, boolean visible) {
        // Uses GONE rather than INVISIBLE, so a hidden view takes no layout space.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @BindingAdapter("enabled")
    public static void setEnabled(View view, boolean enabled) {
        view.setEnabled(enabled);
    }

    /**
     * 按格式串显示一个值, 如 "当前人数：%s"
     */
    @BindingAdapter({"format", "formatValue"})
    public static void setFormattedText(TextView view, String format, Object value) {
        view.setText(String.format(format, value));
    }

    /**
     * 标签后接一个值, 如 "端口：" + 端口号
     */
    @BindingAdapter({"label", "labeledValue"})
    public static void setLabeledText(TextView view, String label, Object value) {
        // A null value shows the label alone instead of the text null.
        view.setText(label + (value != null ? value : ""));
    }
}
