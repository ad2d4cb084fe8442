/*
 * Base presenter for the download manager screen: it owns the download settings, the selectable
 * list adapter and a download listener, all built through subclass factories. start loads the
 * lessons and registers the listener, and destroy unregisters it, so each registration is paired
 * with one removal. The settings switches pause everything when offline mode is turned on. Turning
 * on mobile downloading starts all downloads, first asking for confirmation on a mobile network.
 * Editing is locked while a pause is under way and must be unlocked by the subclass.
 */
package com.galtabex.vip.common.presenter;

import android.os.Environment;
import android.view.View;

import com.galtabex.common.device.NetworkUtils;
import com.galtabex.library.file.ProgressDialogHelper;
import com.galtabex.vip.KcApplication;
import com.galtabex.vip.R;
import com.galtabex.vip.common.model.ApiModel;
import com.galtabex.vip.common.ui.ChooseRecyclerAdapter;
import com.galtabex.vip.common.ui.widget.dialog.CommonConfirmTipDialog;
import com.galtabex.vip.lesson.download.DownloadItem;
import com.galtabex.vip.lesson.download.KCDownloadListener;
import com.galtabex.vip.lesson.download.ui.DownloadManagerView;
import com.galtabex.vip.setting.model.DownloadSettings;
import com.galtabex.vip.setting.model.SettingsModel;
import com.galtabex.vip.setting.model.StorageUtils;
import com.galtabex.vip.util.ToastUtil;

import java.util.List;

public abstract class BasePresenter<M extends ApiModel> extends BaseActivityPresenter<DownloadManagerView, M> {
    // setting
    protected final SettingsModel settings;
    // adapter
    private final ChooseRecyclerAdapter chooseAdapter;

    private final KCDownloadListener<? extends DownloadItem> downloadManager;
    private CommonConfirmTipDialog confirmDialog;

    public ChooseRecyclerAdapter getAdapter() {
        return chooseAdapter;
    }


    public KCDownloadListener<? extends DownloadItem> getDownloadListener() {
        return downloadManager;
    }


    protected abstract void startAll();

    public abstract void deleteLessons(List<DownloadItem> entities);

    protected abstract void startLesson(DownloadItem item);

    public abstract void setEditMode(boolean isChecked);

    protected abstract void pauseLesson(DownloadItem item);

    public abstract void loadLessons(boolean isChecked);

    protected abstract void pauseAll();

    protected abstract void unregisterListener();

    protected abstract void registerListener();

    protected abstract ChooseRecyclerAdapter createAdapter();

    protected abstract KCDownloadListener<? extends DownloadItem> createListener();

    public BasePresenter(DownloadManagerView view) {
        super(view);
        // settings is assigned before the two factory calls so that createAdapter and
        // createListener can read it; subclass fields are still uninitialised at this point.
        settings = DownloadSettings.getInstance();
        chooseAdapter = createAdapter();
        downloadManager = createListener();
    }

    @Override
    public void start() {
        loadLessons(false);
        // The listener is registered after the first load, so progress updates arrive for a list
        // that already exists.
        registerListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterListener();
    }

    protected void checkStorageAndDownload(DownloadItem item) {
        String path = Environment
                .getExternalStorageDirectory().getAbsolutePath();

        // The comparison is strict and checks the external storage root; for example, with 500 MB
        // free, a 500 MB item is refused with the no-storage toast, while a 499 MB item starts.
        if (StorageUtils.getAvailableSize(path) > item.getSize()) {
            startLesson(item);
        } else {
            ToastUtil.showToastResId(KcApplication.instance.getAppContext(), R.drawable.ic_toast_warning_golden, R.string.download_no_storage);
        }
    }

    public void onOfflineSwitchChanged(View v, boolean isChecked) {
        // Only switching offline mode on does anything; switching it off leaves downloads as they
        // are.
        if (!isChecked)
            return;
        ProgressDialogHelper.showLoadingWithResId(getActivity(), R.string.toast_dialog_no_message);
        // Editing stays locked and the loading dialog stays up until the subclass calls
        // unlockOperations after pauseAll has finished.
        lockOperations();
        pauseAll();
    }

    public void onMobileDownloadChanged(View v, boolean isChecked) {
        if (!isChecked)
            return;

        // Without a network nothing starts. If the mobile-network dialog is shown, starting waits
        // for confirm, which also saves mobile downloading as allowed; cancel does nothing.
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            if (showMobileNetworkDialog(new CommonConfirmTipDialog.OnDialogClickListener() {
                @Override
                public void confirmClick() {
                    settings.setMobileDownloading(true);
                    startAll();
                }

                @Override
                public void cancleClick() {

                }
            }))
                return;
            startAll();
        }
    }

    protected void unlockOperations() {
        if (isViewActive()) {
            getView().setEditable(true);
        }
    }

    protected void lockOperations() {
        if (isViewActive()) {
            getView().setEditable(false);
        }
    }

    protected boolean showMobileNetworkDialog(CommonConfirmTipDialog.OnDialogClickListener listener) {
        // The dialog appears only on a mobile network when mobile downloading has not already been
        // allowed; the return value tells the caller whether it must wait for the user's choice.
        boolean showMobileNetDialog = NetworkUtils.isMobileNetwork(getActivity()) && !settings.isMobileDownloading();
        if (showMobileNetDialog) {
            // One dialog is created lazily and reused, and each call sets its texts and listener
            // again, so the latest listener replaces any earlier one.
            if (confirmDialog == null) {
                confirmDialog = new CommonConfirmTipDialog(getActivity());
            }
            confirmDialog.show();
            confirmDialog.setTitle(R.color.black, R.string.dialog_net_state_title, 18);
            confirmDialog.setContent(R.color.gray_70, R.string.dialog_net_state_content_download);
            confirmDialog.setCancleTxt(R.color.dialog_cancle_bule, R.string.cancel);
            confirmDialog.setConfirmTxt(R.color.dialog_cancle_bule, R.string.allow);
            confirmDialog.setClickListener(listener);
            trackEvent("Global_OfflineDownloadOfMobileNetwork");
        }
        return showMobileNetDialog;
    }
}
