/*
 * Shows and hides the soft keyboard. setInputFocus makes an EditText focusable, gives it focus,
 * and posts the show request to the view's queue. hideKeyboard closes the keyboard for the window
 * that holds any given view.
 */
package com.galtabex.live.log;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 软键盘的弹出与收起
 */
public class KeyboardUtils {

    /**
     * 让输入框获得焦点并弹出软键盘 (等输入框所在的窗口显示后)
     */
    public static void setInputFocus(final EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        // The request is posted instead of run now, so it is made after the current work on the
        // view's thread, once the window can take input focus.
        editText.post(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) editText.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
                }
            }
        });
    }

    public static void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Flags 0 means no special hide behaviour is requested; the window token comes from
            // the view's current window.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
