/*
 * Gson-mapped page of results: the "page" JSON field holds paging details, and "list" holds the
 * items of type R. Both fields have getters only.
 */
package com.galtabex.common.model;

import com.google.gson.annotations.SerializedName;
import com.galtabex.vip.common.model.bean.Page;

import java.util.List;

public class PagedResult<R> {
    /**
     * 返回的分页信息
     */
    @SerializedName("page")
    private Page page;
    /**
     * 返回的实体数组信息
     */
    @SerializedName("list")
    private List<R> list;

    public Page getPage() {
        return page;
    }

    public List<R> getList() {
        return list;
    }
}
