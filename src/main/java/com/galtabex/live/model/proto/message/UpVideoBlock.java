/*
 * Holds one upstream video block as an immutable protobuf message with two UTF-8 string fields,
 * three int32 fields, a byte payload, and any unknown fields read from the wire. Bytes are decoded
 * by the private stream constructor, which PARSER and every static parseFrom overload reach.
 * writeTo and getSerializedSize turn the fields back into bytes, skipping any field at its
 * default. The nested Builder keeps a mutable copy of the same six fields: buildPartial copies
 * them into a fresh message, while toBuilder and mergeFrom copy in the other direction. The two
 * string fields are stored as either String or ByteString and switch form lazily on access.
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

public final class UpVideoBlock extends GeneratedMessageV3 implements UpVideoBlockOrBuilder {
    private static final long serialVersionUID = 0L;
    /**
     * Wire field numbers. Each tag value in the parsing switch is one of these numbers shifted
     * left by three bits and OR-ed with the wire type.
     */
    public static final int SESSIONID_FIELD_NUMBER = 1;
    public static final int FORWARD_FIELD_NUMBER = 3;
    public static final int STREAMID_FIELD_NUMBER = 11;
    public static final int FLAGS_FIELD_NUMBER = 12;
    public static final int TIMEDELTA_FIELD_NUMBER = 13;
    public static final int DATA_FIELD_NUMBER = 20;
    /**
     * Shared all-defaults instance returned by getDefaultInstance. toBuilder skips merging for it,
     * and Builder.mergeFrom returns at once when handed it.
     */
    private static final UpVideoBlock DEFAULT_INSTANCE = new UpVideoBlock();
    /**
     * Holds no state; each call builds a new message from the stream, so every parse path ends in
     * the private stream constructor.
     */
    private static final Parser<UpVideoBlock> PARSER = new AbstractParser<UpVideoBlock>() {
        public UpVideoBlock parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new UpVideoBlock(input, extensionRegistry);
        }
    };
    /**
     * Holds either a String or a UTF-8 ByteString, and the getters swap it to whichever form was
     * last asked for. Being volatile, the swapped form is visible to other threads.
     */
    private volatile Object sessionId_;
    /**
     * Same dual String or ByteString storage as sessionId_, converted lazily by getForward and
     * getForwardBytes.
     */
    private volatile Object forward_;
    private int streamId_;
    private int flags_;
    private int timeDelta_;
    private ByteString data_;
    /**
     * Caches the isInitialized answer: -1 means not yet checked and 1 means checked and true.
     */
    private byte memoizedIsInitialized;

    private UpVideoBlock(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
        this.memoizedIsInitialized = -1;
    }

    /**
     * These defaults are also the values a field keeps when its tag does not appear in parsed
     * input.
     */
    private UpVideoBlock() {
        this.memoizedIsInitialized = -1;
        this.sessionId_ = "";
        this.forward_ = "";
        this.streamId_ = 0;
        this.flags_ = 0;
        this.timeDelta_ = 0;
        this.data_ = ByteString.EMPTY;
    }

    /**
     * Returns the unknown fields captured while parsing, which writeTo and getSerializedSize
     * include after the known fields.
     */
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * Reads tags until end of input (tag 0) or until parseUnknownFieldProto3 reports an end-group
     * tag. A field seen twice is overwritten, so the last occurrence wins.
     */
    private UpVideoBlock(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        this();
        // A null registry is rejected before any byte is read.
        if (extensionRegistry == null) {
            throw new NullPointerException();
        } else {
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            boolean done = false;

            try {
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        // Tag 10 is field 1 with length-delimited wire type 2 (1 << 3 | 2 = 10);
                        // readStringRequireUtf8 throws on invalid UTF-8, and tag 26 for field 3
                        // works the same way.
                        case 10:
                            this.sessionId_ = input.readStringRequireUtf8();
                            break;
                        case 26:
                            this.forward_ = input.readStringRequireUtf8();
                            break;
                        // Tag 88 is field 11 with varint wire type 0 (11 << 3 = 88); likewise 96
                        // is field 12 and 104 is field 13.
                        case 88:
                            this.streamId_ = input.readInt32();
                            break;
                        case 96:
                            this.flags_ = input.readInt32();
                            break;
                        case 104:
                            this.timeDelta_ = input.readInt32();
                            break;
                        // Tag 162 is field 20 with length-delimited wire type (20 << 3 | 2 = 162);
                        // the bytes are taken as is, with no UTF-8 check.
                        case 162:
                            this.data_ = input.readBytes();
                            break;
                        // Unrecognised tags, including a known field number arriving with a
                        // different wire type, are kept in unknownFields so writeTo sends them
                        // back out.
                        default:
                            if (!this.parseUnknownFieldProto3(input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Attaching this partly filled message lets Builder.mergeFrom keep whatever fields
                // were read before the error.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                // Other I/O failures are wrapped so callers see a single exception type that still
                // carries the partial message.
                throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(this);
            } finally {
                // Runs on success and failure alike, so an unfinished message also carries the
                // unknown fields read up to the error.
                this.unknownFields = unknownFields.build();
                this.makeExtensionsImmutable();
            }

        }
    }

    /**
     * The descriptor comes from UpMsg, and both the message and its Builder use it for reflection.
     */
    public static final Descriptors.Descriptor getDescriptor() {
        return UpMsg.internal_static_message_UpVideoBlock_descriptor;
    }

    protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return UpMsg.internal_static_message_UpVideoBlock_fieldAccessorTable.ensureFieldAccessorsInitialized(UpVideoBlock.class, UpVideoBlock.Builder.class);
    }

    /**
     * Decodes the ByteString form once and stores the String back, so later calls skip the UTF-8
     * decode.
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
     * Encodes the String once and caches the bytes. writeTo and getSerializedSize rely on this to
     * test for emptiness without encoding again.
     */
    public ByteString getSessionIdBytes() {
        Object ref = this.sessionId_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String)ref);
            this.sessionId_ = b;
            return b;
        } else {
            return (ByteString)ref;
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

    public ByteString getForwardBytes() {
        Object ref = this.forward_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String)ref);
            this.forward_ = b;
            return b;
        } else {
            return (ByteString)ref;
        }
    }

    public int getStreamId() {
        return this.streamId_;
    }

    public int getFlags() {
        return this.flags_;
    }

    public int getTimeDelta() {
        return this.timeDelta_;
    }

    public ByteString getData() {
        return this.data_;
    }

    /**
     * The 0 branch returns false, but the shown code only ever stores -1 or 1. On the first call
     * it records 1, so every call returns true.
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
     * Writes fields in ascending field-number order and leaves out any field at its default (empty
     * string or bytes, zero int). So an all-default message with no unknown fields writes zero
     * bytes.
     */
    public void writeTo(CodedOutputStream output) throws IOException {
        // Calling getSessionIdBytes first leaves sessionId_ as a ByteString, so writeString does
        // not encode the text again.
        if (!this.getSessionIdBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 1, this.sessionId_);
        }

        if (!this.getForwardBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 3, this.forward_);
        }

        if (this.streamId_ != 0) {
            output.writeInt32(11, this.streamId_);
        }

        if (this.flags_ != 0) {
            output.writeInt32(12, this.flags_);
        }

        if (this.timeDelta_ != 0) {
            output.writeInt32(13, this.timeDelta_);
        }

        if (!this.data_.isEmpty()) {
            output.writeBytes(20, this.data_);
        }

        this.unknownFields.writeTo(output);
    }

    /**
     * A memoizedSize of -1 means not yet computed; the cached value stays valid because the
     * message never changes after construction.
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

            // For example, streamId 5 costs one tag byte (88) plus one varint byte, 2 in all. A
            // negative int32 is sign-extended to a 10-byte varint, so it costs 11.
            if (this.streamId_ != 0) {
                size += CodedOutputStream.computeInt32Size(11, this.streamId_);
            }

            if (this.flags_ != 0) {
                size += CodedOutputStream.computeInt32Size(12, this.flags_);
            }

            if (this.timeDelta_ != 0) {
                size += CodedOutputStream.computeInt32Size(13, this.timeDelta_);
            }

            // Field 20 needs a two-byte tag, so 3 bytes of data cost 2 + 1 length byte + 3 = 6.
            if (!this.data_.isEmpty()) {
                size += CodedOutputStream.computeBytesSize(20, this.data_);
            }

            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
        }
    }

    /**
     * Compares field by field, including unknown fields. An object that is not an UpVideoBlock is
     * handed to the superclass equals.
     */
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else if (!(obj instanceof UpVideoBlock)) {
            return super.equals(obj);
        } else {
            UpVideoBlock other = (UpVideoBlock)obj;
            boolean result = true;
            // Strings are compared after decoding, so a String and a ByteString holding the same
            // text are equal.
            result = result && this.getSessionId().equals(other.getSessionId());
            result = result && this.getForward().equals(other.getForward());
            result = result && this.getStreamId() == other.getStreamId();
            result = result && this.getFlags() == other.getFlags();
            result = result && this.getTimeDelta() == other.getTimeDelta();
            result = result && this.getData().equals(other.getData());
            result = result && this.unknownFields.equals(other.unknownFields);
            return result;
        }
    }

    /**
     * A hash of 0 marks it as not yet computed, so a message whose hash really is 0 recomputes it
     * on every call. Each field mixes in its field number (times 37) before its value (times 53),
     * so equal values in different fields still hash differently.
     */
    public int hashCode() {
        if (this.memoizedHashCode != 0) {
            return this.memoizedHashCode;
        } else {
            int hash = 41;
            hash = 19 * hash + getDescriptor().hashCode();
            hash = 37 * hash + 1;
            hash = 53 * hash + this.getSessionId().hashCode();
            hash = 37 * hash + 3;
            hash = 53 * hash + this.getForward().hashCode();
            hash = 37 * hash + 11;
            hash = 53 * hash + this.getStreamId();
            hash = 37 * hash + 12;
            hash = 53 * hash + this.getFlags();
            hash = 37 * hash + 13;
            hash = 53 * hash + this.getTimeDelta();
            hash = 37 * hash + 20;
            hash = 53 * hash + this.getData().hashCode();
            hash = 29 * hash + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }
    }

    /**
     * Every parseFrom overload delegates to PARSER. The byte-based ones throw
     * InvalidProtocolBufferException, while the stream-based ones can also pass through other
     * IOExceptions.
     */
    public static UpVideoBlock parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static UpVideoBlock parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static UpVideoBlock parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static UpVideoBlock parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static UpVideoBlock parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static UpVideoBlock parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static UpVideoBlock parseFrom(InputStream input) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static UpVideoBlock parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix first, then reads exactly that many bytes as one message, so
     * several messages can share one stream.
     */
    public static UpVideoBlock parseDelimitedFrom(InputStream input) throws IOException {
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
    }

    public static UpVideoBlock parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static UpVideoBlock parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static UpVideoBlock parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    public UpVideoBlock.Builder newBuilderForType() {
        return newBuilder();
    }

    /**
     * Builders start from DEFAULT_INSTANCE, so a new builder holds all defaults.
     */
    public static UpVideoBlock.Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Starts from defaults and merges prototype, so only its non-default fields and its unknown
     * fields are copied in.
     */
    public static UpVideoBlock.Builder newBuilder(UpVideoBlock prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * The default instance has nothing to copy, so a fresh builder is returned without a merge.
     */
    public UpVideoBlock.Builder toBuilder() {
        return this == DEFAULT_INSTANCE ? new UpVideoBlock.Builder() : (new UpVideoBlock.Builder()).mergeFrom(this);
    }

    protected UpVideoBlock.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
        UpVideoBlock.Builder builder = new UpVideoBlock.Builder(parent);
        return builder;
    }

    public static UpVideoBlock getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<UpVideoBlock> parser() {
        return PARSER;
    }

    public Parser<UpVideoBlock> getParserForType() {
        return PARSER;
    }

    public UpVideoBlock getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Mutable counterpart of the message with its own copies of the six fields; the string fields
     * use the same lazy String or ByteString swap.
     */
    public static final class Builder extends GeneratedMessageV3.Builder<UpVideoBlock.Builder> implements UpVideoBlockOrBuilder {
        private Object sessionId_;
        private Object forward_;
        private int streamId_;
        private int flags_;
        private int timeDelta_;
        private ByteString data_;

        public static final Descriptors.Descriptor getDescriptor() {
            return UpMsg.internal_static_message_UpVideoBlock_descriptor;
        }

        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return UpMsg.internal_static_message_UpVideoBlock_fieldAccessorTable.ensureFieldAccessorsInitialized(UpVideoBlock.class, UpVideoBlock.Builder.class);
        }

        private Builder() {
            this.sessionId_ = "";
            this.forward_ = "";
            this.data_ = ByteString.EMPTY;
            this.maybeForceBuilderInitialization();
        }

        private Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            this.sessionId_ = "";
            this.forward_ = "";
            this.data_ = ByteString.EMPTY;
            this.maybeForceBuilderInitialization();
        }

        private void maybeForceBuilderInitialization() {
            if (UpVideoBlock.alwaysUseFieldBuilders) {
                ;
            }

        }

        /**
         * Resets every field to the default instance's value after the superclass clears its own
         * state.
         */
        public UpVideoBlock.Builder clear() {
            super.clear();
            this.sessionId_ = "";
            this.forward_ = "";
            this.streamId_ = 0;
            this.flags_ = 0;
            this.timeDelta_ = 0;
            this.data_ = ByteString.EMPTY;
            return this;
        }

        public Descriptors.Descriptor getDescriptorForType() {
            return UpMsg.internal_static_message_UpVideoBlock_descriptor;
        }

        public UpVideoBlock getDefaultInstanceForType() {
            return UpVideoBlock.getDefaultInstance();
        }

        /**
         * isInitialized is always true for this message, so build never throws and returns the
         * same result as buildPartial.
         */
        public UpVideoBlock build() {
            UpVideoBlock result = this.buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            } else {
                return result;
            }
        }

        /**
         * Copies field references, not contents; String and ByteString are immutable, so later
         * builder changes never reach the built message.
         */
        public UpVideoBlock buildPartial() {
            UpVideoBlock result = new UpVideoBlock(this);
            result.sessionId_ = this.sessionId_;
            result.forward_ = this.forward_;
            result.streamId_ = this.streamId_;
            result.flags_ = this.flags_;
            result.timeDelta_ = this.timeDelta_;
            result.data_ = this.data_;
            this.onBuilt();
            return result;
        }

        public UpVideoBlock.Builder clone() {
            return (UpVideoBlock.Builder)super.clone();
        }

        public UpVideoBlock.Builder setField(Descriptors.FieldDescriptor field, Object value) {
            return (UpVideoBlock.Builder)super.setField(field, value);
        }

        public UpVideoBlock.Builder clearField(Descriptors.FieldDescriptor field) {
            return (UpVideoBlock.Builder)super.clearField(field);
        }

        public UpVideoBlock.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
            return (UpVideoBlock.Builder)super.clearOneof(oneof);
        }

        public UpVideoBlock.Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
            return (UpVideoBlock.Builder)super.setRepeatedField(field, index, value);
        }

        public UpVideoBlock.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            return (UpVideoBlock.Builder)super.addRepeatedField(field, value);
        }

        /**
         * Uses the typed merge when other is an UpVideoBlock; any other message goes through the
         * descriptor-based superclass merge.
         */
        public UpVideoBlock.Builder mergeFrom(Message other) {
            if (other instanceof UpVideoBlock) {
                return this.mergeFrom((UpVideoBlock)other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        /**
         * Each field of other overwrites this builder's value only when it is not at its default.
         * For example, merging a message with streamId 0 keeps the builder's current streamId, so
         * a merge can never reset a field to its default.
         */
        public UpVideoBlock.Builder mergeFrom(UpVideoBlock other) {
            if (other == UpVideoBlock.getDefaultInstance()) {
                return this;
            } else {
                // Copies the raw stored object, String or ByteString, without converting it.
                if (!other.getSessionId().isEmpty()) {
                    this.sessionId_ = other.sessionId_;
                    this.onChanged();
                }

                if (!other.getForward().isEmpty()) {
                    this.forward_ = other.forward_;
                    this.onChanged();
                }

                if (other.getStreamId() != 0) {
                    this.setStreamId(other.getStreamId());
                }

                if (other.getFlags() != 0) {
                    this.setFlags(other.getFlags());
                }

                if (other.getTimeDelta() != 0) {
                    this.setTimeDelta(other.getTimeDelta());
                }

                if (other.getData() != ByteString.EMPTY) {
                    this.setData(other.getData());
                }

                // Unknown fields are merged rather than replaced, and onChanged is then signalled
                // once for the whole merge.
                this.mergeUnknownFields(other.unknownFields);
                this.onChanged();
                return this;
            }
        }

        public final boolean isInitialized() {
            return true;
        }

        /**
         * On a parse error, the finally block still merges the partly read message into this
         * builder. The exception is then rethrown, unwrapped to its IOException cause when it has
         * one.
         */
        public UpVideoBlock.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            UpVideoBlock parsedMessage = null;

            try {
                parsedMessage = (UpVideoBlock)UpVideoBlock.PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                parsedMessage = (UpVideoBlock)e.getUnfinishedMessage();
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    this.mergeFrom(parsedMessage);
                }

            }

            return this;
        }

        /**
         * Same lazy conversion as the message getter, caching the decoded String inside the
         * builder.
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

        public ByteString getSessionIdBytes() {
            Object ref = this.sessionId_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String)ref);
                this.sessionId_ = b;
                return b;
            } else {
                return (ByteString)ref;
            }
        }

        /**
         * Null is rejected. Any other string replaces the value, and an empty one is then left out
         * of the serialized form.
         */
        public UpVideoBlock.Builder setSessionId(String value) {
            if (value == null) {
                throw new NullPointerException();
            } else {
                this.sessionId_ = value;
                this.onChanged();
                return this;
            }
        }

        public UpVideoBlock.Builder clearSessionId() {
            // Resets to the default instance's value, the empty string.
            this.sessionId_ = UpVideoBlock.getDefaultInstance().getSessionId();
            this.onChanged();
            return this;
        }

        /**
         * Throws if the bytes are not valid UTF-8, so the String getter can always decode what is
         * stored.
         */
        public UpVideoBlock.Builder setSessionIdBytes(ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            } else {
                UpVideoBlock.checkByteStringIsUtf8(value);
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

        public ByteString getForwardBytes() {
            Object ref = this.forward_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String)ref);
                this.forward_ = b;
                return b;
            } else {
                return (ByteString)ref;
            }
        }

        public UpVideoBlock.Builder setForward(String value) {
            if (value == null) {
                throw new NullPointerException();
            } else {
                this.forward_ = value;
                this.onChanged();
                return this;
            }
        }

        public UpVideoBlock.Builder clearForward() {
            this.forward_ = UpVideoBlock.getDefaultInstance().getForward();
            this.onChanged();
            return this;
        }

        public UpVideoBlock.Builder setForwardBytes(ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            } else {
                UpVideoBlock.checkByteStringIsUtf8(value);
                this.forward_ = value;
                this.onChanged();
                return this;
            }
        }

        public int getStreamId() {
            return this.streamId_;
        }

        /**
         * Any int is accepted; 0 counts as unset, so writeTo leaves it out and mergeFrom skips it.
         */
        public UpVideoBlock.Builder setStreamId(int value) {
            this.streamId_ = value;
            this.onChanged();
            return this;
        }

        public UpVideoBlock.Builder clearStreamId() {
            this.streamId_ = 0;
            this.onChanged();
            return this;
        }

        public int getFlags() {
            return this.flags_;
        }

        public UpVideoBlock.Builder setFlags(int value) {
            this.flags_ = value;
            this.onChanged();
            return this;
        }

        public UpVideoBlock.Builder clearFlags() {
            this.flags_ = 0;
            this.onChanged();
            return this;
        }

        public int getTimeDelta() {
            return this.timeDelta_;
        }

        public UpVideoBlock.Builder setTimeDelta(int value) {
            this.timeDelta_ = value;
            this.onChanged();
            return this;
        }

        public UpVideoBlock.Builder clearTimeDelta() {
            this.timeDelta_ = 0;
            this.onChanged();
            return this;
        }

        public ByteString getData() {
            return this.data_;
        }

        /**
         * Null is rejected; the ByteString is stored as given, and an empty one is left out when
         * written.
         */
        public UpVideoBlock.Builder setData(ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            } else {
                this.data_ = value;
                this.onChanged();
                return this;
            }
        }

        public UpVideoBlock.Builder clearData() {
            this.data_ = UpVideoBlock.getDefaultInstance().getData();
            this.onChanged();
            return this;
        }

        /**
         * Delegates to the proto3 variant of the superclass setter.
         */
        public final UpVideoBlock.Builder setUnknownFields(UnknownFieldSet unknownFields) {
            return (UpVideoBlock.Builder)super.setUnknownFieldsProto3(unknownFields);
        }

        public final UpVideoBlock.Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
            return (UpVideoBlock.Builder)super.mergeUnknownFields(unknownFields);
        }
    }
}
