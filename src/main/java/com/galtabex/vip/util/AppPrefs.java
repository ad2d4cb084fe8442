/*
 * Keeps app settings in two SharedPreferences files. The main file, opened by init, holds login
 * data and general values. The setting file, opened when the class loads, serves only the Debug
 * methods. Typed getters return fixed defaults for missing keys: "" for strings, -1 for int and
 * long, and false for boolean. Login details are written together by saveLoginDetail, with the
 * phone number stored encrypted and read back by getLoginPhone. clearLoginInfo removes those keys
 * and blanks the token cookie. init must run before any method that uses the main file, because
 * that file's field is null until then.
 */
package com.galtabex.vip.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.galtabex.common.device.AppSession;
import com.galtabex.library.file.Logger2;
import com.galtabex.vip.KcApplication;
import com.galtabex.vip.common.constant.PreferenceKeys;

/**
 * @desc 常用的全局配置
 */
public class AppPrefs implements PreferenceKeys {
    private static final String prefsName = "com.galtabex.vip.setting";
    /**
     * Three-state flag values for a setting that can be off, on or never set; STATE_UNSET equals
     * the -1 that getInt returns for a missing key.
     */
    public static final int STATE_OFF = 0;
    public static final int STATE_ON = 1;
    public static final int STATE_UNSET = -1;
    /**
     * Key templates filled by callers with String.format, taking two string arguments and one
     * integer.
     */
    public static final String payExpressAddressKeyFormat = "pay_suspend_express_address_%s_%s_%d";
    public static final String myCourseExpressAddressKeyFormat = "my_course_express_address_%s_%s_%d";
    public static final String vipClassExpressAddressKeyFormat = "vip_class_express_address_%s_%s_%d";
    /**
     * Same as the my-course format without the trailing %d, so formatting it with the same two
     * arguments gives the common start of all those per-number keys.
     */
    public static final String myCourseExpressAddressKeyPrefix = "my_course_express_address_%s_%s";
    public static final String myLessonCacheDownloadQueueKeyFormat = "my_lesson_cache_download_queue_%s";
    public static final String myDataPartCacheDownloadQueueKeyFormat = "my_data_part_cache_download_queue_uid_%s";
    public static final String myDataPartCacheDownloadManagerQueueKeyFormat = "my_data_part_cache_download_manager_queue_uid_%s";
    private static final String packageKey = "com.galtabex.vip";

    private static Context appContext;
    /**
     * settingPrefs is opened during class initialization through KcApplication.instance, so the
     * application object must exist before AppPrefs is first touched; prefs stays null until init.
     */
    private static SharedPreferences prefs,settingPrefs = KcApplication.instance.getAppContext().getSharedPreferences(prefsName, Context.MODE_PRIVATE);

    public static void init(Context context) {
        appContext = context;
        // Uses packageKey as the file name, which is a different file from the one settingPrefs
        // opens.
        prefs = appContext.getSharedPreferences(packageKey, Context.MODE_PRIVATE);
    }

    public static SharedPreferences getPrefs() {
        return prefs;
    }

    /**
     * All removals go through one editor and land in a single apply; the token cookie is then
     * overwritten with an empty value on every domain in COOKIE_DOMAINS.
     */
    public static void clearLoginInfo() {
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove("login_localUID_Long");
        editor.remove("uid");
        editor.remove("vip_login_token");
        editor.remove("login_nickname");
        editor.remove("login_phone");
        editor.remove("login_need_password");
        editor.apply();
        KvStore.setCookies(KvStore.COOKIE_DOMAINS, KvStore.TOKEN_COOKIE_NAME, "");
    }

    public static void saveLoginUid(long longUid) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong("login_localUID_Long", longUid);
        editor.apply();
    }

    public static void saveLogin(Long longUid, String nickname, String phone, String token) {
        // Passing a null server uid makes saveLoginDetail remove any previously stored "uid".
        saveLoginDetail(longUid, null, nickname, phone, token);
    }

    public static void saveLoginDetail(Long longUid, Long uid, String nickname, String phone, String token) {
        SharedPreferences.Editor editor = prefs.edit();
        // longUid is unboxed here, so a null Long throws NullPointerException before anything is
        // written.
        editor.putLong("login_localUID_Long", longUid);
        if (uid == null) {
            editor.remove("uid");
        } else {
            editor.putLong("uid", uid);
        }
        editor.putString("login_nickname", nickname);
        // getLoginPhone decrypts with the same key string, so the two must stay identical or
        // stored phones become unreadable.
        editor.putString("login_phone", CryptoUtil.encrypt("KaoChongApp100", phone));
        editor.putString("vip_login_token", token);
        editor.apply();
    }

    public static void saveAppVersion(String versionName, int versionCode) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("app_version_name", versionName);
        editor.putInt("app_version_code", versionCode);
        editor.apply();
    }

    public static String getString(String key) {
        return prefs.getString(key, "");
    }
    public static int getInt(String key) {
        return prefs.getInt(key, -1);
    }

    public static long getLong(String key) {
        long value = prefs.getLong(key, -1);
        // Logs each value read with an empty tag; getBoolean does the same.
        Logger2.logInfoWithTag("", "readLong" + value);
        return value;
    }

    public static boolean getBoolean(String key) {
        boolean value = prefs.getBoolean(key, false);
        Logger2.logInfoWithTag("", "readBoolean" + value);
        return value;
    }

    public static void putLong(String key, long value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(key,value);
        editor.apply();
    }

    public static void putString(String key, String value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        editor.apply();
    }

    public static void putInt(String key, int value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public static void putBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public static void remove(String key) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove(key);
        editor.apply();
    }

    public static void saveNeedPassword(Integer needPassword) {
        // Only an exact 1 counts as needing a password; null, 0 or any other number stores false.
        putBoolean("login_need_password", needPassword != null && needPassword == 1);
    }

    public static boolean isNeedPassword() {
        return getBoolean("login_need_password");
    }

//debug 相关的接口
    public static String getDebugString(String key) {
        // Debug getters read settingPrefs with the same defaults as the main getters; only the
        // boolean one takes the caller's default.
        return settingPrefs.getString(key, "");
    }
    public static int getDebugInt(String key) {
        return settingPrefs.getInt(key, -1);
    }

    public static long getDebugLong(String key) {
        return settingPrefs.getLong(key, -1);
    }

    public static boolean getDebugBoolean(String key, boolean defaultValue) {
        return settingPrefs.getBoolean(key, defaultValue);
    }

    public static void putDebugString(String key, String value) {
        settingPrefs.edit().putString(key, value).apply();
    }

    public static void putDebugInt(String key, int value) {
        settingPrefs.edit().putInt(key, value).apply();
    }

    public static void putDebugLong(String key, long value) {
        settingPrefs.edit().putLong(key,value).apply();
    }

    public static void putDebugBoolean(String key, boolean value) {
        settingPrefs.edit().putBoolean(key,value).apply();
    }

    /**
     * 取出解密后的登录手机号
     */
    public static String getLoginPhone() {
        return CryptoUtil.decrypt("KaoChongApp100", getString("login_phone"));
    }

    public static void saveRecordTimeStamp(long time) {
        // The key is per logged-in user, for example uid 42 gives "record_time_stamp_42", so each
        // account keeps its own timestamp.
        String key = String.format("record_time_stamp_%s", AppSession.getLoginUid());
        putLong(key, time);
    }

    public static long getRecordTimeStamp() {
        String key = String.format("record_time_stamp_%s", AppSession.getLoginUid());
        long timestamp = getLong(key);
        // A missing key comes back as -1 from getLong and is reported as 0, so callers see 0 for
        // "never recorded".
        return timestamp == -1 ? 0 : timestamp;
    }

    /**
     * 保存服务器时间
     */
    public static void saveStime(long stime) {
        // Zero or negative server times are ignored and the previously saved value is kept.
        if (stime > 0) {
            putLong("stime", stime);
        }
    }
    
    public static void clearDebugPassword() {
        // Removes the key from the main prefs file, not from settingPrefs.
        prefs.edit()
            .remove("debug_key_user_password")
            .apply();
    }

    public static void saveDebugPassword(String pwd) {
        reservedNoOp("debug_key_user_password", CryptoUtil.encrypt("KaoChongApp100", pwd));
    }

    public static String getDebugPassword() {
        // Reads the main file and decrypts with the same key string used for the login phone.
        return CryptoUtil.decrypt("KaoChongApp100", getString("debug_key_user_password"));
    }

    public static long getStime() {
        return getLong("stime");
    }

    public static void removeDebug(String commentKey) {
        // Removes only from settingPrefs; the main file is untouched.
        settingPrefs.edit().remove(commentKey).apply();
    }

    public static void reservedNoOp(String str1, String str2) {
    }
}
