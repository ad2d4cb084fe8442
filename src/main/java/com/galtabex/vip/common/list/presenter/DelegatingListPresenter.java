/*
 * Fragment-side list presenter: every paging call is forwarded to one ListPresenterDelegate, which
 * drives the loader, the adapter and the fragment view. It also exposes the delegate's page size
 * and raw page request, and supplies a long-click listener that never consumes the event.
 */
package com.galtabex.vip.common.list.presenter;

import android.view.View;
import android.widget.AdapterView;

import com.jaldavio.superadapter.base.DataAdapter;
import com.galtabex.vip.common.list.ui.ListFragmentView;
import com.galtabex.vip.common.model.ApiModel;
import com.galtabex.vip.common.model.bean.IListEntity;
import com.galtabex.vip.common.network.base.SuperRetrofit;
import com.galtabex.vip.common.presenter.BaseFragmentPresenter;

/**
 * 列表的实现Fragment时使用的Presenter
 */
public abstract class DelegatingListPresenter<D, L extends IListEntity<D>, V extends ListFragmentView, M extends ApiModel> extends BaseFragmentPresenter<V, M> implements ListPresenter<D, L, V, M> {

    private final ListPresenterDelegate<D, L, V> delegate;

    public DelegatingListPresenter(V ui) {
        super(ui);
        // Built inside the constructor, so createAdapter runs before subclass fields are set.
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
        // Reloads the page at the delegate's current page number without changing it. refresh goes
        // back to page 1, and loadNextPage moves to page + 1.
        delegate.loadPage();
    }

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

    public void setPageSize(int pageSize) {
        // Takes effect on the next request, because requestPage reads pageSize each time it calls
        // the loader.
        delegate.setPageSize(pageSize);
    }

    public void requestPage(SuperRetrofit.ResultCallback<L> callback) {
        // On success, the caller's callback gets the result and the delegate does not update the
        // adapter. The offline handling inside requestPage still runs.
        delegate.requestPage(callback);
    }

    public AdapterView.OnItemLongClickListener getItemLongClickListener() {
        return new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Returning false leaves the long press unconsumed.
                return false;
            }
        };
    }
}
