/*
 * Activity implementation of the list view contract, built on a BaseListBinding with a
 * pull-to-refresh layout, a load-more list and a message container. The page factory takes the
 * layout and presenter from subclasses and hands the created binding to a ListMvpViewDelegate.
 * initBinding stores the list binding, and each view method here uses it.
 */
package com.galtabex.vip.common.list.ui;

import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.widget.AdapterView;

import com.galtabex.vip.common.list.presenter.BaseListPresenter;
import com.galtabex.vip.common.ui.BaseDatabindingActivity;
import com.galtabex.vip.databinding.BaseListBinding;

/**
 * 列表展示的Activity
 */
public abstract class ListMvpViewActivity<P extends BaseListPresenter> extends BaseDatabindingActivity<P> implements ListActivityView<P> {

    private static final String TAG = "ListMvpViewActivity";

    private BaseListBinding listBinding;
    /**
     * Created with the activity, before any binding exists; refresh relies on it for the finish
     * animation.
     */
    private final ListMvpViewDelegate<P> delegate = new ListMvpViewDelegate<>(this);


    protected abstract int getLayoutId();

    protected abstract P providePresenter();

    @Override
    protected PageFactory<P> createPageFactory() {
        return new PageFactory<P>() {
            @Override
            public int getContentLayout() {
                return ListMvpViewActivity.this.getLayoutId();
            }

            @Override
            public P createPresenter() {
                return ListMvpViewActivity.this.providePresenter();
            }

            @Override
            public void finishCreateDataBinding(ViewDataBinding binding, Bundle savedInstanceState) {
                delegate.init(binding);
            }
        };
    }

    @Override
    public void hideLoading() {
        // Ends the pull-to-refresh animation; the message container is left as it is.
        listBinding.pullRefreshLayout.refreshComplete();
    }

    @Override
    public void setNoMore() {
        listBinding.loadMoreListView.setNoMore();
    }

    @Override
    public void setHasMore() {
        listBinding.loadMoreListView.setHasMore();
    }

    @Override
    public void showEmptyPage2() {
        listBinding.messageContainer.showEmptyPage(true);
    }

    @Override
    public void showError(int code, String errorMessage) {
        // The code and message are ignored, so the same error page shows for every failure.
        listBinding.messageContainer.showErrorPage(true);
    }

    @Override
    public void resetContainer() {
        listBinding.messageContainer.resetContainer();
    }

    @Override
    public BaseListBinding getBinding() {
        return listBinding;
    }

    @Override
    public void scrollToTop() {
        // Selecting position 0 jumps to the first row.
        listBinding.loadMoreListView.setSelection(0);
    }

    @Override
    public void showLoading() {
        listBinding.messageContainer.showLoadingPage();
    }

    @Override
    public void initBinding(BaseListBinding binding) {
        listBinding = binding;
        // The presenter must already exist here, since its click listener is read and wrapped in
        // ListItemClickListener.
        AdapterView.OnItemClickListener clickListener = getPresenter().getItemClickListener();
        listBinding.loadMoreListView.setOnItemClickListener(
                new ListItemClickListener(this, clickListener));
    }

    @Override
    public void refresh() {
        delegate.showFinishAnimation();
    }
}
