/*
 * Activity-side list presenter that forwards paging to a ListPresenterDelegate built in its
 * constructor. The delegate calls back here for the adapter, loader, request parameters and UI, so
 * subclasses supply those hooks and call init once to start loading.
 */
package com.galtabex.vip.common.list.presenter;

import com.jaldavio.superadapter.base.DataAdapter;
import com.galtabex.vip.common.list.ui.ListActivityView;
import com.galtabex.vip.common.model.ApiModel;
import com.galtabex.vip.common.model.bean.IListEntity;
import com.galtabex.vip.common.presenter.BaseActivityPresenter;

/**
 * 列表的实现Activity时使用的Presenter
 */
public abstract class BaseListPresenter<D, L extends IListEntity<D>, V extends ListActivityView, M extends ApiModel> extends BaseActivityPresenter<V, M> implements ListPresenter<D, L, V, M> {

    private final ListPresenterDelegate<D, L, V> delegate;

    public BaseListPresenter(V ui) {
        super(ui);
        // This runs during construction, so the delegate's call to createAdapter happens before
        // subclass fields are initialized; createAdapter must not depend on them.
        delegate = new ListPresenterDelegate<D, L, V>(this);
    }

    @Override
    public void init() {
        delegate.init();
    }


    @Override
    public void refresh() {
        delegate.refresh();
    }

    @Override
    public void loadCurrentPage() {
        delegate.loadPage();
    }

    /**
     * Empty hook. The delegate calls it for each successful page before it touches the adapter.
     */
    @Override
    public void onDataLoaded(boolean isCurrentDataCleared, L list) {

    }

    @Override
    public void dismissLoading() {
        delegate.dismissLoading();
    }

    @Override
    public DataAdapter<D> getAdapter() {
        return delegate.getAdapter();
    }

    @Override
    public void loadNextPage() {
        delegate.loadNextPage();
    }
}
