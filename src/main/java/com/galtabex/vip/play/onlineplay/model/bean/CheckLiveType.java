/*
 * Plain data holder for how a lesson is broadcast: a live-type code, a room id, a start time,
 * klive login data, and public int flags for live status, playback and share-button display.
 */
package com.galtabex.vip.play.onlineplay.model.bean;

import com.galtabex.live.model.bean.Login;

public class CheckLiveType {

    /**
     * These four values are meant for liveType, but setLiveType stores any int without checking it
     * against them.
     */
    public static final int DUO_BEI = 0;
    public static final int KAO_CHONG = 1;
    public static final int FUN_TALK_SMALL = 2;
    public static final int FUN_TALK_BIG = 3;

    private Login.Klive klive;
    public int liveStatus;
    private int liveType;
    public int isPlayback;
    public int needShowShareButton;
    public String accessToken;

    public Login.Klive getKlive() {
        return klive;
    }

    public void setKlive(Login.Klive klive) {
        this.klive = klive;
    }

    public int getLiveType() {
        return liveType;
    }

    public void setLiveType(int liveType) {
        this.liveType = liveType;
    }

    private String roomId;



    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    private long stime;

    public long getStime() {
        return stime;
    }

    public void setStime(long stime) {
        this.stime = stime;
    }
}
