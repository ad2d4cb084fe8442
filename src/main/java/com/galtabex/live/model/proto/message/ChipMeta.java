/*
 * Holds an immutable protobuf message with two unsigned 32-bit numbers, clipStart and
 * realDuration, and a repeated list of HotSpot messages, plus a mutable Builder that assembles it.
 * Bytes come in through the static parseFrom overloads, which go through PARSER to the private
 * parsing constructor. Builder.mergeFrom and buildPartial carry values between a builder and a
 * message. writeTo writes the message out, and getSerializedSize computes and caches the matching
 * byte count. The builder copies its hotSpots list only on the first write. Once a
 * RepeatedFieldBuilderV3 is created, it replaces the plain list until mergeFrom discards an empty
 * one.
 */
package com.galtabex.live.model.proto.message;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;
import com.galtabex.live.model.proto.file.HotSpot;
import com.galtabex.live.model.proto.file.HotSpotOrBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Protobuf type {@code com.galtabex.live.model.proto.message.ChipMeta}
 */
public final class ChipMeta extends
        GeneratedMessageV3 implements
        ChipMetaOrBuilder {
    private static final long serialVersionUID = 0L;
    private int bitField0_;

    // Use ChipMeta.newBuilder() to construct.
    private ChipMeta(GeneratedMessageV3.Builder<?> builder) {
        // Scalar and list fields are filled in afterwards by Builder.buildPartial, which calls
        // this constructor first.
        super(builder);
    }

    /**
     * Sets every field to its proto3 default: zero for both numbers and the shared empty list for
     * hotSpots. It is used for DEFAULT_INSTANCE and as the first step of the parsing constructor,
     * so any field absent from the input keeps these values.
     */
    private ChipMeta() {
        clipStart_ = 0;
        realDuration_ = 0;
        hotSpots_ = Collections.emptyList();
    }

    /**
     * Holds fields read from the wire whose tags this message does not know. writeTo and equals
     * include them, so they survive a parse and re-serialize round trip.
     */
    @Override
    public final UnknownFieldSet
    getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * Reads one message until tag 0, which marks the end of input or of the enclosing
     * length-delimited message, or until an end-group tag. If a field appears more than once, the
     * two numbers keep their last value and hotSpots appends each entry.
     */
    private ChipMeta(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        this();
        // The registry is required even though this message declares no extensions, because it is
        // passed on to each nested HotSpot parse.
        if (extensionRegistry == null) {
            throw new NullPointerException();
        }
        // Bit 0x4 records that hotSpots_ has been replaced by a fresh ArrayList during this parse.
        // The list is therefore created only when the first hotSpots entry arrives, and it is
        // wrapped read-only in the finally block.
        int mutable_bitField0_ = 0;
        UnknownFieldSet.Builder unknownFields =
                UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // A tag is the field number shifted left three bits, ORed with the wire type.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default: {
                        // Unknown tags are kept in unknownFields rather than dropped. A false
                        // return means an end-group tag was read, which ends this message.
                        if (!parseUnknownFieldProto3(
                                input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    // Tag 8 is field 1 with wire type 0 (varint): 1 << 3 | 0.
                    case 8: {

                        // A uint32 is held in a Java int, so values above 2147483647 read back as
                        // negative numbers; for example 4294967295 becomes -1.
                        clipStart_ = input.readUInt32();
                        break;
                    }
                    // Tag 16 is field 2 with wire type 0 (varint): 2 << 3 | 0.
                    case 16: {

                        realDuration_ = input.readUInt32();
                        break;
                    }
                    // Tag 26 is field 3 with wire type 2 (length-delimited): 3 << 3 | 2. Each
                    // occurrence is one HotSpot, appended in input order.
                    case 26: {
                        // The first hotSpots entry replaces the shared empty list with a new
                        // ArrayList; later entries reuse that list.
                        if (!((mutable_bitField0_ & 0x00000004) == 0x00000004)) {
                            hotSpots_ = new ArrayList<HotSpot>();
                            mutable_bitField0_ |= 0x00000004;
                        }
                        hotSpots_.add(
                                input.readMessage(HotSpot.parser(), extensionRegistry));
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaching the partly filled message lets a caller such as Builder.mergeFrom keep the
            // fields read before the error.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Any other I/O failure is wrapped, so this constructor throws only
            // InvalidProtocolBufferException, still carrying the partial message.
            throw new InvalidProtocolBufferException(
                    e).setUnfinishedMessage(this);
        } finally {
            // Runs on success and on failure alike, so even a partial message never exposes a
            // mutable list. If no hotSpots entry was read, the list is still the empty list set by
            // the no-argument constructor.
            if (((mutable_bitField0_ & 0x00000004) == 0x00000004)) {
                hotSpots_ = Collections.unmodifiableList(hotSpots_);
            }
            // Unknown fields are frozen here for the same reason, before the message can escape
            // through setUnfinishedMessage.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    public static final Descriptors.Descriptor
    getDescriptor() {
        return Local.internal_static_kstream_ChipMeta_descriptor;
    }

    @Override
    protected FieldAccessorTable
    internalGetFieldAccessorTable() {
        // Binds reflective field access, which setField, clearField and similar calls use, to this
        // class and its Builder on first use.
        return Local.internal_static_kstream_ChipMeta_fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        ChipMeta.class, Builder.class);
    }

    /**
     * The field numbers also act as hash salts in hashCode. They must match the literal numbers 1,
     * 2 and 3 used in writeTo and getSerializedSize.
     */
    public static final int CLIPSTART_FIELD_NUMBER = 1;
    private int clipStart_;

    /**
     * <code>uint32 clipStart = 1;</code>
     *
     * @return The clipStart.
     */
    @Override
    public int getClipStart() {
        return clipStart_;
    }

    public static final int REALDURATION_FIELD_NUMBER = 2;
    private int realDuration_;

    /**
     * <code>uint32 realDuration = 2;</code>
     *
     * @return The realDuration.
     */
    @Override
    public int getRealDuration() {
        return realDuration_;
    }

    public static final int HOTSPOTS_FIELD_NUMBER = 3;
    /**
     * Every list getter below returns this field as is, without a copy. The parsing constructor
     * and buildPartial wrap any list they build as read-only first.
     */
    private List<HotSpot> hotSpots_;

    /**
     * <code>repeated .kstream.HotSpot hotSpots = 3;</code>
     */
    @Override
    public List<HotSpot> getHotSpotsList() {
        return hotSpots_;
    }

    /**
     * <code>repeated .kstream.HotSpot hotSpots = 3;</code>
     */
    @Override
    public List<? extends HotSpotOrBuilder>
    getHotSpotsOrBuilderList() {
        return hotSpots_;
    }

    /**
     * <code>repeated .kstream.HotSpot hotSpots = 3;</code>
     */
    @Override
    public int getHotSpotsCount() {
        return hotSpots_.size();
    }

    /**
     * <code>repeated .kstream.HotSpot hotSpots = 3;</code>
     */
    @Override
    public HotSpot getHotSpots(int index) {
        // get throws IndexOutOfBoundsException for an index outside 0 to getHotSpotsCount() - 1.
        return hotSpots_.get(index);
    }

    /**
     * <code>repeated .kstream.HotSpot hotSpots = 3;</code>
     */
    @Override
    public HotSpotOrBuilder getHotSpotsOrBuilder(
            int index) {
        return hotSpots_.get(index);
    }

    /**
     * Caches the result of isInitialized: -1 means not yet checked, 1 means true and 0 means
     * false.
     */
    private byte memoizedIsInitialized = -1;

    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        // With no required fields there is nothing to check, so the first call records true and
        // every later call returns it from the cache.
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Proto3 omits scalars equal to zero, so a zero clipStart or realDuration writes no bytes
        // and reads back as zero.
        if (clipStart_ != 0) {
            output.writeUInt32(1, clipStart_);
        }
        if (realDuration_ != 0) {
            output.writeUInt32(2, realDuration_);
        }
        // Each HotSpot is written as its own field 3 entry in list order, and the parsing
        // constructor appends them back in the same order.
        for (int i = 0; i < hotSpots_.size(); i++) {
            output.writeMessage(3, hotSpots_.get(i));
        }
        // Unknown fields are written last, after all known fields.
        unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // A memoizedSize of -1 means the size has not been computed yet. Caching holds because the
        // message does not change after construction.
        int size = memoizedSize;
        if (size != -1) return size;

        size = 0;
        // This must skip exactly the fields writeTo skips; otherwise the length prefix an
        // enclosing message writes for this one would not match its bytes. For example, clipStart
        // 300 costs one tag byte plus two varint bytes, so 3.
        if (clipStart_ != 0) {
            size += CodedOutputStream
                    .computeUInt32Size(1, clipStart_);
        }
        if (realDuration_ != 0) {
            size += CodedOutputStream
                    .computeUInt32Size(2, realDuration_);
        }
        // computeMessageSize counts the tag, the length prefix and the nested bytes of each
        // HotSpot.
        for (int i = 0; i < hotSpots_.size(); i++) {
            size += CodedOutputStream
                    .computeMessageSize(3, hotSpots_.get(i));
        }
        size += unknownFields.getSerializedSize();
        memoizedSize = size;
        return size;
    }

    @Override
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        // Objects that are not a ChipMeta fall through to the base class comparison.
        if (!(obj instanceof ChipMeta)) {
            return super.equals(obj);
        }
        ChipMeta other = (ChipMeta) obj;

        // Two messages are equal only when both numbers, the hotSpots lists element by element,
        // and the unknown fields all match.
        return (((getClipStart()
                == other.getClipStart()) && (getRealDuration()
                == other.getRealDuration())) && getHotSpotsList()
                .equals(other.getHotSpotsList()))
                && unknownFields.equals(other.unknownFields);
    }

    @Override
    public int hashCode() {
        // A memoizedHashCode of 0 means not computed, so a hash that works out to exactly 0 is
        // recomputed on each call but is still correct.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        int hash = 41;
        // Mixing in the descriptor hash makes the result depend on the message type as well as on
        // the field values.
        hash = (19 * hash) + getDescriptor().hashCode();
        // Each field contributes its number and then its value. The two ints are mixed in even
        // when they are zero, while hotSpots is skipped when empty.
        hash = (37 * hash) + CLIPSTART_FIELD_NUMBER;
        hash = (53 * hash) + getClipStart();
        hash = (37 * hash) + REALDURATION_FIELD_NUMBER;
        hash = (53 * hash) + getRealDuration();
        if (getHotSpotsCount() > 0) {
            hash = (37 * hash) + HOTSPOTS_FIELD_NUMBER;
            hash = (53 * hash) + getHotSpotsList().hashCode();
        }
        // Unknown fields take part in the hash, just as they do in equals.
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    /**
     * Every byte-based parseFrom overload delegates to PARSER, which runs the parsing constructor
     * and throws InvalidProtocolBufferException on malformed input.
     */
    public static ChipMeta parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static ChipMeta parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static ChipMeta parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static ChipMeta parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static ChipMeta parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static ChipMeta parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    /**
     * The stream overloads go through parseWithIOException, which lets an IOException from the
     * stream reach the caller as itself rather than wrapped.
     */
    public static ChipMeta parseFrom(InputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static ChipMeta parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix first and then only that many bytes, so several messages can
     * follow one another in one stream. It returns null if the stream is already at its end.
     */
    public static ChipMeta parseDelimitedFrom(InputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input);
    }

    public static ChipMeta parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static ChipMeta parseFrom(
            CodedInputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static ChipMeta parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() { return newBuilder(); }

    /**
     * Starts from the default instance, which toBuilder turns into an empty Builder without any
     * merge.
     */
    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Copies the prototype's non-zero numbers and its hotSpots into a new builder. The list is
     * taken over by reference until the builder first changes it.
     */
    public static Builder newBuilder(ChipMeta prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    @Override
    public Builder toBuilder() {
        // The default instance holds only defaults, so merging it would change nothing; any other
        // message is merged into a fresh builder.
        return this == DEFAULT_INSTANCE
                ? new Builder() : new Builder().mergeFrom(this);
    }

    /**
     * Used when this message is nested inside another builder, so changes made here notify the
     * parent through onChanged.
     */
    @Override
    protected Builder newBuilderForType(
            BuilderParent parent) {
        Builder builder = new Builder(parent);
        return builder;
    }

    /**
     * Protobuf type {@code com.galtabex.live.model.proto.message.ChipMeta}
     */
    public static final class Builder extends
            GeneratedMessageV3.Builder<Builder> implements
            ChipMetaOrBuilder {
        public static final Descriptors.Descriptor
        getDescriptor() {
            return Local.internal_static_kstream_ChipMeta_descriptor;
        }

        @Override
        protected FieldAccessorTable
        internalGetFieldAccessorTable() {
            return Local.internal_static_kstream_ChipMeta_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            ChipMeta.class, Builder.class);
        }

        // Construct using com.galtabex.live.model.proto.message.ChipMeta.newBuilder()
        private Builder() {
            // Creates the field builder up front only when alwaysUseFieldBuilders is set.
            // Otherwise hotSpots stays a plain list until a method needs nested builders.
            maybeForceBuilderInitialization();
        }

        private Builder(
                BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
        }
        private void maybeForceBuilderInitialization() {
            if (ChipMeta.alwaysUseFieldBuilders) {
                getHotSpotsFieldBuilder();
            }
        }
        /**
         * Resets the numbers to zero and hotSpots to the shared empty list. In field builder mode
         * the field builder is emptied but kept, so later calls still go through it.
         */
        @Override
        public Builder clear() {
            super.clear();
            clipStart_ = 0;

            realDuration_ = 0;

            if (hotSpotsBuilder_ == null) {
                hotSpots_ = Collections.emptyList();
                // Clearing bit 0x4 marks the list as not owned, so the next write copies it first.
                bitField0_ = (bitField0_ & ~0x00000004);
            } else {
                hotSpotsBuilder_.clear();
            }
            return this;
        }

        @Override
        public Descriptors.Descriptor
        getDescriptorForType() {
            return Local.internal_static_kstream_ChipMeta_descriptor;
        }

        @Override
        public ChipMeta getDefaultInstanceForType() {
            return ChipMeta.getDefaultInstance();
        }

        @Override
        public ChipMeta build() {
            // build differs from buildPartial only by the isInitialized check. That check always
            // passes for this message, so the uninitialized exception is never thrown here.
            ChipMeta result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public ChipMeta buildPartial() {
            ChipMeta result = new ChipMeta(this);
            int from_bitField0_ = bitField0_;
            int to_bitField0_ = 0;
            result.clipStart_ = clipStart_;
            result.realDuration_ = realDuration_;
            // The built message shares the builder's list instead of copying it. To keep that
            // sound, the list is wrapped read-only and bit 0x4 is cleared. Any later change on
            // this builder then copies into a new ArrayList and leaves the message untouched.
            if (hotSpotsBuilder_ == null) {
                if (((bitField0_ & 0x00000004) == 0x00000004)) {
                    hotSpots_ = Collections.unmodifiableList(hotSpots_);
                    bitField0_ = (bitField0_ & ~0x00000004);
                }
                result.hotSpots_ = hotSpots_;
            } else {
                result.hotSpots_ = hotSpotsBuilder_.build();
            }
            // The message keeps no presence bits of its own; its bitField0_ is set to 0 here.
            result.bitField0_ = to_bitField0_;
            onBuilt();
            return result;
        }

        @Override
        public Builder clone() {
            return super.clone();
        }

        @Override
        public Builder setField(
                Descriptors.FieldDescriptor field,
                Object value) {
            return super.setField(field, value);
        }

        @Override
        public Builder clearField(
                Descriptors.FieldDescriptor field) {
            return super.clearField(field);
        }

        @Override
        public Builder clearOneof(
                Descriptors.OneofDescriptor oneof) {
            return super.clearOneof(oneof);
        }

        @Override
        public Builder setRepeatedField(
                Descriptors.FieldDescriptor field,
                int index, Object value) {
            return super.setRepeatedField(field, index, value);
        }

        @Override
        public Builder addRepeatedField(
                Descriptors.FieldDescriptor field,
                Object value) {
            return super.addRepeatedField(field, value);
        }

        @Override
        public Builder mergeFrom(Message other) {
            // Any other message type goes to the generic reflective merge in the base class.
            if (other instanceof ChipMeta) {
                return mergeFrom((ChipMeta)other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public Builder mergeFrom(ChipMeta other) {
            // Merging the default instance changes nothing, so the method returns at once.
            if (other == ChipMeta.getDefaultInstance()) return this;
            // A proto3 merge copies a scalar only when the source is non-zero, so a zero in other
            // never overwrites a value. For example, this clipStart 5 merged with other clipStart
            // 0 stays 5, while other clipStart 7 makes it 7.
            if (other.getClipStart() != 0) {
                setClipStart(other.getClipStart());
            }
            if (other.getRealDuration() != 0) {
                setRealDuration(other.getRealDuration());
            }
            // The hotSpots entries of other are appended after the existing ones and never replace
            // them.
            if (hotSpotsBuilder_ == null) {
                if (!other.hotSpots_.isEmpty()) {
                    // With no entries of its own, the builder adopts other's read-only list by
                    // reference and clears bit 0x4, which defers any copy to the first write.
                    if (hotSpots_.isEmpty()) {
                        hotSpots_ = other.hotSpots_;
                        bitField0_ = (bitField0_ & ~0x00000004);
                    } else {
                        // Otherwise the list is made private first, and then other's entries are
                        // appended.
                        ensureHotSpotsIsMutable();
                        hotSpots_.addAll(other.hotSpots_);
                    }
                    onChanged();
                }
            } else {
                if (!other.hotSpots_.isEmpty()) {
                    // An empty field builder is discarded so that other's list can be adopted
                    // without copying. A new field builder is made at once only when
                    // alwaysUseFieldBuilders is set.
                    if (hotSpotsBuilder_.isEmpty()) {
                        hotSpotsBuilder_.dispose();
                        hotSpotsBuilder_ = null;
                        hotSpots_ = other.hotSpots_;
                        bitField0_ = (bitField0_ & ~0x00000004);
                        hotSpotsBuilder_ =
                                ChipMeta.alwaysUseFieldBuilders ?
                                        getHotSpotsFieldBuilder() : null;
                    } else {
                        hotSpotsBuilder_.addAllMessages(other.hotSpots_);
                    }
                }
            }
            // Unknown fields from other are merged as well, so they are not lost.
            this.mergeUnknownFields(other.unknownFields);
            onChanged();
            return this;
        }

        @Override
        public final boolean isInitialized() {
            // No field is required, so a builder is always ready to build.
            return true;
        }

        /**
         * Parses the input as a separate message and merges it in, so parsed values layer over
         * existing ones by the rules of mergeFrom(ChipMeta).
         */
        @Override
        public Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            ChipMeta parsedMessage = null;
            try {
                parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                // On a parse error, the fields read before the failure are still merged by the
                // finally block. The error is then rethrown, as a plain IOException when one
                // caused it.
                parsedMessage = (ChipMeta) e.getUnfinishedMessage();
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }

        /**
         * Builder bit 0x4 set means hotSpots_ is a private ArrayList this builder may change in
         * place. When the bit is clear, the list may be shared with a built message or with
         * another message.
         */
        private int bitField0_;

        private int clipStart_;

        /**
         * <code>uint32 clipStart = 1;</code>
         *
         * @return The clipStart.
         */
        @Override
        public int getClipStart() {
            return clipStart_;
        }

        /**
         * <code>uint32 clipStart = 1;</code>
         *
         * @param value The clipStart to set.
         * @return This builder for chaining.
         */
        public Builder setClipStart(int value) {

            // Any int is accepted without a range check. writeTo sends a negative value as the
            // matching unsigned 32-bit number, so -1 goes out as 4294967295.
            clipStart_ = value;
            onChanged();
            return this;
        }

        /**
         * <code>uint32 clipStart = 1;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearClipStart() {

            // Zero is the proto3 default, so a cleared field is omitted by writeTo.
            clipStart_ = 0;
            onChanged();
            return this;
        }

        private int realDuration_;

        /**
         * <code>uint32 realDuration = 2;</code>
         *
         * @return The realDuration.
         */
        @Override
        public int getRealDuration() {
            return realDuration_;
        }

        /**
         * <code>uint32 realDuration = 2;</code>
         *
         * @param value The realDuration to set.
         * @return This builder for chaining.
         */
        public Builder setRealDuration(int value) {

            // Follows the same unsigned rule as setClipStart: any int is accepted, and negatives
            // stand for values above 2147483647.
            realDuration_ = value;
            onChanged();
            return this;
        }

        /**
         * <code>uint32 realDuration = 2;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearRealDuration() {

            realDuration_ = 0;
            onChanged();
            return this;
        }

        /**
         * Starts as the shared empty list, which must never be written to; ensureHotSpotsIsMutable
         * replaces it before the first change.
         */
        private List<HotSpot> hotSpots_ = Collections.emptyList();

        /**
         * Copy-on-write: when bit 0x4 is clear, hotSpots_ is copied into a new ArrayList and the
         * bit is set. A list shared with a built message or another message is therefore never
         * changed in place.
         */
        private void ensureHotSpotsIsMutable() {
            if (!((bitField0_ & 0x00000004) == 0x00000004)) {
                hotSpots_ = new ArrayList<HotSpot>(hotSpots_);
                bitField0_ |= 0x00000004;
            }
        }

        /**
         * Once created, this replaces hotSpots_, which is then null. Every hotSpots method checks
         * this field first to pick the active store.
         */
        private RepeatedFieldBuilderV3<
                HotSpot, HotSpot.Builder, HotSpotOrBuilder> hotSpotsBuilder_;

        /**
         * <code>repeated .kstream.HotSpot hotSpots = 3;</code>
         */
        @Override
        public List<HotSpot> getHotSpotsList() {
            // Returns a read-only view; entries change only through the setters and adders below.
            if (hotSpotsBuilder_ == null) {
                return Collections.unmodifiableList(hotSpots_);
            } else {
                return hotSpotsBuilder_.getMessageList();
            }
        }

        /**
         * <code>repeated .kstream.HotSpot hotSpots = 3;</code>
         */
        @Override
        public int getHotSpotsCount() {
            if (hotSpotsBuilder_ == null) {
                return hotSpots_.size();
            } else {
                return hotSpotsBuilder_.getCount();
            }
        }

        /**
         * <code>repeated .kstream.HotSpot hotSpots = 3;</code>
         */
        @Override
        public HotSpot getHotSpots(int index) {
            if (hotSpotsBuilder_ == null) {
                return hotSpots_.get(index);
            } else {
                return hotSpotsBuilder_.getMessage(index);
            }
        }

        /**
         * <code>repeated .kstream.HotSpot hotSpots = 3;</code>
         */
        public Builder setHotSpots(
                int index, HotSpot value) {
            if (hotSpotsBuilder_ == null) {
                // In list mode a null value is rejected up front, before the list is copied or
                // changed.
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureHotSpotsIsMutable();
                hotSpots_.set(index, value);
                onChanged();
            } else {
                hotSpotsBuilder_.setMessage(index, value);
            }
            return this;
        }

        /**
         * <code>repeated .kstream.HotSpot hotSpots = 3;</code>
         */
        public Builder setHotSpots(
                int index, HotSpot.Builder builderForValue) {
            if (hotSpotsBuilder_ == null) {
                ensureHotSpotsIsMutable();
                // The builder's value is built at this point, so later changes to builderForValue
                // do not reach this list.
                hotSpots_.set(index, builderForValue.build());
                onChanged();
            } else {
                hotSpotsBuilder_.setMessage(index, builderForValue.build());
            }
            return this;
        }

        /**
         * <code>repeated .kstream.HotSpot hotSpots = 3;</code>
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
         * <code>repeated .kstream.HotSpot hotSpots = 3;</code>
         */
        public Builder addHotSpots(
                int index, HotSpot value) {
            if (hotSpotsBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureHotSpotsIsMutable();
                hotSpots_.add(index, value);
                onChanged();
            } else {
                hotSpotsBuilder_.addMessage(index, value);
            }
            return this;
        }

        /**
         * <code>repeated .kstream.HotSpot hotSpots = 3;</code>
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
         * <code>repeated .kstream.HotSpot hotSpots = 3;</code>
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
         * <code>repeated .kstream.HotSpot hotSpots = 3;</code>
         */
        public Builder addAllHotSpots(
                Iterable<? extends HotSpot> values) {
            if (hotSpotsBuilder_ == null) {
                // In list mode every value is appended to the private copy through the library's
                // addAll helper; in field builder mode the field builder takes them.
                ensureHotSpotsIsMutable();
                AbstractMessageLite.Builder.addAll(
                        values, hotSpots_);
                onChanged();
            } else {
                hotSpotsBuilder_.addAllMessages(values);
            }
            return this;
        }

        /**
         * <code>repeated .kstream.HotSpot hotSpots = 3;</code>
         */
        public Builder clearHotSpots() {
            if (hotSpotsBuilder_ == null) {
                // Goes back to the shared empty list rather than clearing in place, since the
                // current list may be shared with a built message.
                hotSpots_ = Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000004);
                onChanged();
            } else {
                hotSpotsBuilder_.clear();
            }
            return this;
        }

        /**
         * <code>repeated .kstream.HotSpot hotSpots = 3;</code>
         */
        public Builder removeHotSpots(int index) {
            if (hotSpotsBuilder_ == null) {
                // The index must lie within the current list, and the list is made private before
                // the removal.
                ensureHotSpotsIsMutable();
                hotSpots_.remove(index);
                onChanged();
            } else {
                hotSpotsBuilder_.remove(index);
            }
            return this;
        }

        /**
         * <code>repeated .kstream.HotSpot hotSpots = 3;</code>
         */
        public HotSpot.Builder getHotSpotsBuilder(
                int index) {
            // Calls that hand out nested builders switch the field to field builder mode for the
            // rest of this builder's life, unless mergeFrom later discards an empty one.
            return getHotSpotsFieldBuilder().getBuilder(index);
        }

        /**
         * <code>repeated .kstream.HotSpot hotSpots = 3;</code>
         */
        @Override
        public HotSpotOrBuilder getHotSpotsOrBuilder(
                int index) {
            if (hotSpotsBuilder_ == null) {
                return hotSpots_.get(index);
            } else {
                return hotSpotsBuilder_.getMessageOrBuilder(index);
            }
        }

        /**
         * <code>repeated .kstream.HotSpot hotSpots = 3;</code>
         */
        @Override
        public List<? extends HotSpotOrBuilder>
        getHotSpotsOrBuilderList() {
            if (hotSpotsBuilder_ != null) {
                return hotSpotsBuilder_.getMessageOrBuilderList();
            } else {
                return Collections.unmodifiableList(hotSpots_);
            }
        }

        /**
         * <code>repeated .kstream.HotSpot hotSpots = 3;</code>
         */
        public HotSpot.Builder addHotSpotsBuilder() {
            // Appends a default HotSpot and returns its builder. Edits made through that builder
            // show up in the next build.
            return getHotSpotsFieldBuilder().addBuilder(
                    HotSpot.getDefaultInstance());
        }

        /**
         * <code>repeated .kstream.HotSpot hotSpots = 3;</code>
         */
        public HotSpot.Builder addHotSpotsBuilder(
                int index) {
            return getHotSpotsFieldBuilder().addBuilder(
                    index, HotSpot.getDefaultInstance());
        }

        /**
         * <code>repeated .kstream.HotSpot hotSpots = 3;</code>
         */
        public List<HotSpot.Builder>
        getHotSpotsBuilderList() {
            return getHotSpotsFieldBuilder().getBuilderList();
        }

        private RepeatedFieldBuilderV3<
                HotSpot, HotSpot.Builder, HotSpotOrBuilder>
        getHotSpotsFieldBuilder() {
            // Creates the field builder from the current list. It passes bit 0x4 so the field
            // builder knows whether it may change that list in place, and passes the parent to
            // notify plus isClean for its starting state.
            if (hotSpotsBuilder_ == null) {
                hotSpotsBuilder_ = new RepeatedFieldBuilderV3<
                        HotSpot, HotSpot.Builder, HotSpotOrBuilder>(
                        hotSpots_,
                        ((bitField0_ & 0x00000004) == 0x00000004),
                        getParentForChildren(),
                        isClean());
                // hotSpots_ is set to null so that no code path can read a stale list while the
                // field builder owns the entries.
                hotSpots_ = null;
            }
            return hotSpotsBuilder_;
        }

        @Override
        public final Builder setUnknownFields(
                final UnknownFieldSet unknownFields) {
            // Replaces unknown fields using the proto3 rules of the base builder.
            return super.setUnknownFieldsProto3(unknownFields);
        }

        @Override
        public final Builder mergeUnknownFields(
                final UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
        }
    }

    private static final ChipMeta DEFAULT_INSTANCE;
    static {
        // Holds every field at its default. newBuilder, toBuilder and mergeFrom compare against
        // this instance by identity.
        DEFAULT_INSTANCE = new ChipMeta();
    }

    public static ChipMeta getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static final Parser<ChipMeta>
            PARSER = new AbstractParser<ChipMeta>() {
        @Override
        public ChipMeta parsePartialFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // Each parse builds a new message through the parsing constructor, which throws on
            // malformed input with the partial message attached.
            return new ChipMeta(input, extensionRegistry);
        }
    };

    public static Parser<ChipMeta> parser() {
        return PARSER;
    }

    @Override
    public Parser<ChipMeta> getParserForType() {
        return PARSER;
    }

    @Override
    public ChipMeta getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

}
