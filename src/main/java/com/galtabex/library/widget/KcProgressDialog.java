/*
 * Builds a progress dialog that can't be cancelled: a rotating image with an optional message
 * line, sized by whether a message is set. Callers configure Builder with setMessage and
 * setBackground, then call build, which reads those values once. Setters called after build
 * therefore don't change that dialog. The spinner is started inside build, before the dialog is
 * shown.
 */
package com.galtabex.library.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.annotation.StyleRes;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.galtabex.library.R;
import com.galtabex.library.file.DensityUtil;

public class KcProgressDialog extends Dialog {
    public KcProgressDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }


    public static class Builder {
        private Context context;
        private String message;
        private int backgroundRes;

        public Builder(Context context) {
            this.context = context;
        }

        public KcProgressDialog build() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // instantiate the dialog with the custom Theme
            final KcProgressDialog dialog = new KcProgressDialog(context, R.style.Dialog);
            Window dialogWindow = dialog.getWindow();
            dialogWindow.getDecorView().setPadding(0, 0, 0, 0);//消除边距

            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // Width is 80 dp with no message (spinner only) and 180 dp when one is set, converted
            // to pixels for the screen density. Height wraps the content.
            lp.width = DensityUtil.dip2px(context,TextUtils.isEmpty(message)? 80f : 180f);
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialogWindow.setAttributes(lp);

            View layout = inflater.inflate(R.layout.library_dialog_progress_layout, null);
            if (!TextUtils.isEmpty(message)) {
                ((TextView) layout.findViewById(R.id.dialog_message)).setText(message);
            }
            // The message view is GONE for null or empty text, so it takes no space in the narrow
            // 80 dp layout.
            layout.findViewById(R.id.dialog_message).setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
            RotateImage rotateImage = ((RotateImage) layout.findViewById(R.id.dialog_progress));
            rotateImage.startRotating();
            // backgroundRes defaults to 0, which keeps the layout's own background. A negative
            // value clears it to transparent, and a positive one is used as a drawable resource.
            if (backgroundRes < 0) {
                layout.setBackgroundColor(0);
            } else if (backgroundRes > 0) {
                layout.setBackgroundResource(backgroundRes);
            }
            dialog.setContentView(layout);
            // Neither a touch outside nor the back key dismisses the dialog, so the caller must
            // dismiss it.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            return dialog;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setMessage(@StringRes int message) {
            this.message = (String) context.getText(message);
            return this;
        }

        public Builder setBackground(@DrawableRes int backgroundRes){
            this.backgroundRes = backgroundRes;
            return this;
        }
    }
}
