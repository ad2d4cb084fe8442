/*
 * Read-only holder for the download URL of a newer address database.
 */
package com.galtabex.vip.common.model.bean;

/**
 * 新版本地址数据库
 */
public class AddressVersion {

    /**
     * 数据库文件的下载地址
     */
    private String url;

    public String getUrl() {
        return url;
    }
}
