/*
 * Paged list result that keeps the items, a Page holding the paging numbers, a time string and a
 * last-page flag, with most IListEntity methods delegating to the Page.
 */
package com.galtabex.vip.common.model.bean;

import java.util.List;

public class BaseListEntity<D> implements IListEntity<D>{
    public static final int START_PAGE = 1;

    /**
     * Must be set before getPageCount, getTotleCount, setPageNum, getPageNum or isStartPage is
     * called, since each of them dereferences it directly.
     */
    private Page  page;


    private List<D> list;

    private String stime;
    /**
     * Changed only through setLastPage; it is not derived from the page counts.
     */
    private boolean isLast;


    public String getStime() {
        return stime;
    }

    public void setStime(String stime) {
        this.stime = stime;
    }


    public Page  getPage() {
        return page;
    }

    public void setPage(Page  page) {
        this.page = page;
    }

    @Override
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
        return isLast;
    }

    @Override
    public int getTotleCount() {
        return page.getTotalCount();
    }

    @Override
    public void setLastPage(boolean last) {
        isLast = last;
    }

    @Override
    public void setPageNum(int pageNum) {
        page.setPageNum(pageNum);
    }

    @Override
    public int getPageNum() {
        return page.getPageNum();
    }

    @Override
    public boolean isStartPage() {
        // True only on page 1: after setPageNum(1) this returns true, after setPageNum(2) it
        // returns false.
        return page.getPageNum()==START_PAGE;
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
