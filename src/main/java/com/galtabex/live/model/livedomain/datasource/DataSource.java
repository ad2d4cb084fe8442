package com.galtabex.live.model.livedomain.datasource;

import io.reactivex.Observable;

/**
 * 数据源,泛型P表示对应请求的隐射类型
 */
public interface DataSource<R, P> {
    /**
     * 获取数据源
     *
     * @param param 请求参数
     */
    Observable<R> fetch(P param);

    /**
     * Implementations decide what this clears; the interface fixes no ordering against fetch.
     */
    void reset();
}
