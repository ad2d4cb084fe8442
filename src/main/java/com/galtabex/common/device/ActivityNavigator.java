/*
 * Static helpers that build Intents for in-app navigation and launch them. Every launch goes
 * through buildIntent, which copies the optional extras and adds FLAG_ACTIVITY_NEW_TASK when the
 * Context is not an Activity. Login and the two protocol pages are built on startActivity. The
 * protocol pages point WebViewActivity at a URL formed from the current environment's base
 * address. getSignature separately reads the app's first signing certificate.
 */
package com.galtabex.common.device;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;

import com.galtabex.vip.KcApplication;
import com.galtabex.vip.common.ui.WebViewActivity;
import com.galtabex.vip.login.LoginActivity;
import com.xiaomai.environmentswitcher.EnvironmentSwitcher;

/**
 * 页面跳转：启动 Activity（可带参数、可等待结果）、登录页、用户协议与隐私政策网页，以及读取应用签名
 */
public class ActivityNavigator {

    private static final String USER_PROTOCOL_PATH = "/protocol/user.html";
    private static final String PRIVACY_POLICY_PATH = "/protocol/privacy.html";

    private ActivityNavigator() {
    }

    public static void startActivity(Context context, Class<? extends Activity> target) {
        startActivity(context, target, null);
    }

    public static void startActivity(Context context, Class<? extends Activity> target, Bundle extras) {
        // A null context is ignored silently instead of failing the launch.
        if (context == null) {
            return;
        }
        context.startActivity(buildIntent(context, target, extras));
    }

    public static void startActivityForResult(Activity activity, Class<? extends Activity> target, Bundle extras, int requestCode) {
        if (activity == null) {
            return;
        }
        activity.startActivityForResult(buildIntent(activity, target, extras), requestCode);
    }

    /**
     * 打开登录页，extras 原样带给登录页
     */
    public static void startLogin(Context context, Bundle extras) {
        startActivity(context, LoginActivity.class, extras);
    }

    /**
     * 从当前界面打开登录页（登录失效时由网络层调用，没有界面时用 Application）
     */
    public static void navigateToLogin() {
        // Falls back to the application context when no Activity is current. In that case
        // buildIntent adds the new-task flag.
        Context context = KcApplication.instance.currentActivity();
        startLogin(context != null ? context : KcApplication.instance.getAppContext(), null);
    }

    public static void showUserProtocol(Context context) {
        openWebPage(context, USER_PROTOCOL_PATH, "用户协议");
    }

    public static void showPrivacyPolicy(Context context) {
        openWebPage(context, PRIVACY_POLICY_PATH, "隐私政策");
    }

    /**
     * 应用第一个签名证书的十六进制串，读不到时为 null
     */
    public static String getSignature(Context context) {
        try {
            // GET_SIGNATURES fills info.signatures with this package's signing certificates. Only
            // the first one is used.
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] signatures = info.signatures;
            if (signatures == null || signatures.length == 0) {
                return null;
            }
            // toCharsString gives the certificate's hex-encoded form.
            return signatures[0].toCharsString();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    private static void openWebPage(Context context, String path, String title) {
        Bundle bundle = new Bundle();
        // A trailing slash is stripped from the base before the path is appended, so the result
        // has a single slash. For example, "host/" plus "/protocol/user.html" becomes
        // "host/protocol/user.html".
        bundle.putString("url", EnvironmentSwitcher.getMobileVipEnvironment(KcApplication.instance, false).replaceFirst("/$", "") + path);
        bundle.putString("title", title);
        startActivity(context, WebViewActivity.class, bundle);
    }

    private static Intent buildIntent(Context context, Class<? extends Activity> target, Bundle extras) {
        Intent intent = new Intent(context, target);
        if (extras != null) {
            intent.putExtras(extras);
        }
        // Android rejects starting an Activity from a non-Activity Context without
        // FLAG_ACTIVITY_NEW_TASK, so application contexts get the flag.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }
}
