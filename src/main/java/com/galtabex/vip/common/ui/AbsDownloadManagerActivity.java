/*
 * Base activity for the download-management screen, supplying a PageFactory that builds the
 * presenter through newPresenter and inflates the manager layout. After binding, it sets up the
 * list, the chooser panel and the title. It then toggles an edit mode held in the binding's
 * showFooter flag, which decides the left title button text, the presenter's edit state and what
 * back does. A delete goes from the chooser panel's handle event to the presenter, and showContent
 * leaves edit mode, reloads lessons and closes the loading dialog.
 */
package com.galtabex.vip.common.ui;

import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.galtabex.vip.KcApplication;
import com.galtabex.vip.R;
import com.galtabex.vip.common.presenter.BasePresenter;
import com.galtabex.vip.common.list.ui.HeaderScrollController;
import com.galtabex.vip.common.ui.widget.AdapterChooserPanel;
import com.galtabex.vip.databinding.DownloadManagerBinding;
import com.galtabex.vip.lesson.download.ui.DownloadManagerView;
import com.galtabex.vip.util.ToastUtil;

import java.util.List;

public abstract class AbsDownloadManagerActivity<P extends BasePresenter> extends BaseDatabindingActivity<P> implements DownloadManagerView<P> {
  private DownloadManagerBinding managerBinding;

  @Override
  protected PageFactory<P> createPageFactory() {
    return new PageFactory<P>() {

      @Override
      public P createPresenter() {
        return presenter();
      }

      @Override
      public void finishCreateDataBinding(ViewDataBinding binding, Bundle savedInstanceState) {
        managerBinding = (DownloadManagerBinding) binding;
        // initList runs before initToolbar, so the list shows the loading page and has its adapter
        // before the toolbar sets the empty state and binds the presenter as click handler.
        initList();
        initToolbar();
      }

      @Override
      public int getContentLayout() {
        return R.layout.acty_download_manager_layout;
      }

      public P presenter() {
        return newPresenter();
      }
    };
  }

  private void initToolbar() {
    setHeaderTitle("下载管理");
    managerBinding.setEmptyState(true);
    setEditable(true);
    managerBinding.setShowFooter(false);
    managerBinding.setClickHandler(getPresenter());
  }

  private void initList() {
    // The list starts on the base loading page; showLoading or refresh later switch back to the
    // normal page.
    showLoadingPage();
    new HeaderScrollController(this).bindRecyclerViewScroll(managerBinding.downloadList, com.linglukaoyan.R.id.common_header_title);
    managerBinding.downloadList.setLayoutManager(new LinearLayoutManager(this));
    managerBinding.downloadList.setAdapter(getPresenter().getAdapter());
    managerBinding.setTitle(getHeaderTitle());
    getPresenter().getAdapter().setPanel(managerBinding.chooserBinding.chooserPanel);
    managerBinding.chooserBinding.chooserPanel.setHandleBtnRes(R.array.download_lesson_chooser_handle_btn_res);
    managerBinding.chooserBinding.chooserPanel.setOnPanelEventListener(new AdapterChooserPanel.OnChooserEventListener() {
      @Override
      public void onSelectEvent(boolean selectAll) {
        onSelectChanged(selectAll);
      }

      @Override
      public void onHandleEvent(List data) {
        // A handle event arriving while the activity is finishing is dropped, so no dialog is
        // shown on a closing window and no delete is started.
        if (getActivity().isFinishing()) {
          return;
        }
        showLoadingDialog(R.string.view_download_lesson_delete_download);
        getPresenter().deleteLessons(data);
      }

      @Override
      public boolean checkSelectBtnEnable() {
        return true;
      }
    });
  }

  protected void onSelectChanged(boolean isSelectedAll) { }

  @Override
  public void showLoading() {
    showNormalPage();
    managerBinding.setEmptyState(true);
    updateEditButton(true);
  }

  @Override
  public AdapterChooserPanel getChooserPanel() {
    return managerBinding.chooserBinding.chooserPanel;
  }

  @Override
  public void showEmpty() {
    managerBinding.chooserBinding.chooserPanel.refresh();
  }

  @Override
  public void showContent() {
    managerBinding.setShowFooter(false);
    // showFooter was just set to false, so the presenter reloads with that false flag; the loading
    // dialog opened by onHandleEvent is then dismissed before the toast.
    getPresenter().loadLessons(managerBinding.getShowFooter());
    dismissLoadingDialog();
    ToastUtil.showToastResId(KcApplication.instance.getAppContext(), R.drawable.ic_mycourse_category_checked,
            R.string.view_download_lesson_delete_message_succeed);
  }

  @Override
  public void refresh() {
    showNormalPage();
    managerBinding.setEmptyState(false);
    updateEditButton(false);
  }

  /**
   * One shared listener serves both the edit and the cancel label, so either tap goes through
   * toggleEditMode.
   */
  private View.OnClickListener editClickListener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      toggleEditMode();
    }
  };

  private void updateEditButton(boolean enable) {
    titleInfo.setLeftTextButton(enable, getResources().getString(R.string.frag_download_lesson_title_btn_edit), editClickListener);
    // setLeftTextButton only changes titleInfo; setHeaderTitle passes titleInfo to the binding
    // again, which is what makes the new button state appear.
    setHeaderTitle("下载管理");
  }

  public abstract String getHeaderTitle();

  public abstract P newPresenter();

  private void toggleEditMode() {
    // Example: from browsing, showFooter goes false to true, the presenter enters edit mode, the
    // panel refreshes and the button reads cancel. A second call reverses each step and redraws
    // the adapter. The closing setHeaderTitle pushes the button change to the title bar.
    managerBinding.setShowFooter(!managerBinding.getShowFooter());
    getPresenter().setEditMode(managerBinding.getShowFooter());
    if (managerBinding.getShowFooter()) {
      managerBinding.chooserBinding.chooserPanel.refresh();
      titleInfo.setLeftTextButton(true, getResources().getString(R.string.cancel), editClickListener);
      onEvent("OfflineTab_DownloadManagePage_ClickEditButton");
    } else {
      titleInfo.setLeftTextButton(true, getResources().getString(R.string.frag_download_lesson_title_btn_edit), editClickListener);
      getPresenter().getAdapter().notifyDataSetChanged();
      onEvent("OfflineTab_DownloadManagePage_ClickCancelEditButton");
    }
    setHeaderTitle("下载管理");
  }

  @Override
  public void setEditable(boolean enabled) {
    managerBinding.setEnabled(enabled);
  }

  @Override
  public void onBackPressed() {
    // While editing, back only leaves edit mode; otherwise the base class decides, and it ignores
    // back once state is saved.
    if (managerBinding.getShowFooter()) {
      toggleEditMode();
    } else {
      super.onBackPressed();
    }
  }
}
