/*
 * Reports whether the device runs API 17 or later, the level required for offline playback.
 */
package com.galtabex.vip.play.offlineplay.player;

import android.os.Build;

/**
 * 离线播放对系统的要求：ExoPlayer（硬件解码，可调速）需要 API 17 及以上
 */
public class PlaybackSupport {

    public static boolean isHardwareDecodeSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1;
    }
}
