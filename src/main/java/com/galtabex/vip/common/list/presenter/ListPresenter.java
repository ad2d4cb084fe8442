/*
 * Contract between the list delegate and a concrete presenter. The delegate pulls the adapter,
 * loader, request parameters, UI, handler and active state from here, and pushes each page back
 * through onDataLoaded.
 */
package com.galtabex.vip.common.list.presenter;

import android.os.Handler;
import android.widget.AdapterView;

import com.jaldavio.superadapter.base.DataAdapter;
import com.galtabex.vip.common.list.source.ListLoader;
import com.galtabex.vip.common.list.ui.ListMvpView;
import com.galtabex.vip.common.model.ApiModel;
import com.galtabex.vip.common.model.bean.IListEntity;
import com.galtabex.vip.common.presenter.TrackingPresenter;

import java.util.Map;

public interface ListPresenter<D, L extends IListEntity<D>, V extends ListMvpView, M extends ApiModel> extends TrackingPresenter<V, M> {
    /**
     * 数据加载成功之后被调用
     *
     * @param isCurrentDataCleared 当前数据是否被清空，即是否是一次刷新事件
     * @param list                 数据列表
     */
    void onDataLoaded(boolean isCurrentDataCleared, L list);

    /**
     * 创建此列表的适配器
     *
     * @return 适配器实例
     */
    DataAdapter<D> createAdapter();

    /**
     * 创建此列表的数据加载器
     *
     * @return 加载器实例
     */
    ListLoader<D, L> createLoader();


    /**
     * 刷新
     */
    void refresh();

    /**
     * 加载当前页
     */
    void loadCurrentPage();

    /**
     * 获取附加的请求参数
     *
     * @return Map
     */
    Map<String, String> getRequestParams();

    /**
     * 获取Adapter
     *
     * @return Adapter
     */
    DataAdapter<D> getAdapter();

    /**
     * 获取下一页
     */
    void loadNextPage();

    /**
     * 获取仅仅通知点击事件的监听器
     *
     * @return OnItemClickListener实例
     */
    AdapterView.OnItemClickListener getItemClickListener();

    /**
     * The base presenters route this to the delegate, which shows the no-network toast.
     * requestPage calls it when offline while rows are already shown.
     */
    void dismissLoading();

    void init();

    V getUi();

    /**
     * Checked after each successful page; when false, the view refresh and the delayed hideLoading
     * are skipped.
     */
    boolean isUiActive();

    /**
     * Used to post hideLoading 500 ms after a page loads.
     */
    Handler getHandler();
}
