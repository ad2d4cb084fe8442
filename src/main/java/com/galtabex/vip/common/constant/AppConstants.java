/*
 * Path constants built from AppStorage values when the class loads: the storage root, a cache
 * folder beneath it, and the app folder name wrapped in separators. The private constructor
 * prevents instances.
 */
package com.galtabex.vip.common.constant;

import com.galtabex.library.AppStorage;

import java.io.File;

/**
 * 应用的目录等常量
 */
public final class AppConstants {

    private AppConstants() {
    }

    /**
     * 应用在外部存储上的目录（/sdcard/com.galtabex.vip.sd），保存的图片等放在这里
     */
    public static final String APP_EXTERNAL_CACHE_PATH = AppStorage.storagePath;

    /**
     * 外部存储上的缓存目录：反馈日志打包、压缩后的图片、分享图片、设备标识等
     */
    public static final String EXTERNAL_CACHE_PATH = AppStorage.storagePath + File.separator + "cache";

    /**
     * 各存储位置下应用目录的相对路径（以分隔符开头和结尾），其下按用户 id 分目录保存下载的课程和资料
     */
    public static final String cacheSubPath = File.separator + AppStorage.appFolderName + File.separator;
}
