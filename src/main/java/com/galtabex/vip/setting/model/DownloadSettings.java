/*
 * Keeps the user's toggle settings in AppPrefs and announces changes. It is a lazily created
 * singleton with no cached state. Each getter reads its preference directly, so it always reflects
 * the last write. Each setter writes its preference first and then calls notifyChanged, so
 * listeners that re-read see the new value. Live online defaults to false; the other three toggles
 * default to true.
 */
package com.galtabex.vip.setting.model;

import com.galtabex.vip.common.model.EventDispatcher;
import com.galtabex.vip.util.AppPrefs;

public class DownloadSettings extends EventDispatcher implements SettingsModel {

    /**
     * Created on the first getInstance call and shared after that; the private constructor blocks
     * other instances.
     */
    private static DownloadSettings instance;

    public static SettingsModel getInstance() {
        if (instance == null) {
            instance = new DownloadSettings();
        }
        return instance;
    }

    private DownloadSettings() {

    }

    @Override
    public boolean isLiveOnline() {
        return AppPrefs.getDebugBoolean(SettingsModel.LIVE_ONLINE, false);
    }

    @Override
    public void setLiveOnline(boolean isChecked) {
        AppPrefs.putDebugBoolean(LIVE_ONLINE, isChecked);
        notifyChanged();
    }

    @Override
    public boolean isMobileDownloading() {
        return AppPrefs.getDebugBoolean(SettingsModel.MOBILE_DOWNLOADING, true);
    }

    @Override
    public void setMobileDownloading(boolean isChecked) {
        AppPrefs.putDebugBoolean(MOBILE_DOWNLOADING, isChecked);
        notifyChanged();
    }

    @Override
    public boolean isPushOpened() {
        return AppPrefs.getDebugBoolean(OPEN_PUSHED, true);
    }

    @Override
    public void setPushOpened(boolean isChecked) {
        AppPrefs.putDebugBoolean(OPEN_PUSHED, isChecked);
        notifyChanged();
    }

    @Override
    public boolean isOfflineVideoSpeed() {
        return AppPrefs.getDebugBoolean(SettingsModel.OFFLINE_VIDEO_SPEED, true);
    }

    @Override
    public void setOfflineVideoSpeed(boolean open) {
        AppPrefs.putDebugBoolean(SettingsModel.OFFLINE_VIDEO_SPEED, open);
        notifyChanged();
    }
}
