/*
 * Callbacks the offline player presenter uses to drive its screen: loading and error display,
 * progress range and position, speed label visibility, control enabling and play/pause reporting,
 * plus reading the chosen playback speed.
 */
package com.galtabex.vip.play.offlineplay.ui;

import com.galtabex.vip.common.ui.PageView;
import com.galtabex.vip.play.offlineplay.host.OfflinePlayerPresenter;

public interface OfflinePlayerView extends PageView<OfflinePlayerPresenter> {

    void showPlayError();

    void setMaxProgress(int length);

    void setTitle(String title);

    void showLoading(boolean shown);

    void showToast(String text);

    void setSeekProgress(int progress);

    void hideLoading();

    void hideSpeedText();

    void showSpeedText();

    void hideLockIcon();

    float getPlaybackSpeed();

    void onPlaybackStarted();

    void onPlaybackPaused();

    void disableControls();

    void enableControls();
}
