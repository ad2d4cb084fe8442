package com.galtabex.live.model.proto.message;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

/**
 * Read-only view shared by DownPPTPage and its Builder, so code that only reads fields can take
 * either. Each string field has a String getter and a ByteString getter over the same value.
 */
public  interface DownPPTPageOrBuilder extends
        // @@protoc_insertion_point(interface_extends:com.galtabex.live.model.proto.message.DownPPTPage)
    MessageOrBuilder
{

    /**
     * <code>string widgetId = 11;</code>
     */
    String getWidgetId();
    /**
     * <code>string widgetId = 11;</code>
     */
    ByteString
        getWidgetIdBytes();

    /**
     * <code>string coursewareId = 12;</code>
     */
    String getCoursewareId();
    /**
     * <code>string coursewareId = 12;</code>
     */
    ByteString
        getCoursewareIdBytes();

    /**
     * <pre>
     *总页数
     * </pre>
     *
     * <code>uint32 pageCount = 13;</code>
     */
    int getPageCount();

    /**
     * <pre>
     *当前页数
     * </pre>
     *
     * <code>uint32 pageIndex = 14;</code>
     */
    int getPageIndex();

    /**
     * <pre>
     *每页图片url
     * </pre>
     *
     * <code>string pageUrl = 15;</code>
     */
    String getPageUrl();
    /**
     * <pre>
     *每页图片url
     * </pre>
     *
     * <code>string pageUrl = 15;</code>
     */
    ByteString
        getPageUrlBytes();
}
