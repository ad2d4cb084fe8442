/*
 * Paging data from a list response. Only pageNum has a setter, so a caller can move the page
 * number while pageCount and totalCount keep the values they were given. toString prints all three
 * fields.
 */
package com.galtabex.vip.common.model.bean;

/**
 * 列表接口返回的分页信息
 */
public class Page {

    /**
     * 当前页码，从 1 开始
     */
    private int pageNum;

    /**
     * 总页数
     */
    private int pageCount;

    /**
     * 总条数
     */
    private int totalCount;

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageCount() {
        return pageCount;
    }

    public int getTotalCount() {
        return totalCount;
    }

    @Override
    public String toString() {
        return "Page{" +
                "pageNum=" + pageNum +
                ", pageCount=" + pageCount +
                ", totalCount=" + totalCount +
                '}';
    }
}
