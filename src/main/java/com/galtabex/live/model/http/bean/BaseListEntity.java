/*
 * Holds one page of a paged list response: the items, a Page object with the page number and
 * counts, a server time string and a last-page flag. The counting and page-number methods delegate
 * to page, so they throw NullPointerException if page was never set.
 */
package com.galtabex.live.model.http.bean;

import com.galtabex.vip.common.model.bean.Page;

import java.util.List;

public class BaseListEntity<D> implements IListEntity<D> {

    /**
     * 起始页码
     */
    public static final int START_PAGE = 1;

    public BaseListEntity() {
    }

    private Page page;
    private String stime;
    private boolean isLast;

    public String getStime() {
        return stime;
    }

    public void setStime(String stime) {
        this.stime = stime;
    }



    public Page getPage() {
        return page;
    }

    public void setPage(Page page) {
        this.page = page;
    }

    private List<D> list;


    public List<D> getList() {
        return list;
    }

    public void setList(List<D> list) {
        this.list = list;
    }



    @Override
    public int getPageCount() {
        return getPage().getPageCount();
    }

    @Override
    public boolean isLastPage() {
        // Comes only from setLastPage; nothing here derives it from page or from the list size.
        return isLast;
    }

    @Override
    public int getTotleCount() {
        return page.getTotalCount();
    }

    @Override
    public void setLastPage(boolean lastPage) {
        this.isLast = lastPage;
    }

    @Override
    public void setPageNum(int pageNum) {
        page.setPageNum(pageNum);
    }

    @Override
    public int getPageNum() {
        return page.getPageNum();
    }

    public boolean isStartPage() {
        return (page.getPageNum() == START_PAGE);
    }

    @Override
    public String toString() {
        return "BaseListEntity{" +
                "page=" + page +
                ", list=" + list +
                ", stime='" + stime + '\'' +
                ", isLast=" + isLast +
                '}';
    }
}
