/*
 * Plain holder for playback metadata: a metadata file reference, its MD5 value and a list of
 * prefix strings. They are set and read through accessors, with no checks or derived values.
 */
package com.galtabex.live.model.http.bean;

import java.util.List;

public class PlaybackInfo {

    private String metaFile;
    private String metaMd5;
    private List<String> metaPrefix;

    public String getMetaFile() {
        return metaFile;
    }

    public void setMetaFile(String metaFile) {
        this.metaFile = metaFile;
    }

    public String getMetaMd5() {
        return metaMd5;
    }

    public void setMetaMd5(String metaMd5) {
        this.metaMd5 = metaMd5;
    }

    public List<String> getMetaPrefix() {
        return metaPrefix;
    }

    public void setMetaPrefix(List<String> metaPrefix) {
        this.metaPrefix = metaPrefix;
    }
}
