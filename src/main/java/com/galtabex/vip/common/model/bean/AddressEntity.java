/*
 * Both fields have getters only; unless assigned, latestVersion is false and version is null.
 */
package com.galtabex.vip.common.model.bean;

/**
 * 地址数据版本检查结果（/api/express/addressVersion/check）
 */
public class AddressEntity {

    /**
     * 客户端的地址数据是否已是最新版本
     */
    private boolean latestVersion;

    /**
     * 不是最新版本时，新版本数据库的信息
     */
    private AddressVersion version;

    public boolean isLatestVersion() {
        return latestVersion;
    }

    public AddressVersion getVersion() {
        return version;
    }
}
