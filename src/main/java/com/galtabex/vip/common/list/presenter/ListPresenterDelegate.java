/*
 * Holds the paging state for one list and runs each page request. refresh resets to page 1,
 * loadNextPage advances one page, and loadPage reloads the current number. Requests go through the
 * presenter's loader only when the network is available. A start page replaces the adapter data
 * and a later page appends to it, and the view's empty, no-more or has-more state follows. The
 * adapter comes from the presenter at construction and the loader at init, so init must run before
 * any page is requested.
 */
package com.galtabex.vip.common.list.presenter;

import com.jaldavio.superadapter.base.DataAdapter;
import com.galtabex.common.device.NetworkUtils;
import com.galtabex.library.file.Logger2;
import com.galtabex.vip.common.list.source.ListLoader;
import com.galtabex.vip.common.list.ui.ListMvpView;
import com.galtabex.vip.common.model.bean.IListEntity;
import com.galtabex.vip.common.network.base.SuperRetrofit;
import com.galtabex.vip.util.ToastUtil;

import java.util.List;

/**
 * 列表的委托Presenter
 */
public class ListPresenterDelegate<D, L extends IListEntity<D>, V extends ListMvpView> {

    private final ListPresenter<D, L, V, ?> presenter;

    public ListLoader<D, L> listLoader;

    public DataAdapter<D> adapter;

    /**
     * 1-based page number sent with the next request. It is changed by refresh, by loadNextPage
     * and by the offline rollback in requestPage.
     */
    public int pageNum = 1;

    public int pageSize = 30;

    /**
     * True only while loadNextPage's synchronous call into loadPage runs, so requestPage can tell
     * a next-page attempt from a refresh.
     */
    private boolean loadingNextPage;

    private static final String TAG = "ListPresenterDelegate";

    public ListPresenterDelegate(ListPresenter<D, L, V, ?> presenter) {
        this.presenter = presenter;
        adapter = presenter.createAdapter();
        Logger2.logInfoWithTag(TAG, "create = " + this);
    }

    public void init() {
        presenter.getUi().showLoading();
        listLoader = presenter.createLoader();
        refresh();
    }

    //下拉刷新/第一次请求   第一页数据
    void refresh() {
        pageNum = 1;
        loadPage();
    }

    //加载当前页数据
    void loadPage() {
        requestPage(new SuperRetrofit.ResultCallback<L>() {
            @Override
            public void onSuccess(L list) {
                // Called before the adapter changes, so the presenter sees each page first.
                presenter.onDataLoaded(list.isStartPage(), list);
                List<D> allDatas = list.getList();
                // An empty start page shows the empty view. An empty later page only marks the end
                // of the list and keeps the existing rows.
                if (allDatas.isEmpty()) {
                    if (list.isStartPage()) {
                        presenter.getUi().showEmptyPage2();
                    }
                    else {
                        presenter.getUi().setNoMore();
                    }
                }
                else {
                    onPageLoaded(list);
                }
                if (presenter.isUiActive()) {
                    presenter.getUi().refresh();
                    presenter.getHandler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            presenter.getUi().hideLoading();
                        }
                    }, 500);
                }
            }

            @Override
            public void onError(int code, String throwable) {
                ListPresenterDelegate.this.onError(code, throwable);
            }
        });
    }

    void requestPage(SuperRetrofit.ResultCallback<L> callback) {
        if (NetworkUtils.isNetworkAvailable(presenter.getUi().getActivity(), false)) {
            listLoader.load(presenter, pageNum, pageSize, presenter.getRequestParams(), presenter.wrapRequest(callback));
        } else {
            // Offline rollback. For example, on page 3 loadNextPage raises pageNum to 4 and no
            // request is sent, so this restores 3 and the next attempt asks for 4 again. A refresh
            // leaves pageNum at 1.
            if (loadingNextPage && pageNum > 1) {
                pageNum--;
            }
            // With rows already shown, the list stays and only the loading state ends. With no
            // rows, the error page appears with code 0 and a null message.
            if (!presenter.getAdapter().getData().isEmpty()) {
                presenter.dismissLoading();
                presenter.getUi().hideLoading();
            } else {
                onError(0, null);
            }
        }
    }

    private void onError(int code, String throwable) {
        presenter.getUi().showError(code, throwable);
        presenter.getUi().hideLoading();
    }

    private void onPageLoaded(L list) {
        presenter.getUi().resetContainer();

        List<D> dataList = list.getList();
        // Start page: scroll to the top first, then replace the data. Later pages are appended.
        if (list.isStartPage()) {
            presenter.getUi().scrollToTop();
            adapter.setData(dataList);
        } else {
            adapter.addData(dataList);
        }
        // BaseListLoader sets isLastPage when the page number equals the page count.
        if (list.isLastPage()) {
            presenter.getUi().setNoMore();
        } else {
            presenter.getUi().setHasMore();
        }
    }

    public DataAdapter<D> getAdapter() {
        return adapter;
    }

    //加载下一页
    void loadNextPage() {
        loadingNextPage = true;
        try {
            pageNum++;
            loadPage();
        } finally {
            // Cleared in finally so the flag also resets if loadPage throws. Any asynchronous
            // response arrives after it is already false.
            loadingNextPage = false;
        }
    }

    public void dismissLoading() {
        // Only shows the no-network toast; it hides no loading view.
        ToastUtil.showNoNetworkToast();
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
