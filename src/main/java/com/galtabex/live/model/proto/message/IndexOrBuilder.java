/*
 * Read access to an Index message's fields, under the same names that Local's accessor table lists
 * for Index; getWidgetIdBytes returns the widget id as a ByteString.
 */
package com.galtabex.live.model.proto.message;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

public interface IndexOrBuilder extends
        MessageOrBuilder {

    int getProtocalid();

    long getOffsetStart();

    long getOffsetEnd();

    String getWidgetId();

    ByteString
    getWidgetIdBytes();

    int getTimeline();
}
