/*
 * Builds the app-upgrade prompt from an Upgrade record through UpgradeDialog.Builder. create()
 * inflates the layout, fixes the window at 280dp wide, fills and centres the release notes, and
 * wires two buttons: install checks storage permission, clears the stored ignored version and
 * forwards to the caller's listener, while cancel records the offered version as ignored. A forced
 * upgrade hides cancel entirely, and the dialog cannot be cancelled by back or outside touches.
 * Setters must be called before create(), which reads their values once.
 */
package com.galtabex.vip.common.ui.widget.dialog;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.galtabex.common.device.NetworkUtils;
import com.galtabex.library.file.DensityUtil;
import com.galtabex.vip.R;
import com.galtabex.vip.upgrade.model.bean.Upgrade;
import com.galtabex.vip.util.AppPrefs;
import com.galtabex.vip.util.ToastUtil;

/**
 * 版本升级对话框
 */
public class UpgradeDialog extends Dialog {

    public UpgradeDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        private Context context;
        private String message;
        private Upgrade upgrade;
        private boolean netTipsEnable = true;
        private DialogInterface.OnClickListener mInstallBtnClickListener;

        public Builder(Context context, Upgrade mobileUpgrade) {
            this.context = context;
            upgrade = mobileUpgrade;
        }

        /**
         * True only when upgrade is present and its forceUpdate equals the FORCE_UPGRADE constant;
         * a null upgrade counts as optional.
         */
        public boolean isFroceUpgrade() {
            if (upgrade != null) {
                return upgrade.getForceUpdate() == Upgrade.Companion.getFORCE_UPGRADE();
            }
            return false;
        }

        /**
         * 创建新版本升级对话框
         */
        public UpgradeDialog create() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final UpgradeDialog dialog = new UpgradeDialog(context, R.style.Dialog);
            Window window = dialog.getWindow();
            // Decor padding is zeroed so the 280dp width is filled by the layout itself.
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams wl = window.getAttributes();
            wl.width = DensityUtil.dip2px(context, 280f);
            wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;

            window.setAttributes(wl);
            View layout = inflater.inflate(R.layout.layout_upgrade_dialog, null);

            if (message != null) {
                final TextView tvMessage = (TextView) layout.findViewById(R.id.summary);
                // Carriage returns are removed and surrounding whitespace trimmed, so CR-LF line
                // ends show as single breaks.
                tvMessage.setText(message.replace("\r","").trim());
                // Height is known only after layout, hence post(); notes shorter than 150dp are
                // centred vertically in their FrameLayout, taller ones keep their gravity.
                tvMessage.post(new Runnable() {
                    @Override
                    public void run() {
                        if (tvMessage.getHeight() < DensityUtil.dip2px(context, 150f)) {
                            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) tvMessage.getLayoutParams();
                            params.gravity = Gravity.CENTER_VERTICAL;
                            tvMessage.setLayoutParams(params);
                        }
                    }
                });
            }
            layout.findViewById(R.id.tv_upgrade).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without WRITE_EXTERNAL_STORAGE a warning toast is shown and nothing else
                    // happens; the dialog stays open.
                    if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED) {
                        ToastUtil.showWarningToastText("没有文件存储权限，请到设置中打开文件存储权限！！！");
                        return;
                    }
                    // Removes any version ignored earlier; the dialog itself is not dismissed
                    // here, only the listener is called.
                    AppPrefs.remove("ignore_upgrade_versioncode");
                    if (mInstallBtnClickListener != null) {
                        mInstallBtnClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    }
                }
            });

            // Both visibility and listener depend on the forced flag, so a forced upgrade shows no
            // cancel and leaves install as the only button.
            layout.findViewById(R.id.tv_cancel).setVisibility(isFroceUpgrade() ? View.GONE : View.VISIBLE);
            layout.findViewById(R.id.tv_cancel).setOnClickListener(isFroceUpgrade() ? null : new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int version = AppPrefs.getInt("ignore_upgrade_versioncode");
                    // Only raises the stored ignored version: with 120 stored, an offer of 125
                    // stores 125, while an offer of 118 leaves 120.
                    if (upgrade.getVersionCode() > version) {
                        //保存已忽略的版本号
                        AppPrefs.putInt("ignore_upgrade_versioncode", upgrade.getVersionCode());
                    }
                    dialog.dismiss();

                }
            });


            // The not-on-Wi-Fi tip appears only when a network is connected, it is not Wi-Fi, and
            // netTipsEnable (true by default) is set.
            if (NetworkUtils.isNetworkAvailable(context) && !NetworkUtils.isWifi(context) && netTipsEnable) {
                layout.findViewById(R.id.not_wifi_tip).setVisibility(View.VISIBLE);
            } else {
                layout.findViewById(R.id.not_wifi_tip).setVisibility(View.GONE);
            }
            dialog.setContentView(layout);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            return dialog;
        }

        public Builder setMessage(String message) {
            // Turns literal backslash-n pairs into real newlines; a null message throws here.
            this.message = message.replace("\\n","\n");
            return this;
        }


        public Builder setMessage(int message) {
            this.message = (String) context.getText(message);
            return this;
        }

        public Builder setNetTipsEnable(boolean netTipsEnable) {
            this.netTipsEnable = netTipsEnable;
            return this;
        }

        /**
         * Set the install button click listener.
         */
        public Builder setOnInstallBtnClickListener(DialogInterface.OnClickListener listener) {
            this.mInstallBtnClickListener = listener;
            return this;
        }
    }
}
