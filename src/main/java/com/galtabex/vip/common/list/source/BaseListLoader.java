/*
 * Loads one page of list data through the app's Retrofit wrapper, leaving only the creation of the
 * call to subclasses. It merges the paging parameters with the presenter's extra ones and sends
 * the call through a dialog-aware callback bound to the presenter. It stamps the page number and
 * the last-page flag on the result before passing it on.
 */
package com.galtabex.vip.common.list.source;

import com.jaldavio.supermvp.android.MvpPresenter;
import com.galtabex.vip.common.model.bean.IListEntity;
import com.galtabex.vip.common.network.ParamsFactory;
import com.galtabex.vip.common.network.base.DialogAwareCallback;
import com.galtabex.vip.common.network.base.SuperRetrofit;
import com.galtabex.vip.common.network.base.bean.BaseApi;

import java.util.Map;

import retrofit2.Call;

public abstract class BaseListLoader<D, L extends IListEntity<D>> implements ListLoader<D, L> {
    @Override
    public void load(final MvpPresenter viewMain, final int page, int pageSize, Map<String, String> extraParams, final SuperRetrofit.ResultCallback<L> callback) {
        Map<String, String> params = ParamsFactory.pageParams(page, pageSize);
        // Extra parameters are added after the paging ones, so a key present in both takes the
        // extra value.
        params.putAll(extraParams);
        SuperRetrofit.sendRequestCall(createCall(params), new DialogAwareCallback(viewMain, new SuperRetrofit.ResultCallback<L>() {
            @Override
            public void onSuccess(L entity) {
                // Last page only on an exact match: with pageCount 5, page 5 gives true and page 4
                // gives false.
                entity.setLastPage(entity.getPageCount() == page);
                entity.setPageNum(page);
                callback.onSuccess(entity);
            }

            @Override
            public void onError(int code, String throwable) {
                callback.onError(code, throwable);
            }
        }));
    }

    protected abstract Call<BaseApi<L>> createCall(Map<String, String> parameters);
}
