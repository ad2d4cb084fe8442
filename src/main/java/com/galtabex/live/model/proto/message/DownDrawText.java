/*
 * Holds one immutable text-drawing message (a widget id string, a start Point, body text, a
 * publisherHandle flag, a font size enum and a normal Size) and converts it to and from the
 * protobuf wire format. Bytes enter through the static parseFrom overloads, which route through
 * PARSER into the private stream constructor. Output leaves through writeTo, and getSerializedSize
 * computes its length. The nested Builder holds mutable copies of the same fields, and
 * buildPartial copies them into a fresh instance. Strings are cached lazily as either a String or
 * UTF-8 ByteString, and sizes and hashes are memoized in inherited fields after first use.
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
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Protobuf type {@code com.galtabex.live.model.proto.message.DownDrawText}
 */
public final class DownDrawText extends
        GeneratedMessageV3 implements
        // @@protoc_insertion_point(message_implements:com.galtabex.live.model.proto.message.DownDrawText)
        DownDrawTextOrBuilder {
    private static final long serialVersionUID = 0L;

    // Use DownDrawText.newBuilder() to construct.
    private DownDrawText(GeneratedMessageV3.Builder<?> builder) {
        // Field values are not taken from the builder here; buildPartial assigns each field on the
        // new instance right after this call.
        super(builder);
    }

    /**
     * Sets every field to its proto3 default: empty strings, false, enum number 0, and both
     * message fields left null, which means absent. Used for DEFAULT_INSTANCE and as the first
     * step of the parsing constructor.
     */
    private DownDrawText() {
        widgetId_ = "";
        text_ = "";
        publisherHandle_ = false;
        fontSizeType_ = 0;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        // Returns the set filled by the parsing constructor, which keeps fields whose tags this
        // type does not know so that writeTo can emit them again.
        return this.unknownFields;
    }

    /**
     * Parses one message by reading tags until readTag returns 0 at end of input or an end-group
     * tag stops the unknown-field handler. Each tag is the field number shifted left three bits
     * plus the wire type; field 11 as length-delimited is 11*8+2 = 90. If a field repeats, the
     * last string, bool or enum wins, while repeated Point or Size fields are merged into the
     * earlier value.
     */
    private DownDrawText(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        this();
        // A null registry is rejected up front instead of failing later inside readMessage.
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
                    // Tag 0 means the input is exhausted, so this is the normal exit from the
                    // loop.
                    case 0:
                        done = true;
                        break;
                    default: {
                        // Unknown tags, including those for the unused numbers 13 and 15, are
                        // copied into unknownFields; a false result signals an end-group tag,
                        // which also ends this message.
                        if (!parseUnknownFieldProto3(
                                input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    case 90: {
                        // Tag 90 is field 11, widgetId, with wire type 2. Invalid UTF-8 makes this
                        // read throw InvalidProtocolBufferException, which the catch below tags
                        // with the partial message.
                        String s = input.readStringRequireUtf8();

                        widgetId_ = s;
                        break;
                    }
                    case 98: {
                        // Tag 98 is field 12 as a length-delimited Point, 12*8+2. When startPoint_
                        // already holds a value from an earlier occurrence, that value is turned
                        // into a builder so the new one merges into it instead of replacing it.
                        Point.Builder subBuilder = null;
                        if (startPoint_ != null) {
                            subBuilder = startPoint_.toBuilder();
                        }
                        startPoint_ = input.readMessage(Point.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(startPoint_);
                            startPoint_ = subBuilder.buildPartial();
                        }

                        break;
                    }
                    case 114: {
                        // Tag 114 is field 14, the text string, 14*8+2.
                        String s = input.readStringRequireUtf8();

                        text_ = s;
                        break;
                    }
                    case 128: {

                        // Tag 128 is field 16 with varint wire type 0, 16*8+0.
                        publisherHandle_ = input.readBool();
                        break;
                    }
                    case 136: {
                        // Tag 136 is field 17. The raw number is stored without checking it
                        // against the enum, so unknown values survive a parse and are reported as
                        // UNRECOGNIZED by getFontSizeType.
                        int rawValue = input.readEnum();

                        fontSizeType_ = rawValue;
                        break;
                    }
                    case 146: {
                        // Tag 146 is field 18, a Size, 18*8+2, merged with any earlier occurrence
                        // the same way as startPoint.
                        Size.Builder subBuilder = null;
                        if (normalSize_ != null) {
                            subBuilder = normalSize_.toBuilder();
                        }
                        normalSize_ = input.readMessage(Size.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(normalSize_);
                            normalSize_ = subBuilder.buildPartial();
                        }

                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaching this half-built instance lets callers such as Builder.mergeFrom keep the
            // fields read before the error.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Other I/O failures are wrapped so the constructor keeps its declared exception type.
            throw new InvalidProtocolBufferException(
                    e).setUnfinishedMessage(this);
        } finally {
            // Runs on success and on failure, so even an unfinished message carries the unknown
            // fields collected up to that point.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    public static final Descriptors.Descriptor
    getDescriptor() {
        // Reflection-based access uses this descriptor, held by the DownMsg class, together with
        // the accessor table below.
        return DownMsg.internal_static_message_DownDrawText_descriptor;
    }

    @Override
    protected FieldAccessorTable
    internalGetFieldAccessorTable() {
        // The table is bound to this class and its Builder on first use, so reflective get and set
        // can locate the accessor methods.
        return DownMsg.internal_static_message_DownDrawText_fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        DownDrawText.class, Builder.class);
    }

    /**
     * Field numbers are not contiguous (11, 12, 14, 16, 17, 18); they must match the tags handled
     * in the parsing constructor and written in writeTo.
     */
    public static final int WIDGETID_FIELD_NUMBER = 11;
    /**
     * Holds either a String or a ByteString. The getters below convert on demand and store the
     * converted form back, which is why the field is typed Object and marked volatile.
     */
    private volatile Object widgetId_;

    /**
     * <code>string widgetId = 11;</code>
     */
    public String getWidgetId() {
        // A String is returned directly. Otherwise the UTF-8 bytes are decoded once and the String
        // replaces them, so later calls skip decoding.
        Object ref = widgetId_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            widgetId_ = s;
            return s;
        }
    }

    /**
     * <code>string widgetId = 11;</code>
     */
    public ByteString
    getWidgetIdBytes() {
        // Works in reverse of getWidgetId: a String is encoded to UTF-8 and the bytes are cached
        // in its place. writeTo and getSerializedSize call this to test for emptiness.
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

    public static final int STARTPOINT_FIELD_NUMBER = 12;
    /**
     * Null means the field is absent. The getter substitutes Point's default instance, so
     * hasStartPoint is the only way to tell an unset point from a default one.
     */
    private Point startPoint_;

    /**
     * <code>.message.Point startPoint = 12;</code>
     */
    public boolean hasStartPoint() {
        return startPoint_ != null;
    }

    /**
     * <code>.message.Point startPoint = 12;</code>
     */
    public Point getStartPoint() {
        return startPoint_ == null ? Point.getDefaultInstance() : startPoint_;
    }

    /**
     * <code>.message.Point startPoint = 12;</code>
     */
    public PointOrBuilder getStartPointOrBuilder() {
        return getStartPoint();
    }

    public static final int NORMALSIZE_FIELD_NUMBER = 18;
    /**
     * Same presence rule as startPoint_: null means unset, and getNormalSize never returns null.
     */
    private Size normalSize_;

    /**
     * <code>.message.Size normalSize = 18;</code>
     */
    public boolean hasNormalSize() {
        return normalSize_ != null;
    }

    /**
     * <code>.message.Size normalSize = 18;</code>
     */
    public Size getNormalSize() {
        return normalSize_ == null ? Size.getDefaultInstance() : normalSize_;
    }

    /**
     * <code>.message.Size normalSize = 18;</code>
     */
    public SizeOrBuilder getNormalSizeOrBuilder() {
        return getNormalSize();
    }

    public static final int TEXT_FIELD_NUMBER = 14;
    /**
     * Uses the same String-or-ByteString caching as widgetId_.
     */
    private volatile Object text_;

    /**
     * <pre>
     *text内容
     * </pre>
     *
     * <code>string text = 14;</code>
     */
    public String getText() {
        // Decodes and caches exactly as getWidgetId does.
        Object ref = text_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            text_ = s;
            return s;
        }
    }

    /**
     * <pre>
     *text内容
     * </pre>
     *
     * <code>string text = 14;</code>
     */
    public ByteString
    getTextBytes() {
        Object ref = text_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            text_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public static final int PUBLISHERHANDLE_FIELD_NUMBER = 16;
    private boolean publisherHandle_;

    /**
     * <code>bool publisherHandle = 16;</code>
     */
    public boolean getPublisherHandle() {
        return publisherHandle_;
    }

    public static final int FONTSIZETYPE_FIELD_NUMBER = 17;
    /**
     * Stores the raw wire number rather than the enum constant, so values outside FontSizeType are
     * kept and can be written back unchanged.
     */
    private int fontSizeType_;

    /**
     * <code>.message.FontSizeType fontSizeType = 17;</code>
     */
    public int getFontSizeTypeValue() {
        return fontSizeType_;
    }

    /**
     * <code>.message.FontSizeType fontSizeType = 17;</code>
     */
    public FontSizeType getFontSizeType() {
        // valueOf returns null for a number that has no constant, and that null is mapped to
        // UNRECOGNIZED; getFontSizeTypeValue still gives the raw number.
        FontSizeType result = FontSizeType.valueOf(fontSizeType_);
        return result == null ? FontSizeType.UNRECOGNIZED : result;
    }

    /**
     * Cache for isInitialized: -1 not yet computed, 0 false, 1 true.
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

        // No field of this message is required, so the check reaches this point with true and
        // caches it.
        memoizedIsInitialized = 1;
        return true;
    }

    /**
     * Writes fields in ascending field number (11, 12, 14, 16, 17, 18), followed by the preserved
     * unknown fields. Each scalar is skipped when it holds its default, so an all-default message
     * writes only its unknown fields.
     */
    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Calling getWidgetIdBytes leaves widgetId_ holding bytes, so writeString below receives
        // the already encoded form.
        if (!getWidgetIdBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 11, widgetId_);
        }
        if (startPoint_ != null) {
            output.writeMessage(12, getStartPoint());
        }
        if (!getTextBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 14, text_);
        }
        if (publisherHandle_ != false) {
            output.writeBool(16, publisherHandle_);
        }
        // Field 17 is omitted when it equals the number of FontSizeType.Middle. getSerializedSize
        // applies the same test, so the computed length matches what is written.
        if (fontSizeType_ != FontSizeType.Middle.getNumber()) {
            output.writeEnum(17, fontSizeType_);
        }
        if (normalSize_ != null) {
            output.writeMessage(18, getNormalSize());
        }
        // Unknown fields go last, after all known fields.
        unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // memoizedSize is -1 until first computed. The message does not change after construction,
        // so the cached value stays valid.
        int size = memoizedSize;
        if (size != -1) {
            return size;
        }

        // Each term mirrors a write in writeTo with the same skip condition. Example: with only
        // widgetId "ab" set, this gives 1 tag byte + 1 length byte + 2 data bytes = 4. Changing
        // one method without the other breaks length-prefixed output.
        size = 0;
        if (!getWidgetIdBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(11, widgetId_);
        }
        if (startPoint_ != null) {
            size += CodedOutputStream.computeMessageSize(12, getStartPoint());
        }
        if (!getTextBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(14, text_);
        }
        if (publisherHandle_ != false) {
            size += CodedOutputStream.computeBoolSize(16, publisherHandle_);
        }
        if (fontSizeType_ != FontSizeType.Middle.getNumber()) {
            size += CodedOutputStream.computeEnumSize(17, fontSizeType_);
        }
        if (normalSize_ != null) {
            size += CodedOutputStream.computeMessageSize(18, getNormalSize());
        }
        size += unknownFields.getSerializedSize();
        memoizedSize = size;
        return size;
    }

    /**
     * Compares field by field: strings by decoded value, message fields first by presence and then
     * by content, fontSizeType by raw number, and unknown fields as well. Objects of any other
     * type fall back to the superclass comparison.
     */
    @Override
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof DownDrawText)) {
            return super.equals(obj);
        }
        DownDrawText other = (DownDrawText) obj;

        boolean result = true;
        result = result && getWidgetId()
                .equals(other.getWidgetId());
        // Presence must match first, so an unset startPoint never equals one explicitly set to the
        // default Point.
        result = result && (hasStartPoint() == other.hasStartPoint());
        if (hasStartPoint()) {
            result = result && getStartPoint()
                    .equals(other.getStartPoint());
        }
        result = result && (hasNormalSize() == other.hasNormalSize());
        if (hasNormalSize()) {
            result = result && getNormalSize()
                    .equals(other.getNormalSize());
        }
        result = result && getText()
                .equals(other.getText());
        result = result && (getPublisherHandle()
                == other.getPublisherHandle());
        // Raw numbers are compared, so two different unrecognized values are unequal even though
        // both map to UNRECOGNIZED.
        result = result && fontSizeType_ == other.fontSizeType_;
        result = result && unknownFields.equals(other.unknownFields);
        return result;
    }

    @Override
    public int hashCode() {
        // 0 marks the hash as not yet computed; a message whose hash really is 0 recomputes it on
        // every call.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        // Each included field contributes its field number times 37 and its value times 53, so the
        // same value in a different field changes the hash. The descriptor hash separates this
        // type from other message types.
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        hash = (37 * hash) + WIDGETID_FIELD_NUMBER;
        hash = (53 * hash) + getWidgetId().hashCode();
        // Absent message fields add nothing, which matches equals ignoring their content when both
        // are unset.
        if (hasStartPoint()) {
            hash = (37 * hash) + STARTPOINT_FIELD_NUMBER;
            hash = (53 * hash) + getStartPoint().hashCode();
        }
        if (hasNormalSize()) {
            hash = (37 * hash) + NORMALSIZE_FIELD_NUMBER;
            hash = (53 * hash) + getNormalSize().hashCode();
        }
        hash = (37 * hash) + TEXT_FIELD_NUMBER;
        hash = (53 * hash) + getText().hashCode();
        hash = (37 * hash) + PUBLISHERHANDLE_FIELD_NUMBER;
        hash = (53 * hash) + Internal.hashBoolean(
                getPublisherHandle());
        hash = (37 * hash) + FONTSIZETYPE_FIELD_NUMBER;
        hash = (53 * hash) + fontSizeType_;
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    /**
     * All parseFrom overloads delegate to PARSER, which runs the stream constructor. The byte
     * array, ByteString and ByteBuffer forms throw InvalidProtocolBufferException, while the
     * stream forms surface plain IOException.
     */
    public static DownDrawText parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static DownDrawText parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static DownDrawText parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static DownDrawText parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static DownDrawText parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static DownDrawText parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static DownDrawText parseFrom(InputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static DownDrawText parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix first and then exactly that many bytes, so several messages can
     * share one stream. parseFrom(InputStream) instead reads to end of stream.
     */
    public static DownDrawText parseDelimitedFrom(InputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input);
    }

    public static DownDrawText parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static DownDrawText parseFrom(
            CodedInputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static DownDrawText parseFrom(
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
        // Starts from the empty default, so the new builder holds all-default fields.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(DownDrawText prototype) {
        // Copies the prototype's non-default fields over an empty builder, following the proto3
        // rules of Builder.mergeFrom.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    @Override
    public Builder toBuilder() {
        // The default instance has nothing to copy, so it gets a plain builder and skips the
        // merge.
        return this == DEFAULT_INSTANCE
                ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    protected Builder newBuilderForType(
            BuilderParent parent) {
        // The parent is notified through onChanged when this nested builder is modified.
        Builder builder = new Builder(parent);
        return builder;
    }

    /**
     * Protobuf type {@code com.galtabex.live.model.proto.message.DownDrawText}
     */
    public static final class Builder extends
            GeneratedMessageV3.Builder<Builder> implements
            // @@protoc_insertion_point(builder_implements:com.galtabex.live.model.proto.message.DownDrawText)
            DownDrawTextOrBuilder {
        public static final Descriptors.Descriptor
        getDescriptor() {
            return DownMsg.internal_static_message_DownDrawText_descriptor;
        }

        @Override
        protected FieldAccessorTable
        internalGetFieldAccessorTable() {
            return DownMsg.internal_static_message_DownDrawText_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            DownDrawText.class, Builder.class);
        }

        /**
         * Builders are made only through newBuilder, toBuilder or newBuilderForType; their fields
         * start at the proto3 defaults given by the initializers below.
         */
        private Builder() {
            maybeForceBuilderInitialization();
        }

        private Builder(
                BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
        }

        /**
         * Nothing is created here even when alwaysUseFieldBuilders is set; the nested Point and
         * Size builders are created lazily by the get...FieldBuilder methods.
         */
        private void maybeForceBuilderInitialization() {
            if (alwaysUseFieldBuilders) {
            }
        }

        @Override
        public Builder clear() {
            // Dropping startPointBuilder_ as well as startPoint_ detaches any Point.Builder handed
            // out earlier, so later edits to it no longer reach this builder.
            super.clear();
            widgetId_ = "";

            if (startPointBuilder_ == null) {
                startPoint_ = null;
            } else {
                startPoint_ = null;
                startPointBuilder_ = null;
            }
            if (normalSizeBuilder_ == null) {
                normalSize_ = null;
            } else {
                normalSize_ = null;
                normalSizeBuilder_ = null;
            }
            text_ = "";

            publisherHandle_ = false;

            // Uses 0 as the enum default, matching the message's no-arg constructor.
            fontSizeType_ = 0;

            return this;
        }

        @Override
        public Descriptors.Descriptor
        getDescriptorForType() {
            return DownMsg.internal_static_message_DownDrawText_descriptor;
        }

        @Override
        public DownDrawText getDefaultInstanceForType() {
            return DownDrawText.getDefaultInstance();
        }

        @Override
        public DownDrawText build() {
            // Because isInitialized always returns true for this type, build does not throw here
            // and returns the same result as buildPartial.
            DownDrawText result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public DownDrawText buildPartial() {
            // The private constructor only registers the builder; each field is copied across
            // here. String fields are shared as they are, whether they currently hold a String or
            // a ByteString.
            DownDrawText result = new DownDrawText(this);
            result.widgetId_ = widgetId_;
            if (startPointBuilder_ == null) {
                result.startPoint_ = startPoint_;
            } else {
                // An active nested builder is built into an immutable Point at this moment, so
                // later edits to that builder do not change result.
                result.startPoint_ = startPointBuilder_.build();
            }
            if (normalSizeBuilder_ == null) {
                result.normalSize_ = normalSize_;
            } else {
                result.normalSize_ = normalSizeBuilder_.build();
            }
            result.text_ = text_;
            result.publisherHandle_ = publisherHandle_;
            result.fontSizeType_ = fontSizeType_;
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
                int index,
                Object value) {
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
            // A message of this exact type takes the typed path; any other message is merged
            // reflectively by field descriptor.
            if (other instanceof DownDrawText) {
                return mergeFrom((DownDrawText) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        /**
         * Proto3 merge: a scalar from other overwrites this builder only when it is non-default,
         * so an empty widgetId or a false publisherHandle in other never clears a value set here.
         * Message fields are merged recursively. Example: if this builder has text "a" and other
         * has text "" and publisherHandle true, the result keeps "a" and sets the flag to true.
         */
        public Builder mergeFrom(DownDrawText other) {
            if (other == DownDrawText.getDefaultInstance()) {
                return this;
            }
            if (!other.getWidgetId().isEmpty()) {
                widgetId_ = other.widgetId_;
                onChanged();
            }
            if (other.hasStartPoint()) {
                mergeStartPoint(other.getStartPoint());
            }
            if (other.hasNormalSize()) {
                mergeNormalSize(other.getNormalSize());
            }
            if (!other.getText().isEmpty()) {
                text_ = other.text_;
                onChanged();
            }
            if (other.getPublisherHandle() != false) {
                setPublisherHandle(other.getPublisherHandle());
            }
            // Any nonzero raw number is copied, including one with no FontSizeType constant.
            if (other.fontSizeType_ != 0) {
                setFontSizeTypeValue(other.getFontSizeTypeValue());
            }
            // Unknown fields from other are added to this builder's set, not substituted for it.
            this.mergeUnknownFields(other.unknownFields);
            onChanged();
            return this;
        }

        @Override
        public final boolean isInitialized() {
            // No field is required, so every builder state can be built.
            return true;
        }

        @Override
        public Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            DownDrawText parsedMessage = null;
            try {
                // parsePartialFrom runs the message's stream constructor.
                parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                // On a parse error, the partly read message is still merged in the finally block
                // before the exception is rethrown, so this builder keeps the fields read before
                // the failure.
                parsedMessage = (DownDrawText) e.getUnfinishedMessage();
                // unwrapIOException rethrows the underlying IOException if one caused the failure,
                // and otherwise the protocol exception itself.
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }

        /**
         * Uses the same String-or-ByteString caching as the message field, but is not volatile
         * here.
         */
        private Object widgetId_ = "";

        /**
         * <code>string widgetId = 11;</code>
         */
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
         * <code>string widgetId = 11;</code>
         */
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
         * <code>string widgetId = 11;</code>
         */
        public Builder setWidgetId(
                String value) {
            // Null is rejected. To unset the field, set the empty string, which writeTo then
            // skips.
            if (value == null) {
                throw new NullPointerException();
            }

            widgetId_ = value;
            onChanged();
            return this;
        }

        /**
         * <code>string widgetId = 11;</code>
         */
        public Builder clearWidgetId() {

            // Resets to the default instance's value, the empty string.
            widgetId_ = getDefaultInstance().getWidgetId();
            onChanged();
            return this;
        }

        /**
         * <code>string widgetId = 11;</code>
         */
        public Builder setWidgetIdBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // Bytes that are not valid UTF-8 are rejected with IllegalArgumentException, the same
            // rule the parser enforces with readStringRequireUtf8.
            checkByteStringIsUtf8(value);

            widgetId_ = value;
            onChanged();
            return this;
        }

        private Point startPoint_ = null;
        /**
         * Once created, this nested builder owns the startPoint value and startPoint_ is kept
         * null, so every accessor below checks the builder first.
         */
        private SingleFieldBuilderV3<
                Point, Point.Builder, PointOrBuilder> startPointBuilder_;

        /**
         * <code>.message.Point startPoint = 12;</code>
         */
        public boolean hasStartPoint() {
            // Either representation counts as set, so calling getStartPointBuilder alone marks the
            // field present even if nothing is changed on it.
            return startPointBuilder_ != null || startPoint_ != null;
        }

        /**
         * <code>.message.Point startPoint = 12;</code>
         */
        public Point getStartPoint() {
            if (startPointBuilder_ == null) {
                return startPoint_ == null ? Point.getDefaultInstance() : startPoint_;
            } else {
                return startPointBuilder_.getMessage();
            }
        }

        /**
         * <code>.message.Point startPoint = 12;</code>
         */
        public Builder setStartPoint(Point value) {
            // While a nested builder is active, the value goes into it, and
            // SingleFieldBuilderV3.setMessage rejects null on that path itself.
            if (startPointBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                startPoint_ = value;
                onChanged();
            } else {
                startPointBuilder_.setMessage(value);
            }

            return this;
        }

        /**
         * <code>.message.Point startPoint = 12;</code>
         */
        public Builder setStartPoint(
                Point.Builder builderForValue) {
            if (startPointBuilder_ == null) {
                // The passed builder is built immediately, so later changes to builderForValue are
                // not seen here.
                startPoint_ = builderForValue.build();
                onChanged();
            } else {
                startPointBuilder_.setMessage(builderForValue.build());
            }

            return this;
        }

        /**
         * <code>.message.Point startPoint = 12;</code>
         */
        public Builder mergeStartPoint(Point value) {
            // If a point is already set, the incoming one is merged field by field on top of it;
            // otherwise value is stored directly.
            if (startPointBuilder_ == null) {
                if (startPoint_ != null) {
                    startPoint_ =
                            Point.newBuilder(startPoint_).mergeFrom(value).buildPartial();
                } else {
                    startPoint_ = value;
                }
                onChanged();
            } else {
                startPointBuilder_.mergeFrom(value);
            }

            return this;
        }

        /**
         * <code>.message.Point startPoint = 12;</code>
         */
        public Builder clearStartPoint() {
            // Nulling the nested builder also detaches any Point.Builder returned earlier.
            if (startPointBuilder_ == null) {
                startPoint_ = null;
                onChanged();
            } else {
                startPoint_ = null;
                startPointBuilder_ = null;
            }

            return this;
        }

        /**
         * <code>.message.Point startPoint = 12;</code>
         */
        public Point.Builder getStartPointBuilder() {

            // onChanged is called before the builder is handed out, because the caller may modify
            // it directly.
            onChanged();
            return getStartPointFieldBuilder().getBuilder();
        }

        /**
         * <code>.message.Point startPoint = 12;</code>
         */
        public PointOrBuilder getStartPointOrBuilder() {
            if (startPointBuilder_ != null) {
                return startPointBuilder_.getMessageOrBuilder();
            } else {
                return startPoint_ == null ?
                        Point.getDefaultInstance() : startPoint_;
            }
        }

        /**
         * <code>.message.Point startPoint = 12;</code>
         */
        private SingleFieldBuilderV3<
                Point, Point.Builder, PointOrBuilder>
        getStartPointFieldBuilder() {
            // On first call, the current value (or the default Point) seeds a new nested builder,
            // and startPoint_ is cleared so the value lives in one place only.
            // getParentForChildren lets edits on the nested builder mark this builder as changed.
            if (startPointBuilder_ == null) {
                startPointBuilder_ = new SingleFieldBuilderV3<
                        Point, Point.Builder, PointOrBuilder>(
                        getStartPoint(),
                        getParentForChildren(),
                        isClean());
                startPoint_ = null;
            }
            return startPointBuilder_;
        }

        private Size normalSize_ = null;
        /**
         * Uses the same single-owner scheme as startPointBuilder_: while it exists, normalSize_
         * stays null.
         */
        private SingleFieldBuilderV3<
                Size, Size.Builder, SizeOrBuilder> normalSizeBuilder_;

        /**
         * <code>.message.Size normalSize = 18;</code>
         */
        public boolean hasNormalSize() {
            return normalSizeBuilder_ != null || normalSize_ != null;
        }

        /**
         * <code>.message.Size normalSize = 18;</code>
         */
        public Size getNormalSize() {
            if (normalSizeBuilder_ == null) {
                return normalSize_ == null ? Size.getDefaultInstance() : normalSize_;
            } else {
                return normalSizeBuilder_.getMessage();
            }
        }

        /**
         * <code>.message.Size normalSize = 18;</code>
         */
        public Builder setNormalSize(Size value) {
            if (normalSizeBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                normalSize_ = value;
                onChanged();
            } else {
                normalSizeBuilder_.setMessage(value);
            }

            return this;
        }

        /**
         * <code>.message.Size normalSize = 18;</code>
         */
        public Builder setNormalSize(
                Size.Builder builderForValue) {
            if (normalSizeBuilder_ == null) {
                normalSize_ = builderForValue.build();
                onChanged();
            } else {
                normalSizeBuilder_.setMessage(builderForValue.build());
            }

            return this;
        }

        /**
         * <code>.message.Size normalSize = 18;</code>
         */
        public Builder mergeNormalSize(Size value) {
            // Merges the same way as mergeStartPoint: onto an existing Size if one is set, and
            // otherwise stores value.
            if (normalSizeBuilder_ == null) {
                if (normalSize_ != null) {
                    normalSize_ =
                            Size.newBuilder(normalSize_).mergeFrom(value).buildPartial();
                } else {
                    normalSize_ = value;
                }
                onChanged();
            } else {
                normalSizeBuilder_.mergeFrom(value);
            }

            return this;
        }

        /**
         * <code>.message.Size normalSize = 18;</code>
         */
        public Builder clearNormalSize() {
            if (normalSizeBuilder_ == null) {
                normalSize_ = null;
                onChanged();
            } else {
                normalSize_ = null;
                normalSizeBuilder_ = null;
            }

            return this;
        }

        /**
         * <code>.message.Size normalSize = 18;</code>
         */
        public Size.Builder getNormalSizeBuilder() {

            onChanged();
            return getNormalSizeFieldBuilder().getBuilder();
        }

        /**
         * <code>.message.Size normalSize = 18;</code>
         */
        public SizeOrBuilder getNormalSizeOrBuilder() {
            if (normalSizeBuilder_ != null) {
                return normalSizeBuilder_.getMessageOrBuilder();
            } else {
                return normalSize_ == null ?
                        Size.getDefaultInstance() : normalSize_;
            }
        }

        /**
         * <code>.message.Size normalSize = 18;</code>
         */
        private SingleFieldBuilderV3<
                Size, Size.Builder, SizeOrBuilder>
        getNormalSizeFieldBuilder() {
            // Seeds the nested builder from the current Size or its default, then clears
            // normalSize_ so only the builder holds the value.
            if (normalSizeBuilder_ == null) {
                normalSizeBuilder_ = new SingleFieldBuilderV3<
                        Size, Size.Builder, SizeOrBuilder>(
                        getNormalSize(),
                        getParentForChildren(),
                        isClean());
                normalSize_ = null;
            }
            return normalSizeBuilder_;
        }

        /**
         * Uses the same String-or-ByteString caching as widgetId_.
         */
        private Object text_ = "";

        /**
         * <pre>
         *text内容
         * </pre>
         *
         * <code>string text = 14;</code>
         */
        public String getText() {
            Object ref = text_;
            if (!(ref instanceof String)) {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                text_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }

        /**
         * <pre>
         *text内容
         * </pre>
         *
         * <code>string text = 14;</code>
         */
        public ByteString
        getTextBytes() {
            Object ref = text_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                text_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * <pre>
         *text内容
         * </pre>
         *
         * <code>string text = 14;</code>
         */
        public Builder setText(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            text_ = value;
            onChanged();
            return this;
        }

        /**
         * <pre>
         *text内容
         * </pre>
         *
         * <code>string text = 14;</code>
         */
        public Builder clearText() {

            text_ = getDefaultInstance().getText();
            onChanged();
            return this;
        }

        /**
         * <pre>
         *text内容
         * </pre>
         *
         * <code>string text = 14;</code>
         */
        public Builder setTextBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // Applies the same UTF-8 check as setWidgetIdBytes.
            checkByteStringIsUtf8(value);

            text_ = value;
            onChanged();
            return this;
        }

        private boolean publisherHandle_;

        /**
         * <code>bool publisherHandle = 16;</code>
         */
        public boolean getPublisherHandle() {
            return publisherHandle_;
        }

        /**
         * <code>bool publisherHandle = 16;</code>
         */
        public Builder setPublisherHandle(boolean value) {

            publisherHandle_ = value;
            onChanged();
            return this;
        }

        /**
         * <code>bool publisherHandle = 16;</code>
         */
        public Builder clearPublisherHandle() {

            publisherHandle_ = false;
            onChanged();
            return this;
        }

        private int fontSizeType_ = 0;

        /**
         * <code>.message.FontSizeType fontSizeType = 17;</code>
         */
        public int getFontSizeTypeValue() {
            return fontSizeType_;
        }

        /**
         * <code>.message.FontSizeType fontSizeType = 17;</code>
         */
        public Builder setFontSizeTypeValue(int value) {
            // No range check is made: any int is stored and kept as is, and getFontSizeType
            // reports UNRECOGNIZED when no constant has that number.
            fontSizeType_ = value;
            onChanged();
            return this;
        }

        /**
         * <code>.message.FontSizeType fontSizeType = 17;</code>
         */
        public FontSizeType getFontSizeType() {
            FontSizeType result = FontSizeType.valueOf(fontSizeType_);
            return result == null ? FontSizeType.UNRECOGNIZED : result;
        }

        /**
         * <code>.message.FontSizeType fontSizeType = 17;</code>
         */
        public Builder setFontSizeType(FontSizeType value) {
            if (value == null) {
                throw new NullPointerException();
            }

            // Only the wire number is stored, matching how the message holds this field.
            fontSizeType_ = value.getNumber();
            onChanged();
            return this;
        }

        /**
         * <code>.message.FontSizeType fontSizeType = 17;</code>
         */
        public Builder clearFontSizeType() {

            // Resets to raw number 0.
            fontSizeType_ = 0;
            onChanged();
            return this;
        }

        @Override
        public final Builder setUnknownFields(
                final UnknownFieldSet unknownFields) {
            // Routed through the proto3 variant of setUnknownFields in the base builder.
            return super.setUnknownFieldsProto3(unknownFields);
        }

        @Override
        public final Builder mergeUnknownFields(
                final UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
        }


        // @@protoc_insertion_point(builder_scope:com.galtabex.live.model.proto.message.DownDrawText)
    }

    // @@protoc_insertion_point(class_scope:com.galtabex.live.model.proto.message.DownDrawText)
    private static final DownDrawText DEFAULT_INSTANCE;

    static {
        // Created once at class load with all-default fields; newBuilder, toBuilder and
        // getDefaultInstance all depend on it.
        DEFAULT_INSTANCE = new DownDrawText();
    }

    public static DownDrawText getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Holds no state of its own, so a single shared instance serves all parse calls.
     */
    private static final Parser<DownDrawText>
            PARSER = new AbstractParser<DownDrawText>() {
        @Override
        public DownDrawText parsePartialFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // Every parse ends in the stream constructor, which throws with the partial message
            // attached on bad input.
            return new DownDrawText(input, extensionRegistry);
        }
    };

    public static Parser<DownDrawText> parser() {
        // Gives other messages a way to read this type as a nested field, the same way
        // Point.parser() and Size.parser() are used above.
        return PARSER;
    }

    @Override
    public Parser<DownDrawText> getParserForType() {
        return PARSER;
    }

    @Override
    public DownDrawText getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

}
