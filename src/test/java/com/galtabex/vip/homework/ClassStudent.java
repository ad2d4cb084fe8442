package com.galtabex.vip.homework;

import com.galtabex.common.device.AppSession;
import com.galtabex.vip.AppHost;
import com.galtabex.vip.home.ui.MainActivity;
import com.galtabex.vip.util.AppPrefs;

/** Test helper: the student of class 101 in the backend's data (uid 10001), as the homework, Q&A, review and credit tests start. */
public final class ClassStudent {

    public static final int CLASS_ID = 101;
    public static final long UID = 10001;

    private ClassStudent() {
    }

    /** A fresh install with the privacy terms accepted, logged in; audio plays what the backend serves. */
    public static void logIn() {
        AppSession.clearCache();
        AppPrefs.putBoolean2(MainActivity.PROTOCOL_ALLOWED_KEY, true);
        AppHost.logIn("13800000001", "kaochong123");
        AppHost.playServedAudio();
    }
}
