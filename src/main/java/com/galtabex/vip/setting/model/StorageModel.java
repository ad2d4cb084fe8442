/*
 * Describes where downloads are stored and how the choice changes. getInstance always returns the
 * StorageModel2 singleton. Provider resolves root directories: the built-in external storage root,
 * or the path of the current location. Setting the current location notifies StorageListener
 * callbacks with the refreshed list.
 */
package com.galtabex.vip.setting.model;

import android.os.Environment;

import com.galtabex.vip.setting.model.bean.StorageLocation;

import java.io.File;

import java.util.List;

public interface StorageModel {

    /**
     * Static interface method, so callers get StorageModel2 without naming it.
     */
    static StorageModel getInstance() {
        return StorageModel2.getInstance();
    }

    /**
     * 下载文件的存储根目录
     */
    class Provider {
        private static final Provider instance = new Provider();

        public static Provider getInstance() {
            return instance;
        }

        /**
         * 手机自带存储的根目录
         */
        public File getInternalDir() {
            return Environment.getExternalStorageDirectory();
        }

        /**
         * 当前选择的存储位置（手机存储或 SD 卡）的根目录
         */
        public File getExternalDir() {
            // Asks the shared model on each call, so a location set with setCurrentLocation is
            // used at once. That call may also save a fallback location as a side effect.
            return new File(StorageModel.getInstance().getCurrentLocation().getPath());
        }
    }

    boolean hasMultipleLocations();

    StorageLocation getDefaultLocation();

    List<StorageLocation> getLocations();

    void setCurrentLocation(StorageLocation location);

    StorageLocation getCurrentLocation();

    void reloadLocations();


    void addListener(StorageListener listener);

    void removeListener(StorageListener listener);

    interface StorageListener {

        void onLocationsChanged(List<StorageLocation> locations);

    }

}
