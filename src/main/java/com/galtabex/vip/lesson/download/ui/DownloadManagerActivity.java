/*
 * Download management screen that keeps the base presenter creation and offers a
 * DownloadManagePresenter factory. It takes its header title from a string resource and logs
 * analytics events for select-all toggles and for leaving the page.
 */
package com.galtabex.vip.lesson.download.ui;

import com.galtabex.vip.R;
import com.galtabex.vip.common.presenter.BasePresenter;
import com.galtabex.vip.common.ui.AbsDownloadManagerActivity;
import com.galtabex.vip.lesson.download.presenter.DownloadManagePresenter;

/**
 * 下载管理页面
 */
public class DownloadManagerActivity extends AbsDownloadManagerActivity {

    @Override
    public BasePresenter createPresenter() {
        return (BasePresenter) super.createPresenter();
    }

    public DownloadManagePresenter newPresenter() {
        return new DownloadManagePresenter(this);
    }

    @Override
    protected void onSelectChanged(boolean selectAll) {
        super.onSelectChanged(selectAll);
        // After the base class handles the change, a selectAll of false logs the select-all event
        // and true logs the cancel event.
        onEvent(!selectAll ? "OfflineTab_DownloadManagePage_ClickSelectAllButton" : "OfflineTab_DownloadManagePage_ClickCancelSelectAllButton");
    }

    @Override
    public String getHeaderTitle() {
        return getString(R.string.view_download_lesson_downloading_zero);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // The back and exit paths log the same event, each after the base handling has run.
        onEvent("OfflineTab_DownloadManagePage_ClickBackButton");
    }

    @Override
    protected void exitActivity() {
        super.exitActivity();

        onEvent("OfflineTab_DownloadManagePage_ClickBackButton");
    }
}
