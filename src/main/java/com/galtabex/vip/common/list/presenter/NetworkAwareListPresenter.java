/*
 * Fragment list presenter that retries loading when connectivity changes while the list is still
 * empty. It uses a page size of 12. It registers a network-state listener in its constructor and
 * removes it in onDestroy. After each successful page it switches the hosting tab fragment to its
 * content view.
 */
package com.galtabex.vip.common.list.presenter;

import com.galtabex.common.device.NetworkUtils;
import com.galtabex.common.network.IBaseNetStateModel;
import com.galtabex.common.network.NetworkStateManager;
import com.galtabex.vip.common.list.ui.AbsTabListFragment;
import com.galtabex.vip.common.list.ui.ListFragmentView;
import com.galtabex.vip.common.model.ApiModel;
import com.galtabex.vip.common.model.bean.IListEntity;

public abstract class NetworkAwareListPresenter<D, L extends IListEntity<D>, V extends ListFragmentView, M extends ApiModel>
        extends DelegatingListPresenter<D, L, V, M> {

    private final IBaseNetStateModel.NetStateListener networkListener = new IBaseNetStateModel.NetStateListener() {
        @Override
        public void onNetStateChanged(IBaseNetStateModel.NET_STATE state) {
            // The reported state is ignored and availability is rechecked directly. A reload
            // happens only when the adapter has no rows and the UI is active, so a list that
            // already has rows is never reloaded here.
            if (NetworkUtils.isNetworkAvailable(NetworkAwareListPresenter.this.getContext(), false)
                    && NetworkAwareListPresenter.this.getAdapter().getData().isEmpty()
                    && NetworkAwareListPresenter.this.isUiActive()) {
                NetworkAwareListPresenter.this.getUi().showLoading();
                loadCurrentPage();
            }
        }
    };

    public NetworkAwareListPresenter(V view) {
        super(view);
        setPageSize(12);
        NetworkStateManager.getInstance().addListener(networkListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        NetworkStateManager.getInstance().removeListener(networkListener);
    }


    @Override
    public void onDataLoaded(boolean isFirst, L list) {
        super.onDataLoaded(isFirst, list);
        // Requires the view to be an AbsTabListFragment; any other ListFragmentView fails this
        // cast.
        if(isUiActive()) {
            ((AbsTabListFragment) getUi()).showContent();
        }
    }
}
