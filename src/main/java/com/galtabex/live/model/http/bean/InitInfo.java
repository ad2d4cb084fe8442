/*
 * Room configuration with the room and user ids, the PPT repository list, and nested room and
 * feature objects. Every field is public and mutable.
 */
package com.galtabex.live.model.http.bean;

import java.util.List;

/**
 * 教室配置 (api/room/config)
 */
public class InitInfo {

    public String roomId;
    public String userId;
    /**
     * PPT 仓库地址, 课件在 pptRepos[i]/coursewareId/coursewareId.pdf
     */
    public List<String> pptRepos;
    public Room room;
    public Feature feature;

    public static class Room {
        /**
         * 1 直播中, 2 和 3 为回放
         */
        public int state;
    }

    public static class Feature {
        /**
         * 1 表示回放走 CDN 分片
         */
        public int cdnPlayback;
    }

    @Override
    public String toString() {
        return "InitInfo{" +
                "roomId='" + roomId + '\'' +
                ", userId='" + userId + '\'' +
                ", pptRepos=" + pptRepos +
                ", room.state=" + (room != null ? room.state : null) +
                ", feature.cdnPlayback=" + (feature != null ? feature.cdnPlayback : null) +
                '}';
    }
}
