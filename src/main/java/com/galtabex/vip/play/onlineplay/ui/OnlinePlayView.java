/*
 * Defines what the online-player presenter can ask its screen to do: set the title, the playing
 * state and full-screen mode (optionally smooth), show error text, set the play URL, load a URL,
 * and hide or show the play page.
 */
package com.galtabex.vip.play.onlineplay.ui;

import com.galtabex.vip.play.onlineplay.model.bean.LivePlayUrl;
import com.galtabex.vip.play.onlineplay.presenter.OnlinePlayerPresenter;

public interface OnlinePlayView extends PlayerView<OnlinePlayerPresenter> {
    void setTitle(String title);

    void setPlaying(boolean isPlaying);

    void setFullScreen(boolean isFullScreen, boolean smooth);

    void showErrorMessage(String message);

    void setPlayUrl(LivePlayUrl url);

    void loadUrl(String url);

    void hidePlayPage();

    void showPlayPage();
}
