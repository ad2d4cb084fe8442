package com.galtabex.vip.lesson.download;

/**
 * 下载器的监听：条目状态、进度、完成、出错，全部开始/暂停，以及登录用户切换
 */
public interface KCDownloadListener<DItem> {

    /**
     * 条目的下载状态变化
     */
    void onItemChanged(DItem item);

    /**
     * 下载进度，0-100
     */
    void onProgress(DItem item, int progress);

    /**
     * 条目下载完成（文件已校验）
     */
    void onComplete(DItem item);

    /**
     * 条目下载出错
     */
    void onError(DItem item, Throwable throwable);

    /**
     * 全部开始或全部暂停之后
     */
    void onAllStart();

    /**
     * 登录用户变化
     */
    void onUidChanged(String uid);
}
