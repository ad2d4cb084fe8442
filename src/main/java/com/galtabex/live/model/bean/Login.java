/*
 * Carries the room, user, class and teacher identity plus the login signature into the live room.
 * Both classes implement Serializable, so a whole Login can be put into an Intent; that needs
 * Klive to be serializable too. The constructor does not set filePath, so it stays null (online
 * entry) unless it is assigned afterwards.
 */
package com.galtabex.live.model.bean;

import java.io.Serializable;

/**
 * 进入直播间所需的信息: 由宿主在 LiveManager.startLive 时传入, 随 Intent 交给 LiveActivity
 */
public class Login implements Serializable {

    public String roomId;
    public String userId;
    public String userName;
    public String className;
    public String teacherName;
    /**
     * 离线包 (zip) 的路径, 为空时在线进入教室
     */
    public String filePath;
    /**
     * 直播间登录签名
     */
    public Klive klive;

    public Login(String roomId, String userId, String userName, String className, String teacherName, Klive klive) {
        this.roomId = roomId;
        this.userId = userId;
        this.userName = userName;
        this.className = className;
        this.teacherName = teacherName;
        this.klive = klive;
    }

    @Override
    public String toString() {
        // The output includes the signature text through Klive's toString.
        return "Login{" +
                "roomId='" + roomId + '\'' +
                ", userId='" + userId + '\'' +
                ", userName='" + userName + '\'' +
                ", className='" + className + '\'' +
                ", teacherName='" + teacherName + '\'' +
                ", filePath='" + filePath + '\'' +
                ", klive=" + klive +
                '}';
    }

    /**
     * 直播间登录签名: 版本、签名、时间戳
     */
    public static class Klive implements Serializable {
        private int ver;
        private String sign;
        private long ts;

        public int getVer() {
            return ver;
        }

        public String getSign() {
            return sign;
        }

        public long getTs() {
            return ts;
        }

        @Override
        public String toString() {
            return "Klive{" +
                    "ver=" + ver +
                    ", sign='" + sign + '\'' +
                    ", ts=" + ts +
                    '}';
        }
    }
}
