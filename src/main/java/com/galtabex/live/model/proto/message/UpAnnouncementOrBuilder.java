package com.galtabex.live.model.proto.message;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

/**
 * Read-only view shared by UpAnnouncement and its Builder, so callers can accept either one. Each
 * string field has a String getter and a UTF-8 ByteString getter.
 */
public interface UpAnnouncementOrBuilder extends
        MessageOrBuilder {

    /**
     * <code>string sessionId = 1;</code>
     */
    String getSessionId();
    /**
     * <code>string sessionId = 1;</code>
     */
    ByteString
    getSessionIdBytes();

    /**
     * <code>string forward = 3;</code>
     */
    String getForward();
    /**
     * <code>string forward = 3;</code>
     */
    ByteString
    getForwardBytes();

    /**
     * <pre>
     *公告内容
     * </pre>
     *
     * <code>string announcement = 11;</code>
     */
    String getAnnouncement();
    /**
     * <pre>
     *公告内容
     * </pre>
     *
     * <code>string announcement = 11;</code>
     */
    ByteString
    getAnnouncementBytes();
}
