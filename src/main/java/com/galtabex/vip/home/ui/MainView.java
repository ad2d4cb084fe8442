/*
 * Contract the main presenter uses to switch tabs, set the download badge count and run the
 * day-lesson hint, and through which the screen receives bottom panel clicks.
 */
package com.galtabex.vip.home.ui;

import com.galtabex.vip.common.ui.PageView;
import com.galtabex.vip.common.ui.widget.BottomControlPanel;
import com.galtabex.vip.home.presenter.MainActivityPresenter;

public interface MainView extends PageView<MainActivityPresenter>, BottomControlPanel.BottomPanelCallback {
    void showTab(int tab);

    void setDownloadCount(int downloadCount);

    void animateDayLesson();
}
