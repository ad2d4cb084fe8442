/*
 * Contract for paged results: page number, counts, a last-page flag and the current page's items.
 */
package com.galtabex.live.model.http.bean;

import java.util.List;

public interface IListEntity<Data> {
    int getPageCount();

    boolean isLastPage();

    int getTotleCount();

    void setLastPage(boolean lastPage);

    void setPageNum(int pageNum);

    int getPageNum();

    List<Data> getList();

    boolean isStartPage();

}
