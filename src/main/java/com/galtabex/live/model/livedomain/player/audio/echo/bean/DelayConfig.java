/*
 * Holds the per-device echo-cancellation entries and picks the one for a device model.
 */
package com.galtabex.live.model.livedomain.player.audio.echo.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 各机型的回音消除配置 (res/raw/test_delay.json); model 为 "default" 的一项用于没有单独配置的机型
 */
public class DelayConfig {
    private static final String DEFAULT_MODEL = "default";

    private List<DelayItem> list = new ArrayList<>();

    public List<DelayItem> getList() {
        return list;
    }

    /**
     * Returns the first entry whose model equals deviceModel ignoring case, else the last entry
     * whose model is exactly "default", else a new empty DelayItem, so it never returns null; e.g.
     * entries [default, MI 8] with "mi 8" give MI 8, with "X" give default.
     */
    public DelayItem getDelayByDeviceModel(String deviceModel) {
        DelayItem fallback = null;
        for (DelayItem item : list) {
            if (item.getModel() != null && item.getModel().equalsIgnoreCase(deviceModel)) {
                return item;
            }
            if (DEFAULT_MODEL.equals(item.getModel())) {
                fallback = item;
            }
        }
        return fallback != null ? fallback : new DelayItem();
    }
}
