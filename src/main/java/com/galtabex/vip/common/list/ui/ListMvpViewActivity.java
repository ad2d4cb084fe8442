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

    private BaseListBinding binding4;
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
        binding4.pullRefreshLayout.refreshComplete();
    }

    @Override
    public void setNoMore() {
        binding4.loadMoreListView.setNoMore();
    }

    @Override
    public void setHasMore() {
        binding4.loadMoreListView.setHasMore();
    }

    @Override
    public void showEmptyPage2() {
        binding4.messageContainer.showEmptyPage(true);
    }

    @Override
    public void showError(int code, String errorMessage) {
        binding4.messageContainer.showErrorPage(true);
    }

    @Override
    public void resetContainer() {
        binding4.messageContainer.resetContainer();
    }

    @Override
    public BaseListBinding getBinding() {
        return binding4;
    }

    @Override
    public void scrollToTop() {
        binding4.loadMoreListView.setSelection(0);
    }

    @Override
    public void showLoading() {
        binding4.messageContainer.showLoadingPage();
    }

    @Override
    public void initBinding(BaseListBinding binding) {
        binding4 = binding;
        AdapterView.OnItemClickListener clickListener = getPresenter().getItemClickListener();
        binding4.loadMoreListView.setOnItemClickListener(
                new ListItemClickListener(this, clickListener));
    }

    @Override
    public void refresh() {
        delegate.showFinishAnimation();
    }
}
