/*
 * Keeps one shared progress dialog for the app and shows, tests or dismisses it. The show methods
 * build a new dialog only when none exists or the current one is hidden. While one is showing,
 * they call show again on it, and the new context and message are not used. dismissLoading always
 * drops the reference, so the next show builds a fresh dialog.
 */
package com.galtabex.library.file;

import android.content.Context;

import com.galtabex.library.R;
import com.galtabex.library.widget.KcProgressDialog;

public class ProgressDialogHelper {
    private static KcProgressDialog progressDialog;

    public static void showLoading(Context context) {
        showLoadingWithResId(context, R.string.dialog_loading_message);
    }

    public static void showLoadingWithResId(Context context, int res) {
        // A null context returns without showing anything.
        if (context == null) {
            return;
        }
        if (progressDialog == null || !progressDialog.isShowing()) {
            KcProgressDialog.Builder builder = new KcProgressDialog.Builder(context);
            builder.setMessage(res);
            progressDialog = builder.build();
        }

        progressDialog.show();
    }

    public static void showIndeterminateLoading(Context context) {
        if (context == null) {
            return;
        }
        if (progressDialog == null || !progressDialog.isShowing()) {
            KcProgressDialog.Builder builder = new KcProgressDialog.Builder(context);
            builder.setMessage("");
            builder.setBackground(-1);
            progressDialog = builder.build();
        }

        progressDialog.show();
    }

    public static void showLoadingMessage(Context context, String message) {
        if (context == null) {
            return;
        }
        if (progressDialog == null || !progressDialog.isShowing()) {
            KcProgressDialog.Builder builder = new KcProgressDialog.Builder(context);
            builder.setMessage(message);
            progressDialog = builder.build();
        }

        progressDialog.show();
    }

    /**
     * Exceptions from dismiss are ignored, and the field is cleared either way.
     */
    public static void dismissLoading() {
        if (progressDialog != null && progressDialog.isShowing()) {
            try {
                progressDialog.dismiss();
            } catch (Exception ignored) {

            }
        }
        progressDialog = null;
    }

    public static boolean isLoadingShowing() {
        if (progressDialog == null) {
            return false;
        }
        return progressDialog.isShowing();
    }


}
