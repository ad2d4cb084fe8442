/*
 * Contract for models of downloadable items: list listeners, saving a list, removing a listener
 * and deleting an item, plus ApiModel requests.
 */
package com.galtabex.vip.common.model;

import com.galtabex.vip.common.network.base.SuperRetrofit;
import com.galtabex.vip.lesson.download.DownloadItem;

import java.util.List;

public interface DownloadModel<D extends DownloadItem> extends ApiModel {

    void addListener(SuperRetrofit.ResultCallback<List<D>> callback);

    void saveList(List<D> list,SuperRetrofit.ResultCallback callback);

    void removeListener(SuperRetrofit.ResultCallback<D> callback);

    void deleteItem(SuperRetrofit.ResultCallback<D> callback);
}
