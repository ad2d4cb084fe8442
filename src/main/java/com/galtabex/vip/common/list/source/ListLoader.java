/*
 * Source of paged list data: for a page number, page size and extra parameters, it delivers one
 * list entity or an error to the callback.
 */
package com.galtabex.vip.common.list.source;

import com.jaldavio.supermvp.android.MvpPresenter;
import com.galtabex.vip.common.model.bean.IListEntity;
import com.galtabex.vip.common.network.base.SuperRetrofit;

import java.util.Map;

public interface ListLoader<D, L extends IListEntity<D>> {
    /**
     * 加载指定页数据
     *
     * @param extraParams 其他请求参数
     * @param callback    回调
     */
    void load(MvpPresenter uiView, int page, int pageSize, Map<String, String> extraParams, SuperRetrofit.ResultCallback<L> callback);
}
