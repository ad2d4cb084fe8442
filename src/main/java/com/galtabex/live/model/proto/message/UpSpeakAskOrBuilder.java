/*
 * Read-only accessors shared by UpSpeakAsk and its Builder, returning each string field as a
 * String or as UTF-8 bytes.
 */
package com.galtabex.live.model.proto.message;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

public interface UpSpeakAskOrBuilder extends
        MessageOrBuilder {
    String getSessionId();

    ByteString
    getSessionIdBytes();

    String getForward();

    ByteString
    getForwardBytes();

    long getBufferTime();
}
