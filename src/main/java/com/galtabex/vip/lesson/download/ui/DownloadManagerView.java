/*
 * Contract a download-manager page implements so its presenter can switch between loading, empty
 * and content states, toggle edit mode, reach the chooser panel and refresh.
 */
package com.galtabex.vip.lesson.download.ui;

import com.galtabex.vip.common.presenter.BasePresenter;
import com.galtabex.vip.common.ui.PageView;
import com.galtabex.vip.common.ui.widget.AdapterChooserPanel;

public interface DownloadManagerView<P extends BasePresenter> extends PageView<P> {
    void showLoading();

    void setEditable(boolean isEditMode);

    AdapterChooserPanel getChooserPanel();

    void showEmpty();

    void showContent();

    void refresh();
}
