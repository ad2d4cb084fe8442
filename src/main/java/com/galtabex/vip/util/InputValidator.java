/*
 * Validates the phone, verification code, password and nickname fields. The first three trim the
 * EditText text, and all four hand the format rule to FormatChecker; empty text returns false in
 * each. The phone and code checks also look at focus, so a field still being typed into is only
 * checked once it reaches a minimum length.
 */
package com.galtabex.vip.util;

import android.text.TextUtils;
import android.widget.EditText;

/**
 * 输入合法性校验
 */
public class InputValidator {
	
	/**
	 * A focused phone field with fewer than 11 trimmed characters is reported invalid without
	 * calling FormatChecker.
	 */
	private static final int PHONE_LENGTH = 11;
	private static final int COUNTDOWN_SECONDS = 60;
	
	/**
     * 检查手机号码格式
     */
    public static boolean isValidPhone(EditText phone) {
        if (TextUtils.isEmpty(phone.getText().toString().trim())) {
            return false;
        } else {
            if (!phone.hasFocus()) {
                return FormatChecker.isPhone(
                        phone.getText().toString().trim());
            } else {
                if (phone.getText().toString().trim().length() >= PHONE_LENGTH) {
                    return FormatChecker.isPhone(
                            phone.getText().toString().trim());
                }
            }
        }
        return false;
    }
    
    /**
     * 检查验证码格式
     */
    public static boolean isValidCode(EditText code) {
        if (TextUtils.isEmpty(code.getText().toString().trim())) {
            return false;
        } else {
            if (!code.hasFocus()) {
                return FormatChecker
                        .isVerifyCode(code.getText().toString().trim());
            } else if (code.length() >= 4 && FormatChecker.isVerifyCode(code.getText().toString().trim())) {
                return true;
            }
        }

        return false;
    }
    
    /**
     * 检查密码格式
     */
    public static boolean isValidPassword(EditText password) {
        if (TextUtils.isEmpty(password.getText().toString().trim())) {
            return false;
        } else {
            // Both focus branches give the same result as FormatChecker.isPassword on the trimmed
            // text.
            if (!password.hasFocus()) {
                return FormatChecker.isPassword(password
                        .getText().toString().trim());
            } else if (FormatChecker.isPassword(password
                    .getText().toString().trim())) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * 检查用户昵称格式
     */
    public static boolean isValidUsername(EditText userName) {
        String userText = userName.getText().toString();
        // The text is not trimmed, so a name made only of spaces still reaches
        // FormatChecker.isNickname.
        if (!TextUtils.isEmpty(userText)) {
        	return FormatChecker.isNickname(userText);
        }

        return false;
    }
}
