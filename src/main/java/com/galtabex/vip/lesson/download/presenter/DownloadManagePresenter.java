/*
 * Presenter for the download management list, built on BasePresenter's hooks for model, adapter,
 * listener and the start, pause and delete actions. When loadLessons fills an empty adapter it
 * places a blank, non-selectable LessonDb first, so real lessons begin at index 1. Tapping a row
 * starts or pauses that lesson through LessonDownloadController. Controller callbacks update,
 * remove or reload rows, and bulk actions go through the DownloadModel and reload the list on
 * success.
 */
package com.galtabex.vip.lesson.download.presenter;

import android.os.Environment;

import com.galtabex.common.device.NetworkUtils;
import com.galtabex.library.file.Logger2;
import com.galtabex.library.file.ProgressDialogHelper;
import com.galtabex.vip.KcApplication;
import com.galtabex.vip.R;
import com.galtabex.vip.common.presenter.BasePresenter;
import com.galtabex.vip.common.list.ui.ListHeaderAnimator;
import com.galtabex.vip.common.model.DownloadModel;
import com.galtabex.vip.common.network.base.SuperRetrofit;
import com.galtabex.vip.common.ui.ChooseRecyclerAdapter;
import com.galtabex.vip.common.ui.widget.dialog.CommonConfirmTipDialog;
import com.galtabex.vip.download.LessonDownloadController;
import com.galtabex.vip.lesson.db.IDownloadLesson;
import com.galtabex.vip.lesson.db.LessonDb;
import com.galtabex.vip.lesson.download.DownloadItem;
import com.galtabex.vip.lesson.download.KCDownloadListener;
import com.galtabex.vip.lesson.download.adapter.DownloadManagerAdapter;
import com.galtabex.vip.lesson.download.model.DownloadManagerModel;
import com.galtabex.vip.lesson.download.ui.DownloadManagerView;
import com.galtabex.vip.setting.model.StorageUtils;
import com.galtabex.vip.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class DownloadManagePresenter extends BasePresenter {

    @Override
    public com.jaldavio.supermvp.model.IModel createModel() {
        return createDownloadModel();
    }

    @Override
    public ChooseRecyclerAdapter getAdapter() {
        return getLessonAdapter();
    }

    public DownloadManagePresenter(DownloadManagerView v) {
        super(v);
    }

    /**
     * Registration and removal both use getDownloadListener, so the same listener instance is
     * added and later removed.
     */
    @Override
    protected void registerListener() {
        LessonDownloadController.getInstance().addDownloadListener(getDownloadListener());
    }

    @Override
    protected void unregisterListener() {
        LessonDownloadController.getInstance().removeDownloadListener(getDownloadListener());
    }

    @Override
    protected ChooseRecyclerAdapter createAdapter() {
        return new DownloadManagerAdapter(getActivity(), new DownloadManagerAdapter.DownloadManagerListener() {
            @Override
            public void onLessonSelected(LessonDb lesson) {
                // Status 2 takes the start path and statuses 3 and 4 pause; any other status does
                // nothing.
                switch (lesson.getDownloadStatus()) {
                    case 2:
                        // Without a network the tap is silently ignored.
                        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
                            return;
                        }
                        // 弹出确认框时，等用户确认后再开始下载
                        if (showMobileNetworkDialog(new CommonConfirmTipDialog.OnDialogClickListener() {
                            @Override
                            public void confirmClick() {
                                settings.setMobileDownloading(true);
                                startDownload(lesson);
                            }

                            @Override
                            public void cancleClick() {
                            }
                        })) {
                            return;
                        }
                        startDownload(lesson);
                        break;
                    case 3:
                    case 4:
                        pauseLesson(lesson);
                        break;
                }
            }
        });
    }

    @Override
    protected KCDownloadListener<IDownloadLesson> createListener() {
        return new KCDownloadListener<IDownloadLesson>() {

            @Override
            public void onAllStart() {
                // The reload is posted to the handler rather than run inside the controller
                // callback.
                getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        loadLessons(false);
                    }
                });
            }

            @Override
            public void onProgress(IDownloadLesson lesson, int progress) {
                // A progress event that arrives with status 2 is logged along with a caller trace;
                // the row is updated either way.
                if (lesson.getDownloadStatus() == 2) {
                    Logger2.logInfoWithTag("refresh---", "lesson = " + lesson.getDownloadStatus());
                    Logger2.traceCallers("refresh---", 10);
                }
                // Unlike onItemChanged, this update is neither posted to the handler nor gated by
                // isActive.
                getLessonAdapter().updateLesson((LessonDb) lesson);
            }

            @Override
            public void onError(IDownloadLesson lesson, Throwable t) {

            }

            @Override
            public void onItemChanged(final IDownloadLesson lesson) {
                if (!isActive()) {
                    return;
                }
                getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        getLessonAdapter().updateLesson((LessonDb) lesson);
                    }
                });
            }

            @Override
            public void onComplete(IDownloadLesson lesson) {
                if (!isActive()) {
                    return;
                }
                // A completed lesson is unchecked and removed from this list, and then the view is
                // asked to show its empty state.
                if (getLessonAdapter().getData().size() > 0) {
                    LessonDb downloadedLesson = (LessonDb) lesson;
                    downloadedLesson.setChecked(false);
                    getLessonAdapter().removeLesson(downloadedLesson);
                    ((DownloadManagerView) getView()).showEmpty();
                }
                // One row left means only the blank header remains, so the list is reloaded from
                // the model.
                if (getLessonAdapter().getData().size() == 1) {
                    loadLessons(false);
                }
            }

            @Override
            public void onUidChanged(String errorCode) {
                // Only no_storage is handled, with a warning toast posted to the handler; any
                // other code is ignored.
                switch (errorCode) {
                    case "no_storage": {
                        getHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showToastResId(KcApplication.instance.getAppContext(), R.drawable.ic_toast_warning_golden, R.string.download_no_storage);
                            }
                        });
                        break;
                    }
                }
            }
        };
    }

    /**
     * The DownloadModel's addListener delivers the lesson list. When the adapter is empty, a blank
     * non-selectable LessonDb is inserted at index 0 of the result and the whole list becomes the
     * adapter data. Otherwise each lesson updates its existing row in place, so no rows are added
     * or removed here. Errors refresh the view and reveal the header slowly.
     */
    @Override
    public void loadLessons(final boolean editMode) {
        ((DownloadModel) getModel()).addListener(new SuperRetrofit.ResultCallback<List<LessonDb>>() {
            @Override
            public void onSuccess(List<LessonDb> lessonDb) {
                if (!isActive()) {
                    return;
                }

                getLessonAdapter()
                        .setEditMode(editMode);
                if (getLessonAdapter().getData().size() == 0) {
                    LessonDb lesson = new LessonDb();
                    lessonDb.add(0, lesson);
                    lesson.setSelectable(false);
                    getLessonAdapter().setData(lessonDb);
                } else {
                    for (LessonDb lesson : lessonDb) {
                        getLessonAdapter().updateLesson(lesson);
                    }
                }
                ((DownloadManagerView) getView()).showLoading();
            }

            @Override
            public void onError(int i, String s) {
                if (!isActive()) {
                    return;
                }
                ((DownloadManagerView) getView()).refresh();
                ((ListHeaderAnimator) getView()).showHeaderSlowly();
            }
        });
    }

    @Override
    protected void startAll() {
        if (getLessonAdapter() == null) {
            return;
        }
        // Index 1 is the first real lesson behind the blank header; with none there, nothing
        // happens.
        if (getLessonAdapter().getItem(1) == null) {
            return;
        }
        trackEvent("OfflineTab_DownloadManagePage_ClickStartAllButton");
        // Storage is compared only against the first lesson's size, e.g. 500 free against a first
        // lesson of 300 passes even if the other lessons together need more.
        boolean haveEnoughStorage = StorageUtils.getAvailableSize(Environment.getExternalStorageDirectory().getAbsolutePath()) > ((LessonDb) getLessonAdapter().getItem(1)).getSize();
        if (haveEnoughStorage) {
            ProgressDialogHelper.showLoadingWithResId(getActivity(), R.string.toast_dialog_no_message);
            // Operations stay locked, with the loading dialog showing, until the model callback
            // answers; the callback then dismisses the dialog and unlocks.
            lockOperations();
            ((DownloadModel) getModel()).removeListener(new SuperRetrofit.ResultCallback<LessonDb>() {
                @Override
                public void onSuccess(LessonDb lessonDb) {
                    if (!isActive()) {
                        return;
                    }
                    loadLessons(false);
                    ProgressDialogHelper.dismissLoading();
                    unlockOperations();
                }

                @Override
                public void onError(int i, String s) {
                    ProgressDialogHelper.dismissLoading();
                    unlockOperations();
                }
            });
        } else {
            ToastUtil.showToastResId(KcApplication.instance.getAppContext(), R.drawable.ic_toast_warning_golden, R.string.download_no_storage);
        }
    }

    @Override
    protected void pauseAll() {
        // Pausing everything goes through the model's deleteItem; both outcomes close the loading
        // dialog and unlock operations, and success also reloads the list.
        trackEvent("OfflineTab_DownloadManagePage_ClickPauseAllButton");
        ((DownloadModel) getModel()).deleteItem(new SuperRetrofit.ResultCallback<LessonDb>() {
            @Override
            public void onSuccess(LessonDb lessonDb) {
                if (!isActive()) {
                    return;
                }
                loadLessons(false);
                ProgressDialogHelper.dismissLoading();
                unlockOperations();
            }

            @Override
            public void onError(int i, String s) {
                ProgressDialogHelper.dismissLoading();
                unlockOperations();
            }
        });
    }

    @Override
    public void deleteLessons(final List lessons) {
        trackEvent("OfflineTab_DownloadManagePage_ClickDeleteButton");
        // The lessons are copied into a typed list first, and every element must be a LessonDb or
        // the cast throws ClassCastException. The same list drives row removal once saveList
        // succeeds; a failure leaves the rows as they were.
        final List<LessonDb> list = new ArrayList<>();
        for (DownloadItem lesson : (List<DownloadItem>) lessons) {
            list.add((LessonDb) lesson);
        }
        ((DownloadModel) getModel()).saveList(list, new SuperRetrofit.ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                if (!isActive()) {
                    return;
                }
                for (LessonDb l : list) {
                    getLessonAdapter().removeLesson(l);
                }
                ((DownloadManagerView) getView()).showContent();
            }

            @Override
            public void onError(int i, String message) {

            }
        });

    }

    @Override
    public void setEditMode(boolean mode) {
        getLessonAdapter().setEditMode(mode);
    }


    private void startDownload(LessonDb lesson) {
        trackEvent("OfflineTab_DownloadManagePage_ClickStartButton");
        // Starts only when free external storage exceeds this lesson's size; the lesson is then
        // queued through waitLesson, and otherwise a no-storage toast is shown.
        boolean haveEnoughStorage = StorageUtils.getAvailableSize(Environment.getExternalStorageDirectory().getAbsolutePath()) > lesson.getSize();
        if (haveEnoughStorage) {
            LessonDownloadController.getInstance().waitLesson(lesson);
        } else {
            ToastUtil.showToastResId(KcApplication.instance.getAppContext(), R.drawable.ic_toast_warning_golden, R.string.download_no_storage);
        }
    }

    @Override
    protected void startLesson(DownloadItem lesson) {
        // Queues the lesson without the storage check or analytics event that startDownload adds.
        LessonDownloadController.getInstance().waitLesson((IDownloadLesson) lesson);
    }

    @Override
    protected void pauseLesson(DownloadItem lesson) {
        trackEvent("OfflineTab_DownloadManagePage_ClickPauseButton");
        // Items that aren't IDownloadLesson are ignored, though the analytics event is still sent.
        if (lesson instanceof IDownloadLesson) {
            IDownloadLesson l = (IDownloadLesson) lesson;
            LessonDownloadController.getInstance().pauseLesson(l);
        }
    }

    public DownloadManagerAdapter getLessonAdapter() {
        // Casts the base adapter, so createAdapter must keep returning a DownloadManagerAdapter.
        return (DownloadManagerAdapter) super.getAdapter();
    }

    public DownloadModel<LessonDb> createDownloadModel() {
        // createModel returns this, so every cast of getModel to DownloadModel depends on
        // DownloadManagerModel being one.
        return new DownloadManagerModel(this);
    }

}
