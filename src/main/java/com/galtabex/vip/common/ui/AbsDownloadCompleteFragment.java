/*
 * Base for fragments that list completed downloads. Once data binding finishes, it stores the
 * layout binding, asks the subclass for its download key and wires a RecyclerView to the
 * presenter's adapter. The view methods then switch the message container between loading, reset
 * and empty states and drive the storage label. The presenter owns the list data and item
 * handling.
 */
package com.galtabex.vip.common.ui;

import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.galtabex.vip.R;
import com.galtabex.vip.common.RecyclerItemClickListener;
import com.galtabex.vip.common.presenter.AbsDownloadCompletePresenter;
import com.galtabex.vip.databinding.DownloadLayoutBinding;
import com.galtabex.vip.lesson.download.ui.AbsDownloadFragment;

/**
 * 下载完成的公共页面
 */

public abstract class AbsDownloadCompleteFragment<P extends AbsDownloadCompletePresenter> extends AbsDownloadFragment<P> {
  protected DownloadLayoutBinding binding;
  protected CompleteActionHandler completeAction;
  protected String downloadKey;

  public CompleteActionHandler getCompleteAction() {
    return completeAction;
  }

  public AbsDownloadCompleteFragment() {
    // createCompleteAction is abstract and runs here during construction, before any subclass
    // field initializers, so implementations must not depend on their own instance fields.
    completeAction = createCompleteAction();
  }

  @Override
  public void finishCreateDataBinding(ViewDataBinding viewBinding, Bundle savedInstanceState) {
    // The cast assumes the inflated layout is a DownloadLayoutBinding; binding must be set before
    // setupRecyclerView, which reads it.
    binding = (DownloadLayoutBinding) viewBinding;
    downloadKey = getDownloadKey();
    setupRecyclerView();
  }

  protected abstract String getEmptyText(int emptyType);

  protected abstract CompleteActionHandler createCompleteAction();

  @Override
  public int getContentLayout() {
    return R.layout.frag_download_layout;
  }

  /**
   * 获取空消息时的数据
   */
  protected abstract Integer[] getEmptyMessageArgs();

  public abstract String getDownloadKey();

  private void setupRecyclerView() {
    binding.listView.setLayoutManager(new LinearLayoutManager(getActivity()));
    binding.listView.addOnItemTouchListener(new RecyclerItemClickListener(binding.listView) {
      @Override
      public void onItemClick(int position) {
        // The range check drops any position not inside the adapter's current data, so a negative
        // or stale index never reaches get().
        if (position >= 0 && position < getPresenter().getAdapter().getData().size()) {
          getPresenter().onItemClick(getPresenter().getAdapter().getData().get(position));
        }
      }

      @Override
      public void onItemLongClick(int position) {
      }
    });

    binding.listView.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        // Returning true when the adapter has no rows consumes every touch, so an empty list does
        // not react; once there is data the touch passes on.
        return getPresenter().getAdapter().getData().size() <= 0;
      }
    });
    binding.listView.setAdapter(getPresenter().getAdapter());
  }

  public void setLessonCount(int lessonCount) {
    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.messageContainer.getLayoutParams();
    binding.messageContainer.setLayoutParams(params);
  }

  public void showContent() {
    binding.messageContainer.showLoadingPage();
  }

  public void setProgress(int progress) {
    binding.storageLabel.setProgress(progress);
  }

  public void hideProgress() {
    binding.storageLabel.setVisibility(View.GONE);
  }

  public void showMessage(String message) {
    binding.storageLabel.setText(message);
  }

  public void setCourseCount(int lessonCount) {
    binding.setUsedSpace(lessonCount);
  }

  public void hideLoading() {
    binding.messageContainer.resetContainer();
    binding.setShowLabel(false);
  }

  public void showEmptyView() {
    Integer[] args = getEmptyMessageArgs();
    // The subclass array must hold at least three entries; indexes 0, 1 and 2 become the
    // container's empty-message arguments.
    binding.messageContainer.setEmptyMessage(args[0], args[1], args[2]);
    binding.messageContainer.showEmptyPage();
    binding.setShowLabel(true);
  }

  public interface CompleteActionHandler {
    void handle();
  }
}
