/*
 * Tracks paging state for a list request: the current page number, starting at 1, the page size,
 * 12 unless given, and the last Page received. Callers read getPageNum and getPageSize to build
 * parameters, store the server's Page through setPage, then step forward with nextPage.
 */
package com.galtabex.vip.common.network;

import com.galtabex.vip.common.model.bean.Page;

/**
 * 可分页的请求所需构建的对象
 */

public class Requestor {
    private Page page;
    private int pageNum;
    private int pageSize;
    private static final int DEFAULT_PAGE_SIZE = 12;
    public static final int MAX_PAGE_SIZE = 30;
    public static final int FIRST_PAGE = 1;

    public Requestor() {
        pageNum = FIRST_PAGE;
        pageSize = DEFAULT_PAGE_SIZE;
    }

    public Requestor(int pageSize) {
        this.pageSize = pageSize;
        this.pageNum = FIRST_PAGE;
    }

    /**
     * Keeps pageSize, and clears page so that isLastPage reports true until a new Page is set.
     */
    public void reset() {
        page = null;
        pageNum = FIRST_PAGE;
    }

    public Page getPage() {
        return page;
    }

    public void setPage(Page page) {
        this.page = page;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }


    /**
     * With no Page yet this counts as the last page. Only exact equality is tested, so pageNum 4
     * against a pageCount of 3 returns false.
     */
    public boolean isLastPage() {
        if (page == null) {
            return true;
        }
        return pageNum == page.getPageCount();
    }


    /**
     * Neither step checks the page count or FIRST_PAGE.
     */
    public void nextPage() {
        this.pageNum++;
    }

    public void previousPage() {
        this.pageNum--;
    }

    @Override
    public String toString() {
        return "Requestor{" +
                "page=" + page +
                ", pageNum=" + pageNum +
                ", pageSize=" + pageSize +
                '}';
    }
}
