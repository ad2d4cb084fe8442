/*
 * Screen listing the downloaded lessons of one course. A page factory creates the
 * DownloadLessonPresenter and, once data binding finishes, wires the list and sets the header. An
 * edit toggle in the title bar shows or hides a chooser panel; in edit mode the panel's action
 * deletes the selected lessons through the presenter, and onDeleteSuccess leaves edit mode and
 * shows a toast. The presenter calls back to show dialogs for an invalid downloaded video or a
 * missing network, and each dialog hands the lesson back to the presenter on confirm. Write access
 * to external storage is requested at start, and cancelling the follow-up dialog after a denial
 * closes the screen.
 */
package com.galtabex.vip.lesson.download.ui;

import android.Manifest;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.MotionEvent;
import android.view.View;

import com.galtabex.library.file.Logger2;
import com.galtabex.vip.KcApplication;
import com.galtabex.vip.R;
import com.galtabex.vip.common.list.ui.HeaderScrollController;
import com.galtabex.vip.common.ui.BaseDatabindingActivity;
import com.galtabex.vip.common.ui.widget.AdapterChooserPanel;
import com.galtabex.vip.common.ui.widget.dialog.CommonConfirmTipDialog;
import com.galtabex.vip.databinding.DownloadedLessonBinding;
import com.galtabex.vip.lesson.db.LessonDb;
import com.galtabex.vip.lesson.download.presenter.DownloadLessonPresenter;
import com.galtabex.vip.permission.PermissionDialog;
import com.galtabex.vip.util.ToastUtil;
import com.galtabex.vip.wrapper.KcPermissionRequestFragment;

import java.util.Comparator;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 下载课节列表页面
 */
public class DownloadLessonActivity extends BaseDatabindingActivity<DownloadLessonPresenter> implements DownloadLessonView, KcPermissionRequestFragment.Callback {

    private static final String TAG = DownloadLessonActivity.class.getSimpleName();

    /**
     * Set in finishCreateDataBinding; every method that reads it assumes that callback has already
     * run.
     */
    private DownloadedLessonBinding lessonBinding;


    /**
     * 已下载，视频无效时提示dialog
     */
    private CommonConfirmTipDialog downloadedDialog;

    /**
     * 网络不可用提示dialog
     */
    private CommonConfirmTipDialog netDisabledDialog;

    @Override
    public void finish() {
        super.finish();

        // Each finish is followed by a Logger2.traceCallers call with this class's tag and the
        // value 10.
        Logger2.traceCallers(TAG, 10);
    }

    @Override
    protected PageFactory<DownloadLessonPresenter> createPageFactory() {
        return new PageFactory<DownloadLessonPresenter>() {
            @Override
            public DownloadLessonPresenter createPresenter() {
                return newPresenter();
            }

            @Override
            public int getContentLayout() {
                return R.layout.acty_downloaded_lesson_layout;
            }

            @Override
            public void finishCreateDataBinding(ViewDataBinding binding, Bundle savedInstanceState) {
                // The binding must be stored before initViews and initHeader, because both read
                // it.
                lessonBinding = (DownloadedLessonBinding) binding;
                initViews();
                initHeader();
            }

            public DownloadLessonPresenter newPresenter() {
                return new DownloadLessonPresenter(DownloadLessonActivity.this);
            }
        };
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses any loading dialog left from a pending delete so it does not outlive the
        // activity.
        dismissLoadingDialog();
    }

    private void initHeader() {
        // The page starts out of edit mode, so the first translateWS call shows the chooser.
        lessonBinding.setChooserVisible(false);       //隐藏编辑
        // Unlike getTitleText, this line assumes the presenter already holds a course.
        setHeaderTitle(getPresenter().getCourse().getTitle());     //设置头部
    }

    private int currentWsType() {
        return getPresenter().getCourse().getWsType();
    }

    private void doNothing() {

    }

    private String getTitleText() {
        // A null presenter or a null course yields an empty title instead of an exception.
        return getPresenter() == null || getPresenter().getCourse() == null ? "" : getPresenter().getCourse().getTitle();
    }

    private void initViews() {

        // The loading page stays until the presenter calls showContent.
        showLoadingPage();

        new HeaderScrollController(this).bindRecyclerViewScroll(lessonBinding.lessonList, R.id.title);

        lessonBinding.lessonList.setLayoutManager(new LinearLayoutManager(this));
        // The list and the chooser panel share the presenter's adapter, whose selection helper
        // drives the panel.
        lessonBinding.lessonList.setAdapter(getPresenter().getAdapter());

        getPresenter().getAdapter().getSelectionHelper().setPanel(lessonBinding.chooserBinding.chooserPanel);
        lessonBinding.lessonList.setItemAnimator(new DefaultItemAnimator());
        lessonBinding.lessonList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes touches while the adapter has no data, so an empty list
                // does not react to taps or scrolls.
                return getPresenter().getAdapter().getData().size() <= 0;  //无数据时拦截点击事件
            }
        });
        lessonBinding.chooserBinding.chooserPanel.setHandleBtnRes(R.array.download_lesson_chooser_handle_btn_res);
        lessonBinding.chooserBinding.chooserPanel.setMapComparator(new Comparator<LessonDb>() {
            @Override
            public int compare(LessonDb o1, LessonDb o2) {
                // Ids are parsed and compared as numbers, so "9" sorts before "10". A non-numeric
                // id throws NumberFormatException.
                return Integer.parseInt(o1.getLessonId()) - Integer.parseInt(o2.getLessonId());
            }
        });
        lessonBinding.chooserBinding.chooserPanel.setOnPanelEventListener(new AdapterChooserPanel.OnChooserEventListener() {
            @Override
            public void onSelectEvent(boolean selectAll) {
                // A selectAll of false logs the select-all event; true logs the cancel-select-all
                // event.
                onEvent(!selectAll ? "OfflineTab_OfflineCoursePage_ClickChoiceAllButton" : "OfflineTab_OfflineCoursePage_ClickCancelSelectAllButton");
            }

            @Override
            public void onHandleEvent(List selections) {
                // On a finishing activity, neither the loading dialog nor the delete is started.
                if (!getActivity().isFinishing()) {
                    showLoadingDialog(R.string.view_download_lesson_delete_download);
                    // The result comes back through onDeleteSuccess, which leaves edit mode.
                    getPresenter().deleteLessons(selections);
                }
            }

            @Override
            public boolean checkSelectBtnEnable() {
                return true;
            }
        });

        // 检查权限
        KcPermissionRequestFragment.requestPermissions(getSupportFragmentManager(), false, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Override
    public void onPermissionDenied(@NotNull final String permission, boolean showNeverAsk) {
        // A denial shows an explanation dialog. Cancel closes the screen; confirm requests the
        // permission again, this time with the flag set to true.
        PermissionDialog.show(getSupportFragmentManager(),
                "需要使用文件权限",
                getString(R.string.permission_file),
                R.drawable.ic_toast_storage_jurisdiction,
                new PermissionDialog.Callback() {
                    @Override
                    public void onCancelViewClick() {
                        finish();
                    }

                    @Override
                    public void onPositiveViewClick() {
                        KcPermissionRequestFragment.requestPermissions(getSupportFragmentManager(), true, permission);
                    }
                });
    }

    @Override
    public void onPermissionGranted(@NotNull String[] permissions) {

    }

    @Override
    public TitleInfo createTitleInfo() {
        // The title falls back to empty when there is no course. The left text button starts with
        // the edit label and toggles edit mode.
        TitleInfo titleInfo = super.createTitleInfo();
        titleInfo.setTitle(getTitleText());
        titleInfo.setLeftTextButton(true, getResources().getString(R.string.frag_download_lesson_title_btn_edit), editClickListener);
        return titleInfo;
    }

    private View.OnClickListener editClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // This is the same toggle used by the back key in edit mode and by a successful
            // delete.
            translateWS();
        }
    };

    @Override
    public void onDeleteSuccess() {

        // Deleting is only offered in edit mode, so this toggle leaves edit mode once the selected
        // lessons are removed.
        translateWS();

        ToastUtil.showToastResId(KcApplication.instance.getAppContext(), R.drawable.ic_toast_success_golden, R.string.view_download_lesson_delete_message_succeed);
    }

    @Override
    public void showContent() {
        showNormalPage();
    }


    @Override
    public void showDownloadedDialog(final LessonDb lessonDb) {

        // The dialog is built once and reused. show is called before the texts and listener are
        // set, and each call replaces the listener, so confirm acts on the lesson passed in last.
        if (downloadedDialog == null) {     //dialog未被初始化
            downloadedDialog = new CommonConfirmTipDialog(getActivity());
        }


        downloadedDialog.show();
        downloadedDialog.setTitle(R.string.view_download_lesson_downloaded_notify_tip);
        downloadedDialog.setCancleTxt(R.color.dialog_cancle_bule, R.string.acty_lesson_cache_title_close);
        downloadedDialog.setConfirmTxt(R.color.dialog_cancle_bule, R.string.continue_player);
        downloadedDialog.setClickListener(new CommonConfirmTipDialog.OnDialogClickListener() {
            @Override
            public void confirmClick() {
                // Confirm hands the lesson back to the presenter's onLessonClick rather than
                // playing it directly.
                getPresenter().onLessonClick(lessonDb);
            }

            @Override
            public void cancleClick() {

            }
        });

    }

    @Override
    public void showNetDisabledDialog(final LessonDb lessonDb) {
        // Same reuse pattern as downloadedDialog. Confirm plays the lesson through the presenter
        // despite the missing network and logs the continue event.
        if (netDisabledDialog == null) {     //dialog未被初始化
            netDisabledDialog = new CommonConfirmTipDialog(getActivity());
        }

        netDisabledDialog.show();
        netDisabledDialog.setTitle(R.color.black, R.string.dialog_net_disable_sync_notice_title, 18);
        netDisabledDialog.setContent(R.color.gray_70, R.string.dialog_net_disable_sync_notice_content);
        netDisabledDialog.setCancleTxt(R.color.dialog_cancle_bule, R.string.cancel);
        netDisabledDialog.setConfirmTxt(R.color.dialog_cancle_bule, R.string.dialog_net_disable_continue);
        netDisabledDialog.setClickListener(new CommonConfirmTipDialog.OnDialogClickListener() {
            @Override
            public void confirmClick() {
                getPresenter().playLesson(lessonDb);
                onEvent("OfflineTab_OfflineNotice_ClickContinueButton");
            }

            @Override
            public void cancleClick() {
                onEvent("OfflineTab_OfflineNotice_ClickContinueCancel");
            }
        });
    }

    /**
     * 编辑状态切换
     */
    public void translateWS() {

        // Flips chooserVisible; the steps below read the new value.
        if (lessonBinding.getChooserVisible()) {     //显示中
            lessonBinding.setChooserVisible(false);
        } else {
            lessonBinding.setChooserVisible(true);
        }

        boolean visible = lessonBinding.getChooserVisible();

        onEvent(visible ? "OfflineTab_OfflineCoursePage_ClickEditButton" : "OfflineTab_OfflineCoursePage_ClickCancelEditButton");

        // The title button, the presenter's edit mode and the action bar text all follow the new
        // state. Visible shows the cancel label and turns edit mode on; hidden shows the edit
        // label and turns it off.
        titleInfo.setLeftTextButton(true, visible ? getString(R.string.frag_download_lesson_title_btn_cancel) : getString(R.string.frag_download_lesson_title_btn_edit), editClickListener);

        getPresenter().setEditMode(visible);

        setActionBarRightText(visible ? R.string.frag_download_lesson_title_btn_cancel : R.string.frag_download_lesson_title_btn_edit);
    }

    @Override
    public void onBackPressed() {
        // In edit mode, back only leaves edit mode. Otherwise the back event is logged before the
        // activity closes.
        if (lessonBinding.getChooserVisible()) {
            translateWS();
        } else {
            onEvent("OfflineTab_OfflineCoursePage_ClickBackButton");
            super.onBackPressed();
        }
    }

    @Override
    protected void exitActivity() {
        super.exitActivity();

        // The exit path logs the same back event as onBackPressed.
        onEvent("OfflineTab_OfflineCoursePage_ClickBackButton");
    }
}
