/*
 * Defines a protocol buffer message with a uint32 protocol id, two signed 64-bit offsets, a UTF-8
 * widget id string and a uint32 timeline, plus a mutable Builder for assembling it. Data enters in
 * one of two ways: through the Builder's setters and buildPartial, which copies each builder field
 * into a new instance, or through PARSER, whose parsePartialFrom runs the private stream
 * constructor that reads tags until the input ends. Output goes through writeTo and
 * getSerializedSize, which skip any field equal to its zero or empty default, so a default message
 * with no unknown fields encodes to zero bytes. Message and builder both hold widgetId_ as either
 * a String or a ByteString, converting lazily and caching the converted form. Descriptors and
 * accessor tables come from Local, and DEFAULT_INSTANCE is the starting point for every new
 * builder.
 */
package com.galtabex.live.model.proto.message;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Protobuf type {@code com.galtabex.live.model.proto.message.Index}
 */
public final class Index extends
        GeneratedMessageV3 implements
        // @@protoc_insertion_point(message_implements:com.galtabex.live.model.proto.message.Index)
        IndexOrBuilder {
    private static final long serialVersionUID = 0L;

    // Use Index.newBuilder() to construct.
    private Index(GeneratedMessageV3.Builder<?> builder) {
        // The base constructor takes the builder's unknown fields; buildPartial copies the field
        // values in after this call returns.
        super(builder);
    }

    /**
     * Sets the proto3 defaults: zero for numbers and the empty string for widgetId_.
     * DEFAULT_INSTANCE and the parsing constructor both start from here.
     */
    private Index() {
        protocalid_ = 0;
        offsetStart_ = 0L;
        offsetEnd_ = 0L;
        widgetId_ = "";
        timeline_ = 0;
    }

    /**
     * These are the fields captured during parsing or carried over from a builder; writeTo,
     * getSerializedSize, equals and hashCode all include them.
     */
    @Override
    public final UnknownFieldSet
    getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * Each tag packs the field number and wire type as (number << 3) | type. So 8, 16, 24 and 40
     * are fields 1, 2, 3 and 5 as varints, and 34 is field 4 as length-delimited (4 << 3 | 2). If
     * a field appears twice, the later value overwrites the earlier one.
     */
    private Index(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        this();
        // A null registry is rejected up front rather than failing later inside unknown-field
        // handling.
        if (extensionRegistry == null) {
            throw new NullPointerException();
        }
        UnknownFieldSet.Builder unknownFields =
                UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // readTag returns 0 once the input is exhausted, which is the normal way the loop
                // ends.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    // Java tries every numbered case before default regardless of where default is
                    // written, so this branch only sees tags with no case here. Such fields are
                    // kept in unknownFields, and a false return (an end-group tag) stops parsing.
                    default: {
                        if (!parseUnknownFieldProto3(
                                input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    case 8: {
                        // A uint32 is read into a signed int, so values above 2147483647 appear
                        // negative in Java; 4294967295 reads back as -1. writeUInt32 restores the
                        // same bits on output.
                        int rawValue = input.readUInt32();

                        protocalid_ = rawValue;
                        break;
                    }
                    case 16: {
                        long value = input.readInt64();
                        offsetStart_ = value;
                        break;
                    }
                    case 24: {
                        long value = input.readInt64();

                        offsetEnd_ = value;
                        break;
                    }
                    case 34: {
                        // Invalid UTF-8 makes this throw InvalidProtocolBufferException, which the
                        // catch below tags with the partial message.
                        String s = input.readStringRequireUtf8();

                        widgetId_ = s;
                        break;
                    }
                    case 40: {
                        int rawValue = input.readUInt32();

                        timeline_ = rawValue;
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaching the partly filled message lets callers such as Builder.mergeFrom recover
            // the fields decoded before the failure.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Other I/O errors are converted so that the constructor only declares
            // InvalidProtocolBufferException.
            throw new InvalidProtocolBufferException(
                    e).setUnfinishedMessage(this);
        } finally {
            // This runs on success and on failure alike, so even a partial message carries the
            // unknown fields read so far.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    public static final Descriptors.Descriptor
    getDescriptor() {
        return Local.internal_static_kstream_Index_descriptor;
    }

    @Override
    protected FieldAccessorTable
    internalGetFieldAccessorTable() {
        // Reflection-style access through setField and the descriptor-based merge depends on this
        // table, which is initialized lazily on first use.
        return Local.internal_static_kstream_Index_fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        Index.class, Builder.class);
    }

    public static final int PROTOCALID_FIELD_NUMBER = 1;
    /**
     * Holds the uint32 field bit for bit in a signed int.
     */
    private int protocalid_;

    /**
     * <pre>
     *协议id
     * </pre>
     *
     * <code>uint32 protocalid = 1;</code>
     */
    @Override
    public int getProtocalid() {
        return protocalid_;
    }

    public static final int OFFSETSTART_FIELD_NUMBER = 2;
    /**
     * Signed 64-bit; a negative value is accepted but costs ten varint bytes on the wire.
     */
    private long offsetStart_;

    /**
     * <code>int64 offsetStart = 2;</code>
     */
    @Override
    public long getOffsetStart() {
        return offsetStart_;
    }

    public static final int OFFSETEND_FIELD_NUMBER = 3;
    private long offsetEnd_;

    /**
     * <code>int64 offsetEnd = 3;</code>
     */
    @Override
    public long getOffsetEnd() {
        return offsetEnd_;
    }

    public static final int WIDGETID_FIELD_NUMBER = 4;
    /**
     * Holds either a String or a ByteString. It is volatile so that the cached conversion written
     * by the getters below becomes visible to other threads; if two threads race, both just
     * perform the same conversion.
     */
    private volatile Object widgetId_;

    /**
     * <pre>
     * 小部件ID
     * </pre>
     *
     * <code>string widgetId = 4;</code>
     */
    @Override
    public String getWidgetId() {
        Object ref = widgetId_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            // A ByteString is here when the builder's setWidgetIdBytes supplied it or
            // getWidgetIdBytes cached it. The bytes are decoded once and the String is stored so
            // later calls skip decoding.
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            widgetId_ = s;
            return s;
        }
    }

    /**
     * <pre>
     * 小部件ID
     * </pre>
     *
     * <code>string widgetId = 4;</code>
     */
    @Override
    public ByteString
    getWidgetIdBytes() {
        Object ref = widgetId_;
        if (ref instanceof String) {
            // The String is encoded once and the bytes are cached. writeTo and getSerializedSize
            // call this to test for emptiness, so serializing leaves the field in its ByteString
            // form.
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            widgetId_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public static final int TIMELINE_FIELD_NUMBER = 5;
    private int timeline_;

    /**
     * <pre>
     * 时间轴
     * </pre>
     *
     * <code>uint32 timeline = 5;</code>
     */
    @Override
    public int getTimeline() {
        return timeline_;
    }

    /**
     * -1 means not yet computed, 1 means true and 0 means false; no field of this type is
     * required, so the check below only ever stores 1.
     */
    private byte memoizedIsInitialized = -1;

    @Override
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

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // A field equal to its default is skipped, and a reader gets the same default back on
        // parse. Fields are written in field-number order, followed by the preserved unknown
        // fields.
        if (protocalid_ != 0) {
            output.writeUInt32(1, protocalid_);
        }
        if (offsetStart_ != 0L) {
            output.writeInt64(2, offsetStart_);
        }
        if (offsetEnd_ != 0L) {
            output.writeInt64(3, offsetEnd_);
        }
        if (!getWidgetIdBytes().isEmpty()) {
            // After getWidgetIdBytes above, widgetId_ normally holds a ByteString, so writeString
            // can emit it without encoding it again.
            GeneratedMessageV3.writeString(output, 4, widgetId_);
        }
        if (timeline_ != 0) {
            output.writeUInt32(5, timeline_);
        }
        unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // memoizedSize starts at -1 in the base class. The cached value stays valid because a
        // built message exposes no setters.
        int size = memoizedSize;
        if (size != -1) {
            return size;
        }

        size = 0;
        // Example: protocalid 150 costs 1 tag byte plus 2 varint bytes, 3 in total. A negative
        // offset costs 1 + 10 = 11 bytes, because int64 sign-extends to ten varint bytes.
        if (protocalid_ != 0) {
            size += CodedOutputStream
                    .computeUInt32Size(1, protocalid_);
        }
        if (offsetStart_ != 0L) {
            size += CodedOutputStream
                    .computeInt64Size(2, offsetStart_);
        }
        if (offsetEnd_ != 0L) {
            size += CodedOutputStream
                    .computeInt64Size(3, offsetEnd_);
        }
        if (!getWidgetIdBytes().isEmpty()) {
            // Counts the tag, the length prefix and the UTF-8 bytes, so a 3-byte id costs 1 + 1 +
            // 3 = 5.
            size += GeneratedMessageV3.computeStringSize(4, widgetId_);
        }
        if (timeline_ != 0) {
            size += CodedOutputStream
                    .computeUInt32Size(5, timeline_);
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
        // Objects of any other type are left to the base class comparison.
        if (!(obj instanceof Index)) {
            return super.equals(obj);
        }
        Index other = (Index) obj;

        boolean result = true;
        result = result && (getProtocalid()
                == other.getProtocalid());
        result = result && (getOffsetStart()
                == other.getOffsetStart());
        result = result && (getOffsetEnd()
                == other.getOffsetEnd());
        // Compares decoded Strings, so a String holder and a ByteString holder with the same UTF-8
        // text compare equal.
        result = result && getWidgetId()
                .equals(other.getWidgetId());
        result = result && (getTimeline()
                == other.getTimeline());
        // Unknown fields count too, so two messages that differ only in fields this type does not
        // know are unequal.
        result = result && unknownFields.equals(other.unknownFields);
        return result;
    }

    @Override
    public int hashCode() {
        // memoizedHashCode caches the result; 0 marks it as not yet computed.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        // Starts at 41 and mixes in the descriptor hash. Each field then adds its field number
        // scaled by 37 and its value scaled by 53, and Internal.hashLong folds each long into an
        // int first.
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        hash = (37 * hash) + PROTOCALID_FIELD_NUMBER;
        hash = (53 * hash) + getProtocalid();
        hash = (37 * hash) + OFFSETSTART_FIELD_NUMBER;
        hash = (53 * hash) + Internal.hashLong(
                getOffsetStart());
        hash = (37 * hash) + OFFSETEND_FIELD_NUMBER;
        hash = (53 * hash) + Internal.hashLong(
                getOffsetEnd());
        hash = (37 * hash) + WIDGETID_FIELD_NUMBER;
        hash = (53 * hash) + getWidgetId().hashCode();
        hash = (37 * hash) + TIMELINE_FIELD_NUMBER;
        hash = (53 * hash) + getTimeline();
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    public static Index parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        // Each parseFrom overload hands off to PARSER, which builds the message through the stream
        // constructor and rejects truncated or malformed input with
        // InvalidProtocolBufferException.
        return PARSER.parseFrom(data);
    }

    public static Index parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static Index parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static Index parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static Index parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static Index parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static Index parseFrom(InputStream input)
            throws IOException {
        // The stream overloads let an IOException from the stream itself surface as is, rather
        // than wrapped in a parse exception.
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static Index parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static Index parseDelimitedFrom(InputStream input)
            throws IOException {
        // Reads a varint length prefix and then parses exactly that many bytes, so several
        // messages can sit back to back on one stream. It returns null if the stream ends before a
        // prefix.
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input);
    }

    public static Index parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static Index parseFrom(
            CodedInputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static Index parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() {
        return newBuilder();
    }

    public static Builder newBuilder() {
        // Builders start from the default instance, with every field zero or empty.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(Index prototype) {
        // Copies the prototype's non-default fields onto a fresh builder through mergeFrom(Index).
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    @Override
    public Builder toBuilder() {
        // The default instance has nothing to copy, so the merge is skipped for it.
        return this == DEFAULT_INSTANCE
                ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    protected Builder newBuilderForType(
            BuilderParent parent) {
        // The parent builder is notified through onChanged whenever this nested builder changes.
        Builder builder = new Builder(parent);
        return builder;
    }

    /**
     * Protobuf type {@code com.galtabex.live.model.proto.message.Index}
     */
    public static final class Builder extends
            GeneratedMessageV3.Builder<Builder> implements
            // @@protoc_insertion_point(builder_implements:com.galtabex.live.model.proto.message.Index)
            IndexOrBuilder {
        public static final Descriptors.Descriptor
        getDescriptor() {
            return Local.internal_static_kstream_Index_descriptor;
        }

        @Override
        protected FieldAccessorTable
        internalGetFieldAccessorTable() {
            return Local.internal_static_kstream_Index_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            Index.class, Index.Builder.class);
        }

        // Construct using Index.newBuilder()
        private Builder() {
            maybeForceBuilderInitialization();
        }

        private Builder(
                BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
        }

        private void maybeForceBuilderInitialization() {
            if (Index.alwaysUseFieldBuilders) {
            }
        }

        @Override
        public Builder clear() {
            // super.clear resets the unknown fields; the lines below return each field to its
            // proto3 default.
            super.clear();
            protocalid_ = 0;

            offsetStart_ = 0L;

            offsetEnd_ = 0L;

            widgetId_ = "";

            timeline_ = 0;

            return this;
        }

        @Override
        public Descriptors.Descriptor
        getDescriptorForType() {
            return Local.internal_static_kstream_Index_descriptor;
        }

        @Override
        public Index getDefaultInstanceForType() {
            return Index.getDefaultInstance();
        }

        @Override
        public Index build() {
            // Index.isInitialized always ends up true, so build returns the same result as
            // buildPartial and never throws here.
            Index result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public Index buildPartial() {
            // Values are copied by reference: widgetId_ may pass over as a String or a ByteString,
            // and both are immutable, so further builder changes leave the result untouched.
            Index result = new Index(this);
            result.protocalid_ = protocalid_;
            result.offsetStart_ = offsetStart_;
            result.offsetEnd_ = offsetEnd_;
            result.widgetId_ = widgetId_;
            result.timeline_ = timeline_;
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
            // Another Index takes the typed path below; any other message goes through the
            // descriptor-based merge in the base class.
            if (other instanceof Index) {
                return mergeFrom((Index) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public Builder mergeFrom(Index other) {
            // Merging the shared default would change nothing, so an identity check skips the
            // work.
            if (other == Index.getDefaultInstance()) {
                return this;
            }
            // Only non-default values overwrite, so a zero in other cannot clear a value already
            // set here. For example, a builder offsetStart of 5 merged with an other offsetStart
            // of 0 stays 5; with 7 it becomes 7.
            if (other.getProtocalid() != 0) {
                setProtocalid(other.getProtocalid());
            }
            if (other.getOffsetStart() != 0L) {
                setOffsetStart(other.getOffsetStart());
            }
            if (other.getOffsetEnd() != 0L) {
                setOffsetEnd(other.getOffsetEnd());
            }
            if (!other.getWidgetId().isEmpty()) {
                // Copies the raw holder, String or ByteString, without converting it; onChanged is
                // called directly because no setter is used.
                widgetId_ = other.widgetId_;
                onChanged();
            }
            if (other.getTimeline() != 0) {
                setTimeline(other.getTimeline());
            }
            // Unknown fields from both sides are combined rather than replaced.
            this.mergeUnknownFields(other.unknownFields);
            onChanged();
            return this;
        }

        @Override
        public final boolean isInitialized() {
            return true;
        }

        @Override
        public Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            Index parsedMessage = null;
            try {
                // A whole message is parsed first and merged afterwards, so the input overrides
                // this builder only where the input is non-default.
                parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                // On a decode error, the finally block still merges the partially read message
                // before the exception leaves, so the builder keeps the fields decoded before the
                // failure.
                parsedMessage = (Index) e.getUnfinishedMessage();
                // unwrapIOException rethrows the underlying IOException when the parse error wraps
                // one, and the parse exception itself otherwise.
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }

        private int protocalid_;

        /**
         * <pre>
         *协议id
         * </pre>
         *
         * <code>uint32 protocalid = 1;</code>
         */
        @Override
        public int getProtocalid() {
            return protocalid_;
        }

        /**
         * <pre>
         *协议id
         * </pre>
         *
         * <code>uint32 protocalid = 1;</code>
         */
        public Builder setProtocalid(int value) {

            // No range check is made: any int is accepted and written out as uint32 bits.
            protocalid_ = value;
            onChanged();
            return this;
        }

        /**
         * <pre>
         *协议id
         * </pre>
         *
         * <code>uint32 protocalid = 1;</code>
         */
        public Builder clearProtocalid() {

            protocalid_ = 0;
            onChanged();
            return this;
        }

        private long offsetStart_;

        /**
         * <code>int64 offsetStart = 2;</code>
         */
        @Override
        public long getOffsetStart() {
            return offsetStart_;
        }

        /**
         * <code>int64 offsetStart = 2;</code>
         */
        public Builder setOffsetStart(long value) {

            offsetStart_ = value;
            onChanged();
            return this;
        }

        /**
         * <code>int64 offsetStart = 2;</code>
         */
        public Builder clearOffsetStart() {

            offsetStart_ = 0L;
            onChanged();
            return this;
        }

        private long offsetEnd_;

        /**
         * <code>int64 offsetEnd = 3;</code>
         */
        @Override
        public long getOffsetEnd() {
            return offsetEnd_;
        }

        /**
         * <code>int64 offsetEnd = 3;</code>
         */
        public Builder setOffsetEnd(long value) {

            offsetEnd_ = value;
            onChanged();
            return this;
        }

        /**
         * <code>int64 offsetEnd = 3;</code>
         */
        public Builder clearOffsetEnd() {

            offsetEnd_ = 0L;
            onChanged();
            return this;
        }

        /**
         * This is the same String-or-ByteString holder as in the message, starting as the empty
         * default.
         */
        private Object widgetId_ = "";

        /**
         * <pre>
         * 小部件ID
         * </pre>
         *
         * <code>string widgetId = 4;</code>
         */
        @Override
        public String getWidgetId() {
            Object ref = widgetId_;
            if (!(ref instanceof String)) {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                widgetId_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }

        /**
         * <pre>
         * 小部件ID
         * </pre>
         *
         * <code>string widgetId = 4;</code>
         */
        @Override
        public ByteString
        getWidgetIdBytes() {
            Object ref = widgetId_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                widgetId_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * <pre>
         * 小部件ID
         * </pre>
         *
         * <code>string widgetId = 4;</code>
         */
        public Builder setWidgetId(
                String value) {
            // null is rejected because the getters cast the holder to String or ByteString.
            if (value == null) {
                throw new NullPointerException();
            }

            widgetId_ = value;
            onChanged();
            return this;
        }

        /**
         * <pre>
         * 小部件ID
         * </pre>
         *
         * <code>string widgetId = 4;</code>
         */
        public Builder clearWidgetId() {

            // Resets the field to the default instance's value, which is the empty string.
            widgetId_ = getDefaultInstance().getWidgetId();
            onChanged();
            return this;
        }

        /**
         * <pre>
         * 小部件ID
         * </pre>
         *
         * <code>string widgetId = 4;</code>
         */
        public Builder setWidgetIdBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // Bytes that are not valid UTF-8 raise IllegalArgumentException here, so the field can
            // always be decoded as a String later.
            checkByteStringIsUtf8(value);

            widgetId_ = value;
            onChanged();
            return this;
        }

        private int timeline_;

        /**
         * <pre>
         * 时间轴
         * </pre>
         *
         * <code>uint32 timeline = 5;</code>
         */
        @Override
        public int getTimeline() {
            return timeline_;
        }

        /**
         * <pre>
         * 时间轴
         * </pre>
         *
         * <code>uint32 timeline = 5;</code>
         */
        public Builder setTimeline(int value) {

            timeline_ = value;
            onChanged();
            return this;
        }

        /**
         * <pre>
         * 时间轴
         * </pre>
         *
         * <code>uint32 timeline = 5;</code>
         */
        public Builder clearTimeline() {

            timeline_ = 0;
            onChanged();
            return this;
        }

        @Override
        public final Builder setUnknownFields(
                final UnknownFieldSet unknownFields) {
            // The proto3 form of the setter; unknown fields kept here are carried into built
            // messages, and writeTo emits them again.
            return super.setUnknownFieldsProto3(unknownFields);
        }

        @Override
        public final Builder mergeUnknownFields(
                final UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
        }


        // @@protoc_insertion_point(builder_scope:com.galtabex.live.model.proto.message.Index)
    }

    // @@protoc_insertion_point(class_scope:com.galtabex.live.model.proto.message.Index)
    private static final Index DEFAULT_INSTANCE;

    static {
        // Created once when the class loads; getDefaultInstance, newBuilder and the merge shortcut
        // all compare against or copy from this one object.
        DEFAULT_INSTANCE = new Index();
    }

    public static Index getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * One stateless parser is shared by every parseFrom overload and by Builder.mergeFrom, and
     * each call constructs a new Index from the stream.
     */
    private static final Parser<Index>
            PARSER = new AbstractParser<Index>() {
        @Override
        public Index parsePartialFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return new Index(input, extensionRegistry);
        }
    };

    /**
     * Exposes the shared parser to code that parses messages generically instead of calling this
     * class's static methods.
     */
    public static Parser<Index> parser() {
        return PARSER;
    }

    @Override
    public Parser<Index> getParserForType() {
        return PARSER;
    }

    @Override
    public Index getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

}
