/*
 * Shows a centred, 275dp-wide notice after a subscription, with a tip, icon, message and an
 * optional QQ number filled in by setters. The binding exists only after onCreate, which runs on
 * the first show(); setQQString checks for that, but the tip, icon and message setters do not, so
 * they must be called after show(). Tapping titleView fires OnClickListener.onConfirm, if set, and
 * dismisses; the back key is ignored.
 */
package com.galtabex.vip.common.ui.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.galtabex.library.file.DensityUtil;
import com.galtabex.vip.R;
import com.galtabex.vip.databinding.DialogSubscribeSuccessLayoutBinding;

public class SubscribeSuccessDialog extends Dialog {


    public interface OnClickListener {
        void onConfirm();
    }

    private DialogSubscribeSuccessLayoutBinding binding;
    private Activity mContext;
    private OnClickListener mListener;

    public SubscribeSuccessDialog(Activity context) {
        super(context, R.style.common_dialog_display_style);
        mContext = context;
    }

    public SubscribeSuccessDialog(Activity context, int themeResId) {
        super(context, R.style.common_dialog_display_style);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.inflate(mContext.getLayoutInflater(), R.layout.dialog_subscribe_success_layout, null, false);
        // The confirm action is bound to titleView; the listener runs before dismiss, and a null
        // listener still closes the dialog.
        binding.titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onConfirm();
                }
                dismiss();
            }
        });

        setContentView(binding.getRoot());
    }

    public void setSubscribeSuccessTip(String tip) {
        binding.actionView.setText(tip);
    }

    public void setSubscribeSuccessIcon(@DrawableRes int res) {
        binding.iconView.setImageResource(res);
    }

    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = DensityUtil.dip2px(getContext(), 275f);
        window.setAttributes(params);
    }

    public void setQQString(String qq) {
        if (null != binding) {
            // subscribed is true only for a non-empty number; null or an empty string sets it
            // false while the text is still applied.
            binding.setSubscribed(!TextUtils.isEmpty(qq));
            binding.setText(qq);
        }
    }

    public void setOnClickListener(OnClickListener listener) {
        mListener = listener;
    }

    public void setSubscribeMessage(String message) {
        binding.messageView.setText(message);
    }

    /**
     * Empty, so the back key does nothing.
     */
    @Override
    public void onBackPressed() {
    }
}
