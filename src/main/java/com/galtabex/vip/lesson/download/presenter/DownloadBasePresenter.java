/*
 * Base fragment presenter that ties a download manager to a download listener for the presenter's
 * lifetime. Subclasses supply both through factory methods; the constructor creates them and
 * registers the listener, and onDestroy removes it again. startManager goes straight to the
 * LessonDownloadController singleton to load lesson details, whatever manager the subclass
 * created.
 */
package com.galtabex.vip.lesson.download.presenter;

import com.galtabex.vip.common.presenter.BaseFragmentPresenter;
import com.galtabex.vip.common.constant.AnalyticsEvents;
import com.galtabex.vip.common.model.ApiModel;
import com.galtabex.vip.common.ui.FragmentPageView;
import com.galtabex.vip.download.DownloadManager;
import com.galtabex.vip.download.LessonDownloadController;
import com.galtabex.vip.lesson.download.DownloadItem;
import com.galtabex.vip.lesson.download.KCDownloadListener;

/**
 * P层基类，处理与DownloadManager的关联，以及其他公共逻辑处理
 */
public abstract class DownloadBasePresenter<V extends FragmentPageView, M extends ApiModel> extends BaseFragmentPresenter<V, M> implements AnalyticsEvents {

    private final KCDownloadListener downloadListener;
    private DownloadManager<? extends DownloadItem> downloadManager;

    public DownloadBasePresenter(V view) {
        super(view);
        // Both factories run inside this super constructor, before subclass field initializers
        // have run, so implementations must not depend on the subclass's own fields.
        downloadListener = createListener();
        downloadManager = createManager();
        downloadManager.addDownloadListener(downloadListener);
    }

    /**
     * create download manager, eg: LessonDownloadController.getInstance()
     *
     * @return download manager
     */
    protected abstract DownloadManager<? extends DownloadItem> createManager();

    public void startManager() {
        LessonDownloadController.getInstance().loadLessonDetail();
    }

    /**
     * create download listener which will be register in download manager.
     *
     * @return download listener
     */
    protected abstract KCDownloadListener<? extends DownloadItem> createListener();

    private void unregisterListener() {
        downloadManager.removeDownloadListener(downloadListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the same listener instance that was added, so the manager stops calling back
        // into a destroyed presenter.
        unregisterListener();
    }
}
