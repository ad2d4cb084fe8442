/*
 * Fragment implementation of the list view contract on a BaseListBinding. After the data binding
 * is created, it builds a ListMvpViewDelegate and tells it whether the list loads automatically;
 * the delegate handles footers, listeners and the finish animation. Most view calls also close any
 * open loading dialog, and each resetContainer rebinds header scrolling. When the fragment becomes
 * visible, the item click listener and the delegate's listeners are bound again.
 */
package com.galtabex.vip.common.list.ui;

import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.jaldavio.supermvp.android.MvpPresenter;
import com.galtabex.library.file.ProgressDialogHelper;
import com.galtabex.vip.common.list.presenter.DelegatingListPresenter;
import com.galtabex.vip.common.ui.BaseFragment;
import com.galtabex.vip.databinding.BaseListBinding;

/**
 * 列表展示的Fragment
 */
public abstract class ListMvpViewFragment<P extends DelegatingListPresenter> extends BaseFragment<P> implements ListFragmentView<P> {

    private BaseListBinding binding;
    /**
     * Null until finishCreateDataBinding runs; refresh, onVisible and reloadData use it.
     */
    private ListMvpViewDelegate<P> delegate;

    protected abstract int getLayoutId();

    protected abstract P providePresenter();

    /**
     * Passed to the delegate when it is created; true by default.
     */
    protected boolean isAutoLoad() {
        return true;
    }


    /**
     * Passed to the message container's showEmptyPage by showEmptyPage2.
     */
    public boolean isEmptyPageEnabled() {
        return true;
    }

    @Override
    public int getContentLayout() {
        return getLayoutId();
    }

    @Override
    public P createPresenter() {
        return createPresenterInstance();
    }

    @Override
    public void finishCreateDataBinding(ViewDataBinding binding, Bundle savedInstanceState) {
        delegate = new ListMvpViewDelegate<>(this,isAutoLoad());
        delegate.init(binding);
    }

    public P createPresenterInstance() {
        return providePresenter();
    }

    @Override
    public void hideLoading() {
        binding.pullRefreshLayout.refreshComplete();
        // Also closes the shared progress dialog, so a dialog opened for the request does not stay
        // up.
        dismissLoadingDialog();
    }

    @Override
    public void setNoMore() {
        binding.loadMoreListView.setNoMore();
    }

    @Override
    public void setHasMore() {
        binding.loadMoreListView.setHasMore();
    }

    @Override
    public void showEmptyPage2() {
        // Passes a fixed event name to onEvent each time the empty page shows.
        onEvent("MyCourse_CourseList_timeout_clickrefresh");
        binding.messageContainer.showEmptyPage(isEmptyPageEnabled());
        dismissLoadingDialog();
    }

    @Override
    public void showError(int code, String error) {
        binding.messageContainer.showErrorPage(true);
        dismissLoadingDialog();
    }

    @Override
    public void resetContainer() {
        binding.messageContainer.resetContainer();
        dismissLoadingDialog();
        // A new controller is made on every reset. getHeaderAnimator returns null unless a
        // subclass overrides it.
        new HeaderScrollController(getHeaderAnimator()).bindListViewScroll(binding.loadMoreListView, getHeaderView());
    }

    @Override
    public BaseListBinding getBinding() {
        return binding;
    }


    @Override
    public void scrollToTop() {
        binding.loadMoreListView.setSelection(0);
    }

    @Override
    public void initBinding(BaseListBinding binding) {
        this.binding = binding;
        AdapterView.OnItemClickListener clickListener = ((DelegatingListPresenter) getPresenter()).getItemClickListener();
        this.binding.loadMoreListView.setOnItemClickListener(
                new ListItemClickListener(this, clickListener));
    }

    @Override
    public void showLoading() {
        binding.messageContainer.showLoadingPage();
    }

    @Override
    public void dismissLoadingDialog() {
        // Dismisses only when a dialog is showing.
        if (ProgressDialogHelper.isLoadingShowing()) {
            ProgressDialogHelper.dismissLoading();
        }
    }

    @Override
    public void refresh() {
        delegate.showFinishAnimation();
    }

    @Override
    protected void onVisible() {
        // The binding may not exist yet on an early visibility change, so the click listener is
        // rebound only when it does; the presenter's current listener replaces the old one.
        if (binding != null) {
            AdapterView.OnItemClickListener clickListener = ((DelegatingListPresenter) getPresenter()).getItemClickListener();
            binding.loadMoreListView.setOnItemClickListener(
                    new ListItemClickListener(this, clickListener));
        }
        delegate.bindListeners();
    }

    protected abstract View getHeaderView();

    protected ListHeaderAnimator getHeaderAnimator() {
        return null;
    }

    /**
     * Only removes the list footer; no request is sent here.
     */
    public void reloadData() {
        delegate.removeFooter();
    }
}
