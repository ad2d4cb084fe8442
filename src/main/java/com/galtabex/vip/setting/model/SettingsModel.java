/*
 * Contract for the four boolean settings, plus change notification inherited from Notifier. The
 * string constants are the preference keys that DownloadSettings reads and writes.
 */
package com.galtabex.vip.setting.model;

import com.galtabex.vip.common.model.Notifier;

public interface SettingsModel extends Notifier {

    /**
     * Changing any key string loses values already saved under the old key.
     */
    String MOBILE_DOWNLOADING = "mobile_downloading";
    String OFFLINE_VIDEO_SPEED = "offline_vedio_speed";
    String LIVE_ONLINE = "live_online";
    String OPEN_PUSHED = "OPEN_PUSHED";

    void setLiveOnline(boolean isChecked);

    boolean isLiveOnline();

    boolean isMobileDownloading();

    void setMobileDownloading(boolean isChecked);

    void setPushOpened(boolean isChecked);

    boolean isPushOpened();

    boolean isOfflineVideoSpeed();

    void setOfflineVideoSpeed(boolean isChecked);

}
