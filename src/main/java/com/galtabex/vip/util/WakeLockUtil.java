/*
 * Manages one static wake lock shared by both acquire methods: whichever runs first creates and
 * acquires it, and later calls do nothing until releaseWakeLock drops it and clears the field.
 */
package com.galtabex.vip.util;

import android.content.Context;
import android.os.PowerManager;

import com.galtabex.library.file.Logger2;

/**
 * @desc 机锁
 */

public class WakeLockUtil {

    public static final String TAG = "x";
    public static PowerManager.WakeLock wakeLock = null;

    public static void acquireWakeLock(Context context) {
        if (wakeLock == null) {
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            // PARTIAL keeps the CPU running while the screen may turn off; ON_AFTER_RELEASE resets
            // the user-activity timer on release. The tag is the calling context's class name.
            wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, context.getClass().getCanonicalName());
            if (wakeLock != null) {
                Logger2.logInfoWithTag(TAG, "call acquireWakeLock");
                // Acquired with no timeout, so it stays held until releaseWakeLock runs.
                wakeLock.acquire();
            }
        }
    }

    /**
     * 保持屏幕唤醒
     */
    public static void acquireScreenWakeLock(Context context) {
        if (wakeLock == null) {
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            // Keeps the screen on at full brightness instead of only the CPU.
            wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK
                    | PowerManager.ON_AFTER_RELEASE, context.getClass().getCanonicalName());
            if (wakeLock != null) {
                Logger2.logInfoWithTag(TAG, "call acquireWakeLock");
                wakeLock.acquire();
            }
        }
    }

    public static void releaseWakeLock() {
        // Releases only a held lock and nulls the field, so the next acquire call builds a fresh
        // one.
        if (wakeLock != null && wakeLock.isHeld()) {
            Logger2.logInfoWithTag(TAG, "call releaseWakeLock");
            wakeLock.release();
            wakeLock = null;
        }
    }

}
