/*
 * Read access to the four frame values, shared by IndexFrame and its Builder so that callers can
 * accept either.
 */
package com.galtabex.live.model.proto.message;

import com.google.protobuf.MessageOrBuilder;

public interface IndexFrameOrBuilder extends
        MessageOrBuilder {

    int getProtocolId();

    int getTimeline();

    long getOffset();

    long getLength();
}
