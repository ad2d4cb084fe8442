/*
 * Contract for a paged list: its items, page count and page number, total count, and flags for the
 * last and start pages.
 */
package com.galtabex.vip.common.model.bean;

import java.util.List;

public interface IListEntity<Data> {
    List<Data> getList();

    int getPageCount();

    boolean isLastPage();

    int getTotleCount();
    void setLastPage(boolean isLast);
    void setPageNum(int pageNum);
    int getPageNum();

    /**
     * 是否是刷新开始的页面
     */
    boolean isStartPage();
}
