/*
 * Checks user-entered strings against fixed regular expressions. Every check returns false for
 * null or empty input before any pattern runs. The ID card check adds a checksum over the first 17
 * digits after the pattern has confirmed they are digits.
 */
package com.galtabex.vip.util;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * 字符串格式校验：手机号、验证码、密码、昵称、中文姓名、身份证号
 */
public class FormatChecker {

    /** 11 位手机号，以 1 开头 */
    private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");
    /** 短信验证码：4 到 6 位数字 */
    private static final Pattern VERIFY_CODE = Pattern.compile("^\\d{4,6}$");
    /** 密码：6 到 16 位，不含空白字符 */
    private static final Pattern PASSWORD = Pattern.compile("^\\S{6,16}$");
    /** 昵称：1 到 20 位汉字、字母、数字或下划线 */
    private static final Pattern NICKNAME = Pattern.compile("^[\\u4e00-\\u9fa5A-Za-z0-9_]{1,20}$");
    /** 中文姓名：汉字，少数民族姓名中间可带间隔号 */
    private static final Pattern CHINESE_NAME = Pattern.compile("^[\\u4e00-\\u9fa5]+([·•][\\u4e00-\\u9fa5]+)*$");
    /** 18 位身份证号：17 位数字加一位数字或 X */
    private static final Pattern ID_CARD = Pattern.compile("^\\d{17}[0-9Xx]$");

    /** 身份证号前 17 位的加权因子 */
    private static final int[] ID_CARD_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    /** 加权和除以 11 的余数对应的校验码 */
    private static final char[] ID_CARD_CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    public static boolean isPhone(String text) {
        return matches(PHONE, text);
    }

    public static boolean isVerifyCode(String text) {
        return matches(VERIFY_CODE, text);
    }

    public static boolean isPassword(String text) {
        return matches(PASSWORD, text);
    }

    public static boolean isNickname(String text) {
        return matches(NICKNAME, text);
    }

    public static boolean isChineseName(String text) {
        return matches(CHINESE_NAME, text);
    }

    /**
     * 18 位身份证号，校验最后一位校验码
     */
    public static boolean isIdCardNumber(String text) {
        // The pattern guarantees 18 characters with digits in the first 17, so the charAt calls
        // and the digit arithmetic below stay in range.
        if (!matches(ID_CARD, text)) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < ID_CARD_WEIGHTS.length; i++) {
            // Weighted sum of the first 17 digits. Each digit's value is its char minus '0'.
            sum += (text.charAt(i) - '0') * ID_CARD_WEIGHTS[i];
        }
        // The remainder picks the expected check character, and upper-casing lets a lowercase x
        // match. Example: a sum of 134 gives 134 % 11 = 2, so the last character must be X.
        return Character.toUpperCase(text.charAt(17)) == ID_CARD_CHECK_CODES[sum % 11];
    }

    private static boolean matches(Pattern pattern, String text) {
        // TextUtils.isEmpty also covers null, so null returns false instead of reaching the
        // matcher.
        return !TextUtils.isEmpty(text) && pattern.matcher(text).matches();
    }
}
