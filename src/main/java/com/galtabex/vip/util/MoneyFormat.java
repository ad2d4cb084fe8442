/*
 * Turns an amount in cents into yuan text for display.
 */
package com.galtabex.vip.util;

public class MoneyFormat {

    /**
     * 传入以分为单位的值，将其转换为以元为单位来显示（去掉不必要的0）
     * e.g.1234 显示为12.34
     *     49900 显示为499
     * @param moneyToCent 以分为单位
     */
    public static String formatCent(double moneyToCent) {
        double unit = moneyToCent * 1.0 / 100;
        // 将其转为整数，如果相等，则不显示小数部分
        if (Math.abs(Math.floor(unit) - unit) == 0) {
            return String.valueOf((int)unit);
        } else {
            // For 1250 cents, unit is 12.5 and is printed as Java's own double text.
            return unit + "";
        }
    }
}
