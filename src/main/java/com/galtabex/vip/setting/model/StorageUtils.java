/*
 * Measures partition sizes with StatFs and lists download locations. The primary external storage
 * comes first, followed by each other mounted volume found through the app's external files
 * directories. createLocation builds each location and fills in its total and free bytes.
 */
package com.galtabex.vip.setting.model;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import com.galtabex.vip.setting.model.bean.StorageLocation;

import java.io.File;
import java.util.ArrayList;

/**
 * 存储空间查询：某个目录所在分区的总空间、可用空间，以及手机上可用来保存下载文件的存储位置（手机存储、SD 卡）
 */
public class StorageUtils {

    private StorageUtils() {
    }

    /**
     * 目录所在分区的可用空间，字节；目录不可读时为 0
     */
    public static long getAvailableSize(String path) {
        try {
            StatFs statFs = new StatFs(path);
            // Available blocks times block size; for example, 1,000 blocks of 4,096 bytes gives
            // 4,096,000. StatFs rejects a bad path with IllegalArgumentException, which becomes 0.
            return statFs.getAvailableBlocksLong() * statFs.getBlockSizeLong();
        } catch (IllegalArgumentException e) {
            return 0L;
        }
    }

    /**
     * 目录所在分区的总空间，字节；目录不可读时为 0
     */
    public static long getTotalSize(String path) {
        try {
            StatFs statFs = new StatFs(path);
            return statFs.getBlockCountLong() * statFs.getBlockSizeLong();
        } catch (IllegalArgumentException e) {
            return 0L;
        }
    }

    /**
     * 可用来保存下载文件的存储位置：手机自带存储，以及插着的 SD 卡（由应用在各存储上的专属目录推出它们的根目录）
     */
    public static ArrayList<StorageLocation> getStorageLocations(Context context) {
        ArrayList<StorageLocation> locations = new ArrayList<>();
        File primary = Environment.getExternalStorageDirectory();
        locations.add(createLocation(primary.getAbsolutePath(), "手机存储", true));

        File[] appDirs = context.getExternalFilesDirs(null);
        if (appDirs != null) {
            for (File appDir : appDirs) {
                // Entries can be null for volumes that are not currently available, so they are
                // skipped.
                if (appDir == null) {
                    continue;
                }
                String root = getStorageRoot(appDir.getAbsolutePath());
                // Skips the primary volume, which is already added, and any volume that is not
                // mounted; each remaining volume is labelled as an SD card.
                if (root == null || root.equals(primary.getAbsolutePath())
                        || !Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState(appDir))) {
                    continue;
                }
                locations.add(createLocation(root, "SD卡", false));
            }
        }
        return locations;
    }

    /**
     * 应用专属目录（<根目录>/Android/data/<包名>/files）所在存储的根目录
     */
    private static String getStorageRoot(String appDirPath) {
        int index = appDirPath.indexOf(File.separator + "Android" + File.separator + "data");
        // For example, /storage/sdcard1/Android/data/x/files gives /storage/sdcard1. A path
        // without the segment, or one that starts with it, gives null.
        return index > 0 ? appDirPath.substring(0, index) : null;
    }

    private static StorageLocation createLocation(String path, String name, boolean system) {
        StorageLocation location = new StorageLocation();
        location.setPath(path);
        location.setStorageName(name);
        location.setSystemLocation(system);
        location.setTotalBrain(getTotalSize(path));
        location.setFreeBrain(getAvailableSize(path));
        return location;
    }
}
