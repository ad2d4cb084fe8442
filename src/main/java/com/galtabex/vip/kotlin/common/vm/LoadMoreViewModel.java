/*
 * Keeps paging state for subclasses that load lists page by page: the last page loaded, whether
 * the end has been reached, and an in-flight flag. Subclasses ask for the next page number, call
 * onRequestSuccess with the server's page info, and use resetLoadMoreData to start again from page
 * 1. The loading flag is only stored here; subclasses set and check it themselves.
 */
package com.galtabex.vip.kotlin.common.vm;

import com.galtabex.library.viewmodel.BaseViewModel;
import com.galtabex.vip.common.model.bean.Page;

/**
 * 分页加载的 ViewModel 基类：记录已加载到第几页、是否已到最后一页。
 * 子类请求前取 {@link #getNextPageNumber()}，请求成功后调用 {@link #onRequestSuccess(Page, int)}；
 * 请求失败时页码不变，下次加载仍请求同一页
 */
public class LoadMoreViewModel extends BaseViewModel {

    /**
     * 已成功加载的最后一页，0 表示还没有加载过
     */
    private int currentPageNumber = 0;

    /**
     * 是否已经加载完所有页
     */
    private boolean loadComplete = false;

    /**
     * 是否有请求正在进行
     */
    private boolean loading = false;

    public int getCurrentPageNumber() {
        return currentPageNumber;
    }

    /**
     * 下一次要请求的页码
     */
    public int getNextPageNumber() {
        // Right after a reset the page number is 0, so the first request asks for page 1.
        return currentPageNumber + 1;
    }

    /**
     * 一页请求成功：记下页码，按服务端返回的总页数判断是否已到最后一页
     *
     * @param page       服务端返回的分页信息，为空时视为没有更多数据
     * @param pageNumber 这次请求的页码
     */
    public void onRequestSuccess(Page page, int pageNumber) {
        currentPageNumber = pageNumber;
        // If the server reports 3 pages, loading page 3 marks the list complete while page 2 does
        // not. A null page also ends loading.
        loadComplete = page == null || pageNumber >= page.getPageCount();
    }

    /**
     * 当前显示的是否为第一页（刚加载完第一页，或第一页还没加载成功）
     */
    public boolean isFirstPage() {
        // This also holds before any success (0), so an unfinished first load counts as the first
        // page.
        return currentPageNumber <= 1;
    }

    public boolean isLoadComplete() {
        return loadComplete;
    }

    /**
     * 数据不分页、一次全部加载时，标记为已加载完
     */
    public void setLoadCompleted() {
        loadComplete = true;
    }

    /**
     * 重新从第一页加载（下拉刷新等）
     */
    public void resetLoadMoreData() {
        // Only the paging fields are reset; the loading flag is left as it is.
        currentPageNumber = 0;
        loadComplete = false;
    }

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }
}
