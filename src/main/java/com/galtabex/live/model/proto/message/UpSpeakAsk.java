/*
 * Defines a protobuf message with a session id string, a forward string and a 64-bit buffer time,
 * carried under field numbers 1, 3 and 11. Bytes are decoded by PARSER, which runs the stream
 * constructor; it fills the fields and keeps any unrecognised fields in unknownFields. The Builder
 * collects values, and buildPartial copies them into a new message instance. Each string field is
 * held either as a String or as UTF-8 bytes, and each accessor converts on demand and caches the
 * converted form. Values equal to the default (empty string, zero) are never written, which
 * follows proto3 rules.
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

public final class UpSpeakAsk extends
        GeneratedMessageV3 implements
        UpSpeakAskOrBuilder {
    /**
     * The all-default message, created in the static block; newBuilder starts from it, and
     * toBuilder and Builder.mergeFrom test for it by identity.
     */
    private static final UpSpeakAsk DEFAULT_INSTANCE;
    private static final Parser<UpSpeakAsk> PARSER;
    /**
     * Wire tags combine the field number with the wire type as number<<3|type, so field 1
     * (length-delimited, type 2) gives 10, field 3 gives 26 and field 11 (varint, type 0) gives
     * 88, matching the parser cases.
     */
    public static final int SESSIONID_FIELD_NUMBER = 1;
    public static final int FORWARD_FIELD_NUMBER = 3;
    public static final int BUFFERTIME_FIELD_NUMBER = 11;
    private static final long serialVersionUID = 0L;
    /**
     * Holds either a String or a ByteString. The getters swap one form for the other after
     * construction, and volatile makes that swap visible to other threads.
     */
    private volatile Object sessionId_;
    private volatile Object forward_;
    private long bufferTime_;
    /**
     * Memo for isInitialized: -1 means not yet computed, 1 true, 0 false.
     */
    private byte memoizedIsInitialized = -1;

    /**
     * Leaves the fields unset; Builder.buildPartial assigns them right after this call.
     */
    private UpSpeakAsk(GeneratedMessageV3.Builder builder) {
        super(builder);
    }

    /**
     * Sets the proto3 defaults; used for DEFAULT_INSTANCE and as the starting state of the parsing
     * constructor.
     */
    private UpSpeakAsk() {
        this.sessionId_ = "";
        this.forward_ = "";
        this.bufferTime_ = 0L;
    }

    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    private UpSpeakAsk(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        this();
        // A null registry is rejected before any input is read.
        if (extensionRegistry == null) {
            throw new NullPointerException();
        } else {
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();

            try {
                boolean done = false;

                while(!done) {
                    // readTag returns 0 at end of input, which ends the loop through case 0.
                    int tag = input.readTag();
                    switch(tag) {
                        case 0:
                            done = true;
                            break;
                        // If a field appears more than once in the input, the last value wins
                        // because each read overwrites the field. readStringRequireUtf8 throws on
                        // invalid UTF-8.
                        case 10:
                            this.sessionId_ = input.readStringRequireUtf8();
                            break;
                        case 26:
                            this.forward_ = input.readStringRequireUtf8();
                            break;
                        // Tag 88 is field 11 with varint encoding, read as a signed 64-bit value.
                        case 88:
                            this.bufferTime_ = input.readInt64();
                            break;
                        default:
                            // Any other tag is copied into unknownFields so it survives a
                            // re-serialise. A false return, such as on an end-group tag, stops the
                            // loop.
                            if (!parseUnknownFieldProto3(input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Attaches the partly filled message to the exception, so Builder.mergeFrom can
                // still merge the fields read before the failure.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(this);
            } finally {
                // Runs on success and on failure alike, so the partial message handed out by
                // setUnfinishedMessage also has its unknown fields set.
                this.unknownFields = unknownFields.build();
                this.makeExtensionsImmutable();
            }

        }
    }

    public static final Descriptors.Descriptor
    getDescriptor() {
        return UpMsg.internal_static_message_UpSpeakAsk_descriptor;
    }

    protected FieldAccessorTable
    internalGetFieldAccessorTable() {
        return UpMsg.internal_static_message_UpSpeakAsk_fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        UpSpeakAsk.class, UpSpeakAsk.Builder.class);
    }

    /**
     * If the field still holds the raw bytes from parsing, decodes them once as UTF-8 and stores
     * the String, so later calls return it directly.
     */
    public String getSessionId() {
        Object ref = this.sessionId_;
        if (ref instanceof String) {
            return (String)ref;
        } else {
            ByteString bs = (ByteString)ref;
            String s = bs.toStringUtf8();
            this.sessionId_ = s;
            return s;
        }
    }

    /**
     * The reverse of getSessionId: encodes a String to UTF-8 once and caches the ByteString. After
     * writeTo or getSerializedSize runs, the field holds bytes.
     */
    public ByteString
    getSessionIdBytes() {
        Object ref = this.sessionId_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8((String) ref);
            this.sessionId_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public String getForward() {
        Object ref = this.forward_;
        if (ref instanceof String) {
            return (String)ref;
        } else {
            ByteString bs = (ByteString)ref;
            String s = bs.toStringUtf8();
            this.forward_ = s;
            return s;
        }
    }

    public ByteString
    getForwardBytes() {
        Object ref = this.forward_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8((String) ref);
            this.forward_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public long getBufferTime() {
        return this.bufferTime_;
    }

    /**
     * No field is required, so the memo moves from -1 to 1 and the result is true on every call.
     */
    public final boolean isInitialized() {
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized == 1) {
            return true;
        } else if (isInitialized == 0) {
            return false;
        } else {
            this.memoizedIsInitialized = 1;
            return true;
        }
    }

    /**
     * Writes fields in number order (1, 3, 11), then unknown fields. Empty strings and a zero
     * buffer time are skipped, so a default message serialises to zero bytes plus any unknown
     * fields.
     */
    public void writeTo(CodedOutputStream output) throws IOException {
        // Calling getSessionIdBytes here both tests emptiness and caches the encoded bytes, so
        // writeString does not encode a second time.
        if (!this.getSessionIdBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 1, this.sessionId_);
        }

        if (!this.getForwardBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 3, this.forward_);
        }

        if (this.bufferTime_ != 0L) {
            output.writeInt64(11, this.bufferTime_);
        }

        this.unknownFields.writeTo(output);
    }

    /**
     * The result is memoised in memoizedSize; -1 means not yet computed. Caching is sound because
     * a built message's fields do not change.
     */
    public int getSerializedSize() {
        int size = this.memoizedSize;
        if (size != -1) {
            return size;
        } else {
            size = 0;
            if (!this.getSessionIdBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(1, this.sessionId_);
            }

            if (!this.getForwardBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(3, this.forward_);
            }

            if (this.bufferTime_ != 0L) {
                // A one-byte tag plus a varint. For example, bufferTime 300 costs 1 + 2 = 3 bytes,
                // while any negative value costs 1 + 10 = 11 bytes, because int64 sign-extends.
                size += CodedOutputStream.computeInt64Size(11, this.bufferTime_);
            }

            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
        }
    }

    /**
     * Compares the decoded strings, so two messages are equal whether each field is currently
     * cached as a String or as bytes. Objects of other types fall through to the superclass.
     */
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else if (!(obj instanceof UpSpeakAsk)) {
            return super.equals(obj);
        } else {
            UpSpeakAsk other = (UpSpeakAsk)obj;
            boolean result = true;
            result = result && this.getSessionId()
                    .equals(other.getSessionId());
            result = result && this.getForward()
                    .equals(other.getForward());
            result = result && this.getBufferTime()
                    == other.getBufferTime();
            result = result && this.unknownFields.equals(other.unknownFields);
            return result;
        }
    }

    /**
     * Memoised, with 0 meaning not yet computed, so a hash that happens to come out as 0 is
     * recomputed on each call. Each field number is mixed in before its value, so equal values in
     * different fields hash differently.
     */
    public int hashCode() {
        if (this.memoizedHashCode != 0) {
            return this.memoizedHashCode;
        } else {
            int hash = 41;
            hash = hash * 19 + getDescriptor().hashCode();
            hash = hash * 37 + 1;
            hash = hash * 53 + this.getSessionId().hashCode();
            hash = hash * 37 + 3;
            hash = hash * 53 + this.getForward().hashCode();
            hash = hash * 37 + 11;
            hash = hash * 53 + Internal.hashLong(this.getBufferTime());
            hash = hash * 29 + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }
    }

    /**
     * Every parseFrom overload hands its input to PARSER. The ByteBuffer, ByteString and byte[]
     * forms throw InvalidProtocolBufferException on malformed data.
     */
    public static UpSpeakAsk
    parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return (UpSpeakAsk) PARSER.parseFrom(data);
    }

    public static UpSpeakAsk
    parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return (UpSpeakAsk) PARSER.parseFrom(data, extensionRegistry);
    }

    public static UpSpeakAsk
    parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return (UpSpeakAsk) PARSER.parseFrom(data);
    }

    public static UpSpeakAsk
    parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return (UpSpeakAsk) PARSER.parseFrom(data, extensionRegistry);
    }

    public static UpSpeakAsk parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (UpSpeakAsk)PARSER.parseFrom(data);
    }

    public static UpSpeakAsk parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (UpSpeakAsk)PARSER.parseFrom(data, extensionRegistry);
    }

    /**
     * The stream forms go through parseWithIOException, which lets plain I/O errors surface as
     * IOException rather than as a protobuf parse error.
     */
    public static UpSpeakAsk
    parseFrom(InputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static UpSpeakAsk
    parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix first, then parses exactly that many bytes, so several messages
     * can be read one after another from the same stream.
     */
    public static UpSpeakAsk
    parseDelimitedFrom(InputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input);
    }

    public static UpSpeakAsk
    parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static UpSpeakAsk
    parseFrom(
            CodedInputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static UpSpeakAsk
    parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    public UpSpeakAsk.Builder newBuilderForType() {
        return newBuilder();
    }

    /**
     * DEFAULT_INSTANCE.toBuilder takes the identity branch, so this yields a fresh empty Builder
     * without a merge.
     */
    public static UpSpeakAsk.Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Starts from an empty builder and copies the prototype's non-default fields and unknown
     * fields.
     */
    public static UpSpeakAsk.Builder newBuilder(UpSpeakAsk prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * The default instance has nothing to copy, so the merge is skipped for it. Any other instance
     * is merged into a new Builder.
     */
    public UpSpeakAsk.Builder toBuilder() {
        return this == DEFAULT_INSTANCE
                ? new UpSpeakAsk.Builder()
                : (new UpSpeakAsk.Builder())
                .mergeFrom(this);
    }

    /**
     * Used when this message is nested in a parent builder; the parent is notified of changes
     * through onChanged.
     */
    protected UpSpeakAsk.Builder newBuilderForType(
            GeneratedMessageV3.BuilderParent parent) {
        UpSpeakAsk.Builder builder = new UpSpeakAsk.Builder(parent);
        return builder;
    }

    public static UpSpeakAsk getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<UpSpeakAsk> parser() {
        return PARSER;
    }

    public Parser<UpSpeakAsk> getParserForType() {
        return PARSER;
    }

    public UpSpeakAsk getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    static {
        DEFAULT_INSTANCE = new UpSpeakAsk();
        // parsePartialFrom runs the stream constructor. The inherited parseFrom methods of
        // AbstractParser call it and then check isInitialized.
        PARSER = new AbstractParser<UpSpeakAsk>() {
            public UpSpeakAsk parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new UpSpeakAsk(input, extensionRegistry);
            }
        };
    }

    /**
     * Mutable counterpart of the message. Its string fields use the same String-or-bytes scheme,
     * and build or buildPartial turns the current values into a message.
     */
    public static final class Builder extends
            GeneratedMessageV3.Builder<UpSpeakAsk.Builder> implements
            UpSpeakAskOrBuilder {
        private Object sessionId_ = "";
        private Object forward_ = "";
        private long bufferTime_;

        public static final Descriptors.Descriptor
        getDescriptor() {
            return UpMsg.internal_static_message_UpSpeakAsk_descriptor;
        }

        protected FieldAccessorTable
        internalGetFieldAccessorTable() {
            return UpMsg.internal_static_message_UpSpeakAsk_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            UpSpeakAsk.class, UpSpeakAsk.Builder.class);
        }

        private Builder() {
            this.maybeForceBuilderInitialization();
        }

        private Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            this.maybeForceBuilderInitialization();
        }

        private void maybeForceBuilderInitialization() {
            boolean alwaysUse = UpSpeakAsk.alwaysUseFieldBuilders;
        }

        /**
         * Resets all three fields to the defaults used by the no-argument message constructor.
         */
        public UpSpeakAsk.Builder clear() {
            super.clear();
            this.sessionId_ = "";
            this.forward_ = "";
            this.bufferTime_ = 0L;
            return this;
        }

        public Descriptors.Descriptor
        getDescriptorForType() {
            return UpMsg.internal_static_message_UpSpeakAsk_descriptor;
        }

        public UpSpeakAsk getDefaultInstanceForType() {
            return UpSpeakAsk.getDefaultInstance();
        }

        /**
         * result.isInitialized is always true for this type, so build never throws here and acts
         * the same as buildPartial.
         */
        public UpSpeakAsk build() {
            UpSpeakAsk result = this.buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            } else {
                return result;
            }
        }

        /**
         * Copies field references as they are; String and ByteString are immutable, so the builder
         * and the new message can share them. onBuilt informs any parent builder.
         */
        public UpSpeakAsk buildPartial() {
            UpSpeakAsk result = new UpSpeakAsk(this);
            result.sessionId_ = this.sessionId_;
            result.forward_ = this.forward_;
            result.bufferTime_ = this.bufferTime_;
            this.onBuilt();
            return result;
        }

        public UpSpeakAsk.Builder clone() {
            return (UpSpeakAsk.Builder) super.clone();
        }

        public UpSpeakAsk.Builder setField(Descriptors.FieldDescriptor field, Object value) {
            return (UpSpeakAsk.Builder) super.setField(field, value);
        }

        public UpSpeakAsk.Builder clearField(Descriptors.FieldDescriptor field) {
            return (UpSpeakAsk.Builder) super.clearField(field);
        }

        public UpSpeakAsk.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
            return (UpSpeakAsk.Builder) super.clearOneof(oneof);
        }

        public UpSpeakAsk.Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
            return (UpSpeakAsk.Builder) super.setRepeatedField(field, index, value);
        }

        public UpSpeakAsk.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            return (UpSpeakAsk.Builder) super.addRepeatedField(field, value);
        }

        /**
         * A message of this exact type takes the typed merge below. Any other Message is merged
         * reflectively by the superclass.
         */
        public UpSpeakAsk.Builder mergeFrom(Message other) {
            if (other instanceof UpSpeakAsk) {
                return this.mergeFrom((UpSpeakAsk) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        /**
         * Merge uses proto3 rules: only non-default values in other overwrite the builder. For
         * example, a builder with bufferTime 5 merged with a message whose bufferTime is 0 keeps
         * 5.
         */
        public UpSpeakAsk.Builder mergeFrom(UpSpeakAsk other) {
            if (other == UpSpeakAsk.getDefaultInstance()) {
                return this;
            } else {
                if (!other.getSessionId().isEmpty()) {
                    // Copies the raw stored form, String or bytes, so nothing is decoded or
                    // re-encoded.
                    this.sessionId_ = other.sessionId_;
                    this.onChanged();
                }

                if (!other.getForward().isEmpty()) {
                    this.forward_ = other.forward_;
                    this.onChanged();
                }

                if (other.getBufferTime() != 0L) {
                    this.setBufferTime(other.getBufferTime());
                }

                this.mergeUnknownFields(other.unknownFields);
                this.onChanged();
                return this;
            }
        }

        public final boolean isInitialized() {
            return true;
        }

        /**
         * Parses a whole message from the stream and merges it. On a parse error, the partial
         * message is still merged in the finally block before the exception propagates.
         */
        public UpSpeakAsk.Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            UpSpeakAsk parsedMessage = null;

            try {
                parsedMessage = (UpSpeakAsk)UpSpeakAsk.PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                parsedMessage = (UpSpeakAsk)e.getUnfinishedMessage();
                // If the parse error wraps an underlying IOException, that exception is rethrown
                // instead.
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    this.mergeFrom(parsedMessage);
                }

            }

            return this;
        }

        /**
         * Same lazy UTF-8 decode and cache as the message getter, applied to the builder's own
         * field.
         */
        public String getSessionId() {
            Object ref = this.sessionId_;
            if (!(ref instanceof String)) {
                ByteString bs = (ByteString)ref;
                String s = bs.toStringUtf8();
                this.sessionId_ = s;
                return s;
            } else {
                return (String)ref;
            }
        }

        public ByteString
        getSessionIdBytes() {
            Object ref = this.sessionId_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8((String) ref);
                this.sessionId_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * Null is rejected with NullPointerException. A String needs no UTF-8 check.
         */
        public UpSpeakAsk.Builder setSessionId(String value) {
            if (value == null) {
                throw new NullPointerException();
            } else {
                this.sessionId_ = value;
                this.onChanged();
                return this;
            }
        }

        public UpSpeakAsk.Builder clearSessionId() {
            // Resets to the default instance's value, which is the empty string.
            this.sessionId_ = UpSpeakAsk.getDefaultInstance().getSessionId();
            this.onChanged();
            return this;
        }

        /**
         * Bytes that are not valid UTF-8 are rejected before they are stored, because the parser
         * requires UTF-8 for this field.
         */
        public UpSpeakAsk.Builder setSessionIdBytes(ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            } else {
                checkByteStringIsUtf8(value);
                this.sessionId_ = value;
                this.onChanged();
                return this;
            }
        }

        public String getForward() {
            Object ref = this.forward_;
            if (!(ref instanceof String)) {
                ByteString bs = (ByteString)ref;
                String s = bs.toStringUtf8();
                this.forward_ = s;
                return s;
            } else {
                return (String)ref;
            }
        }

        public ByteString
        getForwardBytes() {
            Object ref = this.forward_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8((String) ref);
                this.forward_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * Null is rejected. An empty string is accepted but is treated as unset when the message
         * is written.
         */
        public UpSpeakAsk.Builder setForward(String value) {
            if (value == null) {
                throw new NullPointerException();
            } else {
                this.forward_ = value;
                this.onChanged();
                return this;
            }
        }

        public UpSpeakAsk.Builder clearForward() {
            this.forward_ = UpSpeakAsk.getDefaultInstance().getForward();
            this.onChanged();
            return this;
        }

        /**
         * Checks for valid UTF-8 in the same way as setSessionIdBytes.
         */
        public UpSpeakAsk.Builder setForwardBytes(ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            } else {
                checkByteStringIsUtf8(value);
                this.forward_ = value;
                this.onChanged();
                return this;
            }
        }

        public long getBufferTime() {
            return this.bufferTime_;
        }

        /**
         * Accepts any long; 0 is the same as unset and is omitted on the wire.
         */
        public UpSpeakAsk.Builder setBufferTime(long value) {
            this.bufferTime_ = value;
            this.onChanged();
            return this;
        }

        public UpSpeakAsk.Builder clearBufferTime() {
            this.bufferTime_ = 0L;
            this.onChanged();
            return this;
        }

        /**
         * Delegates to the proto3 variant of the superclass setter.
         */
        public final UpSpeakAsk.Builder setUnknownFields(UnknownFieldSet unknownFields) {
            return (UpSpeakAsk.Builder)super.setUnknownFieldsProto3(unknownFields);
        }

        public final UpSpeakAsk.Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
            return (UpSpeakAsk.Builder)super.mergeUnknownFields(unknownFields);
        }
    }
}
