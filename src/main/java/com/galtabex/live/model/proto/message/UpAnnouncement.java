/*
 * Holds an immutable message with three string fields (sessionId, forward, announcement at field
 * numbers 1, 3 and 11) and a mutable Builder that produces it. Bytes go through PARSER into the
 * private stream constructor, which reads tags until end of input. Builders gather values and
 * buildPartial copies them into a new message. Each string field holds either a String or a
 * ByteString and is converted on demand, with the result cached. The descriptor and reflection
 * accessor table come from UpMsg, and an empty string is treated as unset: it is skipped when
 * writing, sizing and merging.
 */
package com.galtabex.live.model.proto.message;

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
 * Instances are never changed after construction, apart from caching string representations and
 * memoized size and hash; all edits go through Builder and produce a new instance.
 */
public final class UpAnnouncement extends
        GeneratedMessageV3 implements
        UpAnnouncementOrBuilder  {
private static final long serialVersionUID = 0L;
    // Use UpAnnouncement.newBuilder() to construct.
    private UpAnnouncement(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    /**
     * Sets every field to the empty string so that unset fields read as "" rather than null; both
     * DEFAULT_INSTANCE and the parsing constructor (through this()) depend on this.
     */
    private UpAnnouncement() {
        sessionId_ = "";
        forward_ = "";
        announcement_ = "";
    }

    /**
     * Mutable counterpart of the message, holding its own String-or-ByteString field values until
     * buildPartial copies them out.
     */
    public static final class Builder extends
            GeneratedMessageV3.Builder<UpAnnouncement.Builder> implements
            UpAnnouncementOrBuilder  {

        public static final Descriptors.Descriptor getDescriptor() {
            return UpMsg.internal_static_message_UpAnnouncement_descriptor;
        }

        /**
         * The shared accessor table is bound to this class and Builder on first use, which the
         * inherited reflective setField and getField calls need.
         */
        protected FieldAccessorTable internalGetFieldAccessorTable() {
            return UpMsg.internal_static_message_UpAnnouncement_fieldAccessorTable.ensureFieldAccessorsInitialized(
                    UpAnnouncement.class, UpAnnouncement.Builder.class);
        }

        // Construct using com.galtabex.live.model.proto.message.UpAnnouncement.newBuilder()
        private Builder() {
            maybeForceBuilderInitialization();
        }

        private Builder(
                GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
        }

        private void maybeForceBuilderInitialization() {
            if (UpAnnouncement.alwaysUseFieldBuilders) {
            }
        }

        public UpAnnouncement.Builder clear() {
            // The base clear runs first to drop unknown fields, then the three strings go back to
            // their "" defaults.
            super.clear();
            sessionId_ = "";

            forward_ = "";

            announcement_ = "";

            return this;
        }

        public Descriptors.Descriptor getDescriptorForType() {
            return UpMsg.internal_static_message_UpAnnouncement_descriptor;
        }

        public UpAnnouncement getDefaultInstanceForType() {
            return UpAnnouncement.getDefaultInstance();
        }

        /**
         * The message's isInitialized never returns false in this class, so build always succeeds
         * with the same result as buildPartial.
         */
        public UpAnnouncement build() {
            UpAnnouncement result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        public UpAnnouncement buildPartial() {
            // Raw field objects are copied as they are, so the new message starts with whichever
            // String or ByteString form the builder held.
            UpAnnouncement result = new UpAnnouncement(this);
            result.sessionId_ = sessionId_;
            result.forward_ = forward_;
            result.announcement_ = announcement_;
            // Notifies the base class that a message was built from this builder.
            onBuilt();
            return result;
        }

        public UpAnnouncement.Builder clone() {
            return (UpAnnouncement.Builder) super.clone();
        }

        public UpAnnouncement.Builder setField(
                Descriptors.FieldDescriptor field,
                Object value) {
            return (UpAnnouncement.Builder) super.setField(field, value);
        }

        public UpAnnouncement.Builder clearField(
                Descriptors.FieldDescriptor field) {
            return (UpAnnouncement.Builder) super.clearField(field);
        }

        public UpAnnouncement.Builder clearOneof(
                Descriptors.OneofDescriptor oneof) {
            return (UpAnnouncement.Builder) super.clearOneof(oneof);
        }

        public UpAnnouncement.Builder setRepeatedField(
                Descriptors.FieldDescriptor field,
                int index, Object value) {
            return (UpAnnouncement.Builder) super.setRepeatedField(field, index, value);
        }

        public UpAnnouncement.Builder addRepeatedField(
                Descriptors.FieldDescriptor field,
                Object value) {
            return (UpAnnouncement.Builder) super.addRepeatedField(field, value);
        }

        /**
         * A message of this type gets the field-wise merge below; any other Message falls back to
         * the base class's descriptor-driven merge.
         */
        public UpAnnouncement.Builder mergeFrom(Message other) {
            if (other instanceof UpAnnouncement) {
                return mergeFrom((UpAnnouncement) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        /**
         * Merging the shared default instance would change nothing, so it returns at once.
         */
        public UpAnnouncement.Builder mergeFrom(UpAnnouncement other) {
            if (other == UpAnnouncement.getDefaultInstance()) return this;
            // An empty string in other counts as unset and cannot overwrite this builder's value.
            // For example, if this builder holds sessionId "a" and other has "", the result keeps
            // "a"; if other has "b", the result is "b".
            if (!other.getSessionId().isEmpty()) {
                sessionId_ = other.sessionId_;
                onChanged();
            }
            if (!other.getForward().isEmpty()) {
                forward_ = other.forward_;
                onChanged();
            }
            if (!other.getAnnouncement().isEmpty()) {
                announcement_ = other.announcement_;
                onChanged();
            }
            // Unknown fields from other are merged rather than replaced, so tags this class does
            // not model survive the merge.
            this.mergeUnknownFields(other.unknownFields);
            onChanged();
            return this;
        }

        public final boolean isInitialized() {
            return true;
        }

        /**
         * Parses a full message from the stream and merges it into this builder.
         */
        public UpAnnouncement.Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            UpAnnouncement parsedMessage = null;
            try {
                parsedMessage = UpAnnouncement.PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                // When parsing fails, the partial message attached to the exception is kept, so
                // the finally block still merges the fields read before the error before the
                // IOException propagates.
                parsedMessage = (UpAnnouncement) e.getUnfinishedMessage();
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }

        /**
         * Holds a String or a UTF-8 ByteString; the getters below swap it to whichever form was
         * last requested.
         */
        private Object sessionId_ = "";
        /**
         * <code>string sessionId = 1;</code>
         */
        public String getSessionId() {
            // Decodes the bytes once and stores the String, so later calls skip UTF-8 decoding.
            Object ref = sessionId_;
            if (!(ref instanceof String)) {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                sessionId_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }

        /**
         * <code>string sessionId = 1;</code>
         */
        public ByteString
        getSessionIdBytes() {
            // Encodes to UTF-8 once and stores the ByteString, so later byte access and
            // serialization reuse it.
            Object ref = sessionId_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                sessionId_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * <code>string sessionId = 1;</code>
         */
        public UpAnnouncement.Builder setSessionId(
                String value) {
            // Null is rejected; clearSessionId is the way to reset the field.
            if (value == null) {
                throw new NullPointerException();
            }

            sessionId_ = value;
            onChanged();
            return this;
        }

        /**
         * <code>string sessionId = 1;</code>
         */
        public UpAnnouncement.Builder clearSessionId() {

            // The default instance always holds "", so this resets the field to unset.
            sessionId_ = getDefaultInstance().getSessionId();
            onChanged();
            return this;
        }

        /**
         * <code>string sessionId = 1;</code>
         */
        public UpAnnouncement.Builder setSessionIdBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // Invalid UTF-8 is rejected before storing, which keeps the later toStringUtf8
            // conversion lossless.
            checkByteStringIsUtf8(value);

            sessionId_ = value;
            onChanged();
            return this;
        }

        /**
         * Uses the same String-or-ByteString caching as sessionId_.
         */
        private Object forward_ = "";
        /**
         * <code>string forward = 3;</code>
         */
        public String getForward() {
            Object ref = forward_;
            if (!(ref instanceof String)) {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                forward_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }

        /**
         * <code>string forward = 3;</code>
         */
        public ByteString
        getForwardBytes() {
            Object ref = forward_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                forward_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * <code>string forward = 3;</code>
         */
        public UpAnnouncement.Builder setForward(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            // Like the other setters, this leaves the String as given; UTF-8 encoding waits until
            // bytes are requested.
            forward_ = value;
            onChanged();
            return this;
        }

        /**
         * <code>string forward = 3;</code>
         */
        public UpAnnouncement.Builder clearForward() {

            forward_ = getDefaultInstance().getForward();
            onChanged();
            return this;
        }

        /**
         * <code>string forward = 3;</code>
         */
        public UpAnnouncement.Builder setForwardBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // Invalid UTF-8 is rejected before storing, as in setSessionIdBytes.
            checkByteStringIsUtf8(value);

            forward_ = value;
            onChanged();
            return this;
        }

        /**
         * Uses the same String-or-ByteString caching as sessionId_.
         */
        private Object announcement_ = "";
        /**
         * <pre>
         *公告内容
         * </pre>
         *
         * <code>string announcement = 11;</code>
         */
        public String getAnnouncement() {
            Object ref = announcement_;
            if (!(ref instanceof String)) {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                announcement_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }

        /**
         * <pre>
         *公告内容
         * </pre>
         *
         * <code>string announcement = 11;</code>
         */
        public ByteString
        getAnnouncementBytes() {
            Object ref = announcement_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                announcement_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * <pre>
         *公告内容
         * </pre>
         *
         * <code>string announcement = 11;</code>
         */
        public UpAnnouncement.Builder setAnnouncement(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            announcement_ = value;
            onChanged();
            return this;
        }

        /**
         * <pre>
         *公告内容
         * </pre>
         *
         * <code>string announcement = 11;</code>
         */
        public UpAnnouncement.Builder clearAnnouncement() {

            // Resets to the default instance's "", the unset value for this field.
            announcement_ = getDefaultInstance().getAnnouncement();
            onChanged();
            return this;
        }

        /**
         * <pre>
         *公告内容
         * </pre>
         *
         * <code>string announcement = 11;</code>
         */
        public UpAnnouncement.Builder setAnnouncementBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // Invalid UTF-8 is rejected before storing, as in setSessionIdBytes.
            checkByteStringIsUtf8(value);

            announcement_ = value;
            onChanged();
            return this;
        }

        public final UpAnnouncement.Builder setUnknownFields(
                final UnknownFieldSet unknownFields) {
            // Goes through the proto3-specific setter of the base builder rather than the plain
            // one.
            return super.setUnknownFieldsProto3(unknownFields);
        }

        public final UpAnnouncement.Builder mergeUnknownFields(
                final UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
        }

    }

    /**
     * Field numbers are used in hashCode; writeTo and the parser use the same numbers 1, 3 and 11
     * written as literals.
     */
    public static final int SESSIONID_FIELD_NUMBER = 1;
    /**
     * Volatile so a representation swapped by one thread's getter is seen whole by others; the
     * logical value never changes after construction.
     */
    private volatile Object sessionId_;
    /**
     * <code>string sessionId = 1;</code>
     */
    public String getSessionId() {
        // Same lazy decode-and-cache as the Builder getter, with the String case checked first.
        Object ref = sessionId_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            sessionId_ = s;
            return s;
        }
    }

    /**
     * <code>string sessionId = 1;</code>
     */
    public ByteString
    getSessionIdBytes() {
        // Encodes once and caches the ByteString, which writeTo and getSerializedSize then pass
        // straight to the writer.
        Object ref = sessionId_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            sessionId_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public static final int FORWARD_FIELD_NUMBER = 3;
    /**
     * Holds a String or ByteString, cached as in sessionId_.
     */
    private volatile Object forward_;
    /**
     * <code>string forward = 3;</code>
     */
    public String getForward() {
        Object ref = forward_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            forward_ = s;
            return s;
        }
    }

    /**
     * <code>string forward = 3;</code>
     */
    public ByteString
    getForwardBytes() {
        Object ref = forward_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            forward_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public static final int ANNOUNCEMENT_FIELD_NUMBER = 11;
    /**
     * Holds a String or ByteString, cached as in sessionId_.
     */
    private volatile Object announcement_;
    /**
     * <pre>
     *公告内容
     * </pre>
     *
     * <code>string announcement = 11;</code>
     */
    public String getAnnouncement() {
        Object ref = announcement_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            announcement_ = s;
            return s;
        }
    }

    /**
     * <pre>
     *公告内容
     * </pre>
     *
     * <code>string announcement = 11;</code>
     */
    public ByteString
    getAnnouncementBytes() {
        Object ref = announcement_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            announcement_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * -1 means not yet computed, 1 means initialized and 0 means not; only -1 and 1 ever occur
     * here.
     */
    private byte memoizedIsInitialized = -1;

    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        memoizedIsInitialized = 1;
        return true;
    }

    /**
     * Fields are written in field-number order 1, 3, 11, followed by any preserved unknown fields;
     * empty strings are omitted entirely.
     */
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Calling the bytes getter first caches the ByteString form in sessionId_, so writeString
        // gets already-encoded bytes.
        if (!getSessionIdBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 1, sessionId_);
        }
        if (!getForwardBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 3, forward_);
        }
        if (!getAnnouncementBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 11, announcement_);
        }
        unknownFields.writeTo(output);
    }

    /**
     * memoizedSize is -1 until first computed; since the message does not change, the cached value
     * stays valid.
     */
    public int getSerializedSize() {
        int size = memoizedSize;
        if (size != -1) return size;

        size = 0;
        if (!getSessionIdBytes().isEmpty()) {
            // Each non-empty string costs a tag, a varint length and its UTF-8 bytes. For example,
            // sessionId "ab" takes 1 + 1 + 2 = 4 bytes.
            size += GeneratedMessageV3.computeStringSize(1, sessionId_);
        }
        if (!getForwardBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(3, forward_);
        }
        if (!getAnnouncementBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(11, announcement_);
        }
        size += unknownFields.getSerializedSize();
        memoizedSize = size;
        return size;
    }

    /**
     * Compares decoded String values, so a field held as a String and an equal one held as a
     * ByteString compare equal.
     */
    @Override
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof UpAnnouncement)) {
            // For an object of another type the answer is left to the base class.
            return super.equals(obj);
        }
        UpAnnouncement other = (UpAnnouncement) obj;

        boolean result = true;
        result = result && getSessionId()
                .equals(other.getSessionId());
        result = result && getForward()
                .equals(other.getForward());
        result = result && getAnnouncement()
                .equals(other.getAnnouncement());
        result = result && unknownFields.equals(other.unknownFields);
        return result;
    }

    /**
     * memoizedHashCode is 0 until computed; each step mixes in a field number and then its decoded
     * value, so equal messages get equal hashes.
     */
    @Override
    public int hashCode() {
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        int hash = 41;
        // Including the descriptor's hash keeps this type's hashes apart from other message types
        // with the same field values.
        hash = (19 * hash) + getDescriptor().hashCode();
        hash = (37 * hash) + SESSIONID_FIELD_NUMBER;
        hash = (53 * hash) + getSessionId().hashCode();
        hash = (37 * hash) + FORWARD_FIELD_NUMBER;
        hash = (53 * hash) + getForward().hashCode();
        hash = (37 * hash) + ANNOUNCEMENT_FIELD_NUMBER;
        hash = (53 * hash) + getAnnouncement().hashCode();
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    /**
     * Every parseFrom and parseDelimitedFrom variant delegates to PARSER, whose parseFrom also
     * checks initialization; the InputStream and CodedInputStream forms report underlying I/O
     * failures as IOException.
     */
    public static UpAnnouncement parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static UpAnnouncement parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static UpAnnouncement parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static UpAnnouncement parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static UpAnnouncement parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static UpAnnouncement parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static UpAnnouncement parseFrom(InputStream input)
            throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static UpAnnouncement parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix first and then exactly that many bytes, so several messages can
     * follow one another in one stream.
     */
    public static UpAnnouncement parseDelimitedFrom(InputStream input)
            throws IOException {
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
    }

    public static UpAnnouncement parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static UpAnnouncement parseFrom(
            CodedInputStream input)
            throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static UpAnnouncement parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    public UpAnnouncement.Builder newBuilderForType() {
        return newBuilder();
    }

    /**
     * Starts from an empty builder, because toBuilder on the default instance skips merging.
     */
    public static UpAnnouncement.Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Copies only the prototype's non-empty fields and its unknown fields, following the merge
     * rules of Builder.mergeFrom.
     */
    public static UpAnnouncement.Builder newBuilder(UpAnnouncement prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * The default instance has nothing to merge, so it gets a plain new builder; any other
     * instance is merged into a fresh builder.
     */
    public UpAnnouncement.Builder toBuilder() {
        return this == DEFAULT_INSTANCE
                ? new UpAnnouncement.Builder() : new UpAnnouncement.Builder().mergeFrom(this);
    }

    @Override
    protected UpAnnouncement.Builder newBuilderForType(
            BuilderParent parent) {
        // The parent builder is passed on so that the base class can report changes to an
        // enclosing builder.
        UpAnnouncement.Builder builder = new UpAnnouncement.Builder(parent);
        return builder;
    }

    /**
     * Both statics are assigned in the static block at the end of the class.
     */
    private static final UpAnnouncement DEFAULT_INSTANCE;
    private static final Parser<UpAnnouncement>
            PARSER;

    @Override
    public final UnknownFieldSet getUnknownFields() {
        // Holds tags this class does not model, kept so that re-serializing does not lose them.
        return unknownFields;
    }

    /**
     * Reads the stream tag by tag and fills the fields directly, the path that PARSER uses.
     */
    private UpAnnouncement(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Starts from the "" defaults, so any field absent from the input stays unset.
        this();
        // A null registry is rejected before any input is read.
        if (extensionRegistry == null) {
            throw new NullPointerException();
        }
        UnknownFieldSet.Builder unknownFields =
                UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // A tag combines field number and wire type as number * 8 + type; readTag returns
                // 0 at end of input, which ends the loop.
                int tag = input.readTag();
                switch (tag) {
                    case 0: {
                        done = true;
                        break;
                    }
                    default: {
                        // Unrecognized tags are stored in unknownFields; a false result, returned
                        // for an end-group tag, stops parsing.
                        if (!parseUnknownFieldProto3(
                                input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    // 10 = 1 * 8 + 2, field 1 with the length-delimited wire type.
                    case 10: {
                        // Fails on invalid UTF-8, so stored strings always decode cleanly.
                        String s = input.readStringRequireUtf8();

                        // A repeated occurrence of the same tag overwrites the earlier one, so the
                        // last value in the input wins.
                        sessionId_ = s;
                        break;
                    }
                    // 26 = 3 * 8 + 2, field 3 with the length-delimited wire type.
                    case 26: {
                        String s = input.readStringRequireUtf8();

                        forward_ = s;
                        break;
                    }
                    // 90 = 11 * 8 + 2, field 11 with the length-delimited wire type.
                    case 90: {
                        String s = input.readStringRequireUtf8();

                        announcement_ = s;
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches the partly filled message so that callers such as Builder.mergeFrom can
            // still recover the fields read so far.
            throw e.setUnfinishedMessage(this);
        } catch (java.io.IOException e) {
            // Any other I/O failure is wrapped so that the constructor throws only
            // InvalidProtocolBufferException, again carrying the partial message.
            throw new InvalidProtocolBufferException(
                    e).setUnfinishedMessage(this);
        } finally {
            // Runs on success and failure alike, so even a partial message has its unknown fields
            // set.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    public static final Descriptors.Descriptor
    getDescriptor() {
        // Same descriptor that the Builder returns, taken from UpMsg.
        return UpMsg.internal_static_message_UpAnnouncement_descriptor;
    }

    protected FieldAccessorTable
    internalGetFieldAccessorTable() {
        return UpMsg.internal_static_message_UpAnnouncement_fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        UpAnnouncement.class, UpAnnouncement.Builder.class);
    }

    public static UpAnnouncement getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<UpAnnouncement> parser() {
        return PARSER;
    }

    @Override
    public Parser<UpAnnouncement> getParserForType() {
        return PARSER;
    }

    public UpAnnouncement getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    static {
        // Built with the no-arg constructor, so every field is ""; toBuilder and mergeFrom compare
        // against this instance by reference.
        DEFAULT_INSTANCE = new UpAnnouncement();
        PARSER = new AbstractParser<UpAnnouncement>() {
            // Builds a new message straight from the stream constructor without checking
            // initialization; AbstractParser's parseFrom variants add that check.
            public UpAnnouncement parsePartialFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new UpAnnouncement(input, extensionRegistry);
            }
        };
    }
}
