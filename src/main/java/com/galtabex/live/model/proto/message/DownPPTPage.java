/*
 * Defines an immutable message with three string fields (numbers 11, 12 and 15) and two uint32
 * fields (13 and 14), plus a mutable Builder that assembles it. Data enters through PARSER, which
 * runs the stream constructor, or through the Builder, whose buildPartial copies its five fields
 * into a new instance. Output goes through writeTo and getSerializedSize, which both skip any
 * field at its default (empty string or zero), following proto3 rules. String fields hold either a
 * String or a ByteString and switch form lazily in their getters, caching the result. Size and
 * hash are memoized after the first call, and a shared DEFAULT_INSTANCE backs newBuilder, the
 * clear methods and the identity shortcuts.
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
 * Protobuf type {@code com.galtabex.live.model.proto.message.DownPPTPage}
 */
public  final class DownPPTPage extends
        GeneratedMessageV3 implements
        // @@protoc_insertion_point(message_implements:com.galtabex.live.model.proto.message.DownPPTPage)
        DownPPTPageOrBuilder {
private static final long serialVersionUID = 0L;
    // Use DownPPTPage.newBuilder() to construct.
private DownPPTPage(GeneratedMessageV3.Builder<?> builder) {
super(builder);
    }
/**
 * Sets the proto3 defaults. It serves DEFAULT_INSTANCE and is the first step of the stream
 * constructor, so any field missing from the input keeps these values.
 */
private DownPPTPage() {
        widgetId_ = "";
        coursewareId_ = "";
        pageCount_ = 0;
        pageIndex_ = 0;
        pageUrl_ = "";
    }

/**
 * Returns the set filled while parsing, or taken from the builder. writeTo, getSerializedSize,
 * equals and hashCode all include it.
 */
@Override
public final UnknownFieldSet
    getUnknownFields() {
    return this.unknownFields;
}
/**
 * Reads tags until the stream ends (tag 0) or until parseUnknownFieldProto3 reports an end-group
 * tag. Each tag is the field number shifted left three bits, ORed with the wire type: 90 = 11<<3|2
 * (length-delimited) and 104 = 13<<3|0 (varint). When a field appears twice, the later value
 * overwrites the earlier, so bytes for field 14 with values 2 then 5 leave pageIndex_ at 5.
 */
private DownPPTPage(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
this();
        // A null registry is rejected before any byte is consumed.
        if (extensionRegistry == null) {
            throw new NullPointerException();
        }
        UnknownFieldSet.Builder unknownFields =
            UnknownFieldSet.newBuilder();
        try {
boolean done = false;
            while (!done) {
// readTag returns 0 at the end of the input, which ends the loop through case 0.
int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default: {
                        // Unrecognised tags are stored in unknownFields so that writeTo emits them
                        // again. A false return means an end-group tag was read, which also stops
                        // the loop. The default branch sits before the cases, but a Java switch
                        // matches by value, so its position does not matter.
                        if (!parseUnknownFieldProto3(
                                input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    case 90: {
// readStringRequireUtf8 rejects invalid UTF-8 with InvalidProtocolBufferException, so widgetId_
// always holds valid text.
String s = input.readStringRequireUtf8();

                        widgetId_ = s;
                        break;
                    }
                    case 98: {
String s = input.readStringRequireUtf8();

                        coursewareId_ = s;
                        break;
                    }
                    case 104: {

                        // readUInt32 returns a signed int. A wire value of 4294967295 is stored as
                        // -1.
                        pageCount_ = input.readUInt32();
                        break;
                    }
                    case 112: {

                        pageIndex_ = input.readUInt32();
                        break;
                    }
                    case 122: {
String s = input.readStringRequireUtf8();

                        pageUrl_ = s;
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches the partly filled message so that Builder.mergeFrom(CodedInputStream, ...)
            // can still merge the fields read before the error.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Other I/O failures are wrapped into the same exception type, with the partial
            // message attached.
            throw new InvalidProtocolBufferException(
                e).setUnfinishedMessage(this);
        } finally {
            // Runs on success and on failure, so even an unfinished message carries the unknown
            // fields collected so far.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }
/**
 * Returns the descriptor held in DownMsg. Reflection calls and the hashCode seed use it.
 */
public static final Descriptors.Descriptor
    getDescriptor() {
        return DownMsg.internal_static_message_DownPPTPage_descriptor;
    }

/**
 * Binds the descriptor's fields to this class's and the Builder's accessors for reflective get and
 * set, initialising the table on first use.
 */
@Override
protected FieldAccessorTable
    internalGetFieldAccessorTable() {
        return DownMsg.internal_static_message_DownPPTPage_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                DownPPTPage.class, Builder.class);
    }

public static final int WIDGETID_FIELD_NUMBER = 11;
/**
 * Holds either a String or a ByteString. volatile makes the cached replacement written by the
 * getters visible to other threads; both forms hold the same text, so a race only repeats a
 * conversion.
 */
private volatile Object widgetId_;
    /**
     * <code>string widgetId = 11;</code>
     */
    @Override
    public String getWidgetId() {
        // When the field holds bytes (as after parsing), decodes them once and stores the String,
        // so later calls return it directly.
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
    @Override
    public ByteString
        getWidgetIdBytes() {
        // Encodes and caches the UTF-8 bytes. writeTo and getSerializedSize call this, which
        // leaves widgetId_ in ByteString form for the writeString call that follows.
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

public static final int COURSEWAREID_FIELD_NUMBER = 12;
/**
 * Same dual String/ByteString storage and volatile visibility as widgetId_.
 */
private volatile Object coursewareId_;
    /**
     * <code>string coursewareId = 12;</code>
     */
    @Override
    public String getCoursewareId() {
        // Decodes the stored bytes once and caches the String, as getWidgetId does.
        Object ref = coursewareId_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                (ByteString) ref;
            String s = bs.toStringUtf8();
            coursewareId_ = s;
            return s;
        }
    }
    /**
     * <code>string coursewareId = 12;</code>
     */
    @Override
    public ByteString
        getCoursewareIdBytes() {
        // Caches the encoded bytes for the serializer, as getWidgetIdBytes does.
        Object ref = coursewareId_;
        if (ref instanceof String) {
            ByteString b = 
                ByteString.copyFromUtf8(
                    (String) ref);
            coursewareId_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

public static final int PAGECOUNT_FIELD_NUMBER = 13;
/**
 * Kept as a signed int although the wire type is uint32. Values above 2147483647 read back
 * negative.
 */
private int pageCount_;
    /**
     * <pre>
     *总页数
     * </pre>
     *
     * <code>uint32 pageCount = 13;</code>
     */
    @Override
    public int getPageCount() {
        return pageCount_;
    }

public static final int PAGEINDEX_FIELD_NUMBER = 14;
private int pageIndex_;
    /**
     * <pre>
     *当前页数
     * </pre>
     *
     * <code>uint32 pageIndex = 14;</code>
     */
    @Override
    public int getPageIndex() {
        return pageIndex_;
    }

public static final int PAGEURL_FIELD_NUMBER = 15;
/**
 * Same dual String/ByteString storage as the other string fields.
 */
private volatile Object pageUrl_;
    /**
     * <pre>
     *每页图片url
     * </pre>
     *
     * <code>string pageUrl = 15;</code>
     */
    @Override
    public String getPageUrl() {
        // Decodes and caches the String form on first use.
        Object ref = pageUrl_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                (ByteString) ref;
            String s = bs.toStringUtf8();
            pageUrl_ = s;
            return s;
        }
    }
    /**
     * <pre>
     *每页图片url
     * </pre>
     *
     * <code>string pageUrl = 15;</code>
     */
    @Override
    public ByteString
        getPageUrlBytes() {
        // Caches the UTF-8 bytes for writeTo and getSerializedSize.
        Object ref = pageUrl_;
        if (ref instanceof String) {
            ByteString b = 
                ByteString.copyFromUtf8(
                    (String) ref);
            pageUrl_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

/**
 * -1 means not yet checked, 1 true, 0 false. This type has no required fields, so the first check
 * stores 1.
 */
private byte memoizedIsInitialized = -1;
@Override
public final boolean isInitialized() {
byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        memoizedIsInitialized = 1;
        return true;
    }

/**
 * Writes fields in ascending number order and skips default values, so a message with all defaults
 * and no unknown fields writes zero bytes. Unknown fields always go last.
 */
@Override
public void writeTo(CodedOutputStream output)
                        throws IOException {
        // An empty string is the proto3 default and is omitted. The same call also caches the byte
        // form that writeString then uses.
        if (!getWidgetIdBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 11, widgetId_);
        }
        if (!getCoursewareIdBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 12, coursewareId_);
        }
        if (pageCount_ != 0) {
            output.writeUInt32(13, pageCount_);
        }
        if (pageIndex_ != 0) {
            output.writeUInt32(14, pageIndex_);
        }
        if (!getPageUrlBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 15, pageUrl_);
        }
        // Re-emits fields that were kept while parsing but not recognised.
        unknownFields.writeTo(output);
    }

/**
 * memoizedSize stays -1 until the first call. The checks below must match writeTo exactly, or the
 * size would disagree with the bytes written. For example, widgetId "ab" adds 1 tag byte + 1
 * length byte + 2 = 4, and pageCount 5 adds 1 tag byte + 1 value byte = 2, for 6 in total.
 */
@Override
public int getSerializedSize() {
    int size = memoizedSize;
        if (size != -1) return size;

        size = 0;
        if (!getWidgetIdBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(11, widgetId_);
        }
        if (!getCoursewareIdBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(12, coursewareId_);
        }
        if (pageCount_ != 0) {
            // A negative pageCount_ is written as a 32-bit unsigned varint, so -1 costs 5 bytes
            // instead of 1.
            size += CodedOutputStream
                .computeUInt32Size(13, pageCount_);
        }
        if (pageIndex_ != 0) {
            size += CodedOutputStream
                .computeUInt32Size(14, pageIndex_);
        }
        if (!getPageUrlBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(15, pageUrl_);
        }
        size += unknownFields.getSerializedSize();
        memoizedSize = size;
        return size;
    }

/**
 * Compares the decoded String forms, so a message holding bytes equals one holding the same text
 * as a String. Any other type goes to super.equals.
 */
@Override
public boolean equals(final Object obj) {
        if (obj == this) {
         return true;
        }
    if (!(obj instanceof DownPPTPage)) {
            return super.equals(obj);
        }
    DownPPTPage other = (DownPPTPage) obj;

    if (!getWidgetId()
        .equals(other.getWidgetId())) return false;
    if (!getCoursewareId()
        .equals(other.getCoursewareId())) return false;
    if (getPageCount()
        != other.getPageCount()) return false;
    if (getPageIndex()
        != other.getPageIndex()) return false;
    if (!getPageUrl()
        .equals(other.getPageUrl())) return false;
    if (!unknownFields.equals(other.unknownFields)) return false;
    return true;
    }

/**
 * A memoized value of 0 means not yet computed. If the mix happens to come out as 0, it is
 * recomputed on every call, with the same result. Each field number and value is mixed in, in the
 * same fields equals compares, so equal messages hash equally.
 */
@Override
public int hashCode() {
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    hash = (37 * hash) + WIDGETID_FIELD_NUMBER;
    hash = (53 * hash) + getWidgetId().hashCode();
    hash = (37 * hash) + COURSEWAREID_FIELD_NUMBER;
    hash = (53 * hash) + getCoursewareId().hashCode();
    hash = (37 * hash) + PAGECOUNT_FIELD_NUMBER;
    hash = (53 * hash) + getPageCount();
    hash = (37 * hash) + PAGEINDEX_FIELD_NUMBER;
    hash = (53 * hash) + getPageIndex();
    hash = (37 * hash) + PAGEURL_FIELD_NUMBER;
    hash = (53 * hash) + getPageUrl().hashCode();
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
    }

/**
 * Every parseFrom and parseDelimitedFrom overload delegates to PARSER. The InputStream and
 * CodedInputStream variants go through helpers that rethrow plain I/O errors as IOException. The
 * delimited forms first read a varint length and then parse only that many bytes.
 */
public static DownPPTPage parseFrom(
        ByteBuffer data)
        throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
public static DownPPTPage parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
public static DownPPTPage parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
public static DownPPTPage parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
public static DownPPTPage parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
public static DownPPTPage parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
public static DownPPTPage parseFrom(InputStream input)
        throws IOException {
        return GeneratedMessageV3
            .parseWithIOException(PARSER, input);
    }
public static DownPPTPage parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
        return GeneratedMessageV3
            .parseWithIOException(PARSER, input, extensionRegistry);
    }
public static DownPPTPage parseDelimitedFrom(InputStream input)
        throws IOException {
        return GeneratedMessageV3
            .parseDelimitedWithIOException(PARSER, input);
    }
public static DownPPTPage parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
        return GeneratedMessageV3
            .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
public static DownPPTPage parseFrom(
        CodedInputStream input)
        throws IOException {
        return GeneratedMessageV3
            .parseWithIOException(PARSER, input);
    }
public static DownPPTPage parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
        return GeneratedMessageV3
            .parseWithIOException(PARSER, input, extensionRegistry);
    }

/**
 * Gives reflective callers a fresh, empty Builder.
 */
@Override
public Builder newBuilderForType() {
    return newBuilder();
    }
/**
 * DEFAULT_INSTANCE.toBuilder takes the no-merge path, so the Builder starts with every field at
 * its default.
 */
public static Builder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
    }
/**
 * Copies only the prototype's non-default fields and its unknown fields, following the rules of
 * mergeFrom(DownPPTPage).
 */
public static Builder newBuilder(DownPPTPage prototype) {
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
/**
 * Merging the default instance would copy nothing, so that case skips mergeFrom.
 */
@Override
public Builder toBuilder() {
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
    }

/**
 * The parent is told through onChanged when this builder is edited while nested inside another
 * builder.
 */
@Override
protected Builder newBuilderForType(
        BuilderParent parent) {
Builder builder = new Builder(parent);
    return builder;
    }
    /**
     * Protobuf type {@code com.galtabex.live.model.proto.message.DownPPTPage}
     */
public static final class Builder extends
            GeneratedMessageV3.Builder<Builder> implements
            // @@protoc_insertion_point(builder_implements:com.galtabex.live.model.proto.message.DownPPTPage)
            DownPPTPageOrBuilder {
/**
 * Same DownMsg descriptor as the message class uses.
 */
public static final Descriptors.Descriptor
    getDescriptor() {
            return DownMsg.internal_static_message_DownPPTPage_descriptor;
        }

/**
 * Same accessor table as the message, registered for both classes.
 */
@Override
protected FieldAccessorTable
    internalGetFieldAccessorTable() {
            return DownMsg.internal_static_message_DownPPTPage_fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                    DownPPTPage.class, Builder.class);
        }

// Construct using DownPPTPage.newBuilder()
        private Builder() {
            maybeForceBuilderInitialization();
        }

        private Builder(
            BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
        }
private void maybeForceBuilderInitialization() {
            if (GeneratedMessageV3
                    .alwaysUseFieldBuilders) {
            }
        }
/**
 * super.clear resets the unknown fields. Each field then returns to the value the no-arg message
 * constructor uses.
 */
@Override
public Builder clear() {
            super.clear();
            widgetId_ = "";

            coursewareId_ = "";

            pageCount_ = 0;

            pageIndex_ = 0;

            pageUrl_ = "";

            return this;
        }

@Override
public Descriptors.Descriptor
    getDescriptorForType() {
            return DownMsg.internal_static_message_DownPPTPage_descriptor;
        }

@Override
public DownPPTPage getDefaultInstanceForType() {
            return DownPPTPage.getDefaultInstance();
        }

/**
 * isInitialized always returns true for this type, so build never throws here and returns the same
 * result as buildPartial.
 */
@Override
public DownPPTPage build() {
DownPPTPage result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

/**
 * Copies each field as stored, String or ByteString, without conversion. The builder stays usable
 * afterwards, and later edits do not affect the built message.
 */
@Override
public DownPPTPage buildPartial() {
DownPPTPage result =
                new DownPPTPage(this);
            result.widgetId_ = widgetId_;
            result.coursewareId_ = coursewareId_;
            result.pageCount_ = pageCount_;
            result.pageIndex_ = pageIndex_;
            result.pageUrl_ = pageUrl_;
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
/**
 * Routes a message of this type to the typed merge. Other messages go through the reflective merge
 * in the superclass.
 */
@Override
public Builder mergeFrom(Message other) {
            if (other instanceof DownPPTPage) {
                return mergeFrom((DownPPTPage)other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

/**
 * Only non-default fields of other overwrite, so merging can never reset a field to empty or zero.
 * For example, if this builder has pageIndex 3, merging pageIndex 0 leaves 3, while merging
 * pageIndex 7 gives 7.
 */
public Builder mergeFrom(DownPPTPage other) {
            // Merging the default instance would change nothing, so it returns at once.
            if (other == DownPPTPage.getDefaultInstance()) return this;
            if (!other.getWidgetId().isEmpty()) {
              // Copies the stored object directly, keeping whichever form it is in rather than
              // decoding it.
              widgetId_ = other.widgetId_;
              onChanged();
            }
            if (!other.getCoursewareId().isEmpty()) {
              coursewareId_ = other.coursewareId_;
              onChanged();
            }
            if (other.getPageCount() != 0) {
              setPageCount(other.getPageCount());
            }
            if (other.getPageIndex() != 0) {
              setPageIndex(other.getPageIndex());
            }
            if (!other.getPageUrl().isEmpty()) {
              pageUrl_ = other.pageUrl_;
              onChanged();
            }
            // Unknown fields are merged, never replaced, then the parent builder is notified.
            this.mergeUnknownFields(other.unknownFields);
            onChanged();
            return this;
        }

/**
 * No required fields exist, so the builder always reports itself complete.
 */
@Override
public final boolean isInitialized() {
            return true;
        }

/**
 * On a parse error, the finally block still merges the partial message attached by the stream
 * constructor, and the error is then rethrown. The builder therefore keeps every field read before
 * the failure. unwrapIOException restores the original IOException when one was wrapped.
 */
@Override
public Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
DownPPTPage parsedMessage = null;
            try {
                parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                parsedMessage = (DownPPTPage) e.getUnfinishedMessage();
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }

/**
 * Starts as the empty default and may later hold a String or a ByteString. Unlike the message
 * field, it is not volatile.
 */
private Object widgetId_ = "";
        /**
         * <code>string widgetId = 11;</code>
         */
        @Override
        public String getWidgetId() {
            // Decodes stored bytes once and caches the String, like the message getter.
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
        @Override
        public ByteString
            getWidgetIdBytes() {
            // Encodes a stored String once and caches the bytes.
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
            // null is rejected. An empty string is accepted and has the same effect as
            // clearWidgetId, because writeTo omits empty strings.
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
            
            // Takes the default instance's value, which is "".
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
  // Throws IllegalArgumentException for bytes that are not valid UTF-8, so the String getter can
  // always decode what is stored.
  checkByteStringIsUtf8(value);
            
            widgetId_ = value;
            onChanged();
            return this;
        }

/**
 * Same String/ByteString storage as widgetId_ in this builder.
 */
private Object coursewareId_ = "";
        /**
         * <code>string coursewareId = 12;</code>
         */
        @Override
        public String getCoursewareId() {
            // Decodes and caches, like getWidgetId.
            Object ref = coursewareId_;
            if (!(ref instanceof String)) {
                ByteString bs =
                    (ByteString) ref;
                String s = bs.toStringUtf8();
                coursewareId_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }
        /**
         * <code>string coursewareId = 12;</code>
         */
        @Override
        public ByteString
            getCoursewareIdBytes() {
            // Encodes and caches, like getWidgetIdBytes.
            Object ref = coursewareId_;
            if (ref instanceof String) {
                ByteString b = 
                    ByteString.copyFromUtf8(
                        (String) ref);
                coursewareId_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }
        /**
         * <code>string coursewareId = 12;</code>
         */
        public Builder setCoursewareId(
                String value) {
            // null is rejected, and an empty value acts as a clear.
            if (value == null) {
    throw new NullPointerException();
  }
  
            coursewareId_ = value;
            onChanged();
            return this;
        }
        /**
         * <code>string coursewareId = 12;</code>
         */
        public Builder clearCoursewareId() {
            
            // Resets to the default instance's value, "".
            coursewareId_ = getDefaultInstance().getCoursewareId();
            onChanged();
            return this;
        }
        /**
         * <code>string coursewareId = 12;</code>
         */
        public Builder setCoursewareIdBytes(
                ByteString value) {
            if (value == null) {
    throw new NullPointerException();
  }
  // Throws IllegalArgumentException unless the bytes are valid UTF-8.
  checkByteStringIsUtf8(value);
            
            coursewareId_ = value;
            onChanged();
            return this;
        }

/**
 * Accepts any int. A negative value is written as a large uint32, for example -1 as 4294967295.
 */
private int pageCount_ ;
        /**
         * <pre>
         *总页数
         * </pre>
         *
         * <code>uint32 pageCount = 13;</code>
         */
        @Override
        public int getPageCount() {
            return pageCount_;
        }
        /**
         * <pre>
         *总页数
         * </pre>
         *
         * <code>uint32 pageCount = 13;</code>
         */
        public Builder setPageCount(int value) {
            
            // Setting 0 is the same as clearPageCount, since zero is not serialized.
            pageCount_ = value;
            onChanged();
            return this;
        }
        /**
         * <pre>
         *总页数
         * </pre>
         *
         * <code>uint32 pageCount = 13;</code>
         */
        public Builder clearPageCount() {
            
            // Zero is the proto3 default, so the field then disappears from the output.
            pageCount_ = 0;
            onChanged();
            return this;
        }

/**
 * Accepts any int, with the same negative-value behaviour as pageCount_.
 */
private int pageIndex_ ;
        /**
         * <pre>
         *当前页数
         * </pre>
         *
         * <code>uint32 pageIndex = 14;</code>
         */
        @Override
        public int getPageIndex() {
            return pageIndex_;
        }
        /**
         * <pre>
         *当前页数
         * </pre>
         *
         * <code>uint32 pageIndex = 14;</code>
         */
        public Builder setPageIndex(int value) {
            
            // Setting 0 is the same as clearPageIndex.
            pageIndex_ = value;
            onChanged();
            return this;
        }
        /**
         * <pre>
         *当前页数
         * </pre>
         *
         * <code>uint32 pageIndex = 14;</code>
         */
        public Builder clearPageIndex() {
            
            pageIndex_ = 0;
            onChanged();
            return this;
        }

/**
 * Same String/ByteString storage as the other builder string fields.
 */
private Object pageUrl_ = "";
        /**
         * <pre>
         *每页图片url
         * </pre>
         *
         * <code>string pageUrl = 15;</code>
         */
        @Override
        public String getPageUrl() {
            // Decodes and caches the String form.
            Object ref = pageUrl_;
            if (!(ref instanceof String)) {
                ByteString bs =
                    (ByteString) ref;
                String s = bs.toStringUtf8();
                pageUrl_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }
        /**
         * <pre>
         *每页图片url
         * </pre>
         *
         * <code>string pageUrl = 15;</code>
         */
        @Override
        public ByteString
            getPageUrlBytes() {
            // Encodes and caches the byte form.
            Object ref = pageUrl_;
            if (ref instanceof String) {
                ByteString b = 
                    ByteString.copyFromUtf8(
                        (String) ref);
                pageUrl_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }
        /**
         * <pre>
         *每页图片url
         * </pre>
         *
         * <code>string pageUrl = 15;</code>
         */
        public Builder setPageUrl(
                String value) {
            // null is rejected. An empty URL is accepted and then omitted from the output.
            if (value == null) {
    throw new NullPointerException();
  }
  
            pageUrl_ = value;
            onChanged();
            return this;
        }
        /**
         * <pre>
         *每页图片url
         * </pre>
         *
         * <code>string pageUrl = 15;</code>
         */
        public Builder clearPageUrl() {
            
            // Resets to the default instance's value, "".
            pageUrl_ = getDefaultInstance().getPageUrl();
            onChanged();
            return this;
        }
        /**
         * <pre>
         *每页图片url
         * </pre>
         *
         * <code>string pageUrl = 15;</code>
         */
        public Builder setPageUrlBytes(
                ByteString value) {
            if (value == null) {
    throw new NullPointerException();
  }
  // Throws IllegalArgumentException for invalid UTF-8.
  checkByteStringIsUtf8(value);
            
            pageUrl_ = value;
            onChanged();
            return this;
        }
/**
 * Replaces the builder's unknown fields using the superclass's proto3 variant.
 */
@Override
public final Builder setUnknownFields(
                final UnknownFieldSet unknownFields) {
            return super.setUnknownFieldsProto3(unknownFields);
        }

/**
 * Adds to the existing unknown fields rather than replacing them. mergeFrom(DownPPTPage) relies on
 * this.
 */
@Override
public final Builder mergeUnknownFields(
                final UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
        }

        // @@protoc_insertion_point(builder_scope:com.galtabex.live.model.proto.message.DownPPTPage)
    }

    // @@protoc_insertion_point(class_scope:com.galtabex.live.model.proto.message.DownPPTPage)
    private static final DownPPTPage DEFAULT_INSTANCE;
    static {
        // Built by the no-arg constructor, so every field is at its default. One shared instance
        // serves newBuilder, the clear methods and the identity checks in toBuilder and mergeFrom.
        DEFAULT_INSTANCE = new DownPPTPage();
    }

    public static DownPPTPage getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * parsePartialFrom only runs the stream constructor. The parseFrom methods that AbstractParser
     * adds also check isInitialized, which always passes for this type.
     */
    private static final Parser<DownPPTPage>
        PARSER = new AbstractParser<DownPPTPage>() {
      @Override
      public DownPPTPage parsePartialFrom(
              CodedInputStream input,
              ExtensionRegistryLite extensionRegistry)
              throws InvalidProtocolBufferException {
        return new DownPPTPage(input, extensionRegistry);
      }
    };

    /**
     * Exposes the same shared parser that the static parseFrom methods use.
     */
    public static Parser<DownPPTPage> parser() {
      return PARSER;
    }

    @Override
    public Parser<DownPPTPage> getParserForType() {
      return PARSER;
    }

    /**
     * Returns the shared all-defaults instance.
     */
    @Override
    public DownPPTPage getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

}
