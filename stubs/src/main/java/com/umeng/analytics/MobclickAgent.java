// Stand-in for Umeng's MobclickAgent (analytics SDK, not served here): records each call in memory, in order, instead
// of uploading it to Umeng; nothing is sent anywhere.
package com.umeng.analytics;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class MobclickAgent {
    private static final List<String> RECORDED = new ArrayList<>();

    private MobclickAgent() {
    }

    public static void onResume(Context context) {
        if (context != null) {
            record("onResume(" + context.getClass().getName() + ")");
        }
    }

    public static void onPause(Context context) {
        if (context != null) {
            record("onPause(" + context.getClass().getName() + ")");
        }
    }

    public static void onPageStart(String pageName) {
        if (!TextUtils.isEmpty(pageName)) {
            record("onPageStart(" + pageName + ")");
        }
    }

    public static void onPageEnd(String pageName) {
        if (!TextUtils.isEmpty(pageName)) {
            record("onPageEnd(" + pageName + ")");
        }
    }

    // Like the real SDK, an event without a context or an event id is dropped.
    public static void onEvent(Context context, String eventId) {
        if (context != null && !TextUtils.isEmpty(eventId)) {
            record("onEvent(" + eventId + ")");
        }
    }

    public static void onEvent(Context context, String eventId, String label) {
        if (context != null && !TextUtils.isEmpty(eventId)) {
            record("onEvent(" + eventId + ", " + label + ")");
        }
    }


    private static void record(String entry) {
        synchronized (RECORDED) {
            RECORDED.add(entry);
        }
    }
}
