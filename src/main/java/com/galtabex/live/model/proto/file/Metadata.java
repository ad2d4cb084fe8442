/*
 * Holds a protocol buffers message made of one optional nested Meta (field 1) and five repeated
 * message lists: mediaIndex, signalIndex and videoIndex of IndexNode, videoParams of VideoParam
 * and hotSpots of HotSpot. Bytes come in through the static parseFrom and parseDelimitedFrom
 * methods, which all route through PARSER to the private stream constructor. writeTo and
 * getSerializedSize turn the fields back into bytes in field-number order. The nested Builder is
 * how a value is assembled in code: it keeps each list either as a plain list guarded by a
 * mutability bit or as a lazily created field builder, and buildPartial hands that state to a new
 * immutable message.
 */
package com.galtabex.live.model.proto.file;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * Protobuf type {@code com.galtabex.live.model.proto.file.Metadata}
 */
public final class Metadata extends
        GeneratedMessageV3 implements
        // @@protoc_insertion_point(message_implements:com.galtabex.live.model.proto.file.Metadata)
        MetadataOrBuilder {
    private static final long serialVersionUID = 0L;
    // Use Metadata.newBuilder() to construct.
    private Metadata(GeneratedMessageV3.Builder<?> builder) {
        // The base-class constructor takes the builder's unknown fields; buildPartial assigns
        // every declared field directly after this returns.
        super(builder);
    }

    private Metadata() {
        // Every list starts as the shared immutable empty list, so no message ever holds a null
        // list; meta_ stays null, which hasMeta reads as absent. DEFAULT_INSTANCE uses this
        // constructor, and so does the parsing constructor as its first step.
        mediaIndex_ = java.util.Collections.emptyList();
        signalIndex_ = java.util.Collections.emptyList();
        videoIndex_ = java.util.Collections.emptyList();
        videoParams_ = java.util.Collections.emptyList();
        hotSpots_ = java.util.Collections.emptyList();
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        // Holds fields read from the wire that match no case in the parsing switch; writeTo emits
        // them again, so they survive a parse and write round trip.
        return this.unknownFields;
    }

    /**
     * Reads tag after tag until end of input and fills the fields as the tags arrive, so fields
     * may come in any order and may interleave. Lists are collected into fresh ArrayLists and
     * frozen in the finally block. A failure attaches this partly filled object to the exception
     * that is thrown.
     */
    private Metadata(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        this();
        // A null registry is rejected before any byte is read, because it is passed on to every
        // nested readMessage call and to the unknown-field path.
        if (extensionRegistry == null) {
            throw new NullPointerException();
        }
        // Local bits record which lists this parse has replaced with its own ArrayList: 0x02
        // mediaIndex, 0x04 signalIndex, 0x08 videoIndex, 0x10 videoParams, 0x20 hotSpots. The
        // finally block freezes only those, so lists with no entries stay the shared empty list.
        int mutable_bitField0_ = 0;
        UnknownFieldSet.Builder unknownFields =
                UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // A tag packs (fieldNumber << 3) | wireType. Embedded messages use wire type 2, so
                // field 1 arrives as 8 + 2 = 10 and field 6 as 48 + 2 = 50. readTag returns 0 at
                // the end of input, which ends the loop.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default: {
                        // Catches any tag not matched below. That includes a known field sent with
                        // another wire type: field 2 sent as a varint arrives as 16, not 18. Such
                        // tags are kept in unknownFields; a false return, as for an end-group tag,
                        // stops the loop.
                        if (!parseUnknownFieldProto3(
                                input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    case 10: {
                        // If field 1 occurs more than once, the later Meta does not replace the
                        // earlier one. The earlier value's builder absorbs the new one through
                        // Meta's own mergeFrom, and that merged value is stored.
                        Meta.Builder subBuilder = null;
                        if (meta_ != null) {
                            subBuilder = meta_.toBuilder();
                        }
                        meta_ = input.readMessage(Meta.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(meta_);
                            // buildPartial skips the initialization check, matching the partial
                            // nature of this parse.
                            meta_ = subBuilder.buildPartial();
                        }

                        break;
                    }
                    case 18: {
                        // The first tag-18 entry swaps the shared empty list for a private
                        // ArrayList and sets bit 0x02; later entries append. The list therefore
                        // keeps wire order, even when entries of other fields arrive in between.
                        if (!((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
                            mediaIndex_ = new java.util.ArrayList<IndexNode>();
                            mutable_bitField0_ |= 0x00000002;
                        }
                        mediaIndex_.add(
                                input.readMessage(IndexNode.parser(), extensionRegistry));
                        break;
                    }
                    case 26: {
                        // The same first-use switch as mediaIndex, here under bit 0x04. All three
                        // IndexNode lists share one parser; only the tag (18, 26 or 34) decides
                        // which list an entry joins.
                        if (!((mutable_bitField0_ & 0x00000004) == 0x00000004)) {
                            signalIndex_ = new java.util.ArrayList<IndexNode>();
                            mutable_bitField0_ |= 0x00000004;
                        }
                        signalIndex_.add(
                                input.readMessage(IndexNode.parser(), extensionRegistry));
                        break;
                    }
                    case 34: {
                        // Field 4 entries, bit 0x08; an entry's position is its order of arrival
                        // among tag-34 records only.
                        if (!((mutable_bitField0_ & 0x00000008) == 0x00000008)) {
                            videoIndex_ = new java.util.ArrayList<IndexNode>();
                            mutable_bitField0_ |= 0x00000008;
                        }
                        videoIndex_.add(
                                input.readMessage(IndexNode.parser(), extensionRegistry));
                        break;
                    }
                    case 42: {
                        // Field 5 entries are parsed as VideoParam under bit 0x10, tag 5 * 8 + 2 =
                        // 42.
                        if (!((mutable_bitField0_ & 0x00000010) == 0x00000010)) {
                            videoParams_ = new java.util.ArrayList<VideoParam>();
                            mutable_bitField0_ |= 0x00000010;
                        }
                        videoParams_.add(
                                input.readMessage(VideoParam.parser(), extensionRegistry));
                        break;
                    }
                    case 50: {
                        // Field 6 entries are parsed as HotSpot under bit 0x20, tag 6 * 8 + 2 =
                        // 50.
                        if (!((mutable_bitField0_ & 0x00000020) == 0x00000020)) {
                            hotSpots_ = new java.util.ArrayList<HotSpot>();
                            mutable_bitField0_ |= 0x00000020;
                        }
                        hotSpots_.add(
                                input.readMessage(HotSpot.parser(), extensionRegistry));
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // A malformed message still carries what was read before the fault. The object
            // attached here is merged by Builder.mergeFrom(CodedInputStream), and the finally
            // block freezes its lists before the exception leaves.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Plain I/O failures are wrapped so the constructor throws only
            // InvalidProtocolBufferException; callers using parseWithIOException or
            // unwrapIOException get the original IOException back.
            throw new InvalidProtocolBufferException(
                    e).setUnfinishedMessage(this);
        } finally {
            // Runs on success and on failure alike. Each list this parse created is wrapped
            // unmodifiable, so getters of a parsed message cannot change it.
            if (((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
                mediaIndex_ = java.util.Collections.unmodifiableList(mediaIndex_);
            }
            if (((mutable_bitField0_ & 0x00000004) == 0x00000004)) {
                signalIndex_ = java.util.Collections.unmodifiableList(signalIndex_);
            }
            if (((mutable_bitField0_ & 0x00000008) == 0x00000008)) {
                videoIndex_ = java.util.Collections.unmodifiableList(videoIndex_);
            }
            if (((mutable_bitField0_ & 0x00000010) == 0x00000010)) {
                videoParams_ = java.util.Collections.unmodifiableList(videoParams_);
            }
            if (((mutable_bitField0_ & 0x00000020) == 0x00000020)) {
                hotSpots_ = java.util.Collections.unmodifiableList(hotSpots_);
            }
            // Unknown fields are fixed last, after the loop has stopped adding to the set builder.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    public static final com.google.protobuf.Descriptors.Descriptor
    getDescriptor() {
        // The descriptor lives in KrfMetadata; hashCode mixes it in, and reflective access through
        // the accessor table relies on it.
        return KrfMetadata.internal_static_krf_Metadata_descriptor;
    }

    @Override
    protected FieldAccessorTable
    internalGetFieldAccessorTable() {
        // Binds descriptor fields to the typed accessors of Metadata and Builder on first use; the
        // generic setField, clearField and repeated-field calls on the Builder go through this
        // table.
        return KrfMetadata.internal_static_krf_Metadata_fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        Metadata.class, Builder.class);
    }

    private int bitField0_;
    public static final int META_FIELD_NUMBER = 1;
    /**
     * Null means field 1 is absent. No bit tracks meta presence; hasMeta, equals, hashCode,
     * writeTo and getSerializedSize all test this reference.
     */
    private Meta meta_;

    /**
     * <code>.krf.Meta meta = 1;</code>
     */
    @Override
    public boolean hasMeta() {
        return meta_ != null;
    }

    /**
     * <code>.krf.Meta meta = 1;</code>
     */
    @Override
    public Meta getMeta() {
        // An absent meta yields Meta's default instance, never null. Because of this, getMeta
        // cannot tell an absent field from one set to an empty Meta; hasMeta can.
        return meta_ == null ? Meta.getDefaultInstance() : meta_;
    }

    /**
     * <code>.krf.Meta meta = 1;</code>
     */
    @Override
    public MetaOrBuilder getMetaOrBuilder() {
        // The message is immutable, so its Meta value already serves as the read-only view.
        return getMeta();
    }

    public static final int MEDIAINDEX_FIELD_NUMBER = 2;
    /**
     * Never null in a message: either the shared empty list, a list frozen by the parser or by
     * buildPartial, or a list built by a field builder. The getters below return it as is, without
     * copying.
     */
    private List<IndexNode> mediaIndex_;

    /**
     * <code>repeated .krf.IndexNode mediaIndex = 2;</code>
     */
    @Override
    public List<IndexNode> getMediaIndexList() {
        // The same list object is returned on every call; to obtain a changed version, go through
        // toBuilder().
        return mediaIndex_;
    }

    /**
     * <code>repeated .krf.IndexNode mediaIndex = 2;</code>
     */
    @Override
    public List<? extends IndexNodeOrBuilder>
    getMediaIndexOrBuilderList() {
        // Returned as its read-only supertype; this compiles because every IndexNode is an
        // IndexNodeOrBuilder.
        return mediaIndex_;
    }

    /**
     * <code>repeated .krf.IndexNode mediaIndex = 2;</code>
     */
    @Override
    public int getMediaIndexCount() {
        // The count of tag-18 entries read or added; zero for the default instance.
        return mediaIndex_.size();
    }

    /**
     * <code>repeated .krf.IndexNode mediaIndex = 2;</code>
     */
    @Override
    public IndexNode getMediaIndex(int index) {
        // Index must lie in 0 to count - 1, otherwise the list throws IndexOutOfBoundsException;
        // there is no default element.
        return mediaIndex_.get(index);
    }

    /**
     * <code>repeated .krf.IndexNode mediaIndex = 2;</code>
     */
    @Override
    public IndexNodeOrBuilder getMediaIndexOrBuilder(
            int index) {
        return mediaIndex_.get(index);
    }

    public static final int SIGNALINDEX_FIELD_NUMBER = 3;
    /**
     * Field 3, wire tag 26; the storage rules are those of mediaIndex_.
     */
    private List<IndexNode> signalIndex_;

    /**
     * <code>repeated .krf.IndexNode signalIndex = 3;</code>
     */
    @Override
    public List<IndexNode> getSignalIndexList() {
        return signalIndex_;
    }

    /**
     * <code>repeated .krf.IndexNode signalIndex = 3;</code>
     */
    @Override
    public List<? extends IndexNodeOrBuilder>
    getSignalIndexOrBuilderList() {
        return signalIndex_;
    }

    /**
     * <code>repeated .krf.IndexNode signalIndex = 3;</code>
     */
    @Override
    public int getSignalIndexCount() {
        // Zero here also leaves the field out of hashCode, writeTo and getSerializedSize.
        return signalIndex_.size();
    }

    /**
     * <code>repeated .krf.IndexNode signalIndex = 3;</code>
     */
    @Override
    public IndexNode getSignalIndex(int index) {
        return signalIndex_.get(index);
    }

    /**
     * <code>repeated .krf.IndexNode signalIndex = 3;</code>
     */
    @Override
    public IndexNodeOrBuilder getSignalIndexOrBuilder(
            int index) {
        return signalIndex_.get(index);
    }

    public static final int VIDEOINDEX_FIELD_NUMBER = 4;
    /**
     * Field 4, wire tag 34, held under the same rules as mediaIndex_.
     */
    private List<IndexNode> videoIndex_;

    /**
     * <code>repeated .krf.IndexNode videoIndex = 4;</code>
     */
    @Override
    public List<IndexNode> getVideoIndexList() {
        return videoIndex_;
    }

    /**
     * <code>repeated .krf.IndexNode videoIndex = 4;</code>
     */
    @Override
    public List<? extends IndexNodeOrBuilder>
    getVideoIndexOrBuilderList() {
        return videoIndex_;
    }

    /**
     * <code>repeated .krf.IndexNode videoIndex = 4;</code>
     */
    @Override
    public int getVideoIndexCount() {
        return videoIndex_.size();
    }

    /**
     * <code>repeated .krf.IndexNode videoIndex = 4;</code>
     */
    @Override
    public IndexNode getVideoIndex(int index) {
        // Index outside 0 to count - 1 throws rather than returning a default.
        return videoIndex_.get(index);
    }

    /**
     * <code>repeated .krf.IndexNode videoIndex = 4;</code>
     */
    @Override
    public IndexNodeOrBuilder getVideoIndexOrBuilder(
            int index) {
        return videoIndex_.get(index);
    }

    public static final int VIDEOPARAMS_FIELD_NUMBER = 5;
    /**
     * Field 5, tag 42, a list of VideoParam held under the same rules as the IndexNode lists.
     */
    private List<VideoParam> videoParams_;

    /**
     * <code>repeated .krf.VideoParam videoParams = 5;</code>
     */
    @Override
    public List<VideoParam> getVideoParamsList() {
        return videoParams_;
    }

    /**
     * <code>repeated .krf.VideoParam videoParams = 5;</code>
     */
    @Override
    public List<? extends VideoParamOrBuilder>
    getVideoParamsOrBuilderList() {
        return videoParams_;
    }

    /**
     * <code>repeated .krf.VideoParam videoParams = 5;</code>
     */
    @Override
    public int getVideoParamsCount() {
        return videoParams_.size();
    }

    /**
     * <code>repeated .krf.VideoParam videoParams = 5;</code>
     */
    @Override
    public VideoParam getVideoParams(int index) {
        // Index outside 0 to count - 1 throws; there is no default element.
        return videoParams_.get(index);
    }

    /**
     * <code>repeated .krf.VideoParam videoParams = 5;</code>
     */
    @Override
    public VideoParamOrBuilder getVideoParamsOrBuilder(
            int index) {
        return videoParams_.get(index);
    }

    public static final int HOTSPOTS_FIELD_NUMBER = 6;
    /**
     * Field 6, tag 50, a list of HotSpot and the last field written.
     */
    private List<HotSpot> hotSpots_;

    /**
     * <code>repeated .krf.HotSpot hotSpots = 6;</code>
     */
    @Override
    public List<HotSpot> getHotSpotsList() {
        return hotSpots_;
    }

    /**
     * <code>repeated .krf.HotSpot hotSpots = 6;</code>
     */
    @Override
    public List<? extends HotSpotOrBuilder>
    getHotSpotsOrBuilderList() {
        return hotSpots_;
    }

    /**
     * <code>repeated .krf.HotSpot hotSpots = 6;</code>
     */
    @Override
    public int getHotSpotsCount() {
        return hotSpots_.size();
    }

    /**
     * <code>repeated .krf.HotSpot hotSpots = 6;</code>
     */
    @Override
    public HotSpot getHotSpots(int index) {
        // Index outside 0 to count - 1 throws, as with the other lists.
        return hotSpots_.get(index);
    }

    /**
     * <code>repeated .krf.HotSpot hotSpots = 6;</code>
     */
    @Override
    public HotSpotOrBuilder getHotSpotsOrBuilder(
            int index) {
        return hotSpots_.get(index);
    }

    /**
     * -1 means not yet computed, 1 true, 0 false.
     */
    private byte memoizedIsInitialized = -1;

    @Override
    public final boolean isInitialized() {
        // No field is checked, so the first call stores 1 and every call returns true; build()
        // therefore never rejects a Metadata.
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) {
            return true;
        }
        if (isInitialized == 0) {
            return false;
        }

        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        if (meta_ != null) {
            // Only a present meta is written; an absent one adds no bytes, so the reader's hasMeta
            // stays false.
            output.writeMessage(1, getMeta());
        }
        for (int i = 0; i < mediaIndex_.size(); i++) {
            // Each list entry becomes its own tag, length and body record, never a packed block.
            // Three mediaIndex entries produce three tag-18 records in list order.
            output.writeMessage(2, mediaIndex_.get(i));
        }
        for (int i = 0; i < signalIndex_.size(); i++) {
            output.writeMessage(3, signalIndex_.get(i));
        }
        for (int i = 0; i < videoIndex_.size(); i++) {
            output.writeMessage(4, videoIndex_.get(i));
        }
        for (int i = 0; i < videoParams_.size(); i++) {
            output.writeMessage(5, videoParams_.get(i));
        }
        for (int i = 0; i < hotSpots_.size(); i++) {
            output.writeMessage(6, hotSpots_.get(i));
        }
        // Unrecognized fields read earlier are written after all known fields, whatever their
        // original position was.
        unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // memoizedSize starts at -1 in the base class; the cached value stays valid because the
        // message never changes after construction.
        int size = memoizedSize;
        if (size != -1) {
            return size;
        }

        size = 0;
        if (meta_ != null) {
            // computeMessageSize counts tag, varint length and body. A 5-byte Meta in field 1
            // costs 1 tag byte + 1 length byte + 5 = 7 bytes.
            size += CodedOutputStream
                    .computeMessageSize(1, getMeta());
        }
        for (int i = 0; i < mediaIndex_.size(); i++) {
            // Summed per entry because each entry has its own tag and length prefix; an empty list
            // adds 0.
            size += CodedOutputStream
                    .computeMessageSize(2, mediaIndex_.get(i));
        }
        for (int i = 0; i < signalIndex_.size(); i++) {
            size += CodedOutputStream
                    .computeMessageSize(3, signalIndex_.get(i));
        }
        for (int i = 0; i < videoIndex_.size(); i++) {
            size += CodedOutputStream
                    .computeMessageSize(4, videoIndex_.get(i));
        }
        for (int i = 0; i < videoParams_.size(); i++) {
            size += CodedOutputStream
                    .computeMessageSize(5, videoParams_.get(i));
        }
        for (int i = 0; i < hotSpots_.size(); i++) {
            size += CodedOutputStream
                    .computeMessageSize(6, hotSpots_.get(i));
        }
        // Includes the bytes of the unknown fields, matching what writeTo emits.
        size += unknownFields.getSerializedSize();
        // Stored so that writeTo and callers that size a buffer first do not repeat the walk.
        memoizedSize = size;
        return size;
    }

    @Override
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof Metadata)) {
            // Anything that is not a Metadata, null included, goes to the inherited message
            // comparison.
            return super.equals(obj);
        }
        Metadata other = (Metadata) obj;

        boolean result = true;
        // Presence is compared before value. An absent meta and a meta set to Meta's default
        // instance are unequal, even though getMeta returns equal objects for both.
        result = result && (hasMeta() == other.hasMeta());
        if (hasMeta()) {
            result = result && getMeta()
                    .equals(other.getMeta());
        }
        // List equality is element by element and order matters, so [a, b] and [b, a] differ.
        result = result && getMediaIndexList()
                .equals(other.getMediaIndexList());
        result = result && getSignalIndexList()
                .equals(other.getSignalIndexList());
        result = result && getVideoIndexList()
                .equals(other.getVideoIndexList());
        result = result && getVideoParamsList()
                .equals(other.getVideoParamsList());
        result = result && getHotSpotsList()
                .equals(other.getHotSpotsList());
        // Unknown fields count too, so two messages that read different unrecognized data are
        // unequal.
        result = result && unknownFields.equals(other.unknownFields);
        return result;
    }

    @Override
    public int hashCode() {
        // 0 means not yet computed. A hash that works out to exactly 0 is therefore recomputed on
        // each call, with the same result.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        int hash = 41;
        // Mixing in the descriptor makes messages of different types with matching contents hash
        // differently.
        hash = (19 * hash) + getDescriptor().hashCode();
        if (hasMeta()) {
            // Each set field adds its number and then its value, and absent or empty fields add
            // nothing, which keeps hashCode in line with equals. With only meta set and h the
            // value after the descriptor step, hash = 53 * (37 * h + 1) + meta.hashCode().
            hash = (37 * hash) + META_FIELD_NUMBER;
            hash = (53 * hash) + getMeta().hashCode();
        }
        if (getMediaIndexCount() > 0) {
            // Field numbers 2 to 6 enter the hash only when their list has entries; an empty list
            // leaves the hash unchanged.
            hash = (37 * hash) + MEDIAINDEX_FIELD_NUMBER;
            hash = (53 * hash) + getMediaIndexList().hashCode();
        }
        if (getSignalIndexCount() > 0) {
            hash = (37 * hash) + SIGNALINDEX_FIELD_NUMBER;
            hash = (53 * hash) + getSignalIndexList().hashCode();
        }
        if (getVideoIndexCount() > 0) {
            hash = (37 * hash) + VIDEOINDEX_FIELD_NUMBER;
            hash = (53 * hash) + getVideoIndexList().hashCode();
        }
        if (getVideoParamsCount() > 0) {
            hash = (37 * hash) + VIDEOPARAMS_FIELD_NUMBER;
            hash = (53 * hash) + getVideoParamsList().hashCode();
        }
        if (getHotSpotsCount() > 0) {
            hash = (37 * hash) + HOTSPOTS_FIELD_NUMBER;
            hash = (53 * hash) + getHotSpotsList().hashCode();
        }
        // Unknown fields go in last, weighted by 29, since equals compares them as well.
        hash = (29 * hash) + unknownFields.hashCode();
        // Safe to cache because no field of the message can change after construction.
        memoizedHashCode = hash;
        return hash;
    }

    public static Metadata parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        // Parses the buffer's remaining bytes as one message; a truncated field or a malformed tag
        // raises InvalidProtocolBufferException.
        return PARSER.parseFrom(data);
    }

    public static Metadata parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    /**
     * Same as the byte-buffer form; the data is read as one whole message, not length-prefixed.
     */
    public static Metadata parseFrom(ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static Metadata parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static Metadata parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        // Consumes the whole array as one message. AbstractParser's parseFrom also checks
        // initialization, which always passes for this type.
        return PARSER.parseFrom(data);
    }

    public static Metadata parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static Metadata parseFrom(InputStream input)
            throws IOException {
        // Reads to the end of the stream; parseWithIOException rethrows the underlying IOException
        // of a failed read instead of a wrapped one.
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static Metadata parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static Metadata parseDelimitedFrom(InputStream input)
            throws IOException {
        // Reads a varint length and then exactly that many bytes, so several messages can sit back
        // to back in one stream. Returns null when the stream is already at its end.
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input);
    }

    public static Metadata parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static Metadata parseFrom(
            CodedInputStream input)
            throws IOException {
        // Reads from the stream's current position up to end of input or an end-group tag, and
        // leaves the stream after the last byte consumed.
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static Metadata parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder() {
        // Starting from DEFAULT_INSTANCE means toBuilder creates an empty Builder without running
        // a merge.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(Metadata prototype) {
        // Copies prototype's fields into a fresh builder. Its lists are adopted without copying
        // and only copied when the builder first changes them.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    @Override
    public Builder toBuilder() {
        // The default instance has nothing to copy. Any other message is merged into a new
        // Builder, which shares its lists until the first change.
        return this == DEFAULT_INSTANCE
                ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    protected Builder newBuilderForType(
            BuilderParent parent) {
        // A builder attached to a parent builder, so edits made through nested builders reach the
        // parent through onChanged.
        Builder builder = new Builder(parent);
        return builder;
    }
    /**
     * Protobuf type {@code com.galtabex.live.model.proto.file.Metadata}
     */
    public static final class Builder extends
            GeneratedMessageV3.Builder<Builder> implements
            // @@protoc_insertion_point(builder_implements:com.galtabex.live.model.proto.file.Metadata)
            MetadataOrBuilder {
        public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
            return KrfMetadata.internal_static_krf_Metadata_descriptor;
        }

        @Override
        protected FieldAccessorTable
        internalGetFieldAccessorTable() {
            return KrfMetadata.internal_static_krf_Metadata_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            Metadata.class, Builder.class);
        }

        // Construct using com.galtabex.live.model.proto.file.Metadata.newBuilder()
        private Builder() {
            // The Builder keeps meta either as a value or as a nested SingleFieldBuilderV3, and
            // each list either as a plain list with a mutability bit or as a
            // RepeatedFieldBuilderV3. For a given field, only one of the two holds data at any
            // time.
            maybeForceBuilderInitialization();
        }

        private Builder(
                BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
        }
        private void maybeForceBuilderInitialization() {
            // When the library flag alwaysUseFieldBuilders is set, all five lists switch to
            // field-builder mode at once. Otherwise they start as plain lists and switch only when
            // a nested builder is first requested; meta is never forced.
            if (com.google.protobuf.GeneratedMessageV3
                    .alwaysUseFieldBuilders) {
                getMediaIndexFieldBuilder();
                getSignalIndexFieldBuilder();
                getVideoIndexFieldBuilder();
                getVideoParamsFieldBuilder();
                getHotSpotsFieldBuilder();
            }
        }
        @Override
        public Builder clear() {
            // The base class clears unknown fields; the steps below reset each declared field.
            super.clear();
            // Both branches drop the value; with a nested builder active, the builder is discarded
            // too, so hasMeta becomes false.
            if (metaBuilder_ == null) {
                meta_ = null;
            } else {
                meta_ = null;
                metaBuilder_ = null;
            }
            if (mediaIndexBuilder_ == null) {
                // Goes back to the shared empty list with bit 0x02 cleared, so lists already
                // handed to built messages are left untouched. In builder mode the field builder
                // is emptied in place instead.
                mediaIndex_ = java.util.Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000002);
            } else {
                mediaIndexBuilder_.clear();
            }
            if (signalIndexBuilder_ == null) {
                signalIndex_ = java.util.Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000004);
            } else {
                signalIndexBuilder_.clear();
            }
            if (videoIndexBuilder_ == null) {
                videoIndex_ = java.util.Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000008);
            } else {
                videoIndexBuilder_.clear();
            }
            if (videoParamsBuilder_ == null) {
                videoParams_ = java.util.Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000010);
            } else {
                videoParamsBuilder_.clear();
            }
            if (hotSpotsBuilder_ == null) {
                hotSpots_ = java.util.Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000020);
            } else {
                hotSpotsBuilder_.clear();
            }
            return this;
        }

        @Override
        public com.google.protobuf.Descriptors.Descriptor
        getDescriptorForType() {
            return KrfMetadata.internal_static_krf_Metadata_descriptor;
        }

        @Override
        public Metadata getDefaultInstanceForType() {
            return Metadata.getDefaultInstance();
        }

        @Override
        public Metadata build() {
            // Builds without checks and then checks initialization. Since Metadata's isInitialized
            // always returns true, build returns the same object buildPartial would.
            Metadata result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public Metadata buildPartial() {
            // The message constructor copies unknown fields from this builder; every field below
            // is then moved or shared into result.
            Metadata result = new Metadata(this);
            int from_bitField0_ = bitField0_;
            int to_bitField0_ = 0;
            if (metaBuilder_ == null) {
                // With no nested builder the stored value is used directly; otherwise the nested
                // builder produces the Meta. Unset meta stays null, so the result's hasMeta is
                // false.
                result.meta_ = meta_;
            } else {
                result.meta_ = metaBuilder_.build();
            }
            if (mediaIndexBuilder_ == null) {
                // Hands the list over copy-on-write: a list this builder was changing is frozen,
                // shared with the result, and its bit cleared so the next change copies it.
                // Example: add A, then buildPartial gives [A]; adding B afterwards copies, so the
                // builder holds [A, B] while the result keeps [A].
                if (((bitField0_ & 0x00000002) == 0x00000002)) {
                    mediaIndex_ = java.util.Collections.unmodifiableList(mediaIndex_);
                    bitField0_ = (bitField0_ & ~0x00000002);
                }
                result.mediaIndex_ = mediaIndex_;
            } else {
                // In builder mode the field builder produces the list, turning any live nested
                // builders into messages.
                result.mediaIndex_ = mediaIndexBuilder_.build();
            }
            if (signalIndexBuilder_ == null) {
                if (((bitField0_ & 0x00000004) == 0x00000004)) {
                    signalIndex_ = java.util.Collections.unmodifiableList(signalIndex_);
                    bitField0_ = (bitField0_ & ~0x00000004);
                }
                result.signalIndex_ = signalIndex_;
            } else {
                result.signalIndex_ = signalIndexBuilder_.build();
            }
            if (videoIndexBuilder_ == null) {
                if (((bitField0_ & 0x00000008) == 0x00000008)) {
                    videoIndex_ = java.util.Collections.unmodifiableList(videoIndex_);
                    bitField0_ = (bitField0_ & ~0x00000008);
                }
                result.videoIndex_ = videoIndex_;
            } else {
                result.videoIndex_ = videoIndexBuilder_.build();
            }
            if (videoParamsBuilder_ == null) {
                if (((bitField0_ & 0x00000010) == 0x00000010)) {
                    videoParams_ = java.util.Collections.unmodifiableList(videoParams_);
                    bitField0_ = (bitField0_ & ~0x00000010);
                }
                result.videoParams_ = videoParams_;
            } else {
                result.videoParams_ = videoParamsBuilder_.build();
            }
            if (hotSpotsBuilder_ == null) {
                if (((bitField0_ & 0x00000020) == 0x00000020)) {
                    hotSpots_ = java.util.Collections.unmodifiableList(hotSpots_);
                    bitField0_ = (bitField0_ & ~0x00000020);
                }
                result.hotSpots_ = hotSpots_;
            } else {
                result.hotSpots_ = hotSpotsBuilder_.build();
            }
            result.bitField0_ = to_bitField0_;
            // Lets the base class mark a parent-attached builder clean, so later edits report
            // changes again.
            onBuilt();
            return result;
        }

        @Override
        public Builder clone() {
            return super.clone();
        }
        @Override
        public Builder setField(
                com.google.protobuf.Descriptors.FieldDescriptor field,
                Object value) {
            // This override and the four after it hand reflective calls to the base class, which
            // resolves them through the accessor table to the typed methods below.
            return super.setField(field, value);
        }
        @Override
        public Builder clearField(
                com.google.protobuf.Descriptors.FieldDescriptor field) {
            return super.clearField(field);
        }
        @Override
        public Builder clearOneof(
                com.google.protobuf.Descriptors.OneofDescriptor oneof) {
            return super.clearOneof(oneof);
        }
        @Override
        public Builder setRepeatedField(
                com.google.protobuf.Descriptors.FieldDescriptor field,
                int index, Object value) {
            return super.setRepeatedField(field, index, value);
        }
        @Override
        public Builder addRepeatedField(
                com.google.protobuf.Descriptors.FieldDescriptor field,
                Object value) {
            return super.addRepeatedField(field, value);
        }
        @Override
        public Builder mergeFrom(Message other) {
            // Another Metadata takes the typed path. Any other message is merged reflectively by
            // the base class, which throws IllegalArgumentException when the descriptor differs.
            if (other instanceof Metadata) {
                return mergeFrom((Metadata)other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        /**
         * Merges one field at a time: a set meta is merged into ours, each non-empty list is
         * appended after our entries, and unknown fields are merged. Fields that are absent in
         * other leave ours unchanged.
         */
        public Builder mergeFrom(Metadata other) {
            // An identity check: merging DEFAULT_INSTANCE is a no-op that raises no change
            // notification. An equal but distinct empty message takes the long path, with the same
            // effect.
            if (other == Metadata.getDefaultInstance())
            {
                return this;
            }
            if (other.hasMeta())
            {
                // Merged, not replaced: if we already hold a Meta, the two are combined by
                // mergeMeta.
                mergeMeta(other.getMeta());
            }
            if (mediaIndexBuilder_ == null)
            {
                // An empty list in other changes nothing, and no onChanged is raised for this
                // field.
                if (!other.mediaIndex_.isEmpty())
                {
                    // When ours is empty, other's immutable list is adopted without copying and
                    // bit 0x02 is cleared. A later add then copies it first, rather than writing
                    // into other's list.
                    if (mediaIndex_.isEmpty())
                    {
                        mediaIndex_ = other.mediaIndex_;
                        bitField0_ = (bitField0_ & ~0x00000002);
                    } else
                    {
                        // Both non-empty: ours is made private if needed, then other's entries go
                        // after ours. Merging [c] into [a, b] gives [a, b, c].
                        ensureMediaIndexIsMutable();
                        mediaIndex_.addAll(other.mediaIndex_);
                    }
                    onChanged();
                }
            } else
            {
                if (!other.mediaIndex_.isEmpty())
                {
                    // An empty field builder is thrown away so other's list can be adopted as in
                    // list mode. A new field builder is created only when alwaysUseFieldBuilders
                    // requires one; otherwise the field returns to list mode.
                    if (mediaIndexBuilder_.isEmpty())
                    {
                        mediaIndexBuilder_.dispose();
                        mediaIndexBuilder_ = null;
                        mediaIndex_ = other.mediaIndex_;
                        bitField0_ = (bitField0_ & ~0x00000002);
                        mediaIndexBuilder_ =
                                com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders ?
                                        getMediaIndexFieldBuilder() : null;
                    } else {
                        // A non-empty field builder appends other's entries after its own.
                        mediaIndexBuilder_.addAllMessages(other.mediaIndex_);
                    }
                }
            }
            if (signalIndexBuilder_ == null)
            {
                if (!other.signalIndex_.isEmpty())
                {
                    // The same adopt-or-append choice for signalIndex, this time clearing bit 0x04
                    // on adoption.
                    if (signalIndex_.isEmpty())
                    {
                        signalIndex_ = other.signalIndex_;
                        bitField0_ = (bitField0_ & ~0x00000004);
                    } else
                    {
                        ensureSignalIndexIsMutable();
                        signalIndex_.addAll(other.signalIndex_);
                    }
                    onChanged();
                }
            } else
            {
                if (!other.signalIndex_.isEmpty())
                {
                    if (signalIndexBuilder_.isEmpty())
                    {
                        signalIndexBuilder_.dispose();
                        signalIndexBuilder_ = null;
                        signalIndex_ = other.signalIndex_;
                        bitField0_ = (bitField0_ & ~0x00000004);
                        signalIndexBuilder_ =
                                com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders ?
                                        getSignalIndexFieldBuilder() : null;
                    } else {
                        signalIndexBuilder_.addAllMessages(other.signalIndex_);
                    }
                }
            }
            if (videoIndexBuilder_ == null)
            {
                if (!other.videoIndex_.isEmpty())
                {
                    // videoIndex follows the same rules under bit 0x08; duplicates are kept, never
                    // collapsed.
                    if (videoIndex_.isEmpty())
                    {
                        videoIndex_ = other.videoIndex_;
                        bitField0_ = (bitField0_ & ~0x00000008);
                    } else
                    {
                        ensureVideoIndexIsMutable();
                        videoIndex_.addAll(other.videoIndex_);
                    }
                    onChanged();
                }
            } else
            {
                if (!other.videoIndex_.isEmpty())
                {
                    if (videoIndexBuilder_.isEmpty())
                    {
                        videoIndexBuilder_.dispose();
                        videoIndexBuilder_ = null;
                        videoIndex_ = other.videoIndex_;
                        bitField0_ = (bitField0_ & ~0x00000008);
                        videoIndexBuilder_ =
                                com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders ?
                                        getVideoIndexFieldBuilder() : null;
                    } else {
                        videoIndexBuilder_.addAllMessages(other.videoIndex_);
                    }
                }
            }
            if (videoParamsBuilder_ == null)
            {
                if (!other.videoParams_.isEmpty())
                {
                    // videoParams is handled identically under bit 0x10.
                    if (videoParams_.isEmpty())
                    {
                        videoParams_ = other.videoParams_;
                        bitField0_ = (bitField0_ & ~0x00000010);
                    } else
                    {
                        ensureVideoParamsIsMutable();
                        videoParams_.addAll(other.videoParams_);
                    }
                    onChanged();
                }
            } else
            {
                if (!other.videoParams_.isEmpty())
                {
                    if (videoParamsBuilder_.isEmpty())
                    {
                        videoParamsBuilder_.dispose();
                        videoParamsBuilder_ = null;
                        videoParams_ = other.videoParams_;
                        bitField0_ = (bitField0_ & ~0x00000010);
                        videoParamsBuilder_ =
                                com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders ?
                                        getVideoParamsFieldBuilder() : null;
                    } else {
                        videoParamsBuilder_.addAllMessages(other.videoParams_);
                    }
                }
            }
            if (hotSpotsBuilder_ == null)
            {
                if (!other.hotSpots_.isEmpty())
                {
                    // hotSpots is handled identically under bit 0x20.
                    if (hotSpots_.isEmpty())
                    {
                        hotSpots_ = other.hotSpots_;
                        bitField0_ = (bitField0_ & ~0x00000020);
                    } else
                    {
                        ensureHotSpotsIsMutable();
                        hotSpots_.addAll(other.hotSpots_);
                    }
                    onChanged();
                }
            } else
            {
                if (!other.hotSpots_.isEmpty())
                {
                    if (hotSpotsBuilder_.isEmpty())
                    {
                        hotSpotsBuilder_.dispose();
                        hotSpotsBuilder_ = null;
                        hotSpots_ = other.hotSpots_;
                        bitField0_ = (bitField0_ & ~0x00000020);
                        hotSpotsBuilder_ =
                                com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders ?
                                        getHotSpotsFieldBuilder() : null;
                    } else {
                        hotSpotsBuilder_.addAllMessages(other.hotSpots_);
                    }
                }
            }
            // Unknown fields from other are merged with ours rather than replacing them.
            this.mergeUnknownFields(other.unknownFields);
            // Raised once more for the whole merge, so a parent builder hears of the change even
            // when only meta or unknown fields changed.
            onChanged();
            return this;
        }

        @Override
        public final boolean isInitialized() {
            // No field is required, so a Builder always counts as initialized.
            return true;
        }

        @Override
        public Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            Metadata parsedMessage = null;
            try {
                // Parses a whole message through PARSER, which runs the stream constructor, and
                // merges the result into this builder.
                parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                // On a parse error the partly read message is recovered here. The finally block
                // merges it before the original IOException is rethrown, so the builder keeps
                // every field read before the fault.
                parsedMessage = (Metadata) e.getUnfinishedMessage();
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }

        /**
         * Mutability bits for the plain lists, 0x02 mediaIndex through 0x20 hotSpots. A set bit
         * means the list is a private ArrayList this builder may change in place. A clear bit
         * means the list is shared or empty and must be copied before any change.
         */
        private int bitField0_;

        /**
         * At most one of meta_ and metaBuilder_ holds the value: getMetaFieldBuilder moves meta_
         * into the nested builder and sets meta_ to null.
         */
        private Meta meta_ = null;
        private SingleFieldBuilderV3<
                Meta, Meta.Builder, MetaOrBuilder> metaBuilder_;

        /**
         * <code>.krf.Meta meta = 1;</code>
         */
        public boolean hasMeta() {
            // A nested builder counts as present even if nothing was set on it. Calling
            // getMetaBuilder alone therefore makes the built message hold an empty Meta with
            // hasMeta true.
            return metaBuilder_ != null || meta_ != null;
        }

        /**
         * <code>.krf.Meta meta = 1;</code>
         */
        public Meta getMeta() {
            if (metaBuilder_ == null) {
                // Falls back to Meta's default instance when unset, so callers never receive null.
                return meta_ == null ? Meta.getDefaultInstance() : meta_;
            } else {
                return metaBuilder_.getMessage();
            }
        }

        /**
         * <code>.krf.Meta meta = 1;</code>
         */
        public Builder setMeta(Meta value) {
            if (metaBuilder_ == null) {
                // A null is rejected only here; in builder mode setMessage receives the value as
                // is.
                if (value == null) {
                    throw new NullPointerException();
                }
                meta_ = value;
                onChanged();
            } else {
                metaBuilder_.setMessage(value);
            }

            return this;
        }

        /**
         * <code>.krf.Meta meta = 1;</code>
         */
        public Builder setMeta(
                Meta.Builder builderForValue) {
            if (metaBuilder_ == null) {
                // Takes a snapshot: changes made to builderForValue after this call do not reach
                // this field.
                meta_ = builderForValue.build();
                onChanged();
            } else {
                metaBuilder_.setMessage(builderForValue.build());
            }

            return this;
        }

        /**
         * <code>.krf.Meta meta = 1;</code>
         */
        public Builder mergeMeta(Meta value) {
            if (metaBuilder_ == null) {
                if (meta_ != null) {
                    // With an existing value, the two are combined in a fresh Meta builder and the
                    // result replaces meta_. With none, value is stored as it is, so merging onto
                    // an absent meta simply sets it.
                    meta_ =
                            Meta.newBuilder(meta_).mergeFrom(value).buildPartial();
                } else {
                    meta_ = value;
                }
                onChanged();
            } else {
                metaBuilder_.mergeFrom(value);
            }

            return this;
        }

        /**
         * <code>.krf.Meta meta = 1;</code>
         */
        public Builder clearMeta() {
            if (metaBuilder_ == null) {
                // Clears the value. With a nested builder active, that builder is dropped as well,
                // and hasMeta becomes false.
                meta_ = null;
                onChanged();
            } else {
                meta_ = null;
                metaBuilder_ = null;
            }

            return this;
        }

        /**
         * <code>.krf.Meta meta = 1;</code>
         */
        public Meta.Builder getMetaBuilder() {

            // Raised before the nested builder is handed out, because edits through it change this
            // builder without passing through a setter.
            onChanged();
            return getMetaFieldBuilder().getBuilder();
        }

        /**
         * <code>.krf.Meta meta = 1;</code>
         */
        public MetaOrBuilder getMetaOrBuilder() {
            if (metaBuilder_ != null) {
                // Returns the live nested builder's view, so the caller sees later edits made
                // through getMetaBuilder.
                return metaBuilder_.getMessageOrBuilder();
            } else {
                return meta_ == null ?
                        Meta.getDefaultInstance() : meta_;
            }
        }

        /**
         * <code>.krf.Meta meta = 1;</code>
         */
        private SingleFieldBuilderV3<
                Meta, Meta.Builder, MetaOrBuilder>
        getMetaFieldBuilder() {
            if (metaBuilder_ == null) {
                // Created on first use and seeded with the current value, or with Meta's default
                // when unset. getParentForChildren links it to this builder so nested edits
                // propagate, and meta_ is nulled so the nested builder is the sole owner.
                metaBuilder_ = new SingleFieldBuilderV3<
                        Meta, Meta.Builder, MetaOrBuilder>(
                        getMeta(),
                        getParentForChildren(),
                        isClean());
                meta_ = null;
            }
            return metaBuilder_;
        }

        /**
         * Plain-list storage that starts as the shared empty list. It becomes null once
         * getMediaIndexFieldBuilder takes over, which is why every accessor tests
         * mediaIndexBuilder_ first.
         */
        private List<IndexNode> mediaIndex_ = java.util.Collections.emptyList();
        private void ensureMediaIndexIsMutable() {
            // Copy on first write: whatever is held (empty, adopted from another message, or
            // frozen by a build) is copied into a new ArrayList and bit 0x02 is set; later changes
            // happen in place.
            if (!((bitField0_ & 0x00000002) == 0x00000002)) {
                mediaIndex_ = new ArrayList<IndexNode>(mediaIndex_);
                bitField0_ |= 0x00000002;
            }
        }

        /**
         * Null until a nested builder is requested or alwaysUseFieldBuilders is set; from then on
         * it owns the field's data.
         */
        private RepeatedFieldBuilderV3<
                IndexNode, IndexNode.Builder, IndexNodeOrBuilder> mediaIndexBuilder_;

        /**
         * <code>repeated .krf.IndexNode mediaIndex = 2;</code>
         */
        public List<IndexNode> getMediaIndexList() {
            if (mediaIndexBuilder_ == null) {
                // A read-only view onto the current list. It shows later in-place changes, but not
                // changes made after ensureMediaIndexIsMutable has swapped in a copy.
                return java.util.Collections.unmodifiableList(mediaIndex_);
            } else {
                return mediaIndexBuilder_.getMessageList();
            }
        }

        /**
         * <code>repeated .krf.IndexNode mediaIndex = 2;</code>
         */
        public int getMediaIndexCount() {
            if (mediaIndexBuilder_ == null) {
                return mediaIndex_.size();
            } else {
                // In builder mode the count comes from the field builder, because mediaIndex_ is
                // null there.
                return mediaIndexBuilder_.getCount();
            }
        }

        /**
         * <code>repeated .krf.IndexNode mediaIndex = 2;</code>
         */
        public IndexNode getMediaIndex(int index) {
            if (mediaIndexBuilder_ == null) {
                return mediaIndex_.get(index);
            } else {
                // Returns the entry as a message; in builder mode a live nested builder is built
                // first.
                return mediaIndexBuilder_.getMessage(index);
            }
        }

        /**
         * <code>repeated .krf.IndexNode mediaIndex = 2;</code>
         */
        public Builder setMediaIndex(
                int index, IndexNode value) {
            if (mediaIndexBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureMediaIndexIsMutable();
                // Replaces an existing entry; index must lie in 0 to count - 1, or the list throws
                // IndexOutOfBoundsException.
                mediaIndex_.set(index, value);
                onChanged();
            } else {
                mediaIndexBuilder_.setMessage(index, value);
            }

            return this;
        }

        /**
         * <code>repeated .krf.IndexNode mediaIndex = 2;</code>
         */
        public Builder setMediaIndex(
                int index, IndexNode.Builder builderForValue) {
            if (mediaIndexBuilder_ == null) {
                ensureMediaIndexIsMutable();
                // The builder is built right away, so changes made to builderForValue afterwards
                // are not seen.
                mediaIndex_.set(index, builderForValue.build());
                onChanged();
            } else {
                mediaIndexBuilder_.setMessage(index, builderForValue.build());
            }

            return this;
        }

        /**
         * <code>repeated .krf.IndexNode mediaIndex = 2;</code>
         */
        public Builder addMediaIndex(IndexNode value) {
            if (mediaIndexBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureMediaIndexIsMutable();
                // Appends at the end, and duplicates are kept.
                mediaIndex_.add(value);
                onChanged();
            } else {
                mediaIndexBuilder_.addMessage(value);
            }

            return this;
        }

        /**
         * <code>repeated .krf.IndexNode mediaIndex = 2;</code>
         */
        public Builder addMediaIndex(
                int index, IndexNode value) {
            if (mediaIndexBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureMediaIndexIsMutable();
                // index may equal the count, which appends; anything larger throws.
                mediaIndex_.add(index, value);
                onChanged();
            } else {
                mediaIndexBuilder_.addMessage(index, value);
            }

            return this;
        }

        /**
         * <code>repeated .krf.IndexNode mediaIndex = 2;</code>
         */
        public Builder addMediaIndex(
                IndexNode.Builder builderForValue) {
            if (mediaIndexBuilder_ == null) {
                ensureMediaIndexIsMutable();
                mediaIndex_.add(builderForValue.build());
                onChanged();
            } else {
                mediaIndexBuilder_.addMessage(builderForValue.build());
            }

            return this;
        }

        /**
         * <code>repeated .krf.IndexNode mediaIndex = 2;</code>
         */
        public Builder addMediaIndex(
                int index, IndexNode.Builder builderForValue) {
            if (mediaIndexBuilder_ == null) {
                ensureMediaIndexIsMutable();
                mediaIndex_.add(index, builderForValue.build());
                onChanged();
            } else {
                mediaIndexBuilder_.addMessage(index, builderForValue.build());
            }

            return this;
        }

        /**
         * <code>repeated .krf.IndexNode mediaIndex = 2;</code>
         */
        public Builder addAllMediaIndex(
                Iterable<? extends IndexNode> values) {
            if (mediaIndexBuilder_ == null) {
                ensureMediaIndexIsMutable();
                // addAll takes any Iterable and rejects null elements with a NullPointerException.
                AbstractMessageLite.Builder.addAll(
                        values, mediaIndex_);
                onChanged();
            } else {
                mediaIndexBuilder_.addAllMessages(values);
            }

            return this;
        }

        /**
         * <code>repeated .krf.IndexNode mediaIndex = 2;</code>
         */
        public Builder clearMediaIndex() {
            if (mediaIndexBuilder_ == null) {
                // Goes back to the shared empty list rather than emptying in place, so a list
                // shared with a built message stays intact.
                mediaIndex_ = java.util.Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000002);
                onChanged();
            } else {
                mediaIndexBuilder_.clear();
            }

            return this;
        }

        /**
         * <code>repeated .krf.IndexNode mediaIndex = 2;</code>
         */
        public Builder removeMediaIndex(int index) {
            if (mediaIndexBuilder_ == null) {
                ensureMediaIndexIsMutable();
                // Copies first if the list is shared, so removing never touches a built message's
                // list; entries after index move down by one.
                mediaIndex_.remove(index);
                onChanged();
            } else {
                mediaIndexBuilder_.remove(index);
            }

            return this;
        }

        /**
         * <code>repeated .krf.IndexNode mediaIndex = 2;</code>
         */
        public IndexNode.Builder getMediaIndexBuilder(
                int index) {
            // Switches this field to builder mode for the rest of this builder's life. Edits made
            // to the returned builder appear in the next build.
            return getMediaIndexFieldBuilder().getBuilder(index);
        }

        /**
         * <code>repeated .krf.IndexNode mediaIndex = 2;</code>
         */
        public IndexNodeOrBuilder getMediaIndexOrBuilder(
                int index) {
            if (mediaIndexBuilder_ == null) {
                return mediaIndex_.get(index);
            } else {
                return mediaIndexBuilder_.getMessageOrBuilder(index);
            }
        }

        /**
         * <code>repeated .krf.IndexNode mediaIndex = 2;</code>
         */
        public List<? extends IndexNodeOrBuilder>
        getMediaIndexOrBuilderList() {
            if (mediaIndexBuilder_ != null) {
                return mediaIndexBuilder_.getMessageOrBuilderList();
            } else {
                return java.util.Collections.unmodifiableList(mediaIndex_);
            }
        }

        /**
         * <code>repeated .krf.IndexNode mediaIndex = 2;</code>
         */
        public IndexNode.Builder addMediaIndexBuilder() {
            // Appends an entry seeded with IndexNode's default instance and returns its live
            // builder, switching the field to builder mode.
            return getMediaIndexFieldBuilder().addBuilder(
                    IndexNode.getDefaultInstance());
        }

        /**
         * <code>repeated .krf.IndexNode mediaIndex = 2;</code>
         */
        public IndexNode.Builder addMediaIndexBuilder(
                int index) {
            return getMediaIndexFieldBuilder().addBuilder(
                    index, IndexNode.getDefaultInstance());
        }

        /**
         * <code>repeated .krf.IndexNode mediaIndex = 2;</code>
         */
        public List<IndexNode.Builder>
        getMediaIndexBuilderList() {
            return getMediaIndexFieldBuilder().getBuilderList();
        }
        private RepeatedFieldBuilderV3<
                IndexNode, IndexNode.Builder, IndexNodeOrBuilder>
        getMediaIndexFieldBuilder() {
            if (mediaIndexBuilder_ == null) {
                // Hands the current list and its mutability bit to the field builder, which copies
                // a shared list before its first change. Setting mediaIndex_ to null afterwards
                // keeps the list and the field builder from both holding data.
                mediaIndexBuilder_ = new RepeatedFieldBuilderV3<>(
                        mediaIndex_,
                        ((bitField0_ & 0x00000002) == 0x00000002),
                        getParentForChildren(),
                        isClean());
                mediaIndex_ = null;
            }
            return mediaIndexBuilder_;
        }

        /**
         * Storage for field 3 under the same two-mode scheme as mediaIndex, with bit 0x04 marking
         * a private ArrayList.
         */
        private List<IndexNode> signalIndex_ = java.util.Collections.emptyList();
        private void ensureSignalIndexIsMutable() {
            if (!((bitField0_ & 0x00000004) == 0x00000004)) {
                // Copies the shared or adopted list once; after that, adds and removes change the
                // copy in place.
                signalIndex_ = new ArrayList<IndexNode>(signalIndex_);
                bitField0_ |= 0x00000004;
            }
        }

        private RepeatedFieldBuilderV3<
                IndexNode, IndexNode.Builder, IndexNodeOrBuilder> signalIndexBuilder_;

        /**
         * <code>repeated .krf.IndexNode signalIndex = 3;</code>
         */
        public List<IndexNode> getSignalIndexList() {
            if (signalIndexBuilder_ == null) {
                // A read-only view onto the current list, which becomes stale once a later change
                // forces a copy.
                return java.util.Collections.unmodifiableList(signalIndex_);
            } else {
                return signalIndexBuilder_.getMessageList();
            }
        }

        /**
         * <code>repeated .krf.IndexNode signalIndex = 3;</code>
         */
        public int getSignalIndexCount() {
            if (signalIndexBuilder_ == null) {
                return signalIndex_.size();
            } else {
                return signalIndexBuilder_.getCount();
            }
        }

        /**
         * <code>repeated .krf.IndexNode signalIndex = 3;</code>
         */
        public IndexNode getSignalIndex(int index) {
            if (signalIndexBuilder_ == null) {
                return signalIndex_.get(index);
            } else {
                return signalIndexBuilder_.getMessage(index);
            }
        }

        /**
         * <code>repeated .krf.IndexNode signalIndex = 3;</code>
         */
        public Builder setSignalIndex(
                int index, IndexNode value) {
            if (signalIndexBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureSignalIndexIsMutable();
                // Index must lie in 0 to count - 1; nothing is appended.
                signalIndex_.set(index, value);
                onChanged();
            } else {
                signalIndexBuilder_.setMessage(index, value);
            }

            return this;
        }

        /**
         * <code>repeated .krf.IndexNode signalIndex = 3;</code>
         */
        public Builder setSignalIndex(
                int index, IndexNode.Builder builderForValue) {
            if (signalIndexBuilder_ == null) {
                ensureSignalIndexIsMutable();
                signalIndex_.set(index, builderForValue.build());
                onChanged();
            } else {
                signalIndexBuilder_.setMessage(index, builderForValue.build());
            }

            return this;
        }

        /**
         * <code>repeated .krf.IndexNode signalIndex = 3;</code>
         */
        public Builder addSignalIndex(IndexNode value) {
            if (signalIndexBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureSignalIndexIsMutable();
                signalIndex_.add(value);
                onChanged();
            } else {
                signalIndexBuilder_.addMessage(value);
            }

            return this;
        }

        /**
         * <code>repeated .krf.IndexNode signalIndex = 3;</code>
         */
        public Builder addSignalIndex(
                int index, IndexNode value) {
            if (signalIndexBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureSignalIndexIsMutable();
                // index may equal the count, which appends at the end.
                signalIndex_.add(index, value);
                onChanged();
            } else {
                signalIndexBuilder_.addMessage(index, value);
            }

            return this;
        }

        /**
         * <code>repeated .krf.IndexNode signalIndex = 3;</code>
         */
        public Builder addSignalIndex(
                IndexNode.Builder builderForValue) {
            if (signalIndexBuilder_ == null) {
                ensureSignalIndexIsMutable();
                signalIndex_.add(builderForValue.build());
                onChanged();
            } else {
                signalIndexBuilder_.addMessage(builderForValue.build());
            }

            return this;
        }

        /**
         * <code>repeated .krf.IndexNode signalIndex = 3;</code>
         */
        public Builder addSignalIndex(
                int index, IndexNode.Builder builderForValue) {
            if (signalIndexBuilder_ == null) {
                ensureSignalIndexIsMutable();
                signalIndex_.add(index, builderForValue.build());
                onChanged();
            } else {
                signalIndexBuilder_.addMessage(index, builderForValue.build());
            }

            return this;
        }

        /**
         * <code>repeated .krf.IndexNode signalIndex = 3;</code>
         */
        public Builder addAllSignalIndex(
                Iterable<? extends IndexNode> values) {
            if (signalIndexBuilder_ == null) {
                ensureSignalIndexIsMutable();
                // Null elements in values raise NullPointerException.
                AbstractMessageLite.Builder.addAll(
                        values, signalIndex_);
                onChanged();
            } else {
                signalIndexBuilder_.addAllMessages(values);
            }

            return this;
        }

        /**
         * <code>repeated .krf.IndexNode signalIndex = 3;</code>
         */
        public Builder clearSignalIndex() {
            if (signalIndexBuilder_ == null) {
                // The old list object is not emptied in place, so any message built from it keeps
                // its entries.
                signalIndex_ = java.util.Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000004);
                onChanged();
            } else {
                signalIndexBuilder_.clear();
            }

            return this;
        }

        /**
         * <code>repeated .krf.IndexNode signalIndex = 3;</code>
         */
        public Builder removeSignalIndex(int index) {
            if (signalIndexBuilder_ == null) {
                ensureSignalIndexIsMutable();
                signalIndex_.remove(index);
                onChanged();
            } else {
                signalIndexBuilder_.remove(index);
            }

            return this;
        }

        /**
         * <code>repeated .krf.IndexNode signalIndex = 3;</code>
         */
        public IndexNode.Builder getSignalIndexBuilder(
                int index) {
            // Requesting a nested builder moves signalIndex into builder mode for good.
            return getSignalIndexFieldBuilder().getBuilder(index);
        }

        /**
         * <code>repeated .krf.IndexNode signalIndex = 3;</code>
         */
        public IndexNodeOrBuilder getSignalIndexOrBuilder(
                int index) {
            if (signalIndexBuilder_ == null) {
                return signalIndex_.get(index);
            } else {
                return signalIndexBuilder_.getMessageOrBuilder(index);
            }
        }

        /**
         * <code>repeated .krf.IndexNode signalIndex = 3;</code>
         */
        public List<? extends IndexNodeOrBuilder>
        getSignalIndexOrBuilderList() {
            if (signalIndexBuilder_ != null) {
                return signalIndexBuilder_.getMessageOrBuilderList();
            } else {
                return java.util.Collections.unmodifiableList(signalIndex_);
            }
        }

        /**
         * <code>repeated .krf.IndexNode signalIndex = 3;</code>
         */
        public IndexNode.Builder addSignalIndexBuilder() {
            return getSignalIndexFieldBuilder().addBuilder(
                    IndexNode.getDefaultInstance());
        }

        /**
         * <code>repeated .krf.IndexNode signalIndex = 3;</code>
         */
        public IndexNode.Builder addSignalIndexBuilder(
                int index) {
            return getSignalIndexFieldBuilder().addBuilder(
                    index, IndexNode.getDefaultInstance());
        }

        /**
         * <code>repeated .krf.IndexNode signalIndex = 3;</code>
         */
        public List<IndexNode.Builder>
        getSignalIndexBuilderList() {
            return getSignalIndexFieldBuilder().getBuilderList();
        }
        private RepeatedFieldBuilderV3<
                IndexNode, IndexNode.Builder, IndexNodeOrBuilder>
        getSignalIndexFieldBuilder() {
            if (signalIndexBuilder_ == null) {
                // The current list moves into the field builder together with bit 0x04, and
                // signalIndex_ is then set to null.
                signalIndexBuilder_ = new RepeatedFieldBuilderV3<>(
                        signalIndex_,
                        ((bitField0_ & 0x00000004) == 0x00000004),
                        getParentForChildren(),
                        isClean());
                signalIndex_ = null;
            }
            return signalIndexBuilder_;
        }

        /**
         * Storage for field 4, following the same scheme, with bit 0x08 marking a private
         * ArrayList.
         */
        private List<IndexNode> videoIndex_ = java.util.Collections.emptyList();
        private void ensureVideoIndexIsMutable() {
            if (!((bitField0_ & 0x00000008) == 0x00000008)) {
                // A single copy on the first change after creation, adoption or a build.
                videoIndex_ = new ArrayList<IndexNode>(videoIndex_);
                bitField0_ |= 0x00000008;
            }
        }

        private RepeatedFieldBuilderV3<
                IndexNode, IndexNode.Builder, IndexNodeOrBuilder> videoIndexBuilder_;

        /**
         * <code>repeated .krf.IndexNode videoIndex = 4;</code>
         */
        public List<IndexNode> getVideoIndexList() {
            if (videoIndexBuilder_ == null) {
                // A read-only view; writes go through the setters and adders below.
                return java.util.Collections.unmodifiableList(videoIndex_);
            } else {
                return videoIndexBuilder_.getMessageList();
            }
        }

        /**
         * <code>repeated .krf.IndexNode videoIndex = 4;</code>
         */
        public int getVideoIndexCount() {
            if (videoIndexBuilder_ == null) {
                return videoIndex_.size();
            } else {
                return videoIndexBuilder_.getCount();
            }
        }

        /**
         * <code>repeated .krf.IndexNode videoIndex = 4;</code>
         */
        public IndexNode getVideoIndex(int index) {
            if (videoIndexBuilder_ == null) {
                return videoIndex_.get(index);
            } else {
                return videoIndexBuilder_.getMessage(index);
            }
        }

        /**
         * <code>repeated .krf.IndexNode videoIndex = 4;</code>
         */
        public Builder setVideoIndex(
                int index, IndexNode value) {
            if (videoIndexBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureVideoIndexIsMutable();
                // Index must lie in 0 to count - 1, or the list throws.
                videoIndex_.set(index, value);
                onChanged();
            } else {
                videoIndexBuilder_.setMessage(index, value);
            }

            return this;
        }

        /**
         * <code>repeated .krf.IndexNode videoIndex = 4;</code>
         */
        public Builder setVideoIndex(
                int index, IndexNode.Builder builderForValue) {
            if (videoIndexBuilder_ == null) {
                ensureVideoIndexIsMutable();
                videoIndex_.set(index, builderForValue.build());
                onChanged();
            } else {
                videoIndexBuilder_.setMessage(index, builderForValue.build());
            }

            return this;
        }

        /**
         * <code>repeated .krf.IndexNode videoIndex = 4;</code>
         */
        public Builder addVideoIndex(IndexNode value) {
            if (videoIndexBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureVideoIndexIsMutable();
                videoIndex_.add(value);
                onChanged();
            } else {
                videoIndexBuilder_.addMessage(value);
            }

            return this;
        }

        /**
         * <code>repeated .krf.IndexNode videoIndex = 4;</code>
         */
        public Builder addVideoIndex(
                int index, IndexNode value) {
            if (videoIndexBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureVideoIndexIsMutable();
                videoIndex_.add(index, value);
                onChanged();
            } else {
                videoIndexBuilder_.addMessage(index, value);
            }

            return this;
        }

        /**
         * <code>repeated .krf.IndexNode videoIndex = 4;</code>
         */
        public Builder addVideoIndex(
                IndexNode.Builder builderForValue) {
            if (videoIndexBuilder_ == null) {
                ensureVideoIndexIsMutable();
                // builderForValue is built now, so later changes to it are not seen here.
                videoIndex_.add(builderForValue.build());
                onChanged();
            } else {
                videoIndexBuilder_.addMessage(builderForValue.build());
            }

            return this;
        }

        /**
         * <code>repeated .krf.IndexNode videoIndex = 4;</code>
         */
        public Builder addVideoIndex(
                int index, IndexNode.Builder builderForValue) {
            if (videoIndexBuilder_ == null) {
                ensureVideoIndexIsMutable();
                videoIndex_.add(index, builderForValue.build());
                onChanged();
            } else {
                videoIndexBuilder_.addMessage(index, builderForValue.build());
            }

            return this;
        }

        /**
         * <code>repeated .krf.IndexNode videoIndex = 4;</code>
         */
        public Builder addAllVideoIndex(
                Iterable<? extends IndexNode> values) {
            if (videoIndexBuilder_ == null) {
                ensureVideoIndexIsMutable();
                AbstractMessageLite.Builder.addAll(
                        values, videoIndex_);
                onChanged();
            } else {
                videoIndexBuilder_.addAllMessages(values);
            }

            return this;
        }

        /**
         * <code>repeated .krf.IndexNode videoIndex = 4;</code>
         */
        public Builder clearVideoIndex() {
            if (videoIndexBuilder_ == null) {
                // Swaps in the empty list instead of clearing, leaving shared lists alone.
                videoIndex_ = java.util.Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000008);
                onChanged();
            } else {
                videoIndexBuilder_.clear();
            }

            return this;
        }

        /**
         * <code>repeated .krf.IndexNode videoIndex = 4;</code>
         */
        public Builder removeVideoIndex(int index) {
            if (videoIndexBuilder_ == null) {
                ensureVideoIndexIsMutable();
                // Copies first if shared; later entries shift down by one.
                videoIndex_.remove(index);
                onChanged();
            } else {
                videoIndexBuilder_.remove(index);
            }

            return this;
        }

        /**
         * <code>repeated .krf.IndexNode videoIndex = 4;</code>
         */
        public IndexNode.Builder getVideoIndexBuilder(
                int index) {
            return getVideoIndexFieldBuilder().getBuilder(index);
        }

        /**
         * <code>repeated .krf.IndexNode videoIndex = 4;</code>
         */
        public IndexNodeOrBuilder getVideoIndexOrBuilder(
                int index) {
            if (videoIndexBuilder_ == null) {
                return videoIndex_.get(index);
            } else {
                return videoIndexBuilder_.getMessageOrBuilder(index);
            }
        }

        /**
         * <code>repeated .krf.IndexNode videoIndex = 4;</code>
         */
        public List<? extends IndexNodeOrBuilder>
        getVideoIndexOrBuilderList() {
            if (videoIndexBuilder_ != null) {
                return videoIndexBuilder_.getMessageOrBuilderList();
            } else {
                return java.util.Collections.unmodifiableList(videoIndex_);
            }
        }

        /**
         * <code>repeated .krf.IndexNode videoIndex = 4;</code>
         */
        public IndexNode.Builder addVideoIndexBuilder() {
            // Appends a default IndexNode and returns its builder; this is permanent builder mode
            // for videoIndex.
            return getVideoIndexFieldBuilder().addBuilder(
                    IndexNode.getDefaultInstance());
        }

        /**
         * <code>repeated .krf.IndexNode videoIndex = 4;</code>
         */
        public IndexNode.Builder addVideoIndexBuilder(
                int index) {
            return getVideoIndexFieldBuilder().addBuilder(
                    index, IndexNode.getDefaultInstance());
        }

        /**
         * <code>repeated .krf.IndexNode videoIndex = 4;</code>
         */
        public List<IndexNode.Builder>
        getVideoIndexBuilderList() {
            return getVideoIndexFieldBuilder().getBuilderList();
        }
        private RepeatedFieldBuilderV3<
                IndexNode, IndexNode.Builder, IndexNodeOrBuilder>
        getVideoIndexFieldBuilder() {
            if (videoIndexBuilder_ == null) {
                // Transfers the list and bit 0x08 to the field builder, then sets videoIndex_ to
                // null.
                videoIndexBuilder_ = new RepeatedFieldBuilderV3<>(
                        videoIndex_,
                        ((bitField0_ & 0x00000008) == 0x00000008),
                        getParentForChildren(),
                        isClean());
                videoIndex_ = null;
            }
            return videoIndexBuilder_;
        }

        /**
         * Storage for field 5, VideoParam entries, with bit 0x10 marking a private ArrayList.
         */
        private List<VideoParam> videoParams_ = java.util.Collections.emptyList();
        private void ensureVideoParamsIsMutable() {
            if (!((bitField0_ & 0x00000010) == 0x00000010)) {
                // A copy on the first write, so a list shared with a built message or with another
                // message is never changed.
                videoParams_ = new ArrayList<VideoParam>(videoParams_);
                bitField0_ |= 0x00000010;
            }
        }

        private RepeatedFieldBuilderV3<
                VideoParam, VideoParam.Builder, VideoParamOrBuilder> videoParamsBuilder_;

        /**
         * <code>repeated .krf.VideoParam videoParams = 5;</code>
         */
        public List<VideoParam> getVideoParamsList() {
            if (videoParamsBuilder_ == null) {
                // A read-only view onto the current list, stale after a later copy.
                return java.util.Collections.unmodifiableList(videoParams_);
            } else {
                return videoParamsBuilder_.getMessageList();
            }
        }

        /**
         * <code>repeated .krf.VideoParam videoParams = 5;</code>
         */
        public int getVideoParamsCount() {
            if (videoParamsBuilder_ == null) {
                return videoParams_.size();
            } else {
                return videoParamsBuilder_.getCount();
            }
        }

        /**
         * <code>repeated .krf.VideoParam videoParams = 5;</code>
         */
        public VideoParam getVideoParams(int index) {
            if (videoParamsBuilder_ == null) {
                return videoParams_.get(index);
            } else {
                return videoParamsBuilder_.getMessage(index);
            }
        }

        /**
         * <code>repeated .krf.VideoParam videoParams = 5;</code>
         */
        public Builder setVideoParams(
                int index, VideoParam value) {
            if (videoParamsBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureVideoParamsIsMutable();
                // Index must lie in 0 to count - 1.
                videoParams_.set(index, value);
                onChanged();
            } else {
                videoParamsBuilder_.setMessage(index, value);
            }

            return this;
        }

        /**
         * <code>repeated .krf.VideoParam videoParams = 5;</code>
         */
        public Builder setVideoParams(
                int index, VideoParam.Builder builderForValue) {
            if (videoParamsBuilder_ == null) {
                ensureVideoParamsIsMutable();
                videoParams_.set(index, builderForValue.build());
                onChanged();
            } else {
                videoParamsBuilder_.setMessage(index, builderForValue.build());
            }

            return this;
        }

        /**
         * <code>repeated .krf.VideoParam videoParams = 5;</code>
         */
        public Builder addVideoParams(VideoParam value) {
            if (videoParamsBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureVideoParamsIsMutable();
                videoParams_.add(value);
                onChanged();
            } else {
                videoParamsBuilder_.addMessage(value);
            }

            return this;
        }

        /**
         * <code>repeated .krf.VideoParam videoParams = 5;</code>
         */
        public Builder addVideoParams(
                int index, VideoParam value) {
            if (videoParamsBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureVideoParamsIsMutable();
                // index may equal the count, which appends.
                videoParams_.add(index, value);
                onChanged();
            } else {
                videoParamsBuilder_.addMessage(index, value);
            }

            return this;
        }

        /**
         * <code>repeated .krf.VideoParam videoParams = 5;</code>
         */
        public Builder addVideoParams(
                VideoParam.Builder builderForValue) {
            if (videoParamsBuilder_ == null) {
                ensureVideoParamsIsMutable();
                videoParams_.add(builderForValue.build());
                onChanged();
            } else {
                videoParamsBuilder_.addMessage(builderForValue.build());
            }

            return this;
        }

        /**
         * <code>repeated .krf.VideoParam videoParams = 5;</code>
         */
        public Builder addVideoParams(
                int index, VideoParam.Builder builderForValue) {
            if (videoParamsBuilder_ == null) {
                ensureVideoParamsIsMutable();
                videoParams_.add(index, builderForValue.build());
                onChanged();
            } else {
                videoParamsBuilder_.addMessage(index, builderForValue.build());
            }

            return this;
        }

        /**
         * <code>repeated .krf.VideoParam videoParams = 5;</code>
         */
        public Builder addAllVideoParams(
                Iterable<? extends VideoParam> values) {
            if (videoParamsBuilder_ == null) {
                ensureVideoParamsIsMutable();
                // Null elements in values raise NullPointerException.
                AbstractMessageLite.Builder.addAll(
                        values, videoParams_);
                onChanged();
            } else {
                videoParamsBuilder_.addAllMessages(values);
            }

            return this;
        }

        /**
         * <code>repeated .krf.VideoParam videoParams = 5;</code>
         */
        public Builder clearVideoParams() {
            if (videoParamsBuilder_ == null) {
                // Replaced with the empty list, not emptied in place.
                videoParams_ = java.util.Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000010);
                onChanged();
            } else {
                videoParamsBuilder_.clear();
            }

            return this;
        }

        /**
         * <code>repeated .krf.VideoParam videoParams = 5;</code>
         */
        public Builder removeVideoParams(int index) {
            if (videoParamsBuilder_ == null) {
                ensureVideoParamsIsMutable();
                // Copies first if shared; later entries shift down.
                videoParams_.remove(index);
                onChanged();
            } else {
                videoParamsBuilder_.remove(index);
            }

            return this;
        }

        /**
         * <code>repeated .krf.VideoParam videoParams = 5;</code>
         */
        public VideoParam.Builder getVideoParamsBuilder(
                int index) {
            return getVideoParamsFieldBuilder().getBuilder(index);
        }

        /**
         * <code>repeated .krf.VideoParam videoParams = 5;</code>
         */
        public VideoParamOrBuilder getVideoParamsOrBuilder(
                int index) {
            if (videoParamsBuilder_ == null) {
                return videoParams_.get(index);
            } else {
                return videoParamsBuilder_.getMessageOrBuilder(index);
            }
        }

        /**
         * <code>repeated .krf.VideoParam videoParams = 5;</code>
         */
        public List<? extends VideoParamOrBuilder>
        getVideoParamsOrBuilderList() {
            if (videoParamsBuilder_ != null) {
                return videoParamsBuilder_.getMessageOrBuilderList();
            } else {
                return java.util.Collections.unmodifiableList(videoParams_);
            }
        }

        /**
         * <code>repeated .krf.VideoParam videoParams = 5;</code>
         */
        public VideoParam.Builder addVideoParamsBuilder() {
            // Appends a default VideoParam and returns its builder, switching videoParams to
            // builder mode.
            return getVideoParamsFieldBuilder().addBuilder(
                    VideoParam.getDefaultInstance());
        }

        /**
         * <code>repeated .krf.VideoParam videoParams = 5;</code>
         */
        public VideoParam.Builder addVideoParamsBuilder(
                int index) {
            return getVideoParamsFieldBuilder().addBuilder(
                    index, VideoParam.getDefaultInstance());
        }

        /**
         * <code>repeated .krf.VideoParam videoParams = 5;</code>
         */
        public List<VideoParam.Builder>
        getVideoParamsBuilderList() {
            return getVideoParamsFieldBuilder().getBuilderList();
        }
        private RepeatedFieldBuilderV3<
                VideoParam, VideoParam.Builder, VideoParamOrBuilder>
        getVideoParamsFieldBuilder() {
            if (videoParamsBuilder_ == null) {
                // Transfers the list and bit 0x10 to the field builder and sets videoParams_ to
                // null.
                videoParamsBuilder_ = new RepeatedFieldBuilderV3<>(
                        videoParams_,
                        ((bitField0_ & 0x00000010) == 0x00000010),
                        getParentForChildren(),
                        isClean());
                videoParams_ = null;
            }
            return videoParamsBuilder_;
        }

        /**
         * Storage for field 6, HotSpot entries, with bit 0x20 marking a private ArrayList.
         */
        private List<HotSpot> hotSpots_ = java.util.Collections.emptyList();
        private void ensureHotSpotsIsMutable() {
            if (!((bitField0_ & 0x00000020) == 0x00000020)) {
                // Copies once on the first write, as for the other lists.
                hotSpots_ = new ArrayList<HotSpot>(hotSpots_);
                bitField0_ |= 0x00000020;
            }
        }

        private RepeatedFieldBuilderV3<
                HotSpot, HotSpot.Builder, HotSpotOrBuilder> hotSpotsBuilder_;

        /**
         * <code>repeated .krf.HotSpot hotSpots = 6;</code>
         */
        public List<HotSpot> getHotSpotsList() {
            if (hotSpotsBuilder_ == null) {
                // A read-only view onto the current list, stale after a later copy.
                return java.util.Collections.unmodifiableList(hotSpots_);
            } else {
                return hotSpotsBuilder_.getMessageList();
            }
        }

        /**
         * <code>repeated .krf.HotSpot hotSpots = 6;</code>
         */
        public int getHotSpotsCount() {
            if (hotSpotsBuilder_ == null) {
                return hotSpots_.size();
            } else {
                return hotSpotsBuilder_.getCount();
            }
        }

        /**
         * <code>repeated .krf.HotSpot hotSpots = 6;</code>
         */
        public HotSpot getHotSpots(int index) {
            if (hotSpotsBuilder_ == null) {
                return hotSpots_.get(index);
            } else {
                return hotSpotsBuilder_.getMessage(index);
            }
        }

        /**
         * <code>repeated .krf.HotSpot hotSpots = 6;</code>
         */
        public Builder setHotSpots(
                int index, HotSpot value) {
            if (hotSpotsBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureHotSpotsIsMutable();
                // Index must lie in 0 to count - 1.
                hotSpots_.set(index, value);
                onChanged();
            } else {
                hotSpotsBuilder_.setMessage(index, value);
            }

            return this;
        }

        /**
         * <code>repeated .krf.HotSpot hotSpots = 6;</code>
         */
        public Builder setHotSpots(
                int index, HotSpot.Builder builderForValue) {
            if (hotSpotsBuilder_ == null) {
                ensureHotSpotsIsMutable();
                hotSpots_.set(index, builderForValue.build());
                onChanged();
            } else {
                hotSpotsBuilder_.setMessage(index, builderForValue.build());
            }

            return this;
        }

        /**
         * <code>repeated .krf.HotSpot hotSpots = 6;</code>
         */
        public Builder addHotSpots(HotSpot value) {
            if (hotSpotsBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureHotSpotsIsMutable();
                hotSpots_.add(value);
                onChanged();
            } else {
                hotSpotsBuilder_.addMessage(value);
            }

            return this;
        }

        /**
         * <code>repeated .krf.HotSpot hotSpots = 6;</code>
         */
        public Builder addHotSpots(
                int index, HotSpot value) {
            if (hotSpotsBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureHotSpotsIsMutable();
                // index may equal the count, which appends.
                hotSpots_.add(index, value);
                onChanged();
            } else {
                hotSpotsBuilder_.addMessage(index, value);
            }

            return this;
        }

        /**
         * <code>repeated .krf.HotSpot hotSpots = 6;</code>
         */
        public Builder addHotSpots(
                HotSpot.Builder builderForValue) {
            if (hotSpotsBuilder_ == null) {
                ensureHotSpotsIsMutable();
                hotSpots_.add(builderForValue.build());
                onChanged();
            } else {
                hotSpotsBuilder_.addMessage(builderForValue.build());
            }

            return this;
        }

        /**
         * <code>repeated .krf.HotSpot hotSpots = 6;</code>
         */
        public Builder addHotSpots(
                int index, HotSpot.Builder builderForValue) {
            if (hotSpotsBuilder_ == null) {
                ensureHotSpotsIsMutable();
                hotSpots_.add(index, builderForValue.build());
                onChanged();
            } else {
                hotSpotsBuilder_.addMessage(index, builderForValue.build());
            }

            return this;
        }

        /**
         * <code>repeated .krf.HotSpot hotSpots = 6;</code>
         */
        public Builder addAllHotSpots(
                Iterable<? extends HotSpot> values) {
            if (hotSpotsBuilder_ == null) {
                ensureHotSpotsIsMutable();
                // Null elements in values raise NullPointerException.
                AbstractMessageLite.Builder.addAll(
                        values, hotSpots_);
                onChanged();
            } else {
                hotSpotsBuilder_.addAllMessages(values);
            }

            return this;
        }

        /**
         * <code>repeated .krf.HotSpot hotSpots = 6;</code>
         */
        public Builder clearHotSpots() {
            if (hotSpotsBuilder_ == null) {
                // The old list is left intact for messages already built from it.
                hotSpots_ = java.util.Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000020);
                onChanged();
            } else {
                hotSpotsBuilder_.clear();
            }

            return this;
        }

        /**
         * <code>repeated .krf.HotSpot hotSpots = 6;</code>
         */
        public Builder removeHotSpots(int index) {
            if (hotSpotsBuilder_ == null) {
                ensureHotSpotsIsMutable();
                // Copies first if shared; later entries shift down by one.
                hotSpots_.remove(index);
                onChanged();
            } else {
                hotSpotsBuilder_.remove(index);
            }

            return this;
        }

        /**
         * <code>repeated .krf.HotSpot hotSpots = 6;</code>
         */
        public HotSpot.Builder getHotSpotsBuilder(
                int index) {
            return getHotSpotsFieldBuilder().getBuilder(index);
        }

        /**
         * <code>repeated .krf.HotSpot hotSpots = 6;</code>
         */
        public HotSpotOrBuilder getHotSpotsOrBuilder(
                int index) {
            if (hotSpotsBuilder_ == null) {
                return hotSpots_.get(index);
            } else {
                return hotSpotsBuilder_.getMessageOrBuilder(index);
            }
        }

        /**
         * <code>repeated .krf.HotSpot hotSpots = 6;</code>
         */
        public List<? extends HotSpotOrBuilder>
        getHotSpotsOrBuilderList() {
            if (hotSpotsBuilder_ != null) {
                return hotSpotsBuilder_.getMessageOrBuilderList();
            } else {
                return java.util.Collections.unmodifiableList(hotSpots_);
            }
        }

        /**
         * <code>repeated .krf.HotSpot hotSpots = 6;</code>
         */
        public HotSpot.Builder addHotSpotsBuilder() {
            // Appends a default HotSpot and returns its live builder, switching hotSpots to
            // builder mode.
            return getHotSpotsFieldBuilder().addBuilder(
                    HotSpot.getDefaultInstance());
        }

        /**
         * <code>repeated .krf.HotSpot hotSpots = 6;</code>
         */
        public HotSpot.Builder addHotSpotsBuilder(
                int index) {
            return getHotSpotsFieldBuilder().addBuilder(
                    index, HotSpot.getDefaultInstance());
        }

        /**
         * <code>repeated .krf.HotSpot hotSpots = 6;</code>
         */
        public List<HotSpot.Builder>
        getHotSpotsBuilderList() {
            return getHotSpotsFieldBuilder().getBuilderList();
        }
        private RepeatedFieldBuilderV3<
                HotSpot, HotSpot.Builder, HotSpotOrBuilder>
        getHotSpotsFieldBuilder() {
            if (hotSpotsBuilder_ == null) {
                // Transfers the list and bit 0x20 to the field builder and sets hotSpots_ to null.
                hotSpotsBuilder_ = new RepeatedFieldBuilderV3<>(
                        hotSpots_,
                        ((bitField0_ & 0x00000020) == 0x00000020),
                        getParentForChildren(),
                        isClean());
                hotSpots_ = null;
            }
            return hotSpotsBuilder_;
        }
        @Override
        public final Builder setUnknownFields(
                final UnknownFieldSet unknownFields) {
            // Replaces the unknown fields wholesale through the base class's Proto3 variant,
            // unlike mergeUnknownFields, which combines them.
            return super.setUnknownFieldsProto3(unknownFields);
        }

        @Override
        public final Builder mergeUnknownFields(
                final UnknownFieldSet unknownFields) {
            // Combines the given unknown fields with those already held; mergeFrom(Metadata)
            // relies on this.
            return super.mergeUnknownFields(unknownFields);
        }


        // @@protoc_insertion_point(builder_scope:com.galtabex.live.model.proto.file.Metadata)
    }

    // @@protoc_insertion_point(class_scope:com.galtabex.live.model.proto.file.Metadata)
    private static final Metadata DEFAULT_INSTANCE;
    static {
        // Created once when the class loads, through the no-argument constructor: meta unset and
        // all lists empty. newBuilder, toBuilder and mergeFrom compare against it by identity.
        DEFAULT_INSTANCE = new Metadata();
    }

    public static Metadata getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static final com.google.protobuf.Parser<Metadata>
            PARSER = new AbstractParser<Metadata>() {
        @Override
        public Metadata parsePartialFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return new Metadata(input, extensionRegistry);
        }
    };

    public static com.google.protobuf.Parser<Metadata> parser() {
        // The same parser instance is returned to every caller; it has no mutable state of its
        // own.
        return PARSER;
    }

    @Override
    public com.google.protobuf.Parser<Metadata> getParserForType() {
        return PARSER;
    }

    @Override
    public Metadata getDefaultInstanceForType() {
        // Returns the shared empty instance, the same object as getDefaultInstance.
        return DEFAULT_INSTANCE;
    }

}
