/*
 * Shares links, text and images to QQ, Qzone, WeChat, WeChat Moments and Weibo through Umeng's
 * ShareAction, and reports each outcome to Umeng analytics. The per-platform entry points first
 * check that the target app is installed and show a toast if it is not. After that they all go
 * through shareToMedia, which assembles the optional image, web card and text. Image sharing shows
 * a loading dialog that the listener must dismiss. getEventName supplies analytics event names,
 * and buildShareText composes share text from string arrays.
 */
package com.galtabex.vip.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.galtabex.library.file.Logger2;
import com.galtabex.library.file.ProgressDialogHelper;
import com.galtabex.vip.KcApplication;
import com.galtabex.vip.R;
import com.galtabex.vip.common.constant.AnalyticsEvents;
import com.galtabex.vip.play.onlineplay.ui.PlayActivity;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareUtils implements AnalyticsEvents {


    private static final String TAG = "s";

    /**
     * QQ and Qzone both depend on the QQ app, so both check the same package.
     */
    public static final void shareToQq(final Activity activity, String title, String content, String summary,
                                       String imageUrl, String targetUrl) {
        if (AppUtil.isPackageInstalled("com.tencent.mobileqq")) {
            shareToMedia(activity, title, content, summary, imageUrl, targetUrl, SHARE_MEDIA.QQ);
        } else {
            ToastUtil.showToast(activity, R.string.warning_not_install_qq);
        }
    }

    public static final void shareToQzone(final Activity activity, String title, String content, String summary,
                                          String imageUrl, String targetUrl) {
        if (AppUtil.isPackageInstalled("com.tencent.mobileqq")) {
            shareToMedia(activity, title, content, summary, imageUrl, targetUrl, SHARE_MEDIA.QZONE);
        } else {
            ToastUtil.showToast(activity, R.string.warning_not_install_qq);
        }
    }

    /**
     * WeChat and Moments both require the WeChat package; without it only a toast is shown and
     * nothing is shared.
     */
    public static final void shareToWechat(final Activity activity, String title, String content, String summary,
                                           String imageUrl, String targetUrl) {
        if (AppUtil.isPackageInstalled("com.tencent.mm")) {
            shareToMedia(activity, title, content, summary, imageUrl, targetUrl, SHARE_MEDIA.WEIXIN);
        } else {
            ToastUtil.showToast(activity, R.string.warning_not_install_wechat);
        }

    }

    public static final void shareToWechatCircle(final Activity activity, String title, String content, String summary,
                                                 String imageUrl, String targetUrl) {
        if (AppUtil.isPackageInstalled("com.tencent.mm")) {
            shareToMedia(activity, title, content, summary, imageUrl, targetUrl, SHARE_MEDIA.WEIXIN_CIRCLE);
        } else {
            ToastUtil.showToast(activity, R.string.warning_not_install_wechat);
        }
    }

    public static final void shareToWeibo(final Activity activity, String title, String content, String summary,
                                          String imageUrl, String targetUrl) {
        if (AppUtil.isPackageInstalled("com.sina.weibo")) {
            shareToMedia(activity, title, content, summary, imageUrl, targetUrl, SHARE_MEDIA.SINA);
        } else {
            ToastUtil.showToast(activity, R.string.warning_not_install_weibo);
        }
    }

    /**
     * Returns a named event only for shares started from PlayActivity. Any other activity, or a
     * platform not listed, gets an empty string, which is still passed to MobclickAgent.onEvent.
     */
    private static final String getEventName(SHARE_MEDIA share_media, Activity activity) {
        String eventName = "";
        switch (share_media) {
            case SINA:
                if (activity instanceof PlayActivity) {
                    eventName = "PlayLesson_Online_clickWeibo";
                }
                break;
            case QQ:
                if (activity instanceof PlayActivity) {
                    eventName = "PlayLesson_Online_clickQQ";
                }
                break;
            case QZONE:
                if (activity instanceof PlayActivity) {
                    eventName = "PlayLesson_Online_clickQzone";
                }
                break;
            case WEIXIN:
                if (activity instanceof PlayActivity) {
                    eventName = "PlayLesson_Online_clickWeixin";
                }
                break;
            case WEIXIN_CIRCLE:
                if (activity instanceof PlayActivity) {
                    eventName = "PlayLesson_Online_clickMoments";
                }
                break;
            default:
                break;
        }

        return eventName;
    }

    /**
     * Shares to WeChat Moments. Each final callback records the outcome as the event label and
     * dismisses the loading dialog that shareImageToMedia opened. onStart only logs, so the dialog
     * stays up until the share finishes.
     */
    public static final void shareImage(final Activity activity, Bitmap bitmap) {
        shareImageToWechatCircle(activity, bitmap, new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
                Logger2.logInfoWithTag(TAG, "START");
            }

            @Override
            public void onResult(SHARE_MEDIA platform) {
                MobclickAgent.onEvent(KcApplication.instance.getAppContext(), getEventName(platform, activity), "Success");
                Logger2.logInfoWithTag(TAG, "SUCCESS");
                ProgressDialogHelper.dismissLoading();
            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                MobclickAgent.onEvent(KcApplication.instance.getAppContext(), getEventName(platform, activity), "Fail");
                Logger2.logInfoWithTag(TAG, "FAIL");
                ProgressDialogHelper.dismissLoading();
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
                MobclickAgent.onEvent(KcApplication.instance.getAppContext(), getEventName(platform, activity), "Cancel");
                Logger2.logInfoWithTag(TAG, "CANCEL");
                ProgressDialogHelper.dismissLoading();
            }
        });
    }

    private static final void shareToMedia(final Activity activity, String title, String content, String summary,
                                           String imageUrl, String targetUrl, SHARE_MEDIA shareMedia) {
        Logger2.logInfoWithTag(TAG, "share to " + shareMedia + " ");
        // image stays null when there is no imageUrl, so only a network image is ever attached as
        // media; the launcher icon is used just as a thumbnail.
        UMImage image = null;
        ShareAction shareAction = new ShareAction(activity);
        UMImage thumb;
        // With an imageUrl, the same URL serves as both the shared image and its thumbnail.
        if (!TextUtils.isEmpty(imageUrl)) {
            image = new UMImage(activity, imageUrl);//网络图片
            thumb = new UMImage(activity, imageUrl);
            image.setThumb(thumb);
        } else {
            thumb = new UMImage(activity, R.mipmap.ic_launcher);//资源文件
        }
        // Without a targetUrl no web card is built, so title and summary are not sent at all.
        if (!TextUtils.isEmpty(targetUrl)) {
            UMWeb web = new UMWeb(targetUrl);
            web.setTitle(title);//标题
            web.setThumb(thumb);  //缩略图
            web.setDescription(summary);//描述
            shareAction.withMedia(web);
            Logger2.logInfoWithTag(TAG, "set url " + targetUrl);
        }
        Logger2.logInfoWithTag(TAG, "text = " + content);
        // The text is attached in every case, even when a web card or an image is also present.
        shareAction.withText(content);
        shareAction.setPlatform(shareMedia);
        if (null != image) {
            shareAction.withMedia(image);
        }
        // Outcomes are recorded to analytics with Success, Fail or Cancel as the label; unlike
        // shareImage, no loading dialog is involved here.
        shareAction.setCallback(new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                MobclickAgent.onEvent(KcApplication.instance.getAppContext(), getEventName(share_media, activity), "Success");
                Logger2.logInfoWithTag(TAG, "SUCCESS");
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                MobclickAgent.onEvent(KcApplication.instance.getAppContext(), getEventName(share_media, activity), "Fail");
                Logger2.logInfoWithTag(TAG, "FAIL");
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                MobclickAgent.onEvent(KcApplication.instance.getAppContext(), getEventName(share_media, activity), "Cancel");
                Logger2.logInfoWithTag(TAG, "CANCEL");
            }
        });

        // Starts the share; results arrive later through the callback above.
        shareAction.share();
    }

    public static final void shareImageToWechatCircle(Activity activity, Bitmap bitmap, UMShareListener listener) {
        shareImageToMedia(activity, bitmap, SHARE_MEDIA.WEIXIN_CIRCLE, listener);
    }

    /**
     * Uses the same compression and loading dialog as shareImageToMedia, but always shares to
     * Weibo with a fixed promotional text, and the caller's listener has to dismiss the dialog.
     */
    public static final void shareImageToWeibo(Activity activity, Bitmap bitmap, UMShareListener listener) {
        UMImage image = new UMImage(activity, bitmap); //bitmap对象
        image.compressStyle = UMImage.CompressStyle.QUALITY;
        image.compressFormat = Bitmap.CompressFormat.PNG;//压缩格式设置
        ProgressDialogHelper.showIndeterminateLoading(activity);
        new ShareAction(activity).withText("越努力，越幸运。我的努力星光见证，http://a.app.qq.com/o/simple.jsp?pkgname=com.galtabex.vip")
                .setPlatform(SHARE_MEDIA.SINA)//传入平台
                .setCallback(listener)//回调监听器
                .withMedia(image)
                .share();
    }

    /**
     * Any platform can be passed; the bitmap is wrapped as a UMImage set for PNG compression.
     */
    public static final void shareImageToMedia(final Activity activity, Bitmap bitmap, SHARE_MEDIA shareMedia, UMShareListener listener) {
        UMImage image = new UMImage(activity, bitmap); //bitmap对象
        image.compressStyle = UMImage.CompressStyle.QUALITY;
        image.compressFormat = Bitmap.CompressFormat.PNG;//压缩格式设置
        // The dialog is shown before share() and is not dismissed here, so the listener must call
        // ProgressDialogHelper.dismissLoading on every outcome.
        ProgressDialogHelper.showIndeterminateLoading(activity);
        ShareAction shareAction = new ShareAction(activity)
                .setPlatform(shareMedia)
                .setCallback(listener)//回调监听器
                .withMedia(image);
        shareAction.share();
    }

    /**
     * Builds topic + target + a space + content + 【name】： + url, taking entry childClass - 1 from
     * each of three string arrays. childClass is therefore 1-based and must not exceed the
     * shortest array's length. A non-empty shareSource adds a tracking query: source "home" and
     * url "u" give "u?c=home_shareweibo". An empty or null source leaves url unchanged.
     */
    public static final String buildShareText(String name, String shareSource, String url, int childClass) {
        String and = null;
        if (!TextUtils.isEmpty(shareSource)) {
            and = shareSource + "_shareweibo";
        }
        if (!TextUtils.isEmpty(and)) {
            url = url + "?c=" + and;
        }
        // Entries at the same index are joined, so the three arrays must line up by position.
        String[] topic = KcApplication.instance.getAppContext().getResources().getStringArray(R.array.share_topic);
        String[] target = KcApplication.instance.getAppContext().getResources().getStringArray(R.array.share_target);
        String[] content = KcApplication.instance.getAppContext().getResources().getStringArray(R.array.share_content);
        return topic[childClass - 1] + target[childClass - 1] + " "
                + content[childClass - 1] + "【" + name + "】：" + url;
    }
}
