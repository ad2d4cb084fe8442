/*
 * Reads the active network from ConnectivityManager and reduces it to a byte code; any exception
 * gives 0.
 */
package com.galtabex.library.file;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {

    /**
     * 获取网络类型
     *
     * @param context 全局上下文
     * @return 0-NONE 1-3G 2-NET_ROAMING 3-Wifi
     */
    public static final byte getNetworkType(Context context) {
        try {
            ConnectivityManager connMgr = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = connMgr.getActiveNetworkInfo();
            // No active network gives 0.
            if (mNetworkInfo == null) {
                return 0;
            }
            if (mNetworkInfo.isAvailable()) {
                boolean isWifi = (mNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI);
                // Roaming is tested before connection state, so a roaming Wi-Fi link gives 2. An
                // available network that is neither roaming nor connected or connecting falls
                // through to 0.
                if (mNetworkInfo.isRoaming()) {
                    return 2;// NET_ROAMING;
                } else if (mNetworkInfo.isConnectedOrConnecting()) {
                    if (isWifi) {
                        return 3;// NET_WIFI;
                    } else {
                        return 1;// NET_3G;
                    }
                }
            }
        } catch (Exception e) {
        }
        return 0;
    }

    /**
     * 检测网络是否可用
     */
    public static boolean isNetworkAvailable(Context context) {
        return getNetworkType(context) != 0;
    }

}
