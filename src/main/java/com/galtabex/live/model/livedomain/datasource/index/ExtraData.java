/*
 * Holds two values passed together, one LiveAction in wipeOff and a list of LiveAction in
 * allNormals, both public and mutable, with a toString that prints both.
 */
package com.galtabex.live.model.livedomain.datasource.index;

import com.galtabex.live.model.bean.LiveAction;

import java.util.List;

/**
 * 用于传递一些差异化的数据
 */
public class ExtraData {
    public LiveAction wipeOff;
    public List<LiveAction> allNormals;

    public ExtraData(LiveAction wipeOff, List<LiveAction> allNormals) {
        this.wipeOff = wipeOff;
        this.allNormals = allNormals;
    }

    @Override
    public String toString() {
        return "ExtraData{" +
                "wipeOff=" + wipeOff +
                ", allNormals=" + allNormals +
                '}';
    }
}
