/*
 * Shows a centered, non-cancelable dialog built from R.layout.dialog_address_upgrade_failed. Its
 * single wired button, btn_upgrade_now, first dismisses the dialog and then passes the click on to
 * the listener given to the constructor. Back press and outside taps do not close it, so that
 * button is how the user leaves it.
 */
package com.galtabex.vip.common.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.galtabex.vip.R;

public class AddressUpgradeFailedDialog extends AppCompatDialog {

    private View.OnClickListener upgradeClickListener;

    public AddressUpgradeFailedDialog(@NonNull Context context, View.OnClickListener listener) {
        super(context, R.style.common_dialog_display_style);
        setCancelable(false);
        this.upgradeClickListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Repeated here alongside setCanceledOnTouchOutside so that both back-press cancel and
        // outside-touch cancel stay off once the dialog is created.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        LayoutInflater layoutInflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.dialog_address_upgrade_failed, null);
        view.findViewById(R.id.btn_upgrade_now).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dismiss();
                        // The listener is called without a null check, so the constructor must get
                        // a non-null one; it runs after dismiss has already been requested.
                        AddressUpgradeFailedDialog.this.upgradeClickListener.onClick(view);
                    }
                });
        setContentView(view);
    }

    @Override
    public void show() {
        Window dialogWindow;
        dialogWindow = getWindow();

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setAttributes(lp);

        super.show();
    }
}
