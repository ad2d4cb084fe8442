/*
 * Read-only view of the six UpVideoBlock fields, implemented by both the message and its Builder,
 * so code can read either one.
 */
package com.galtabex.live.model.proto.message;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

public interface UpVideoBlockOrBuilder extends MessageOrBuilder {
    String getSessionId();

    ByteString getSessionIdBytes();

    String getForward();

    ByteString getForwardBytes();

    int getStreamId();

    int getFlags();

    int getTimeDelta();

    ByteString getData();
}
