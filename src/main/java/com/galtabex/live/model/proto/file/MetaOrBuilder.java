package com.galtabex.live.model.proto.file;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

/**
 * Read access shared by Meta and Meta.Builder. The uint32 getters return int, so values above
 * 2147483647 come back negative. Integer.toUnsignedLong recovers the unsigned value; for example,
 * -1294967296 becomes 3000000000.
 */
public interface MetaOrBuilder extends
        MessageOrBuilder {

    /**
     * <pre>
     * 房间ID
     * </pre>
     *
     * <code>string roomID = 1;</code>
     */
    String getRoomID();

    /**
     * <pre>
     * 房间ID
     * </pre>
     *
     * <code>string roomID = 1;</code>
     */
    ByteString
    getRoomIDBytes();

    /**
     * <pre>
     * 直播录制的时长
     * </pre>
     *
     * <code>uint32 duration = 2;</code>
     */
    int getDuration();

    /**
     * <pre>
     * 剪辑区域开始时间
     * </pre>
     *
     * <code>uint32 clipStart = 3;</code>
     */
    int getClipStart();

    /**
     * <pre>
     * 剪辑区域结束时间
     * </pre>
     *
     * <code>uint32 clipEnd = 4;</code>
     */
    int getClipEnd();

    /**
     * <pre>
     * 音频编码
     * 不指定，默认值为0.
     * </pre>
     *
     * <code>int32 audioCodec = 11;</code>
     */
    int getAudioCodec();

    /**
     * <pre>
     * 音频采样率
     * 不指定，默认值为0.
     * </pre>
     *
     * <code>int32 audioSample = 12;</code>
     */
    int getAudioSample();

    /**
     * <pre>
     * 单音频帧大小
     * 不指定，默认值为0.
     * </pre>
     *
     * <code>int32 audioFrameSize = 13;</code>
     */
    int getAudioFrameSize();
}
