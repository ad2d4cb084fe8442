/*
 * Meta is a protobuf message holding a room ID string plus six int fields: duration, clipStart and
 * clipEnd as unsigned 32-bit values, and audioCodec, audioSample and audioFrameSize as signed
 * ones. Bytes become a Meta through the static parseFrom overloads, which all go to PARSER and
 * then the private stream constructor. The Builder collects values and buildPartial copies them
 * into a new Meta, which exposes only getters. On output, writeTo and getSerializedSize skip every
 * field still at zero or empty, then append the unknown fields. Size and hash are computed once
 * and cached, and roomID is stored as either a String or a ByteString and converted on demand.
 */
package com.galtabex.live.model.proto.file;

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
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Protobuf type {@code com.galtabex.live.model.proto.file.Meta}
 */
public final class Meta extends
        GeneratedMessageV3 implements
        MetaOrBuilder {
    private static final long serialVersionUID = 0L;
    // Use Meta.newBuilder() to construct.
    private Meta(GeneratedMessageV3.Builder<?> builder) {
        // Only hands the builder to the base class; Builder.buildPartial assigns every field right
        // after this returns.
        super(builder);
    }

    /**
     * Sets the proto3 defaults. It backs DEFAULT_INSTANCE and is the first step of the parsing
     * constructor, so any field absent from the input keeps these values.
     */
    private Meta() {
        roomID_ = "";
        duration_ = 0;
        clipStart_ = 0;
        clipEnd_ = 0;
        audioCodec_ = 0;
        audioSample_ = 0;
        audioFrameSize_ = 0;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        // Holds whatever the parsing constructor or the builder passed through; writeTo,
        // getSerializedSize, equals and hashCode all include it.
        return this.unknownFields;
    }

    /**
     * Reads tag after tag until readTag returns 0 at the end of input, or parseUnknownFieldProto3
     * returns false. Each tag is the field number shifted left by three, ORed with the wire type.
     * So 10 is field 1 length-delimited, 16 is field 2 varint, and 88 is field 11 varint (11 × 8).
     */
    private Meta(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        this();
        // The registry must be non-null even though it is only passed on for unrecognised tags.
        if (extensionRegistry == null) {
            throw new NullPointerException();
        }
        UnknownFieldSet.Builder unknownFields =
                UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default: {
                        // Java matches case labels by value, so placing default first changes
                        // nothing. A known field number sent with another wire type, such as tag
                        // 18 for field 2, also lands here rather than in a typed case.
                        if (!parseUnknownFieldProto3(
                                input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    case 10: {
                        // Input that is not valid UTF-8 fails the whole parse here, so a parsed
                        // roomID_ is always a decodable String.
                        String s = input.readStringRequireUtf8();

                        // If a field number appears more than once, each later value overwrites
                        // the earlier one, so the last occurrence wins.
                        roomID_ = s;
                        break;
                    }
                    case 16: {

                        // readUInt32 returns the raw 32 bits as a Java int, so values above
                        // 2147483647 appear negative. For example, 3000000000 reads back as
                        // -1294967296.
                        duration_ = input.readUInt32();
                        break;
                    }
                    case 24: {

                        clipStart_ = input.readUInt32();
                        break;
                    }
                    case 32: {

                        clipEnd_ = input.readUInt32();
                        break;
                    }
                    case 88: {

                        // A signed int32, so negative values arrive as ten-byte varints and are
                        // kept as they are.
                        audioCodec_ = input.readInt32();
                        break;
                    }
                    case 96: {

                        audioSample_ = input.readInt32();
                        break;
                    }
                    case 104: {

                        audioFrameSize_ = input.readInt32();
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches the partly filled message so that Builder.mergeFrom can keep the fields
            // read before the failure.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Other I/O errors are wrapped so callers only see InvalidProtocolBufferException,
            // again carrying the partial message.
            throw new InvalidProtocolBufferException(
                    e).setUnfinishedMessage(this);
        } finally {
            // Runs on success and on failure, so even an unfinished message has its unknownFields
            // set.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    public static final Descriptors.Descriptor
    getDescriptor() {
        // The descriptor lives in KrfMetadata and is shared with Builder.getDescriptor and
        // getDescriptorForType.
        return KrfMetadata.internal_static_krf_Meta_descriptor;
    }

    protected FieldAccessorTable
    internalGetFieldAccessorTable() {
        // Reflective field access goes through this table; it is set up lazily on first use for
        // both Meta and Builder.
        return KrfMetadata.internal_static_krf_Meta_fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        Meta.class, Builder.class);
    }

    public static final int ROOMID_FIELD_NUMBER = 1;
    /**
     * Holds either a String or a ByteString. The two roomID getters swap it to the form they
     * return. Being volatile, a conversion made on one thread is visible to others, and a race
     * only repeats the conversion.
     */
    private volatile Object roomID_;

    /**
     * <pre>
     * 房间ID
     * </pre>
     *
     * <code>string roomID = 1;</code>
     */
    public String getRoomID() {
        // A ByteString is decoded as UTF-8 and the String replaces it, so later calls skip the
        // decoding.
        Object ref = roomID_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            roomID_ = s;
            return s;
        }
    }

    /**
     * <pre>
     * 房间ID
     * </pre>
     *
     * <code>string roomID = 1;</code>
     */
    public ByteString
    getRoomIDBytes() {
        // The reverse swap: the String is encoded once and the ByteString cached. Calls
        // alternating between the two getters therefore re-convert each time.
        Object ref = roomID_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            roomID_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public static final int DURATION_FIELD_NUMBER = 2;
    /**
     * Carries a uint32 in a signed Java int; see the parsing note for how large values look.
     */
    private int duration_;

    /**
     * <pre>
     * 直播录制的时长
     * </pre>
     *
     * <code>uint32 duration = 2;</code>
     */
    public int getDuration() {
        return duration_;
    }

    public static final int CLIPSTART_FIELD_NUMBER = 3;
    private int clipStart_;

    /**
     * <pre>
     * 剪辑区域开始时间
     * </pre>
     *
     * <code>uint32 clipStart = 3;</code>
     */
    public int getClipStart() {
        return clipStart_;
    }

    public static final int CLIPEND_FIELD_NUMBER = 4;
    private int clipEnd_;

    /**
     * <pre>
     * 剪辑区域结束时间
     * </pre>
     *
     * <code>uint32 clipEnd = 4;</code>
     */
    public int getClipEnd() {
        return clipEnd_;
    }

    public static final int AUDIOCODEC_FIELD_NUMBER = 11;
    private int audioCodec_;

    /**
     * <pre>
     * 音频编码
     * 不指定，默认值为0.
     * </pre>
     *
     * <code>int32 audioCodec = 11;</code>
     */
    public int getAudioCodec() {
        return audioCodec_;
    }

    public static final int AUDIOSAMPLE_FIELD_NUMBER = 12;
    private int audioSample_;

    /**
     * <pre>
     * 音频采样率
     * 不指定，默认值为0.
     * </pre>
     *
     * <code>int32 audioSample = 12;</code>
     */
    public int getAudioSample() {
        return audioSample_;
    }

    public static final int AUDIOFRAMESIZE_FIELD_NUMBER = 13;
    private int audioFrameSize_;

    /**
     * <pre>
     * 单音频帧大小
     * 不指定，默认值为0.
     * </pre>
     *
     * <code>int32 audioFrameSize = 13;</code>
     */
    public int getAudioFrameSize() {
        return audioFrameSize_;
    }

    /**
     * -1 means not yet checked, 1 means initialized. Meta has no required fields, so the first
     * call stores 1 and returns true.
     */
    private byte memoizedIsInitialized = -1;

    public final boolean isInitialized() {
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

    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Fields go out in ascending number order, and a field at zero or empty is left off the
        // wire entirely. getRoomIDBytes leaves roomID_ as a ByteString, so writeString copies
        // bytes without re-encoding. A Meta whose only non-default field is duration 5 writes two
        // bytes: 16 and 5.
        if (!getRoomIDBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 1, roomID_);
        }
        if (duration_ != 0) {
            output.writeUInt32(2, duration_);
        }
        if (clipStart_ != 0) {
            output.writeUInt32(3, clipStart_);
        }
        if (clipEnd_ != 0) {
            output.writeUInt32(4, clipEnd_);
        }
        if (audioCodec_ != 0) {
            output.writeInt32(11, audioCodec_);
        }
        if (audioSample_ != 0) {
            output.writeInt32(12, audioSample_);
        }
        if (audioFrameSize_ != 0) {
            output.writeInt32(13, audioFrameSize_);
        }
        // Fields from the input that were not decoded are written back after the known ones.
        unknownFields.writeTo(output);
    }

    public int getSerializedSize() {
        // -1 marks "not computed". The skip conditions below must match writeTo exactly, or the
        // reported size will differ from the bytes written.
        int size = memoizedSize;
        if (size != -1) {
            return size;
        }

        size = 0;
        if (!getRoomIDBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(1, roomID_);
        }
        if (duration_ != 0) {
            // One tag byte plus the varint. For duration 300, which needs 9 bits, that is 1 + 2 =
            // 3 bytes.
            size += CodedOutputStream
                    .computeUInt32Size(2, duration_);
        }
        if (clipStart_ != 0) {
            size += CodedOutputStream
                    .computeUInt32Size(3, clipStart_);
        }
        if (clipEnd_ != 0) {
            size += CodedOutputStream
                    .computeUInt32Size(4, clipEnd_);
        }
        if (audioCodec_ != 0) {
            // A negative int32 costs 11 bytes here: 1 for the tag and 10 for the sign-extended
            // varint.
            size += CodedOutputStream
                    .computeInt32Size(11, audioCodec_);
        }
        if (audioSample_ != 0) {
            size += CodedOutputStream
                    .computeInt32Size(12, audioSample_);
        }
        if (audioFrameSize_ != 0) {
            size += CodedOutputStream
                    .computeInt32Size(13, audioFrameSize_);
        }
        size += unknownFields.getSerializedSize();
        // Caching holds because a built Meta has no setters and its fields change only through
        // roomID_'s representation swap, which keeps the same text.
        memoizedSize = size;
        return size;
    }

    @Override
    public boolean equals(final Object obj) {
        // Any object that is not a Meta goes to the base class's descriptor-based comparison.
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof Meta)) {
            return super.equals(obj);
        }
        Meta other = (Meta) obj;

        boolean result = true;
        // Compares roomID as text, so a Meta holding a String and one holding a ByteString with
        // the same content are equal.
        result = result && getRoomID()
                .equals(other.getRoomID());
        result = result && (getDuration()
                == other.getDuration());
        result = result && (getClipStart()
                == other.getClipStart());
        result = result && (getClipEnd()
                == other.getClipEnd());
        result = result && (getAudioCodec()
                == other.getAudioCodec());
        result = result && (getAudioSample()
                == other.getAudioSample());
        result = result && (getAudioFrameSize()
                == other.getAudioFrameSize());
        // Unknown fields take part, so two messages with the same known fields but different extra
        // input are not equal.
        result = result && unknownFields.equals(other.unknownFields);
        return result;
    }

    @Override
    public int hashCode() {
        // 0 means "not computed", so a hash that happens to come out as 0 is recomputed on every
        // call.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        int hash = 41;
        // Mixes in the descriptor, then each field number followed by its value, using the same
        // fields equals compares so that equal messages hash alike.
        hash = (19 * hash) + getDescriptor().hashCode();
        hash = (37 * hash) + ROOMID_FIELD_NUMBER;
        hash = (53 * hash) + getRoomID().hashCode();
        hash = (37 * hash) + DURATION_FIELD_NUMBER;
        hash = (53 * hash) + getDuration();
        hash = (37 * hash) + CLIPSTART_FIELD_NUMBER;
        hash = (53 * hash) + getClipStart();
        hash = (37 * hash) + CLIPEND_FIELD_NUMBER;
        hash = (53 * hash) + getClipEnd();
        hash = (37 * hash) + AUDIOCODEC_FIELD_NUMBER;
        hash = (53 * hash) + getAudioCodec();
        hash = (37 * hash) + AUDIOSAMPLE_FIELD_NUMBER;
        hash = (53 * hash) + getAudioSample();
        hash = (37 * hash) + AUDIOFRAMESIZE_FIELD_NUMBER;
        hash = (53 * hash) + getAudioFrameSize();
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    /**
     * Each parseFrom overload hands its input to PARSER, which builds a new Meta through the
     * stream constructor; malformed bytes raise InvalidProtocolBufferException.
     */
    public static Meta parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static Meta parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static Meta parseFrom(ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static Meta parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static Meta parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static Meta parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    /**
     * parseWithIOException rethrows the stream's own IOException instead of one wrapped as an
     * InvalidProtocolBufferException.
     */
    public static Meta parseFrom(InputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static Meta parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix and then exactly that many bytes. Per the protobuf parser
     * contract, a stream already at its end yields null.
     */
    public static Meta parseDelimitedFrom(InputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input);
    }

    public static Meta parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static Meta parseFrom(
            CodedInputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static Meta parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    public Builder newBuilderForType() {
        // Always returns a fresh empty Builder, whatever this instance holds.
        return newBuilder();
    }

    public static Builder newBuilder() {
        // toBuilder on DEFAULT_INSTANCE takes the shortcut and returns an empty Builder.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(Meta prototype) {
        // mergeFrom copies only non-default fields, which on an empty builder gives a builder
        // equal to the prototype.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    public Builder toBuilder() {
        // The identity check skips a pointless merge for the default instance; any other Meta is
        // copied field by field through mergeFrom.
        return this == DEFAULT_INSTANCE
                ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    protected Builder newBuilderForType(
            BuilderParent parent) {
        // The parent receives onChanged notifications when this builder sits inside an enclosing
        // builder.
        Builder builder = new Builder(parent);
        return builder;
    }

    /**
     * Protobuf type {@code com.galtabex.live.model.proto.file.Meta}
     */
    public static final class Builder extends
            GeneratedMessageV3.Builder<Builder> implements
            MetaOrBuilder {
        /**
         * Same descriptor as Meta.getDescriptor, so reflection sees the builder and the message as
         * one type.
         */
        public static final Descriptors.Descriptor
        getDescriptor() {
            return KrfMetadata.internal_static_krf_Meta_descriptor;
        }

        protected FieldAccessorTable
        internalGetFieldAccessorTable() {
            return KrfMetadata.internal_static_krf_Meta_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            Meta.class, Builder.class);
        }

        // Construct using Meta.newBuilder()
        private Builder() {
            // Both constructors start every field at its default, which clear also restores.
            maybeForceBuilderInitialization();
        }

        private Builder(
                BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
        }

        private void maybeForceBuilderInitialization() {
            // Meta has no message-typed fields, so nothing is created eagerly whatever the flag
            // says.
            if (Meta.alwaysUseFieldBuilders) {
            }
        }

        public Builder clear() {
            // The base call drops unknown fields; each field is then reset to the value the no-arg
            // Meta constructor uses.
            super.clear();
            roomID_ = "";

            duration_ = 0;

            clipStart_ = 0;

            clipEnd_ = 0;

            audioCodec_ = 0;

            audioSample_ = 0;

            audioFrameSize_ = 0;

            return this;
        }

        public Descriptors.Descriptor
        getDescriptorForType() {
            return KrfMetadata.internal_static_krf_Meta_descriptor;
        }

        public Meta getDefaultInstanceForType() {
            return Meta.getDefaultInstance();
        }

        public Meta build() {
            // isInitialized is always true for Meta, so build never throws and matches
            // buildPartial.
            Meta result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        public Meta buildPartial() {
            // Values are copied, and roomID_ shares an immutable String or ByteString, so later
            // edits to this builder never reach the returned Meta.
            Meta result = new Meta(this);
            result.roomID_ = roomID_;
            result.duration_ = duration_;
            result.clipStart_ = clipStart_;
            result.clipEnd_ = clipEnd_;
            result.audioCodec_ = audioCodec_;
            result.audioSample_ = audioSample_;
            result.audioFrameSize_ = audioFrameSize_;
            // Resets the base class's change tracking so that the next edit notifies a parent
            // builder again.
            onBuilt();
            return result;
        }

        public Builder clone() {
            return super.clone();
        }

        public Builder setField(
                Descriptors.FieldDescriptor field,
                Object value) {
            // These reflective setters pass straight to the base class. Meta has no repeated or
            // oneof fields, so only setField and clearField have something to act on.
            return super.setField(field, value);
        }

        public Builder clearField(
                Descriptors.FieldDescriptor field) {
            return super.clearField(field);
        }

        public Builder clearOneof(
                Descriptors.OneofDescriptor oneof) {
            return super.clearOneof(oneof);
        }

        public Builder setRepeatedField(
                Descriptors.FieldDescriptor field,
                int index, Object value) {
            return super.setRepeatedField(field, index, value);
        }

        public Builder addRepeatedField(
                Descriptors.FieldDescriptor field,
                Object value) {
            return super.addRepeatedField(field, value);
        }

        public Builder mergeFrom(Message other) {
            // A Meta takes the typed path below; any other message is merged field by field
            // through reflection.
            if (other instanceof Meta) {
                return mergeFrom((Meta) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public Builder mergeFrom(Meta other) {
            // Merging the default instance is a no-op. After that, only non-zero or non-empty
            // fields overwrite, so a merge can never reset a field to zero. For example, builder
            // duration 10 merged with other duration 0 stays 10; use clearDuration for that.
            if (other == Meta.getDefaultInstance()) {
                return this;
            }
            if (!other.getRoomID().isEmpty()) {
                // Copies other's stored form directly. The getRoomID check above has already left
                // it as a String.
                roomID_ = other.roomID_;
                onChanged();
            }
            if (other.getDuration() != 0) {
                setDuration(other.getDuration());
            }
            if (other.getClipStart() != 0) {
                setClipStart(other.getClipStart());
            }
            if (other.getClipEnd() != 0) {
                setClipEnd(other.getClipEnd());
            }
            if (other.getAudioCodec() != 0) {
                setAudioCodec(other.getAudioCodec());
            }
            if (other.getAudioSample() != 0) {
                setAudioSample(other.getAudioSample());
            }
            if (other.getAudioFrameSize() != 0) {
                setAudioFrameSize(other.getAudioFrameSize());
            }
            this.mergeUnknownFields(other.unknownFields);
            // Notifies even when no field was copied.
            onChanged();
            return this;
        }

        public final boolean isInitialized() {
            return true;
        }

        public Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            Meta parsedMessage = null;
            try {
                // Parses through the stream constructor without an initialization check.
                parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                // The partial message is kept so the finally block can merge what was read before
                // the error; unwrapIOException then rethrows the underlying I/O error if there was
                // one.
                parsedMessage = (Meta) e.getUnfinishedMessage();
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    // Merging in finally means this builder gains the fields parsed up to a
                    // failure even though the call then throws.
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }

        /**
         * Same String-or-ByteString scheme as the message field, converted lazily by the getters
         * below.
         */
        private Object roomID_ = "";

        /**
         * <pre>
         * 房间ID
         * </pre>
         *
         * <code>string roomID = 1;</code>
         */
        public String getRoomID() {
            // Decodes a ByteString once and caches the String, mirroring Meta.getRoomID.
            Object ref = roomID_;
            if (!(ref instanceof String)) {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                roomID_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }

        /**
         * <pre>
         * 房间ID
         * </pre>
         *
         * <code>string roomID = 1;</code>
         */
        public ByteString
        getRoomIDBytes() {
            // Encodes once and caches, so buildPartial hands the ByteString to Meta as is.
            Object ref = roomID_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                roomID_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * <pre>
         * 房间ID
         * </pre>
         *
         * <code>string roomID = 1;</code>
         */
        public Builder setRoomID(
                String value) {
            // Null is rejected, while an empty string is accepted and means the field is not
            // written.
            if (value == null) {
                throw new NullPointerException();
            }

            roomID_ = value;
            onChanged();
            return this;
        }

        /**
         * <pre>
         * 房间ID
         * </pre>
         *
         * <code>string roomID = 1;</code>
         */
        public Builder clearRoomID() {

            // getDefaultInstance().getRoomID() is the empty string set by the no-arg constructor.
            roomID_ = getDefaultInstance().getRoomID();
            onChanged();
            return this;
        }

        /**
         * <pre>
         * 房间ID
         * </pre>
         *
         * <code>string roomID = 1;</code>
         */
        public Builder setRoomIDBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // Rejects bytes that are not valid UTF-8 with IllegalArgumentException, keeping the
            // same guarantee the parser gives.
            checkByteStringIsUtf8(value);

            roomID_ = value;
            onChanged();
            return this;
        }

        private int duration_;

        /**
         * <pre>
         * 直播录制的时长
         * </pre>
         *
         * <code>uint32 duration = 2;</code>
         */
        public int getDuration() {
            return duration_;
        }

        /**
         * <pre>
         * 直播录制的时长
         * </pre>
         *
         * <code>uint32 duration = 2;</code>
         */
        public Builder setDuration(int value) {

            // Any int is accepted; a negative one is written as a large uint32. For example, -1
            // goes out as 4294967295.
            duration_ = value;
            onChanged();
            return this;
        }

        /**
         * <pre>
         * 直播录制的时长
         * </pre>
         *
         * <code>uint32 duration = 2;</code>
         */
        public Builder clearDuration() {

            duration_ = 0;
            onChanged();
            return this;
        }

        private int clipStart_;

        /**
         * <pre>
         * 剪辑区域开始时间
         * </pre>
         *
         * <code>uint32 clipStart = 3;</code>
         */
        public int getClipStart() {
            return clipStart_;
        }

        /**
         * <pre>
         * 剪辑区域开始时间
         * </pre>
         *
         * <code>uint32 clipStart = 3;</code>
         */
        public Builder setClipStart(int value) {

            // No range check, and nothing here relates clipStart to clipEnd or duration.
            clipStart_ = value;
            onChanged();
            return this;
        }

        /**
         * <pre>
         * 剪辑区域开始时间
         * </pre>
         *
         * <code>uint32 clipStart = 3;</code>
         */
        public Builder clearClipStart() {

            clipStart_ = 0;
            onChanged();
            return this;
        }

        private int clipEnd_;

        /**
         * <pre>
         * 剪辑区域结束时间
         * </pre>
         *
         * <code>uint32 clipEnd = 4;</code>
         */
        public int getClipEnd() {
            return clipEnd_;
        }

        /**
         * <pre>
         * 剪辑区域结束时间
         * </pre>
         *
         * <code>uint32 clipEnd = 4;</code>
         */
        public Builder setClipEnd(int value) {

            // Same as setClipStart: any int is kept, with no ordering check against clipStart.
            clipEnd_ = value;
            onChanged();
            return this;
        }

        /**
         * <pre>
         * 剪辑区域结束时间
         * </pre>
         *
         * <code>uint32 clipEnd = 4;</code>
         */
        public Builder clearClipEnd() {

            clipEnd_ = 0;
            onChanged();
            return this;
        }

        private int audioCodec_;

        /**
         * <pre>
         * 音频编码
         * 不指定，默认值为0.
         * </pre>
         *
         * <code>int32 audioCodec = 11;</code>
         */
        public int getAudioCodec() {
            return audioCodec_;
        }

        /**
         * <pre>
         * 音频编码
         * 不指定，默认值为0.
         * </pre>
         *
         * <code>int32 audioCodec = 11;</code>
         */
        public Builder setAudioCodec(int value) {

            // Stored as a signed int32, so negative values are kept and cost ten varint bytes when
            // written.
            audioCodec_ = value;
            onChanged();
            return this;
        }

        /**
         * <pre>
         * 音频编码
         * 不指定，默认值为0.
         * </pre>
         *
         * <code>int32 audioCodec = 11;</code>
         */
        public Builder clearAudioCodec() {

            audioCodec_ = 0;
            onChanged();
            return this;
        }

        private int audioSample_;

        /**
         * <pre>
         * 音频采样率
         * 不指定，默认值为0.
         * </pre>
         *
         * <code>int32 audioSample = 12;</code>
         */
        public int getAudioSample() {
            return audioSample_;
        }

        /**
         * <pre>
         * 音频采样率
         * 不指定，默认值为0.
         * </pre>
         *
         * <code>int32 audioSample = 12;</code>
         */
        public Builder setAudioSample(int value) {

            // Any int is accepted; zero means the field is left off the wire.
            audioSample_ = value;
            onChanged();
            return this;
        }

        /**
         * <pre>
         * 音频采样率
         * 不指定，默认值为0.
         * </pre>
         *
         * <code>int32 audioSample = 12;</code>
         */
        public Builder clearAudioSample() {

            audioSample_ = 0;
            onChanged();
            return this;
        }

        private int audioFrameSize_;

        /**
         * <pre>
         * 单音频帧大小
         * 不指定，默认值为0.
         * </pre>
         *
         * <code>int32 audioFrameSize = 13;</code>
         */
        public int getAudioFrameSize() {
            return audioFrameSize_;
        }

        /**
         * <pre>
         * 单音频帧大小
         * 不指定，默认值为0.
         * </pre>
         *
         * <code>int32 audioFrameSize = 13;</code>
         */
        public Builder setAudioFrameSize(int value) {

            // Same rule: any int is accepted, and zero is not written.
            audioFrameSize_ = value;
            onChanged();
            return this;
        }

        /**
         * <pre>
         * 单音频帧大小
         * 不指定，默认值为0.
         * </pre>
         *
         * <code>int32 audioFrameSize = 13;</code>
         */
        public Builder clearAudioFrameSize() {

            audioFrameSize_ = 0;
            onChanged();
            return this;
        }

        public final Builder setUnknownFields(
                final UnknownFieldSet unknownFields) {
            // Goes through the base class's proto3 variant, which decides how unknown fields are
            // kept for proto3 messages.
            return super.setUnknownFieldsProto3(unknownFields);
        }

        public final Builder mergeUnknownFields(
                final UnknownFieldSet unknownFields) {
            // Adds to the unknown fields already held; mergeFrom(Meta) relies on this to carry
            // other's extra input across.
            return super.mergeUnknownFields(unknownFields);
        }

    }

    private static final Meta DEFAULT_INSTANCE;

    static {
        // Built once in static initialisation with all defaults. toBuilder and mergeFrom compare
        // against it by identity, so it must stay this single instance.
        DEFAULT_INSTANCE = new Meta();
    }

    public static Meta getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static final Parser<Meta>
            PARSER = new AbstractParser<Meta>() {
        public Meta parsePartialFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // Every parse path ends here. Each call builds a new Meta directly from the stream, so
            // no builder is involved.
            return new Meta(input, extensionRegistry);
        }
    };

    public static Parser<Meta> parser() {
        // Exposes the same parser the static parseFrom methods use.
        return PARSER;
    }

    @Override
    public Parser<Meta> getParserForType() {
        // Returns the shared PARSER, so reflective callers parse exactly as the static methods do.
        return PARSER;
    }

    public Meta getDefaultInstanceForType() {
        // The same instance getDefaultInstance returns, which callers may compare against by
        // identity.
        return DEFAULT_INSTANCE;
    }

}
