package com.galtabex.live.model.proto.file;

import com.google.protobuf.MessageOrBuilder;

import java.util.List;

/**
 * Read access shared by the Metadata message and its builder. Its fields are meta (field 1), the
 * three IndexNode lists signalIndex, videoIndex and mediaIndex (fields 2 to 4), hotSpots (5) and
 * videoParams (6). hasMeta tells an absent meta apart from one present with all defaults. When
 * meta is absent, getMeta returns Meta's default instance rather than null. For each repeated
 * field, an absent field gives an empty list, never null. The indexed getter accepts 0 up to count
 * minus one and throws IndexOutOfBoundsException outside that range. Elements keep the order in
 * which they were added or read. The OrBuilder variants return the same elements typed as their
 * read interfaces.
 */
public interface MetadataOrBuilder extends
        MessageOrBuilder {

    /**
     * <pre>
     * 基础信息
     * </pre>
     *
     * <code>.krf.Meta meta = 1;</code>
     */
    boolean hasMeta();

    /**
     * <pre>
     * 基础信息
     * </pre>
     *
     * <code>.krf.Meta meta = 1;</code>
     */
    Meta getMeta();

    /**
     * <pre>
     * 基础信息
     * </pre>
     *
     * <code>.krf.Meta meta = 1;</code>
     */
    MetaOrBuilder getMetaOrBuilder();

    /**
     * <pre>
     * signal segments's index
     * </pre>
     *
     * <code>repeated .krf.IndexNode signalIndex = 2;</code>
     */
    List<IndexNode>
    getSignalIndexList();

    /**
     * <pre>
     * signal segments's index
     * </pre>
     *
     * <code>repeated .krf.IndexNode signalIndex = 2;</code>
     */
    IndexNode getSignalIndex(int index);

    /**
     * <pre>
     * signal segments's index
     * </pre>
     *
     * <code>repeated .krf.IndexNode signalIndex = 2;</code>
     */
    int getSignalIndexCount();

    /**
     * <pre>
     * signal segments's index
     * </pre>
     *
     * <code>repeated .krf.IndexNode signalIndex = 2;</code>
     */
    List<? extends IndexNodeOrBuilder>
    getSignalIndexOrBuilderList();

    /**
     * <pre>
     * signal segments's index
     * </pre>
     *
     * <code>repeated .krf.IndexNode signalIndex = 2;</code>
     */
    IndexNodeOrBuilder getSignalIndexOrBuilder(
            int index);

    /**
     * <pre>
     * video segments's index
     * </pre>
     *
     * <code>repeated .krf.IndexNode videoIndex = 3;</code>
     */
    List<IndexNode>
    getVideoIndexList();

    /**
     * <pre>
     * video segments's index
     * </pre>
     *
     * <code>repeated .krf.IndexNode videoIndex = 3;</code>
     */
    IndexNode getVideoIndex(int index);

    /**
     * <pre>
     * video segments's index
     * </pre>
     *
     * <code>repeated .krf.IndexNode videoIndex = 3;</code>
     */
    int getVideoIndexCount();

    /**
     * <pre>
     * video segments's index
     * </pre>
     *
     * <code>repeated .krf.IndexNode videoIndex = 3;</code>
     */
    List<? extends IndexNodeOrBuilder>
    getVideoIndexOrBuilderList();

    /**
     * <pre>
     * video segments's index
     * </pre>
     *
     * <code>repeated .krf.IndexNode videoIndex = 3;</code>
     */
    IndexNodeOrBuilder getVideoIndexOrBuilder(
            int index);

    /**
     * <pre>
     * media segments's index
     * </pre>
     *
     * <code>repeated .krf.IndexNode mediaIndex = 4;</code>
     */
    List<IndexNode>
    getMediaIndexList();

    /**
     * <pre>
     * media segments's index
     * </pre>
     *
     * <code>repeated .krf.IndexNode mediaIndex = 4;</code>
     */
    IndexNode getMediaIndex(int index);

    /**
     * <pre>
     * media segments's index
     * </pre>
     *
     * <code>repeated .krf.IndexNode mediaIndex = 4;</code>
     */
    int getMediaIndexCount();

    /**
     * <pre>
     * media segments's index
     * </pre>
     *
     * <code>repeated .krf.IndexNode mediaIndex = 4;</code>
     */
    List<? extends IndexNodeOrBuilder>
    getMediaIndexOrBuilderList();

    /**
     * <pre>
     * media segments's index
     * </pre>
     *
     * <code>repeated .krf.IndexNode mediaIndex = 4;</code>
     */
    IndexNodeOrBuilder getMediaIndexOrBuilder(
            int index);

    /**
     * <pre>
     * 热点区间
     * </pre>
     *
     * <code>repeated .krf.HotSpot hotSpots = 5;</code>
     */
    List<HotSpot>
    getHotSpotsList();

    /**
     * <pre>
     * 热点区间
     * </pre>
     *
     * <code>repeated .krf.HotSpot hotSpots = 5;</code>
     */
    HotSpot getHotSpots(int index);

    /**
     * <pre>
     * 热点区间
     * </pre>
     *
     * <code>repeated .krf.HotSpot hotSpots = 5;</code>
     */
    int getHotSpotsCount();

    /**
     * <pre>
     * 热点区间
     * </pre>
     *
     * <code>repeated .krf.HotSpot hotSpots = 5;</code>
     */
    List<? extends HotSpotOrBuilder>
    getHotSpotsOrBuilderList();

    /**
     * <pre>
     * 热点区间
     * </pre>
     *
     * <code>repeated .krf.HotSpot hotSpots = 5;</code>
     */
    HotSpotOrBuilder getHotSpotsOrBuilder(
            int index);

    /**
     * <pre>
     * 视频编码参数
     * </pre>
     *
     * <code>repeated .krf.VideoParam videoParams = 6;</code>
     */
    List<VideoParam>
    getVideoParamsList();

    /**
     * <pre>
     * 视频编码参数
     * </pre>
     *
     * <code>repeated .krf.VideoParam videoParams = 6;</code>
     */
    VideoParam getVideoParams(int index);

    /**
     * <pre>
     * 视频编码参数
     * </pre>
     *
     * <code>repeated .krf.VideoParam videoParams = 6;</code>
     */
    int getVideoParamsCount();

    /**
     * <pre>
     * 视频编码参数
     * </pre>
     *
     * <code>repeated .krf.VideoParam videoParams = 6;</code>
     */
    List<? extends VideoParamOrBuilder>
    getVideoParamsOrBuilderList();

    /**
     * <pre>
     * 视频编码参数
     * </pre>
     *
     * <code>repeated .krf.VideoParam videoParams = 6;</code>
     */
    VideoParamOrBuilder getVideoParamsOrBuilder(
            int index);
}
