/*
 * Shows a bottom-anchored, full-width logout confirmation that reports the user's choice through
 * OnLogoutClickListener and then closes. The activity is held only weakly; if it has been
 * collected by the time onCreate runs, the dialog dismisses itself instead of building its
 * content. The back key and outside touches are both ignored, so the two buttons are the only way
 * out.
 */
package com.galtabex.vip.common.ui.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.galtabex.vip.R;
import com.galtabex.vip.databinding.DialogLogoutLayoutBinding;

import java.lang.ref.WeakReference;

public class LogoutDialog extends Dialog {

    private OnLogoutClickListener mListener;
    private WeakReference<Activity> mContextWef;

    public interface OnLogoutClickListener {
        void onConfirm();

        void onCancel();
    }

    public LogoutDialog(Activity activity, OnLogoutClickListener listener) {
        super(activity, R.style.common_dialog_display_style);
        this.mContextWef = new WeakReference<>(activity);
        mListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity's inflater is needed for the layout, so a released activity leaves nothing
        // to build with.
        if (null != mContextWef.get()) {
            DialogLogoutLayoutBinding binding = DataBindingUtil
                    .inflate(mContextWef.get().getLayoutInflater(), R.layout.dialog_logout_layout, null, false);
            binding.cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != mListener) {
                        mListener.onCancel();
                    }
                    // The listener runs before dismiss for both buttons, and a null listener still
                    // closes the dialog.
                    dismiss();
                }
            });

            binding.confirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != mListener) {
                        mListener.onConfirm();
                    }
                    dismiss();
                }
            });
            setContentView(binding.getRoot());
        } else {
            dismiss();
        }
    }


    /**
     * Left empty, so the back key neither cancels nor dismisses the dialog.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public void show() {
        super.show();
        // Set after super.show(), together with bottom gravity, the dialog_anim_style animations
        // and a MATCH_PARENT width.
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialog_anim_style);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
    }
}
