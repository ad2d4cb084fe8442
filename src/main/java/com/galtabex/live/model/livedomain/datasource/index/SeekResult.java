/*
 * Result of one playback seek: the actions ordered by time, the range that was covered, the
 * playback type that was requested, and whether the end was reached. The fields are public and
 * hold the references passed in.
 */
package com.galtabex.live.model.livedomain.datasource.index;

import com.galtabex.live.model.bean.LiveAction;

import java.util.List;

/**
 * 一次回放定位的结果: 按时间排好的消息、定位的范围、请求的回放类型、是否已到结尾
 */
class SeekResult {
    public List<LiveAction> actions;
    public SeekRange range;
    public int playbackType;
    public boolean ended;

    public SeekResult(List<LiveAction> actions, SeekRange range, int playbackType, boolean ended) {
        this.actions = actions;
        this.range = range;
        this.playbackType = playbackType;
        this.ended = ended;
    }

    @Override
    public String toString() {
        return "SeekResult{" +
                "actions=" + (actions != null ? actions.size() : 0) +
                ", range=" + range +
                ", playbackType=" + playbackType +
                ", ended=" + ended +
                '}';
    }
}
