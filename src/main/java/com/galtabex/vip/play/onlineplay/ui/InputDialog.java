/*
 * Bottom-anchored text-entry dialog with a title, a hint, and send and cancel buttons, created
 * through the nested Builder. The builder collects settings, and build() creates an anonymous
 * subclass, configures its window, inflates and binds the layout, then wires listeners that read
 * the builder's fields when clicked. Text passed to setInputText is held until show(), which puts
 * it in the field and raises the keyboard. Send hands the field's text to the submit listener and
 * clears the field; both buttons dismiss the dialog.
 */
package com.galtabex.vip.play.onlineplay.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.galtabex.vip.R;
import com.galtabex.vip.databinding.InputDialogBinding;
import com.sobot.chat.widget.kpswitch.util.KeyboardUtil;

public abstract class InputDialog extends Dialog {

    protected InputDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public InputDialog(Context context, int theme) {
        super(context, theme);
    }

    public InputDialog(Context context) {
        super(context);
    }


    /**
     * The builder's version does not touch the field here; it stores the text until the next
     * show().
     */
    public abstract void setInputText(String text);

    public abstract String getInputText();


    /**
     * Setters only record values, so they must be called before build(); nothing set afterwards
     * reaches a dialog that already exists.
     */
    public static class Builder {
        private Context context;

        public Builder(Context context) {
            this.context = context;
        }

        private String title;
        private String hint;
        private OnSubmitListener submitListener;
        private View.OnClickListener cancelListener;
        private InputDialog dialog;
        /**
         * Zero, the default when setMaxLength is never called, makes build() fall back to a limit
         * of 120 characters.
         */
        private int maxLength;

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setHint(String hint) {
            this.hint = hint;
            return this;
        }

        public Builder setSubmitListener(OnSubmitListener listener) {
            this.submitListener = listener;
            return this;
        }

        public Builder setCancelListener(View.OnClickListener listener) {
            this.cancelListener = listener;
            return this;
        }

        public Builder setMaxLength(int maxLength) {
            this.maxLength = maxLength;
            return this;
        }

        /**
         * Each call makes a new dialog and rebinds the builder's dialog and binding fields, which
         * the listeners and the anonymous subclass read at click and show time.
         */
        public InputDialog build() {
            dialog = new InputDialog(context, R.style.Dialog) {
                @Override
                public void setInputText(String text) {
                    // Held in the builder rather than in the EditText, so text set before the
                    // dialog is shown is applied on each show().
                    pendingText = text;
                }

                @Override
                public String getInputText() {
                    return binding.editText.getText().toString();
                }

                @Override
                public void show() {
                    // setText fires the text watcher, so the send button's enabled state matches
                    // the pending text before the dialog appears; null pending text leaves the
                    // field empty.
                    binding.editText.setText(pendingText);
                    KeyboardUtil.showKeyboard(binding.editText);
                    super.show();
                }
            };
            Window window = dialog.getWindow();
            // Android only accepts requestFeature before content is added, so this has to precede
            // setContentView below.
            window.requestFeature(Window.FEATURE_NO_TITLE);
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setGravity(Gravity.BOTTOM);
            // Clearing the dim flag keeps the screen behind the dialog at full brightness.
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            // Full width and content height, together with the bottom gravity and zero decor
            // padding, make the dialog a strip along the bottom edge.
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);

            // Inflated with no parent; the window attributes set above decide the final size.
            View view = LayoutInflater.from(context).inflate(R.layout.layout_input_dialog, null);
            binding = DataBindingUtil.bind(view);
            dialog.setContentView(view);
            dialog.setCanceledOnTouchOutside(false);

            // Example: setMaxLength(50) caps input at 50 characters, and an unset limit caps it at
            // 120.
            binding.editText.setFilters(new InputFilter[]{
                    new InputFilter.LengthFilter(maxLength != 0 ? maxLength : 120) // default max length
            });
            bindListeners();
            return dialog;
        }

        /**
         * Package-private and shared with the anonymous dialog, which reads it in show() and
         * getInputText().
         */
        InputDialogBinding binding;
        private String pendingText;

        /**
         * A title or hint that is null or empty leaves whatever the layout defines in place.
         */
        private void bindListeners() {
            if (!TextUtils.isEmpty(title)) {
                binding.title.setText(title);
            }
            if (!TextUtils.isEmpty(hint)) {
                binding.editText.setHint(hint);
            }
            // send
            binding.btnSend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The field is cleared only when a listener received the text; with no
                    // listener the text stays for the next show, yet the dialog still closes.
                    if (submitListener != null) {
                        submitListener.onSubmit(binding.editText.getText().toString());
                        binding.editText.setText("");
                    }
                    dialog.dismiss();
                }
            });
            // cancel
            binding.btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The cancel listener gets the button view; the dialog is dismissed whether or
                    // not a listener was set.
                    if (cancelListener != null) {
                        cancelListener.onClick(view);
                    }
                    dialog.dismiss();
                }
            });

            binding.editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // Whitespace-only input such as "   " trims to empty and keeps send disabled,
                    // so blank comments cannot be submitted.
                    if (!TextUtils.isEmpty(charSequence.toString().trim())) {
                        binding.btnSend.setEnabled(true);
                    } else {
                        binding.btnSend.setEnabled(false);
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
        }
    }

    public interface OnSubmitListener {
        void onSubmit(String content);
    }
}
