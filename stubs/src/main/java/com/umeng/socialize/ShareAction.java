// Stand-in for Umeng share's ShareAction (share SDK, not served here): collects what to share; share() sends nothing
// and reports to the listener, on the main thread, that the share did not happen (see share()). The last share asked
// for stays readable (lastShared(): its platform and the link of its web page), as a run's record of what the app
// handed to the share SDK.
package com.umeng.socialize;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.List;

public class ShareAction {
    private static final String TAG = "ShareAction";

    private final Activity mActivity;
    private final List<Object> mMedia = new ArrayList<>();
    private SHARE_MEDIA mPlatform;
    private String mText;
    private UMShareListener mListener;
    private static ShareAction sLastShared;

    public ShareAction(Activity activity) {
        mActivity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        mPlatform = platform;
        return this;
    }

    public ShareAction withText(String text) {
        mText = text;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        mMedia.add(image);
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        mMedia.add(web);
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        mListener = listener;
        return this;
    }

    // The real SDK hands the share to the target app (WeChat, QQ, Weibo) and reports onStart, then the outcome. When
    // that app is not installed the outcome is onError with the SDK's "not installed" error (2008); that is what
    // happens here too. When it is installed, the share still cannot be made (the vendor SDKs that talk to it are
    // not part of this build), and onError says so. Nothing is sent anywhere.
    public void share() {
        synchronized (ShareAction.class) {
            sLastShared = this;
        }
        final SHARE_MEDIA platform = mPlatform;
        final Throwable error;
        if (platform == null) {
            error = new Throwable("错误码：2003 错误信息：分享失败 (no share platform set)");
        } else if (!isInstalled(packageOf(platform))) {
            error = new Throwable("错误码：2008 错误信息：没有安装应用 (" + packageOf(platform) + " is not installed)");
        } else {
            error = new Throwable("错误码：2003 错误信息：分享失败 (sharing to " + platform
                    + " is not available: the vendor share SDK is not part of this build)");
        }
        Log.i(TAG, "not shared to " + platform + ": text=" + mText + ", media=" + mMedia + ": " + error.getMessage());
        final UMShareListener listener = mListener;
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                listener.onError(platform, error);
            }
        });
    }

    /** The last share the app asked for, or null. */
    public static synchronized ShareAction lastShared() {
        return sLastShared;
    }

    public SHARE_MEDIA getPlatform() {
        return mPlatform;
    }

    /** The link of the web page shared, or null when no web page was given. */
    public String getLink() {
        for (Object media : mMedia) {
            if (media instanceof UMWeb) {
                return ((UMWeb) media).toUrl();
            }
        }
        return null;
    }

    // The app a share to the platform goes through.
    private static String packageOf(SHARE_MEDIA platform) {
        switch (platform) {
            case WEIXIN:
            case WEIXIN_CIRCLE:
                return "com.tencent.mm";
            case SINA:
                return "com.sina.weibo";
            case QQ:
            case QZONE:
            default:
                return "com.tencent.mobileqq";
        }
    }

    private boolean isInstalled(String packageName) {
        try {
            mActivity.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
