/*
 * Holds one rating entry: who wrote it, when, and its text. It has only getters, so its fields are
 * filled by field-level deserialization. Serializable lets it be passed in a Bundle.
 */
package com.galtabex.vip.kotlin.vipComment.bean;

import java.io.Serializable;

/**
 * 一条课次评价 / 班级评价
 */
public class CommentItem implements Serializable {

    /**
     * 评价人昵称
     */
    private String name;

    /**
     * 评价时间，毫秒时间戳
     */
    private long ctime;

    private String content;

    public String getName() {
        return name;
    }

    public long getCtime() {
        return ctime;
    }

    public String getContent() {
        return content;
    }
}
