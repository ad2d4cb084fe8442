/*
 * Exposes the settings to a network-based model without holding state itself. Every getter and
 * setter forwards to the DownloadSettings singleton. As a result, changes made here are saved in
 * the same preferences and fire that singleton's change notifications. initLive instead calls
 * LiveManager.leaveRoom.
 */
package com.galtabex.vip.setting.model;

import com.galtabex.live.LiveManager;
import com.galtabex.vip.common.model.BaseNetworkModel;
import com.galtabex.vip.common.presenter.TrackingPresenter;

public class SettingsModelProxy extends BaseNetworkModel implements SettingsModel {

    /**
     * The tracking presenter is only handed to BaseNetworkModel; the settings calls do not use it.
     */
    public SettingsModelProxy(TrackingPresenter trackingPresenter) {
        super(trackingPresenter);
    }

    @Override
    public boolean isLiveOnline() {
        return DownloadSettings.getInstance().isLiveOnline();
    }

    @Override
    public void setLiveOnline(boolean isChecked) {
        DownloadSettings.getInstance().setLiveOnline(isChecked);
    }

    @Override
    public boolean isMobileDownloading() {
        return DownloadSettings.getInstance().isMobileDownloading();
    }

    @Override
    public void setMobileDownloading(boolean isChecked) {
        DownloadSettings.getInstance().setMobileDownloading(isChecked);
    }

    @Override
    public boolean isPushOpened() {
        return DownloadSettings.getInstance().isPushOpened();
    }

    @Override
    public void setPushOpened(boolean isChecked) {
        DownloadSettings.getInstance().setPushOpened(isChecked);
    }

    @Override
    public boolean isOfflineVideoSpeed() {
        return DownloadSettings.getInstance().isOfflineVideoSpeed();
    }

    @Override
    public void setOfflineVideoSpeed(boolean open) {
        DownloadSettings.getInstance().setOfflineVideoSpeed(open);
    }

    public void initLive() {
        LiveManager.leaveRoom();
    }
}
