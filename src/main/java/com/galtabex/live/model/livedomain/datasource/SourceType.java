package com.galtabex.live.model.livedomain.datasource;

/**
 * 直播数据的来源
 */
public enum SourceType {
    /**
     * 在线直播 (socket)
     */
    ONLINE,
    /**
     * 获取教室信息失败
     */
    ONLINE_ERROR,
    /**
     * 旧格式的本地离线包 (.kc 协议文件)
     */
    LOCAL,
    /**
     * 新格式的本地离线包 (.kpm 元数据与分片)
     */
    LOCAL_NEW,
    /**
     * 打开离线包失败
     */
    LOCAL_ERROR,
    /**
     * 在线回放, 分片从 CDN 下载
     */
    CHIP
}
