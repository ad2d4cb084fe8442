/*
 * Wires the shared list screen for a ListMvpView. It inflates the base list layout, attaches a
 * KcHeader as the pull-to-refresh header, and connects refresh, load-more and the empty/error
 * retry actions to the view's presenter. init must run first, because it creates the binding and
 * the header that bindListeners and showFinishAnimation later use. Pulling down calls the
 * presenter's refresh, and the load-more callback calls loadNextPage. The empty-page and
 * error-page actions reload the current page, unless the device is offline.
 */
package com.galtabex.vip.common.list.ui;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;

import com.galtabex.common.device.NetworkUtils;
import com.galtabex.vip.R;
import com.galtabex.vip.common.list.presenter.ListPresenter;
import com.galtabex.vip.common.list.ui.widget.KcHeader;
import com.galtabex.vip.common.ui.widget.LoadMoreListView;
import com.galtabex.vip.common.ui.widget.MessageContainerLayout;
import com.galtabex.vip.databinding.BaseListBinding;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * {@link ListMvpView}的公共列表逻辑：下拉刷新、加载更多以及空页面/错误页面的重试。
 */
public class ListMvpViewDelegate<P extends ListPresenter> {
    private static final String TAG = "ListMvpViewDelegate";
    private final ListMvpView<P> presenterHolder;
    private final PtrDefaultHandler ptrHandler;
    private KcHeader header;
    private boolean refreshEnabled = true; // 是否允许下拉刷新


    public ListMvpViewDelegate(ListMvpView<P> presenter) {
        presenterHolder = presenter;
        ptrHandler = createPtrHandler();
    }

    /**
     * Passing false stops pull-to-refresh from ever starting, because checkCanDoRefresh requires
     * this flag as well as the default check.
     */
    public ListMvpViewDelegate(ListMvpView<P> presenter, boolean refreshEnabled) {
        presenterHolder = presenter;
        this.refreshEnabled = refreshEnabled;
        ptrHandler = createPtrHandler();
    }

    @NonNull
    private PtrDefaultHandler createPtrHandler() {
        return new PtrDefaultHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // The refresh starts only if the flag is set and the default handler's own check
                // also passes.
                return refreshEnabled && super.checkCanDoRefresh(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                presenterHolder.getPresenter().refresh();
            }
        };
    }


    void init(ViewDataBinding binding) {
        // Inflated without a parent so that addContentView can attach its root afterwards.
        BaseListBinding listBinding = DataBindingUtil.inflate(LayoutInflater.from(presenterHolder.getActivity()), R.layout.layout_base_list, null, false);
        // This must come before getBinding below, which reads the binding stored here. The
        // caller's own binding is passed separately to onBindingReady.
        presenterHolder.initBinding(listBinding);

        // 通知外部View绑定，内部控件可以初始化
        presenterHolder.onBindingReady(binding);

        // base binding初始化
        View listLayout = presenterHolder.getBinding().getRoot();
        presenterHolder.addContentView(listLayout);

        // The header field is only assigned here, so showFinishAnimation needs init to have run
        // first.
        header = new KcHeader(presenterHolder.getActivity());
        presenterHolder.getBinding().pullRefreshLayout.setHeaderView(header);
        // The same KcHeader serves as the visible header and as a UI handler, so the layout's
        // position callbacks drive its frame animation.
        presenterHolder.getBinding().pullRefreshLayout.addPtrUIHandler(header);
        presenterHolder.getBinding().pullRefreshLayout.setPtrHandler(ptrHandler);
        bindListeners();
    }

    /**
     * 绑定事件
     */
    void bindListeners() {
        presenterHolder.getBinding().loadMoreListView.setOnLoadMoreListener(new LoadMoreListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                presenterHolder.getPresenter().loadNextPage();
            }
        });

        // The adapter comes from the presenter, so the presenter must already have it when init
        // runs.
        presenterHolder.getBinding().loadMoreListView.setAdapter(presenterHolder.getPresenter().getAdapter());
        presenterHolder.getBinding().messageContainer.setOnMessageActionListener(new MessageContainerLayout.OnMessageActionListener() {
            @Override
            public void onEmptyAction() {
                if (!handleOffline()) {
                    presenterHolder.showLoading();
                    presenterHolder.getPresenter().loadCurrentPage();
                }
            }

            @Override
            public void onErrorAction() {
                if (!handleOffline()) {
                    presenterHolder.showLoading();
                    presenterHolder.getPresenter().loadCurrentPage();
                }
            }

            // Shared by both actions. When the network is unavailable it shows the error page and
            // returns true, which skips showLoading and the reload.
            private boolean handleOffline() {
                if (!NetworkUtils.isNetworkAvailable(presenterHolder.getActivity(), false)) {

                    presenterHolder.getBinding().messageContainer.showErrorPage(true);
                    return true;
                }
                return false;
            }
        });
    }

    public void showFinishAnimation() {
        presenterHolder.getBinding().messageContainer.playFinishAnim();
        header.showRefreshComplete();
    }

    public void removeFooter() {
        presenterHolder.getBinding().loadMoreListView.removeFooterView();
    }

    /**
     * Returns true unconditionally.
     */
    public boolean canLoadMore() {
        return true;
    }
}
