/*
 * Holds one replay comment. Its equality ignores updateTime, so the same comment fetched again
 * counts as a duplicate in sets and maps.
 */
package com.galtabex.vip.play.onlineplay.model.bean;

/**
 * 在线回放的一条评论（由网页播放器以 JSON 传给原生端）
 */
public class DiscussBean {

    public String nickname;

    public String content;

    /**
     * 评论时间
     */
    public long timestamp;

    /**
     * 本地收到评论的时间，用于排序
     */
    public long updateTime;

    /**
     * 身份：1 老师，4 助教
     */
    public Integer role;

    /**
     * 同一条评论可能被多次拉取，按内容、作者、时间和身份判重（不含本地收到时间）
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DiscussBean)) {
            return false;
        }
        DiscussBean that = (DiscussBean) o;
        return timestamp == that.timestamp
                && equal(nickname, that.nickname)
                && equal(content, that.content)
                && equal(role, that.role);
    }

    @Override
    public int hashCode() {
        int result = nickname != null ? nickname.hashCode() : 0;
        result = 31 * result + (content != null ? content.hashCode() : 0);
        // Folds the 64-bit timestamp into an int by XORing its high and low halves. hashCode uses
        // the same four fields as equals and also leaves out updateTime.
        result = 31 * result + (int) (timestamp ^ (timestamp >>> 32));
        result = 31 * result + (role != null ? role.hashCode() : 0);
        return result;
    }

    private static boolean equal(Object a, Object b) {
        // Null-aware comparison: two nulls are equal, a null and a value are not, and role is
        // compared by value rather than identity.
        return a == null ? b == null : a.equals(b);
    }
}
