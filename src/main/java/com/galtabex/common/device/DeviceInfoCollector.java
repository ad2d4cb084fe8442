/*
 * Gathers device, app, screen and network facts from Android APIs and writes them into
 * AppSession's static fields. initDeviceInfo also assembles AppSession.deviceQuery, a query string
 * of version, model, OS version, channel and screen size. It reads back the version name it has
 * just stored. initNetworkType classifies the network through the inherited getNetworkType and,
 * via updateProxy, either records a proxy host and port or clears them. Each call overwrites the
 * shared fields.
 */
package com.galtabex.common.device;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.meituan.android.walle.WalleChannelReader;

/**
 * 设备信息搜集
 */
public class DeviceInfoCollector extends NetworkUtils {

    public static String[] permissions;

    /**
     * 屏幕尺寸信息初始化
     *
     * @param res resources
     */
    public static final void initScreenMetrics(Resources res) {
        // Orientation and size come from the current configuration, so calling again after a
        // rotation refreshes them. Width and height pass through short before being stored.
        AppSession.isPortrait = res.getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        DisplayMetrics dm = res.getDisplayMetrics();
        AppSession.screenWidth = (short) dm.widthPixels;
        AppSession.screenHeight = (short) dm.heightPixels;
        AppSession.sdkInt = Build.VERSION.SDK_INT;
    }

    /**
     * 获取状态栏高度
     */
    public static final int getStatusBarHeight(Activity activity) {
        Rect frame = new Rect();
        // The top of the window's visible display frame serves as the status bar height and is
        // cached in AppSession.statusBarHeight.
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        AppSession.statusBarHeight = frame.top;
        return AppSession.statusBarHeight;
    }

    /**
     * 设备信息初始化
     *
     * @param ctx 上下文信息
     */
    public static final void initDeviceInfo(Context ctx) {
        // model of the device
        AppSession.deviceModel = android.os.Build.MODEL;
        // the release version of the operating system
        AppSession.osVersion = android.os.Build.VERSION.RELEASE;
        // create the system service object manager
        TelephonyManager TelephonyMgr = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
        // The IMEI is read only when READ_PHONE_STATE is granted; otherwise AppSession.imei keeps
        // its previous value. API 26 and later use getImei, older versions use getDeviceId.
        if (ActivityCompat.checkSelfPermission(ctx, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            // retrieve imei of the cellular network
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                AppSession.imei = TelephonyMgr.getImei();
            } else {
                AppSession.imei = TelephonyMgr.getDeviceId();
            }
        }
        // retrieve package name of this app
        AppSession.packageName = ctx.getPackageName();

        // retrieve version code and name of the app
        try {
            // If the lookup fails, the version fields stay unset and the exception is only
            // printed.
            PackageInfo pi = ctx.getPackageManager().getPackageInfo(
                    AppSession.packageName, 0);
            AppSession.appVersionCode = pi.versionCode;
            AppSession.appVersionName = pi.versionName;
        } catch (NameNotFoundException e2) {
            e2.printStackTrace();
        }

        StringBuilder deviceQuery = new StringBuilder();
        // Every occurrence of "dev" is removed from the version name, e.g. "2.3.1dev" becomes
        // "ver=2.3.1".
        String version = "ver=" + AppSession.appVersionName.replaceAll("dev", "");

        deviceQuery.append(version).append("&dv=" + AppSession.deviceModel)
                .append("&ov=" + AppSession.osVersion);

        // The Walle channel embedded in the APK is used when present; a null or empty result falls
        // back to "compile". A full result looks like
        // "ver=2.3.1&dv=M1&ov=9&cl=compile&sh=1920&sw=1080".
        if (!TextUtils.isEmpty(WalleChannelReader.getChannel(ctx.getApplicationContext()))) {
            AppSession.channel = WalleChannelReader.getChannel(ctx.getApplicationContext());
        } else {
            AppSession.channel = "compile";
        }
        deviceQuery.append("&cl=" + AppSession.channel);
        WindowManager manager = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
        int width = manager.getDefaultDisplay().getWidth();
        int height = manager.getDefaultDisplay().getHeight();
        deviceQuery.append("&sh=" + height);
        deviceQuery.append("&sw=" + width);
        AppSession.deviceQuery = deviceQuery.toString();
    }

    /**
     * 读取maniest.meta-data的值
     */
    public static String readMetaData(Context ctx, String key) {
        // Returns null for a null context, an empty key, a missing meta-data bundle or an absent
        // key, and when the package lookup fails.
        if (ctx == null || TextUtils.isEmpty(key)) {
            return null;
        }
        String value = null;
        try {
            PackageManager pm = ctx.getPackageManager();
            if (pm != null) {
                ApplicationInfo appInfo = pm.getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);
                if (appInfo != null && appInfo.metaData != null) {
                    value = appInfo.metaData.getString(key);
                }
            }
        } catch (NameNotFoundException e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * 获取网络类型并更新代理信息
     */
    public static final void initNetworkType(Context context) {
        // Only types 1 and 2 go through proxy detection; any other type clears the proxy fields.
        AppSession.networkType = getNetworkType(context);

        if (AppSession.networkType > 0 && AppSession.networkType < 3) {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // no proxy needed: clear the proxy settings
            if (updateProxy(context, manager.getActiveNetworkInfo())) {
                AppSession.proxyHost = null;
                AppSession.proxyPort = 0;
            }
        } else {
            AppSession.proxyHost = null;
            AppSession.proxyPort = 0;
        }
    }

    /**
     * 读取系统代理；返回true表示不需要代理
     */
    private static boolean updateProxy(Context context, NetworkInfo ni) {
        // With no network info or no extra info there is nothing to match, so the caller clears
        // the proxy.
        if (ni == null || ni.getExtraInfo() == null) {
            return true;
        }

        // The system default host and port are stored first; the branches below may override the
        // port or tell the caller to discard both.
        AppSession.proxyHost = Proxy.getDefaultHost();
        AppSession.proxyPort = Proxy.getDefaultPort();

        String netInterface = ni.getExtraInfo().toLowerCase();
        if (netInterface != null) {
            // These are prefix tests on the lowercased extra info. Names in the first list force
            // port 80 and keep the proxy. Names in the second list mean a direct connection, even
            // if a system proxy host is set.
            if (netInterface.startsWith("cmwap")
                    || netInterface.startsWith("uniwap")
                    || netInterface.startsWith("3gwap")
                    || netInterface.startsWith("ctwap")) {
                AppSession.proxyPort = 80;
                return false;
            } else if (netInterface.startsWith("cmnet")
                    || netInterface.startsWith("uninet")
                    || netInterface.startsWith("ctnet")
                    || netInterface.startsWith("3gnet")) {
                return true;
            }
        }

        // Without a prefix match, the system host decides: no host means direct, either of the two
        // listed hosts forces port 80, and any other host keeps the system port.
        if (AppSession.proxyHost == null || AppSession.proxyHost.length() <= 0) {
            return true;
        } else {
            if ("10.0.0.172".equals(AppSession.proxyHost.trim())) {
                AppSession.proxyPort = 80;
                return false;
            } else if ("10.0.0.200".equals(AppSession.proxyHost.trim())) {
                AppSession.proxyPort = 80;
                return false;
            }
            return false;
        }
    }
}
