/*
 * Extends the library NetworkUtils with an optional no-network toast and helpers that interpret
 * getNetworkType's code. Code 1 or 2 counts as mobile, 3 counts as Wi-Fi, and anything else counts
 * as neither.
 */
package com.galtabex.common.device;

import android.content.Context;

import com.galtabex.vip.util.ToastUtil;

/**
 * 网络状态判断；网络类型与可用性的检测来自 {@link com.galtabex.library.file.NetworkUtils}，
 * 这里加上需要时的无网络提示和网络种类判断
 */
public class NetworkUtils extends com.galtabex.library.file.NetworkUtils {

    /**
     * 检测网络是否可用
     *
     * @param showToast 网络不可用时是否弹出无网络提示
     */
    public static boolean isNetworkAvailable(Context context, boolean showToast) {
        boolean available = isNetworkAvailable(context);
        if (!available && showToast) {
            ToastUtil.showNoNetworkToast();
        }
        return available;
    }

    // getNetworkType: 0 无网络, 1 移动网络, 2 漫游, 3 Wifi

    /**
     * 当前是否使用移动网络（含漫游）
     */
    public static boolean isMobileNetwork(Context context) {
        byte type = getNetworkType(context);
        // Roaming (2) counts as mobile, so NetworkStateManager reports it as NET_STATE_3G.
        return type == 1 || type == 2;
    }

    /**
     * 当前是否连接 Wifi
     */
    public static boolean isWifi(Context context) {
        return getNetworkType(context) == 3;
    }
}
