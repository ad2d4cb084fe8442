/*
 * Holds process-wide session and device state in public static fields, which DeviceInfoCollector
 * fills and other code reads. The user id and token getters load lazily from AppPrefs on first
 * use, treating -1 or an empty token as "not loaded". clearCache resets them so the next call
 * reads preferences again.
 */
package com.galtabex.common.device;

import android.text.TextUtils;

import com.galtabex.vip.util.AppPrefs;

/**
 * 应用会话
 */

public class AppSession {
    public static String imei;

    public static String deviceModel;

    public static String osVersion;

    public static String packageName;

    public static int appVersionCode;

    public static String appVersionName;

    public static String appName;

    public static String channel;

    public static String userAgent;

    public static String deviceQuery;

    public static String macAddress;

    public static byte networkType;

    public static byte networkOperator;

    public static String proxyHost;

    public static int proxyPort;

    public static int sdkInt;

    public static boolean isPortrait;

    public static int screenWidth, screenHeight, statusBarHeight;

    public static long loginUid = -1;
    public static long uid = -1;

    public static String loginToken;

    /**
     * 登录者UID
     */
    public static long getLoginUid() {
        if (loginUid == -1) {
            loginUid = AppPrefs.getLong("login_localUID_Long");
        }
        return loginUid;
    }

    /**
     * 选定用户过滤的UID，未设置时使用登录者UID
     */
    public static long getUid() {
        // -1 means not cached. If preferences also yield -1, this falls back to the login uid, so
        // an unset selection resolves to the login uid, which is then cached in uid.
        if (uid == -1) {
            uid = AppPrefs.getLong("uid");
        }
        if (uid == -1) {
            uid = getLoginUid();
        }
        return uid;
    }

    /**
     * 清除session
     */
    public static void clearCache() {
        loginUid = -1;
        uid = -1;
        loginToken = null;
    }


    public static String getLoginToken() {
        // Null and empty both trigger a reload, so an empty stored token is re-read on every call.
        if (TextUtils.isEmpty(loginToken)) {
            loginToken = AppPrefs.getString("vip_login_token");
        }
        return loginToken;
    }
}
