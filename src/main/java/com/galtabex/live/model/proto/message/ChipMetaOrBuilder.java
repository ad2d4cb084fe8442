package com.galtabex.live.model.proto.message;

import com.google.protobuf.MessageOrBuilder;
import com.galtabex.live.model.proto.file.HotSpot;
import com.galtabex.live.model.proto.file.HotSpotOrBuilder;

import java.util.List;

/**
 * Read-only accessors shared by ChipMeta and its Builder, so code can read either without knowing
 * which it holds. Both numbers are uint32 values held in a Java int.
 */
public interface ChipMetaOrBuilder extends
        MessageOrBuilder {

    /**
     * <code>uint32 clipStart = 1;</code>
     *
     * @return The clipStart.
     */
    int getClipStart();

    /**
     * <code>uint32 realDuration = 2;</code>
     *
     * @return The realDuration.
     */
    int getRealDuration();

    /**
     * <code>repeated .kstream.HotSpot hotSpots = 3;</code>
     */
    java.util.List<HotSpot> getHotSpotsList();

    /**
     * <code>repeated .kstream.HotSpot hotSpots = 3;</code>
     */
    HotSpot getHotSpots(int index);

    /**
     * <code>repeated .kstream.HotSpot hotSpots = 3;</code>
     */
    int getHotSpotsCount();

    /**
     * <code>repeated .kstream.HotSpot hotSpots = 3;</code>
     */
    java.util.List<? extends HotSpotOrBuilder>
    getHotSpotsOrBuilderList();

    /**
     * <code>repeated .kstream.HotSpot hotSpots = 3;</code>
     */
    HotSpotOrBuilder getHotSpotsOrBuilder(
            int index);
}
