package com.galtabex.live.model.livedomain.datasource.index;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

/**
 * 索引文件源
 */
public interface IndexSource<I> {
    /**
     * 获取文件
     *
     * @return 索引
     */
    Observable<I> load();

    /**
     * 判断当前索引是否在加载中
     */
    Observable<Boolean> isLoading();

    /**
     * 设置索引更新之后的通知
     */
    void setConsumer(Consumer<I> consumer);
}
