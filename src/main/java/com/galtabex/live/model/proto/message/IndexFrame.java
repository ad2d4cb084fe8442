/*
 * Holds one immutable index record of four numbers and converts it to and from the protobuf wire
 * format: protocolId and timeline are unsigned 32-bit values kept in Java ints, and offset and
 * length are signed 64-bit longs. Bytes come in through the static parseFrom methods, which go
 * through PARSER to the private stream-reading constructor. Values set in code go through Builder
 * setters, and buildPartial copies them into a new instance. Zero values are left out when
 * writing. Unknown fields read from input are kept and take part in writing, merging and equality.
 * The descriptor and reflection table come from StreamMetadata.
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

public final class IndexFrame extends
        GeneratedMessageV3 implements
        IndexFrameOrBuilder {
    private static final long serialVersionUID = 0L;

    /**
     * Used by buildPartial: the superclass takes the builder's unknown fields, and the four values
     * are copied in right after.
     */
    private IndexFrame(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    /**
     * Sets all four fields to zero, the proto3 defaults; the default instance and the parsing
     * constructor both start from here.
     */
    private IndexFrame() {
        protocolId_ = 0;
        timeline_ = 0;
        offset_ = 0L;
        length_ = 0L;
    }

    @Override
    public final UnknownFieldSet
    getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * Reads fields until tag 0, the end of input, or until an end-group tag. A field may appear
     * more than once, and the last value read wins because each case simply overwrites.
     */
    private IndexFrame(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        this();
        // A null registry is rejected before any byte is read.
        if (extensionRegistry == null) {
            throw new NullPointerException();
        }
        UnknownFieldSet.Builder unknownFields =
                UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // A tag is the field number shifted left by three and ORed with the wire type, so
                // every case below is a varint field.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    // Unmatched tags are stored in unknownFields; a false return means an
                    // end-group tag was met, which ends this message.
                    default: {
                        if (!parseUnknownFieldProto3(
                                input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    // Field 1, varint: (1 << 3) | 0 = 8. Unsigned values above 2^31 - 1 come back
                    // as negative ints.
                    case 8: {

                        protocolId_ = input.readUInt32();
                        break;
                    }
                    // Field 2, varint: (2 << 3) | 0 = 16.
                    case 16: {

                        timeline_ = input.readUInt32();
                        break;
                    }
                    // Field 3, varint: (3 << 3) | 0 = 24; read as signed 64-bit, so a negative
                    // offset occupies ten bytes on the wire.
                    case 24: {

                        offset_ = input.readInt64();
                        break;
                    }
                    // Field 4, varint: (4 << 3) | 0 = 32.
                    case 32: {

                        length_ = input.readInt64();
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partly filled message is attached so that callers such as Builder.mergeFrom can
            // recover the fields read before the failure.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Other I/O errors are wrapped, so this constructor throws only
            // InvalidProtocolBufferException.
            throw new InvalidProtocolBufferException(
                    e).setUnfinishedMessage(this);
        } finally {
            // Runs on success and on failure alike, so an unfinished message attached to an
            // exception also carries the unknown fields read so far.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    /**
     * The descriptor object is owned by StreamMetadata; this class only hands it out.
     */
    public static final Descriptors.Descriptor
    getDescriptor() {
        return StreamMetadata.internal_static_kstream_IndexFrame_descriptor;
    }

    /**
     * The shared table is bound to this class and Builder on first use; later calls return the
     * same table.
     */
    @Override
    protected FieldAccessorTable
    internalGetFieldAccessorTable() {
        return StreamMetadata.internal_static_kstream_IndexFrame_fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        IndexFrame.class, IndexFrame.Builder.class);
    }

    /**
     * Wire field numbers; they must match the case tags in the stream constructor and the numbers
     * passed in writeTo and getSerializedSize.
     */
    public static final int PROTOCOLID_FIELD_NUMBER = 1;
    private int protocolId_;

    @Override
    public int getProtocolId() {
        return protocolId_;
    }

    public static final int TIMELINE_FIELD_NUMBER = 2;
    private int timeline_;

    @Override
    public int getTimeline() {
        return timeline_;
    }

    public static final int OFFSET_FIELD_NUMBER = 3;
    private long offset_;

    @Override
    public long getOffset() {
        return offset_;
    }

    public static final int LENGTH_FIELD_NUMBER = 4;
    private long length_;

    @Override
    public long getLength() {
        return length_;
    }

    /**
     * Cache for isInitialized: -1 not yet checked, 0 false, 1 true.
     */
    private byte memoizedIsInitialized = -1;

    /**
     * No field is required, so the first call stores 1 and every call returns true.
     */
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

    /**
     * Writes in ascending field-number order and skips zeros, so a frame whose four values are all
     * zero writes only its unknown fields.
     */
    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        if (protocolId_ != 0) {
            output.writeUInt32(1, protocolId_);
        }
        if (timeline_ != 0) {
            output.writeUInt32(2, timeline_);
        }
        if (offset_ != 0L) {
            output.writeInt64(3, offset_);
        }
        if (length_ != 0L) {
            output.writeInt64(4, length_);
        }
        unknownFields.writeTo(output);
    }

    /**
     * A memoizedSize of -1 means not yet computed; caching holds because the fields never change
     * after construction. Example: protocolId 1 and offset 300 give 1 tag byte plus 1 value byte,
     * then 1 tag byte plus 2 varint bytes for 300, which is 5 bytes in total.
     */
    @Override
    public int getSerializedSize() {
        int size = memoizedSize;
        if (size != -1) {
            return size;
        }

        // The zero checks here must mirror writeTo, or the reported size would disagree with the
        // bytes actually written.
        size = 0;
        if (protocolId_ != 0) {
            size += CodedOutputStream
                    .computeUInt32Size(1, protocolId_);
        }
        if (timeline_ != 0) {
            size += CodedOutputStream
                    .computeUInt32Size(2, timeline_);
        }
        if (offset_ != 0L) {
            size += CodedOutputStream
                    .computeInt64Size(3, offset_);
        }
        if (length_ != 0L) {
            size += CodedOutputStream
                    .computeInt64Size(4, length_);
        }
        size += unknownFields.getSerializedSize();
        memoizedSize = size;
        return size;
    }

    /**
     * Frames are equal only when all four values and the unknown fields match; an argument that is
     * not an IndexFrame goes to the superclass comparison.
     */
    @Override
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof IndexFrame)) {
            return super.equals(obj);
        }
        IndexFrame other = (IndexFrame) obj;

        boolean result = true;
        result = result && (getProtocolId()
                == other.getProtocolId());
        result = result && (getTimeline()
                == other.getTimeline());
        result = result && (getOffset()
                == other.getOffset());
        result = result && (getLength()
                == other.getLength());
        result = result && unknownFields.equals(other.unknownFields);
        return result;
    }

    /**
     * A memoizedHashCode of 0 means not computed; a hash that itself works out to 0 is simply
     * recomputed on each call.
     */
    @Override
    public int hashCode() {
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        int hash = 41;
        // Mixes in the descriptor, then each field number and value with separate multipliers;
        // Internal.hashLong folds each long into an int.
        hash = (19 * hash) + getDescriptor().hashCode();
        hash = (37 * hash) + PROTOCOLID_FIELD_NUMBER;
        hash = (53 * hash) + getProtocolId();
        hash = (37 * hash) + TIMELINE_FIELD_NUMBER;
        hash = (53 * hash) + getTimeline();
        hash = (37 * hash) + OFFSET_FIELD_NUMBER;
        hash = (53 * hash) + Internal.hashLong(
                getOffset());
        hash = (37 * hash) + LENGTH_FIELD_NUMBER;
        hash = (53 * hash) + Internal.hashLong(
                getLength());
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    /**
     * The byte-based overloads parse through PARSER and throw InvalidProtocolBufferException on
     * malformed input.
     */
    public static IndexFrame parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static IndexFrame parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static IndexFrame parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static IndexFrame parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static IndexFrame parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static IndexFrame parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    /**
     * Stream overloads use parseWithIOException, so plain I/O failures surface as IOException
     * rather than as a parse error.
     */
    public static IndexFrame parseFrom(InputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static IndexFrame parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }


    /**
     * Reads a varint length prefix, then parses exactly that many bytes, so several frames can be
     * read one after another from one stream. It returns null if the stream is already at its end.
     */
    public static IndexFrame parseDelimitedFrom(InputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input);
    }

    public static IndexFrame parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static IndexFrame parseFrom(
            CodedInputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static IndexFrame parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public IndexFrame.Builder newBuilderForType() {
        return newBuilder();
    }

    /**
     * Builders start from the default instance, so every field begins at zero.
     */
    public static IndexFrame.Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Copies the prototype's nonzero values and its unknown fields into a fresh builder.
     */
    public static IndexFrame.Builder newBuilder(IndexFrame prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * The default instance has nothing to copy, so the merge is skipped.
     */
    @Override
    public IndexFrame.Builder toBuilder() {
        return this == DEFAULT_INSTANCE
                ? new IndexFrame.Builder() : new IndexFrame.Builder().mergeFrom(this);
    }

    /**
     * This builder is tied to a parent builder, which onChanged notifies of edits.
     */
    @Override
    protected IndexFrame.Builder newBuilderForType(
            BuilderParent parent) {
        IndexFrame.Builder builder = new IndexFrame.Builder(parent);
        return builder;
    }

    /**
     * Mutable counterpart that keeps its own copy of the four values. Setters call onChanged, and
     * buildPartial copies the values into a new IndexFrame, so later edits leave frames that were
     * already built untouched.
     */
    public static final class Builder extends
            GeneratedMessageV3.Builder<IndexFrame.Builder> implements

            IndexFrameOrBuilder {
        public static final Descriptors.Descriptor
        getDescriptor() {
            return StreamMetadata.internal_static_kstream_IndexFrame_descriptor;
        }

        @Override
        protected FieldAccessorTable
        internalGetFieldAccessorTable() {
            return StreamMetadata.internal_static_kstream_IndexFrame_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            IndexFrame.class, IndexFrame.Builder.class);
        }

        private Builder() {
            maybeForceBuilderInitialization();
        }

        private Builder(
                BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
        }

        private void maybeForceBuilderInitialization() {
            if (IndexFrame.alwaysUseFieldBuilders) {
            }
        }

        /**
         * Resets the values to zero; super.clear also drops the unknown fields.
         */
        @Override
        public IndexFrame.Builder clear() {
            super.clear();
            protocolId_ = 0;

            timeline_ = 0;

            offset_ = 0L;

            length_ = 0L;

            return this;
        }

        @Override
        public Descriptors.Descriptor
        getDescriptorForType() {
            return StreamMetadata.internal_static_kstream_IndexFrame_descriptor;
        }

        @Override
        public IndexFrame getDefaultInstanceForType() {
            return IndexFrame.getDefaultInstance();
        }

        /**
         * isInitialized always holds for this type, so build never throws here and gives the same
         * result as buildPartial.
         */
        @Override
        public IndexFrame build() {
            IndexFrame result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        /**
         * Copies the four values field by field; onBuilt resets the builder's change tracking for
         * a parent.
         */
        @Override
        public IndexFrame buildPartial() {
            IndexFrame result = new IndexFrame(this);
            result.protocolId_ = protocolId_;
            result.timeline_ = timeline_;
            result.offset_ = offset_;
            result.length_ = length_;
            onBuilt();
            return result;
        }

        @Override
        public IndexFrame.Builder clone() {
            return super.clone();
        }

        @Override
        public IndexFrame.Builder setField(
                Descriptors.FieldDescriptor field,
                Object value) {
            return super.setField(field, value);
        }

        @Override
        public IndexFrame.Builder clearField(
                Descriptors.FieldDescriptor field) {
            return super.clearField(field);
        }

        @Override
        public IndexFrame.Builder clearOneof(
                Descriptors.OneofDescriptor oneof) {
            return super.clearOneof(oneof);
        }

        @Override
        public IndexFrame.Builder setRepeatedField(
                Descriptors.FieldDescriptor field,
                int index, Object value) {
            return super.setRepeatedField(field, index, value);
        }

        @Override
        public IndexFrame.Builder addRepeatedField(
                Descriptors.FieldDescriptor field,
                Object value) {
            return super.addRepeatedField(field, value);
        }

        /**
         * An IndexFrame takes the typed path below; any other message is merged field by field
         * through reflection in the superclass.
         */
        @Override
        public IndexFrame.Builder mergeFrom(Message other) {
            if (other instanceof IndexFrame) {
                return mergeFrom((IndexFrame) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        /**
         * Proto3 merge: a zero in other counts as unset and leaves this builder's value alone.
         * Example: an offset of 10 here stays 10 after merging an other offset of 0, and becomes 5
         * after merging an other offset of 5.
         */
        public IndexFrame.Builder mergeFrom(IndexFrame other) {
            // Merging the default instance changes nothing.
            if (other == IndexFrame.getDefaultInstance()) {
                return this;
            }
            if (other.getProtocolId() != 0) {
                setProtocolId(other.getProtocolId());
            }
            if (other.getTimeline() != 0) {
                setTimeline(other.getTimeline());
            }
            if (other.getOffset() != 0L) {
                setOffset(other.getOffset());
            }
            if (other.getLength() != 0L) {
                setLength(other.getLength());
            }
            // Unknown fields from both sides are combined, not replaced.
            this.mergeUnknownFields(other.unknownFields);
            onChanged();
            return this;
        }

        /**
         * No field is required, so a builder is always complete.
         */
        @Override
        public final boolean isInitialized() {
            return true;
        }

        /**
         * Parses a whole message first and then merges it. On a parse error, the fields read
         * before the failure are still merged in the finally block before the exception is thrown.
         */
        @Override
        public IndexFrame.Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            IndexFrame parsedMessage = null;
            try {
                parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                parsedMessage = (IndexFrame) e.getUnfinishedMessage();
                // Rethrows the underlying IOException if the parse error wraps one, and the parse
                // error itself otherwise.
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }

        /**
         * The builder's own copies of the message values, zero until set.
         */
        private int protocolId_;

        @Override
        public int getProtocolId() {
            return protocolId_;
        }

        /**
         * Any int is stored as given; a negative value stands for an unsigned value above 2^31 - 1
         * on the wire.
         */
        public IndexFrame.Builder setProtocolId(int value) {

            protocolId_ = value;
            onChanged();
            return this;
        }

        /**
         * Zero is the unset value, so a cleared field is left out when the built frame is written.
         */
        public IndexFrame.Builder clearProtocolId() {

            protocolId_ = 0;
            onChanged();
            return this;
        }

        private int timeline_;

        @Override
        public int getTimeline() {
            return timeline_;
        }

        public IndexFrame.Builder setTimeline(int value) {

            timeline_ = value;
            onChanged();
            return this;
        }

        public IndexFrame.Builder clearTimeline() {

            timeline_ = 0;
            onChanged();
            return this;
        }

        private long offset_;

        @Override
        public long getOffset() {
            return offset_;
        }

        /**
         * Negative values are accepted and encode as ten-byte varints.
         */
        public IndexFrame.Builder setOffset(long value) {

            offset_ = value;
            onChanged();
            return this;
        }

        public IndexFrame.Builder clearOffset() {

            offset_ = 0L;
            onChanged();
            return this;
        }

        private long length_;

        @Override
        public long getLength() {
            return length_;
        }

        public IndexFrame.Builder setLength(long value) {

            length_ = value;
            onChanged();
            return this;
        }

        public IndexFrame.Builder clearLength() {

            length_ = 0L;
            onChanged();
            return this;
        }

        /**
         * Replaces the unknown fields through the superclass's proto3 setter.
         */
        @Override
        public final IndexFrame.Builder setUnknownFields(
                final UnknownFieldSet unknownFields) {
            return super.setUnknownFieldsProto3(unknownFields);
        }

        /**
         * Merges into the existing unknown fields instead of replacing them.
         */
        @Override
        public final IndexFrame.Builder mergeUnknownFields(
                final UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
        }

    }

    /**
     * Shared all-zero instance. It is returned by getDefaultInstance and is the starting point for
     * every newBuilder call, and it is assigned before PARSER in static initialization order.
     */
    private static final IndexFrame DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new IndexFrame();
    }

    public static IndexFrame getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * The one parser for this type; every decode ends in the stream-reading constructor.
     */
    private static final Parser<IndexFrame>
            PARSER = new AbstractParser<IndexFrame>() {
        @Override
        public IndexFrame parsePartialFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return new IndexFrame(input, extensionRegistry);
        }
    };

    public static Parser<IndexFrame> parser() {
        return PARSER;
    }

    @Override
    public Parser<IndexFrame> getParserForType() {
        return PARSER;
    }

    @Override
    public IndexFrame getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

}
