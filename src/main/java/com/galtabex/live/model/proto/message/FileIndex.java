/*
 * Holds a record with two ordered lists of Index entries (audio and normal), an optional MetaData
 * entry, a repeated string field pdfFiles and a single protocalFile string, and converts it to and
 * from the protocol buffer wire format. Built instances do not change: the stream constructor,
 * driven by PARSER, decodes fields by tag and freezes its lists, while the nested Builder gathers
 * changes and buildPartial hands its lists over to a new message. Builder keeps each repeated
 * message field either as a plain list or, once a nested builder is asked for, inside a
 * RepeatedFieldBuilderV3, and a bit in bitField0_ records whether the plain list is a private copy
 * it may change in place. Serialized size and hash code are computed once and cached, which relies
 * on a built message never changing. Descriptors and reflective accessors come from static fields
 * of Local.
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
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolStringList;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Protobuf type {@code com.galtabex.live.model.proto.message.FileIndex}
 */
public final class FileIndex extends
    GeneratedMessageV3 implements
    // @@protoc_insertion_point(message_implements:com.galtabex.live.model.proto.message.FileIndex)
    FileIndexOrBuilder {
    private static final long serialVersionUID = 0L;
    private int bitField0_;

    // Use FileIndex.newBuilder() to construct.
    private FileIndex(GeneratedMessageV3.Builder<?> builder) {
        // Only Builder.buildPartial calls this; the base class takes the builder's unknown fields,
        // and buildPartial assigns every field right after construction.
        super(builder);
    }

    /**
     * Sets the empty defaults: shared empty lists, an empty string and a null metaData_, which
     * hasMetaData reports as absent. DEFAULT_INSTANCE and the parsing constructor both start from
     * this state.
     */
    private FileIndex() {
        audio_ = Collections.emptyList();
        normal_ = Collections.emptyList();
        pdfFiles_ = LazyStringArrayList.EMPTY;
        protocalFile_ = "";
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        // Returns the fields the parser did not recognise, kept so that writeTo can emit them
        // again and a message survives a round trip through code that knows fewer fields.
        return unknownFields;
    }

    /**
     * Decodes one message from the stream tag by tag; PARSER.parsePartialFrom is its only caller.
     * Fields may arrive in any order and more than once, and each case below defines what a repeat
     * means.
     */
    private FileIndex(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
        this();
        // The registry is rejected before any byte is read, so a null never reaches readMessage
        // for nested Index or MetaData values.
        if (extensionRegistry == null) {
            throw new NullPointerException();
        }
        // Local flags for the lists created during this parse: 0x1 audio, 0x2 normal, 0x8
        // pdfFiles. A set bit means the field now holds a fresh mutable list rather than the
        // shared empty default, so later elements append to it and the finally block knows which
        // lists to freeze.
        int mutable_bitField0_ = 0;
        UnknownFieldSet.Builder unknownFields =
            UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // readTag returns 0 at the end of the input, and case 0 ends the loop. Each other
                // tag packs the field number and wire type as (number << 3) | type.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default: {
                        // Any tag not handled below is stored in unknownFields; a false result
                        // means an end-group tag was read, which also ends this message.
                        if (!parseUnknownFieldProto3(
                            input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    // Tag 10 is (1 << 3) | 2, field 1 with the length-delimited wire type, so each
                    // occurrence carries one encoded Index appended in arrival order.
                    case 10: {
                        // The first audio element swaps the shared immutable empty list for an
                        // ArrayList; without this check add would throw on the empty default.
                        if (!((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
                            audio_ = new java.util.ArrayList<Index>();
                            mutable_bitField0_ |= 0x00000001;
                        }
                        audio_.add(
                            input.readMessage(Index.parser(), extensionRegistry));
                        break;
                    }
                    // Tag 18 is (2 << 3) | 2, field 2; handled exactly like audio but collected
                    // into normal_ under bit 0x2.
                    case 18: {
                        if (!((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
                            normal_ = new java.util.ArrayList<Index>();
                            mutable_bitField0_ |= 0x00000002;
                        }
                        normal_.add(
                            input.readMessage(Index.parser(), extensionRegistry));
                        break;
                    }
                    // Tag 26 is (3 << 3) | 2, field 3. If metaData appears twice, the second value
                    // is merged into the first, so a field set only in the earlier copy survives
                    // and repeated fields are concatenated.
                    case 26: {
                        MetaData.Builder subBuilder = null;
                        if (metaData_ != null) {
                            subBuilder = metaData_.toBuilder();
                        }
                        metaData_ = input.readMessage(MetaData.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(metaData_);
                            metaData_ = subBuilder.buildPartial();
                        }

                        break;
                    }
                    // Tag 34 is (4 << 3) | 2, field 4. readStringRequireUtf8 throws
                    // InvalidProtocolBufferException on bytes that are not valid UTF-8, so every
                    // stored element decodes cleanly.
                    case 34: {
                        String s = input.readStringRequireUtf8();
                        if (!((mutable_bitField0_ & 0x00000008) == 0x00000008)) {
                            pdfFiles_ = new LazyStringArrayList();
                            mutable_bitField0_ |= 0x00000008;
                        }
                        pdfFiles_.add(s);
                        break;
                    }
                    // Tag 42 is (5 << 3) | 2, field 5, a single string: a later occurrence simply
                    // replaces an earlier one, so the last value in the stream wins.
                    case 42: {
                        String s = input.readStringRequireUtf8();

                        protocalFile_ = s;
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partly filled message is attached to the exception;
            // Builder.mergeFrom(CodedInputStream) reads it back with getUnfinishedMessage and
            // merges what was decoded.
            throw e.setUnfinishedMessage(this);
        } catch (java.io.IOException e) {
            // Plain I/O failures are wrapped so that callers of the parser see a single exception
            // type, still carrying the partial message.
            throw new InvalidProtocolBufferException(
                e).setUnfinishedMessage(this);
        } finally {
            // Runs on success and failure alike, so even an unfinished message handed out with an
            // exception has unmodifiable lists. Only lists created during this parse are wrapped;
            // untouched fields still hold the already immutable defaults.
            if (((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
                audio_ = Collections.unmodifiableList(audio_);
            }
            if (((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
                normal_ = Collections.unmodifiableList(normal_);
            }
            if (((mutable_bitField0_ & 0x00000008) == 0x00000008)) {
                pdfFiles_ = pdfFiles_.getUnmodifiableView();
            }
            // The unknown fields are built only now, after the loop has finished adding to the
            // local builder.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    /**
     * The descriptor lives in Local; reflection, hashCode and the accessor table all identify this
     * message type through it.
     */
    public static final Descriptors.Descriptor
    getDescriptor() {
        return Local.internal_static_kstream_FileIndex_descriptor;
    }

    @Override
    protected GeneratedMessageV3.FieldAccessorTable
    internalGetFieldAccessorTable() {
        // ensureFieldAccessorsInitialized binds reflective accessors for the message and Builder
        // classes on first use, so the reflective setField and getField paths work without
        // per-field code here.
        return Local.internal_static_kstream_FileIndex_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                FileIndex.class, FileIndex.Builder.class);
    }

    /**
     * Field numbers are exposed as constants; hashCode mixes them in to tell apart fields whose
     * contents happen to hash alike.
     */
    public static final int AUDIO_FIELD_NUMBER = 1;
    /**
     * Unmodifiable once construction or buildPartial finishes, so the getters below can return it
     * without copying.
     */
    private List<Index> audio_;

    /**
     * <code>repeated .kstream.Index audio = 1;</code>
     */
    public List<Index> getAudioList() {
        // Returns the stored list itself; callers cannot change it, because parsing and
        // buildPartial both wrap it as unmodifiable.
        return audio_;
    }

    /**
     * <code>repeated .kstream.Index audio = 1;</code>
     */
    public List<? extends IndexOrBuilder>
    getAudioOrBuilderList() {
        // Same list as getAudioList, typed for code that accepts either built messages or
        // builders.
        return audio_;
    }

    /**
     * <code>repeated .kstream.Index audio = 1;</code>
     */
    public int getAudioCount() {
        return audio_.size();
    }

    /**
     * <code>repeated .kstream.Index audio = 1;</code>
     */
    public Index getAudio(int index) {
        // Throws IndexOutOfBoundsException for an index outside 0 to getAudioCount() - 1.
        return audio_.get(index);
    }

    /**
     * <code>repeated .kstream.Index audio = 1;</code>
     */
    public IndexOrBuilder getAudioOrBuilder(
        int index) {
        return audio_.get(index);
    }

    public static final int NORMAL_FIELD_NUMBER = 2;
    private List<Index> normal_;

    /**
     * <code>repeated .kstream.Index normal = 2;</code>
     */
    public List<Index> getNormalList() {
        // Returns the stored normal list directly, which is unmodifiable for the same reasons as
        // audio_.
        return normal_;
    }

    /**
     * <code>repeated .kstream.Index normal = 2;</code>
     */
    public List<? extends IndexOrBuilder>
    getNormalOrBuilderList() {
        return normal_;
    }

    /**
     * <code>repeated .kstream.Index normal = 2;</code>
     */
    public int getNormalCount() {
        return normal_.size();
    }

    /**
     * <code>repeated .kstream.Index normal = 2;</code>
     */
    public Index getNormal(int index) {
        return normal_.get(index);
    }

    /**
     * <code>repeated .kstream.Index normal = 2;</code>
     */
    public IndexOrBuilder getNormalOrBuilder(
        int index) {
        return normal_.get(index);
    }

    public static final int METADATA_FIELD_NUMBER = 3;
    /**
     * Null means the field was never set; presence is tracked by this null instead of a bit.
     */
    private MetaData metaData_;

    /**
     * <code>.kstream.MetaData metaData = 3;</code>
     */
    public boolean hasMetaData() {
        // True only when a MetaData value was parsed or set, even if that value holds nothing but
        // defaults.
        return metaData_ != null;
    }

    /**
     * <code>.kstream.MetaData metaData = 3;</code>
     */
    public MetaData getMetaData() {
        // Never returns null: an absent field reads as the shared MetaData default instance, so
        // use hasMetaData to tell absence from an empty value.
        return metaData_ == null ? MetaData.getDefaultInstance() : metaData_;
    }

    /**
     * <code>.kstream.MetaData metaData = 3;</code>
     */
    public MetaDataOrBuilder getMetaDataOrBuilder() {
        // On a built message the value and its OrBuilder view are the same object.
        return getMetaData();
    }

    public static final int PDFFILES_FIELD_NUMBER = 4;
    /**
     * Each element is kept either as a String or as the raw ByteString it was read as, and is
     * converted lazily when asked for in the other form.
     */
    private LazyStringList pdfFiles_;

    /**
     * <code>repeated string pdfFiles = 4;</code>
     */
    public ProtocolStringList
    getPdfFilesList() {
        // LazyStringList implements ProtocolStringList here, so the stored, already unmodifiable
        // list is returned without a copy.
        return pdfFiles_;
    }

    /**
     * <code>repeated string pdfFiles = 4;</code>
     */
    public int getPdfFilesCount() {
        return pdfFiles_.size();
    }

    /**
     * <code>repeated string pdfFiles = 4;</code>
     */
    public String getPdfFiles(int index) {
        return pdfFiles_.get(index);
    }

    /**
     * <code>repeated string pdfFiles = 4;</code>
     */
    public ByteString
    getPdfFilesBytes(int index) {
        // Returns the element's UTF-8 bytes, encoding them if only the String form is held.
        return pdfFiles_.getByteString(index);
    }

    public static final int PROTOCALFILE_FIELD_NUMBER = 5;
    /**
     * Holds either a String or a ByteString; volatile makes a cached conversion written by one
     * thread visible to others, and both forms are equivalent, so a race only costs a repeated
     * conversion.
     */
    private volatile Object protocalFile_;

    /**
     * <code>string protocalFile = 5;</code>
     */
    public String getProtocalFile() {
        // Read once into a local so the type check and the cast see the same object even if
        // another thread swaps the cached form in between.
        Object ref = protocalFile_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                (ByteString) ref;
            String s = bs.toStringUtf8();
            // The decoded String replaces the bytes so later calls skip the UTF-8 decoding.
            protocalFile_ = s;
            return s;
        }
    }

    /**
     * <code>string protocalFile = 5;</code>
     */
    public ByteString
    getProtocalFileBytes() {
        Object ref = protocalFile_;
        if (ref instanceof String) {
            // Encodes once and caches the bytes; writeTo and getSerializedSize call this on every
            // use, so after the first call the field stays in ByteString form until
            // getProtocalFile switches it back.
            ByteString b =
                ByteString.copyFromUtf8(
                    (String) ref);
            protocalFile_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * Memo of the initialization check: -1 not yet computed, 0 false, 1 true.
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

        // The message has no required fields, so the first call stores 1 and every call answers
        // true.
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
        throws java.io.IOException {
        // Fields are written in ascending field-number order, each audio element as its own
        // length-delimited record with tag 10.
        for (int i = 0; i < audio_.size(); i++) {
            output.writeMessage(1, audio_.get(i));
        }
        for (int i = 0; i < normal_.size(); i++) {
            output.writeMessage(2, normal_.get(i));
        }
        // Written whenever a value is present, even an all-default MetaData, which keeps
        // hasMetaData true after a round trip.
        if (metaData_ != null) {
            output.writeMessage(3, getMetaData());
        }
        for (int i = 0; i < pdfFiles_.size(); i++) {
            // getRaw yields whichever form is stored, String or ByteString, so writing does not
            // force a conversion.
            GeneratedMessageV3.writeString(output, 4, pdfFiles_.getRaw(i));
        }
        // An empty string is the default and is left out. For example "" writes nothing, while "x"
        // writes tag 42, length 1 and one byte: three bytes.
        if (!getProtocalFileBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 5, protocalFile_);
        }
        // Unknown fields come last, after all known fields.
        unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // memoizedSize starts at -1; the stored size stays valid because a built message does not
        // change.
        int size = memoizedSize;
        if (size != -1) {
            return size;
        }

        size = 0;
        for (int i = 0; i < audio_.size(); i++) {
            // computeMessageSize counts the tag, the length prefix and the nested message's own
            // size.
            size += CodedOutputStream
                .computeMessageSize(1, audio_.get(i));
        }
        for (int i = 0; i < normal_.size(); i++) {
            size += CodedOutputStream
                .computeMessageSize(2, normal_.get(i));
        }
        if (metaData_ != null) {
            size += CodedOutputStream
                .computeMessageSize(3, getMetaData());
        }
        {
            // String lengths are summed first without tags, and the tags are added below in one
            // step.
            int dataSize = 0;
            for (int i = 0; i < pdfFiles_.size(); i++) {
                dataSize += computeStringSizeNoTag(pdfFiles_.getRaw(i));
            }
            size += dataSize;
            // Tag 34 is below 128, so each element's tag costs exactly one byte. For example ["a",
            // "bc"] gives dataSize 2 + 3 = 5 (one length byte plus the characters) and 2 tag
            // bytes, 7 in all.
            size += 1 * getPdfFilesList().size();
        }
        // Uses the same emptiness test as writeTo so that the computed size and the written bytes
        // agree.
        if (!getProtocalFileBytes().isEmpty()) {
            // Includes the one-byte tag, the length prefix and the UTF-8 bytes, e.g. 3 for "x".
            size += GeneratedMessageV3.computeStringSize(5, protocalFile_);
        }
        size += unknownFields.getSerializedSize();
        // Cached so repeated calls, such as from writeTo of an enclosing message, do not walk the
        // lists again.
        memoizedSize = size;
        return size;
    }

    @Override
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        // Any object that is not a FileIndex falls back to the base class's equality.
        if (!(obj instanceof FileIndex)) {
            return super.equals(obj);
        }
        FileIndex other = (FileIndex) obj;

        boolean result = true;
        // List equality compares element by element, so the same entries in a different order are
        // unequal.
        result = result && getAudioList()
            .equals(other.getAudioList());
        result = result && getNormalList()
            .equals(other.getNormalList());
        // Presence must match before content is compared, so an absent metaData differs from a set
        // but empty one.
        result = result && (hasMetaData() == other.hasMetaData());
        if (hasMetaData()) {
            result = result && getMetaData()
                .equals(other.getMetaData());
        }
        result = result && getPdfFilesList()
            .equals(other.getPdfFilesList());
        // Compared as decoded strings, so a String held by one side and equal ByteString bytes
        // held by the other still count as equal.
        result = result && getProtocalFile()
            .equals(other.getProtocalFile());
        // Unrecognised fields take part in equality, so two messages differing only in unknown
        // data are unequal.
        result = result && unknownFields.equals(other.unknownFields);
        return result;
    }

    @Override
    public int hashCode() {
        // A stored value of 0 means not yet computed; anything else is returned directly.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        int hash = 41;
        // Mixing in the descriptor separates this type from other messages with the same field
        // contents.
        hash = (19 * hash) + getDescriptor().hashCode();
        // Empty repeated fields add nothing, matching equals, where two empty lists are equal.
        if (getAudioCount() > 0) {
            hash = (37 * hash) + AUDIO_FIELD_NUMBER;
            hash = (53 * hash) + getAudioList().hashCode();
        }
        if (getNormalCount() > 0) {
            hash = (37 * hash) + NORMAL_FIELD_NUMBER;
            hash = (53 * hash) + getNormalList().hashCode();
        }
        if (hasMetaData()) {
            hash = (37 * hash) + METADATA_FIELD_NUMBER;
            hash = (53 * hash) + getMetaData().hashCode();
        }
        if (getPdfFilesCount() > 0) {
            hash = (37 * hash) + PDFFILES_FIELD_NUMBER;
            hash = (53 * hash) + getPdfFilesList().hashCode();
        }
        // protocalFile is always mixed in, even when empty, since an empty string hashes
        // consistently.
        hash = (37 * hash) + PROTOCALFILE_FIELD_NUMBER;
        hash = (53 * hash) + getProtocalFile().hashCode();
        hash = (29 * hash) + unknownFields.hashCode();
        // Safe to cache for the lifetime of the object because all fields are fixed after build.
        memoizedHashCode = hash;
        return hash;
    }

    public static FileIndex parseFrom(
        ByteBuffer data)
        throws InvalidProtocolBufferException {
        // Parses the buffer's remaining bytes through PARSER, which also performs the
        // initialization check.
        return PARSER.parseFrom(data);
    }

    public static FileIndex parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
        // Same as above with an extension registry, which is passed on to nested Index and
        // MetaData reads.
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static FileIndex parseFrom(ByteString data)
        throws InvalidProtocolBufferException {
        // Parses a whole ByteString as exactly one FileIndex.
        return PARSER.parseFrom(data);
    }

    public static FileIndex parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static FileIndex parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
        // Parses the whole array as one message; trailing bytes are read as more fields rather
        // than ignored.
        return PARSER.parseFrom(data);
    }

    public static FileIndex parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static FileIndex parseFrom(InputStream input)
        throws IOException {
        // parseWithIOException reports an I/O failure as the underlying IOException instead of an
        // InvalidProtocolBufferException.
        return GeneratedMessageV3
            .parseWithIOException(PARSER, input);
    }

    public static FileIndex parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
        return GeneratedMessageV3
            .parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static FileIndex parseDelimitedFrom(InputStream input)
        throws IOException {
        // Reads a varint length prefix first and then exactly that many bytes, so several messages
        // can share one stream.
        return GeneratedMessageV3
            .parseDelimitedWithIOException(PARSER, input);
    }

    public static FileIndex parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
        return GeneratedMessageV3
            .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static FileIndex parseFrom(
        CodedInputStream input)
        throws IOException {
        // Reads from the coded stream as the parsing constructor does, to the end of input or an
        // end-group tag.
        return GeneratedMessageV3
            .parseWithIOException(PARSER, input);
    }

    public static FileIndex parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
        return GeneratedMessageV3
            .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public FileIndex.Builder newBuilderForType() {
        // Used by the base class when it needs a fresh builder of the same type, for example
        // during reflective merging.
        return newBuilder();
    }

    public static FileIndex.Builder newBuilder() {
        // Starts from the default instance, so the builder opens with empty lists, an empty string
        // and no metaData.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static FileIndex.Builder newBuilder(FileIndex prototype) {
        // Copies the prototype into a fresh builder through mergeFrom; the prototype itself is not
        // changed.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    @Override
    public FileIndex.Builder toBuilder() {
        // The default instance gets a plain empty builder, skipping a merge that could only copy
        // defaults.
        return this == DEFAULT_INSTANCE
            ? new FileIndex.Builder() : new FileIndex.Builder().mergeFrom(this);
    }

    @Override
    protected FileIndex.Builder newBuilderForType(
        BuilderParent parent) {
        // A builder with a parent notifies that parent of changes, so an enclosing builder learns
        // when this nested one is edited.
        FileIndex.Builder builder = new FileIndex.Builder(parent);
        return builder;
    }

    /**
     * Protobuf type {@code com.galtabex.live.model.proto.message.FileIndex}
     */
    public static final class Builder extends
        GeneratedMessageV3.Builder<FileIndex.Builder> implements
        // @@protoc_insertion_point(builder_implements:com.galtabex.live.model.proto.message.FileIndex)
        FileIndexOrBuilder {
        /**
         * Same descriptor as the message's, exposed on the builder for reflective use.
         */
        public static final Descriptors.Descriptor
        getDescriptor() {
            return Local.internal_static_kstream_FileIndex_descriptor;
        }

        @Override
        protected FieldAccessorTable
        internalGetFieldAccessorTable() {
            // Shares one accessor table with the message class; ensureFieldAccessorsInitialized
            // makes binding it repeatable.
            return Local.internal_static_kstream_FileIndex_fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                    FileIndex.class, FileIndex.Builder.class);
        }

        // Construct using FileIndex.newBuilder()
        private Builder() {
            // Both constructors run this, so builder-backed storage is set up at once when the
            // global flag asks for it.
            maybeForceBuilderInitialization();
        }

        private Builder(
            BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
        }

        private void maybeForceBuilderInitialization() {
            // When alwaysUseFieldBuilders is set, both repeated message fields move into field
            // builders right away instead of on first demand.
            if (FileIndex.alwaysUseFieldBuilders) {
                getAudioFieldBuilder();
                getNormalFieldBuilder();
            }
        }

        @Override
        public FileIndex.Builder clear() {
            // Resets every field to its default while keeping any existing field builders, which
            // are emptied rather than discarded.
            super.clear();
            if (audioBuilder_ == null) {
                audio_ = Collections.emptyList();
                // Clearing the ownership bit means the next edit copies the shared empty list
                // instead of writing into it.
                bitField0_ = (bitField0_ & ~0x00000001);
            } else {
                audioBuilder_.clear();
            }
            if (normalBuilder_ == null) {
                normal_ = Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000002);
            } else {
                normalBuilder_.clear();
            }
            // Both branches null the value; with a field builder present it is also dropped, so
            // hasMetaData becomes false.
            if (metaDataBuilder_ == null) {
                metaData_ = null;
            } else {
                metaData_ = null;
                metaDataBuilder_ = null;
            }
            // The shared empty list is not owned, hence the cleared bit 0x8.
            pdfFiles_ = LazyStringArrayList.EMPTY;
            bitField0_ = (bitField0_ & ~0x00000008);
            protocalFile_ = "";

            return this;
        }

        @Override
        public Descriptors.Descriptor
        getDescriptorForType() {
            return Local.internal_static_kstream_FileIndex_descriptor;
        }

        @Override
        public FileIndex getDefaultInstanceForType() {
            return FileIndex.getDefaultInstance();
        }

        @Override
        public FileIndex build() {
            // Throws if the result is not initialized, which never happens here because
            // isInitialized is always true.
            FileIndex result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public FileIndex buildPartial() {
            // Transfers the builder's state into a new message without checking initialization.
            FileIndex result = new FileIndex(this);
            int from_bitField0_ = bitField0_;
            int to_bitField0_ = 0;
            if (audioBuilder_ == null) {
                // An owned list is wrapped as unmodifiable and handed to the message, and the bit
                // is cleared, so a later edit on this builder copies the list and cannot change
                // the built message.
                if (((bitField0_ & 0x00000001) == 0x00000001)) {
                    audio_ = Collections.unmodifiableList(audio_);
                    bitField0_ = (bitField0_ & ~0x00000001);
                }
                result.audio_ = audio_;
            } else {
                // With a field builder in use, the field builder produces the list for the
                // message.
                result.audio_ = audioBuilder_.build();
            }
            if (normalBuilder_ == null) {
                if (((bitField0_ & 0x00000002) == 0x00000002)) {
                    normal_ = Collections.unmodifiableList(normal_);
                    bitField0_ = (bitField0_ & ~0x00000002);
                }
                result.normal_ = normal_;
            } else {
                result.normal_ = normalBuilder_.build();
            }
            if (metaDataBuilder_ == null) {
                // MetaData values are themselves immutable, so the reference can be shared as is.
                result.metaData_ = metaData_;
            } else {
                // Builds the nested MetaData from its field builder.
                result.metaData_ = metaDataBuilder_.build();
            }
            // Same handover as the message lists: pdfFiles_ becomes an unmodifiable view and the
            // builder gives up ownership.
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                pdfFiles_ = pdfFiles_.getUnmodifiableView();
                bitField0_ = (bitField0_ & ~0x00000008);
            }
            result.pdfFiles_ = pdfFiles_;
            // Either form of the string, String or ByteString, moves across unchanged.
            result.protocalFile_ = protocalFile_;
            result.bitField0_ = to_bitField0_;
            // onBuilt lets the base class record that the current state has been handed out, so
            // later edits notify parents again.
            onBuilt();
            return result;
        }

        @Override
        public FileIndex.Builder clone() {
            // clone and the reflective methods below delegate to the base class; the overrides
            // only narrow the return type to FileIndex.Builder.
            return super.clone();
        }

        @Override
        public FileIndex.Builder setField(
            Descriptors.FieldDescriptor field,
            Object value) {
            // Goes through the field accessor table, so the value is checked and stored by the
            // matching typed setter.
            return super.setField(field, value);
        }

        @Override
        public FileIndex.Builder clearField(
            Descriptors.FieldDescriptor field) {
            return super.clearField(field);
        }

        @Override
        public FileIndex.Builder clearOneof(
            Descriptors.OneofDescriptor oneof) {
            return super.clearOneof(oneof);
        }

        @Override
        public FileIndex.Builder setRepeatedField(
            Descriptors.FieldDescriptor field,
            int index, Object value) {
            return super.setRepeatedField(field, index, value);
        }

        @Override
        public FileIndex.Builder addRepeatedField(
            Descriptors.FieldDescriptor field,
            Object value) {
            return super.addRepeatedField(field, value);
        }

        @Override
        public FileIndex.Builder mergeFrom(Message other) {
            // A FileIndex takes the typed merge below; any other Message is merged reflectively by
            // the base class.
            if (other instanceof FileIndex) {
                return mergeFrom((FileIndex) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public FileIndex.Builder mergeFrom(FileIndex other) {
            // Merging the default instance changes nothing, so the method returns without touching
            // state or notifying listeners.
            if (other == FileIndex.getDefaultInstance()) {
                return this;
            }
            if (audioBuilder_ == null) {
                if (!other.audio_.isEmpty()) {
                    // When this builder's list is empty, the other message's immutable list is
                    // shared rather than copied, and the cleared bit makes the next edit copy it
                    // first.
                    if (audio_.isEmpty()) {
                        audio_ = other.audio_;
                        bitField0_ = (bitField0_ & ~0x00000001);
                    } else {
                        // Otherwise the list is made private and the other message's elements are
                        // appended after the existing ones.
                        ensureAudioIsMutable();
                        audio_.addAll(other.audio_);
                    }
                    onChanged();
                }
            } else {
                if (!other.audio_.isEmpty()) {
                    // An empty field builder is discarded and replaced by the shared list,
                    // avoiding builders wrapped around every element; it is created again only
                    // when the global flag demands it.
                    if (audioBuilder_.isEmpty()) {
                        audioBuilder_.dispose();
                        audioBuilder_ = null;
                        audio_ = other.audio_;
                        bitField0_ = (bitField0_ & ~0x00000001);
                        audioBuilder_ =
                            GeneratedMessageV3.alwaysUseFieldBuilders ? getAudioFieldBuilder() : null;
                    } else {
                        // A non-empty field builder keeps its builders and gets the new messages
                        // appended.
                        audioBuilder_.addAllMessages(other.audio_);
                    }
                }
            }
            if (normalBuilder_ == null) {
                // The normal field follows the same sharing and appending rules as audio, under
                // bit 0x2.
                if (!other.normal_.isEmpty()) {
                    if (normal_.isEmpty()) {
                        normal_ = other.normal_;
                        bitField0_ = (bitField0_ & ~0x00000002);
                    } else {
                        ensureNormalIsMutable();
                        normal_.addAll(other.normal_);
                    }
                    onChanged();
                }
            } else {
                if (!other.normal_.isEmpty()) {
                    if (normalBuilder_.isEmpty()) {
                        normalBuilder_.dispose();
                        normalBuilder_ = null;
                        normal_ = other.normal_;
                        bitField0_ = (bitField0_ & ~0x00000002);
                        normalBuilder_ =
                            GeneratedMessageV3.alwaysUseFieldBuilders ? getNormalFieldBuilder() : null;
                    } else {
                        normalBuilder_.addAllMessages(other.normal_);
                    }
                }
            }
            // A present metaData is merged field by field into any existing value, not swapped in.
            if (other.hasMetaData()) {
                mergeMetaData(other.getMetaData());
            }
            if (!other.pdfFiles_.isEmpty()) {
                // Shares or appends the string list just as the message lists do, under bit 0x8.
                if (pdfFiles_.isEmpty()) {
                    pdfFiles_ = other.pdfFiles_;
                    bitField0_ = (bitField0_ & ~0x00000008);
                } else {
                    ensurePdfFilesIsMutable();
                    pdfFiles_.addAll(other.pdfFiles_);
                }
                onChanged();
            }
            // A non-empty protocalFile replaces this builder's value; an empty one in other leaves
            // it unchanged, so merging cannot clear the field.
            if (!other.getProtocalFile().isEmpty()) {
                protocalFile_ = other.protocalFile_;
                onChanged();
            }
            // Unknown fields of both sides are combined, and onChanged runs even if nothing above
            // changed.
            this.mergeUnknownFields(other.unknownFields);
            onChanged();
            return this;
        }

        @Override
        public final boolean isInitialized() {
            // No required fields exist, so a builder is always initialized.
            return true;
        }

        @Override
        public FileIndex.Builder mergeFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
            FileIndex parsedMessage = null;
            try {
                // Parses a complete message first and merges it into this builder afterwards.
                parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                // On a parse failure, the fields decoded so far are taken from the exception so
                // they can still be merged.
                parsedMessage = (FileIndex) e.getUnfinishedMessage();
                // The original IOException is rethrown if there was one; the finally block still
                // merges the partial message first.
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    // Runs on success and failure alike, so a failed parse leaves this builder
                    // holding every field read before the error.
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }

        /**
         * Ownership bits for the builder: 0x1 audio, 0x2 normal, 0x8 pdfFiles. A set bit means the
         * list is a private mutable copy; a clear bit means it may be shared with a built message
         * or the empty default and must be copied before any change.
         */
        private int bitField0_;

        /**
         * Starts as the shared immutable empty list; null while audioBuilder_ holds the field.
         */
        private List<Index> audio_ = Collections.emptyList();

        private void ensureAudioIsMutable() {
            // Copy-on-write: the first edit after sharing copies the list into a new ArrayList and
            // claims it, and later edits reuse that copy.
            if (!((bitField0_ & 0x00000001) == 0x00000001)) {
                audio_ = new ArrayList<Index>(audio_);
                bitField0_ |= 0x00000001;
            }
        }

        /**
         * Null until a nested builder is asked for; once set it holds the audio contents and
         * audio_ is no longer used.
         */
        private RepeatedFieldBuilderV3<
            Index, Index.Builder, IndexOrBuilder> audioBuilder_;

        /**
         * <code>repeated .kstream.Index audio = 1;</code>
         */
        public List<Index> getAudioList() {
            if (audioBuilder_ == null) {
                // Wrapped so callers cannot edit an owned list behind the builder's back.
                return Collections.unmodifiableList(audio_);
            } else {
                return audioBuilder_.getMessageList();
            }
        }

        /**
         * <code>repeated .kstream.Index audio = 1;</code>
         */
        public int getAudioCount() {
            if (audioBuilder_ == null) {
                return audio_.size();
            } else {
                return audioBuilder_.getCount();
            }
        }

        /**
         * <code>repeated .kstream.Index audio = 1;</code>
         */
        public Index getAudio(int index) {
            if (audioBuilder_ == null) {
                return audio_.get(index);
            } else {
                return audioBuilder_.getMessage(index);
            }
        }

        /**
         * <code>repeated .kstream.Index audio = 1;</code>
         */
        public FileIndex.Builder setAudio(
            int index, Index value) {
            if (audioBuilder_ == null) {
                // Only the list path checks for null here; with a field builder the field builder
                // receives the value.
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureAudioIsMutable();
                // Throws IndexOutOfBoundsException for an index outside the current size, after
                // the list has already been made private.
                audio_.set(index, value);
                onChanged();
            } else {
                audioBuilder_.setMessage(index, value);
            }
            return this;
        }

        /**
         * <code>repeated .kstream.Index audio = 1;</code>
         */
        public FileIndex.Builder setAudio(
            int index, Index.Builder builderForValue) {
            if (audioBuilder_ == null) {
                ensureAudioIsMutable();
                // builderForValue is built right away, so later edits to that builder are not seen
                // by this field.
                audio_.set(index, builderForValue.build());
                onChanged();
            } else {
                audioBuilder_.setMessage(index, builderForValue.build());
            }
            return this;
        }

        /**
         * <code>repeated .kstream.Index audio = 1;</code>
         */
        public FileIndex.Builder addAudio(Index value) {
            if (audioBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureAudioIsMutable();
                audio_.add(value);
                onChanged();
            } else {
                audioBuilder_.addMessage(value);
            }
            return this;
        }

        /**
         * <code>repeated .kstream.Index audio = 1;</code>
         */
        public FileIndex.Builder addAudio(
            int index, Index value) {
            if (audioBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureAudioIsMutable();
                // Inserts at the index and shifts later elements right; index may equal the size
                // to append.
                audio_.add(index, value);
                onChanged();
            } else {
                audioBuilder_.addMessage(index, value);
            }
            return this;
        }

        /**
         * <code>repeated .kstream.Index audio = 1;</code>
         */
        public FileIndex.Builder addAudio(
            Index.Builder builderForValue) {
            if (audioBuilder_ == null) {
                ensureAudioIsMutable();
                audio_.add(builderForValue.build());
                onChanged();
            } else {
                audioBuilder_.addMessage(builderForValue.build());
            }
            return this;
        }

        /**
         * <code>repeated .kstream.Index audio = 1;</code>
         */
        public FileIndex.Builder addAudio(
            int index, Index.Builder builderForValue) {
            if (audioBuilder_ == null) {
                ensureAudioIsMutable();
                audio_.add(index, builderForValue.build());
                onChanged();
            } else {
                audioBuilder_.addMessage(index, builderForValue.build());
            }
            return this;
        }

        /**
         * <code>repeated .kstream.Index audio = 1;</code>
         */
        public FileIndex.Builder addAllAudio(
            Iterable<? extends Index> values) {
            if (audioBuilder_ == null) {
                ensureAudioIsMutable();
                // AbstractMessageLite.Builder.addAll appends every element of values to the owned
                // list.
                AbstractMessageLite.Builder.addAll(
                    values, audio_);
                onChanged();
            } else {
                audioBuilder_.addAllMessages(values);
            }
            return this;
        }

        /**
         * <code>repeated .kstream.Index audio = 1;</code>
         */
        public FileIndex.Builder clearAudio() {
            if (audioBuilder_ == null) {
                // Reverts to the shared empty list and drops ownership rather than emptying the
                // list in place, which may still be shared.
                audio_ = Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000001);
                onChanged();
            } else {
                audioBuilder_.clear();
            }
            return this;
        }

        /**
         * <code>repeated .kstream.Index audio = 1;</code>
         */
        public FileIndex.Builder removeAudio(int index) {
            if (audioBuilder_ == null) {
                ensureAudioIsMutable();
                // Removing shifts later elements left, so indices taken before the call move down
                // by one.
                audio_.remove(index);
                onChanged();
            } else {
                audioBuilder_.remove(index);
            }
            return this;
        }

        /**
         * <code>repeated .kstream.Index audio = 1;</code>
         */
        public Index.Builder getAudioBuilder(
            int index) {
            // Asking for an element builder forces the switch to field-builder storage for the
            // rest of this builder's life.
            return getAudioFieldBuilder().getBuilder(index);
        }

        /**
         * <code>repeated .kstream.Index audio = 1;</code>
         */
        public IndexOrBuilder getAudioOrBuilder(
            int index) {
            if (audioBuilder_ == null) {
                return audio_.get(index);
            } else {
                return audioBuilder_.getMessageOrBuilder(index);
            }
        }

        /**
         * <code>repeated .kstream.Index audio = 1;</code>
         */
        public List<? extends IndexOrBuilder>
        getAudioOrBuilderList() {
            if (audioBuilder_ != null) {
                return audioBuilder_.getMessageOrBuilderList();
            } else {
                return Collections.unmodifiableList(audio_);
            }
        }

        /**
         * <code>repeated .kstream.Index audio = 1;</code>
         */
        public Index.Builder addAudioBuilder() {
            // Appends a new element whose builder starts from Index defaults and returns that
            // builder for editing in place.
            return getAudioFieldBuilder().addBuilder(
                Index.getDefaultInstance());
        }

        /**
         * <code>repeated .kstream.Index audio = 1;</code>
         */
        public Index.Builder addAudioBuilder(
            int index) {
            return getAudioFieldBuilder().addBuilder(
                index, Index.getDefaultInstance());
        }

        /**
         * <code>repeated .kstream.Index audio = 1;</code>
         */
        public List<Index.Builder>
        getAudioBuilderList() {
            // Also forces field-builder storage; the returned builders stay linked to this field.
            return getAudioFieldBuilder().getBuilderList();
        }

        private RepeatedFieldBuilderV3<
            Index, Index.Builder, IndexOrBuilder>
        getAudioFieldBuilder() {
            if (audioBuilder_ == null) {
                // The field builder takes over the current list; the ownership flag tells it
                // whether it may change that list directly or must copy it first.
                audioBuilder_ = new RepeatedFieldBuilderV3<
                    Index, Index.Builder, IndexOrBuilder>(
                    audio_,
                    ((bitField0_ & 0x00000001) == 0x00000001),
                    getParentForChildren(),
                    isClean());
                // Nulling audio_ leaves audioBuilder_ as the only holder of the field, which is
                // why every accessor branches on audioBuilder_.
                audio_ = null;
            }
            return audioBuilder_;
        }

        /**
         * Storage for normal, following the same rules as audio_ but using bit 0x2 and
         * normalBuilder_.
         */
        private List<Index> normal_ = Collections.emptyList();

        private void ensureNormalIsMutable() {
            // Copy-on-write for normal, as in ensureAudioIsMutable.
            if (!((bitField0_ & 0x00000002) == 0x00000002)) {
                normal_ = new ArrayList<Index>(normal_);
                bitField0_ |= 0x00000002;
            }
        }

        private RepeatedFieldBuilderV3<
            Index, Index.Builder, IndexOrBuilder> normalBuilder_;

        /**
         * <code>repeated .kstream.Index normal = 2;</code>
         */
        public List<Index> getNormalList() {
            if (normalBuilder_ == null) {
                // Unmodifiable wrapper, as for audio.
                return Collections.unmodifiableList(normal_);
            } else {
                return normalBuilder_.getMessageList();
            }
        }

        /**
         * <code>repeated .kstream.Index normal = 2;</code>
         */
        public int getNormalCount() {
            if (normalBuilder_ == null) {
                return normal_.size();
            } else {
                return normalBuilder_.getCount();
            }
        }

        /**
         * <code>repeated .kstream.Index normal = 2;</code>
         */
        public Index getNormal(int index) {
            if (normalBuilder_ == null) {
                return normal_.get(index);
            } else {
                return normalBuilder_.getMessage(index);
            }
        }

        /**
         * <code>repeated .kstream.Index normal = 2;</code>
         */
        public FileIndex.Builder setNormal(
            int index, Index value) {
            if (normalBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureNormalIsMutable();
                // Throws IndexOutOfBoundsException for an index outside the current size.
                normal_.set(index, value);
                onChanged();
            } else {
                normalBuilder_.setMessage(index, value);
            }
            return this;
        }

        /**
         * <code>repeated .kstream.Index normal = 2;</code>
         */
        public FileIndex.Builder setNormal(
            int index, Index.Builder builderForValue) {
            if (normalBuilder_ == null) {
                ensureNormalIsMutable();
                normal_.set(index, builderForValue.build());
                onChanged();
            } else {
                normalBuilder_.setMessage(index, builderForValue.build());
            }
            return this;
        }

        /**
         * <code>repeated .kstream.Index normal = 2;</code>
         */
        public FileIndex.Builder addNormal(Index value) {
            if (normalBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureNormalIsMutable();
                normal_.add(value);
                onChanged();
            } else {
                normalBuilder_.addMessage(value);
            }
            return this;
        }

        /**
         * <code>repeated .kstream.Index normal = 2;</code>
         */
        public FileIndex.Builder addNormal(
            int index, Index value) {
            if (normalBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureNormalIsMutable();
                normal_.add(index, value);
                onChanged();
            } else {
                normalBuilder_.addMessage(index, value);
            }
            return this;
        }

        /**
         * <code>repeated .kstream.Index normal = 2;</code>
         */
        public FileIndex.Builder addNormal(
            Index.Builder builderForValue) {
            if (normalBuilder_ == null) {
                ensureNormalIsMutable();
                normal_.add(builderForValue.build());
                onChanged();
            } else {
                normalBuilder_.addMessage(builderForValue.build());
            }
            return this;
        }

        /**
         * <code>repeated .kstream.Index normal = 2;</code>
         */
        public FileIndex.Builder addNormal(
            int index, Index.Builder builderForValue) {
            if (normalBuilder_ == null) {
                ensureNormalIsMutable();
                normal_.add(index, builderForValue.build());
                onChanged();
            } else {
                normalBuilder_.addMessage(index, builderForValue.build());
            }
            return this;
        }

        /**
         * <code>repeated .kstream.Index normal = 2;</code>
         */
        public FileIndex.Builder addAllNormal(
            Iterable<? extends Index> values) {
            if (normalBuilder_ == null) {
                ensureNormalIsMutable();
                // Appends every element of values to the owned normal list.
                AbstractMessageLite.Builder.addAll(
                    values, normal_);
                onChanged();
            } else {
                normalBuilder_.addAllMessages(values);
            }
            return this;
        }

        /**
         * <code>repeated .kstream.Index normal = 2;</code>
         */
        public FileIndex.Builder clearNormal() {
            if (normalBuilder_ == null) {
                // Reverts to the shared empty list, as clearAudio does.
                normal_ = Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000002);
                onChanged();
            } else {
                normalBuilder_.clear();
            }
            return this;
        }

        /**
         * <code>repeated .kstream.Index normal = 2;</code>
         */
        public FileIndex.Builder removeNormal(int index) {
            if (normalBuilder_ == null) {
                ensureNormalIsMutable();
                normal_.remove(index);
                onChanged();
            } else {
                normalBuilder_.remove(index);
            }
            return this;
        }

        /**
         * <code>repeated .kstream.Index normal = 2;</code>
         */
        public Index.Builder getNormalBuilder(
            int index) {
            // Forces field-builder storage for normal, as getAudioBuilder does for audio.
            return getNormalFieldBuilder().getBuilder(index);
        }

        /**
         * <code>repeated .kstream.Index normal = 2;</code>
         */
        public IndexOrBuilder getNormalOrBuilder(
            int index) {
            if (normalBuilder_ == null) {
                return normal_.get(index);
            } else {
                return normalBuilder_.getMessageOrBuilder(index);
            }
        }

        /**
         * <code>repeated .kstream.Index normal = 2;</code>
         */
        public List<? extends IndexOrBuilder>
        getNormalOrBuilderList() {
            if (normalBuilder_ != null) {
                return normalBuilder_.getMessageOrBuilderList();
            } else {
                return Collections.unmodifiableList(normal_);
            }
        }

        /**
         * <code>repeated .kstream.Index normal = 2;</code>
         */
        public Index.Builder addNormalBuilder() {
            return getNormalFieldBuilder().addBuilder(
                Index.getDefaultInstance());
        }

        /**
         * <code>repeated .kstream.Index normal = 2;</code>
         */
        public Index.Builder addNormalBuilder(
            int index) {
            return getNormalFieldBuilder().addBuilder(
                index, Index.getDefaultInstance());
        }

        /**
         * <code>repeated .kstream.Index normal = 2;</code>
         */
        public List<Index.Builder>
        getNormalBuilderList() {
            return getNormalFieldBuilder().getBuilderList();
        }

        private RepeatedFieldBuilderV3<
            Index, Index.Builder, IndexOrBuilder>
        getNormalFieldBuilder() {
            if (normalBuilder_ == null) {
                // Hands the current normal list and its ownership bit to a new field builder, then
                // nulls normal_.
                normalBuilder_ = new RepeatedFieldBuilderV3<
                    Index, Index.Builder, IndexOrBuilder>(
                    normal_,
                    ((bitField0_ & 0x00000002) == 0x00000002),
                    getParentForChildren(),
                    isClean());
                normal_ = null;
            }
            return normalBuilder_;
        }

        /**
         * Plain storage for metaData; null both when absent and while metaDataBuilder_ holds the
         * value.
         */
        private MetaData metaData_ = null;
        private SingleFieldBuilderV3<
            MetaData, MetaData.Builder, MetaDataOrBuilder> metaDataBuilder_;

        /**
         * <code>.kstream.MetaData metaData = 3;</code>
         */
        public boolean hasMetaData() {
            // True whenever a field builder exists, even one holding only defaults, because asking
            // for it counts as setting the field.
            return metaDataBuilder_ != null || metaData_ != null;
        }

        /**
         * <code>.kstream.MetaData metaData = 3;</code>
         */
        public MetaData getMetaData() {
            if (metaDataBuilder_ == null) {
                // An absent value reads as the MetaData default instance, so this branch never
                // returns null.
                return metaData_ == null ? MetaData.getDefaultInstance() : metaData_;
            } else {
                return metaDataBuilder_.getMessage();
            }
        }

        /**
         * <code>.kstream.MetaData metaData = 3;</code>
         */
        public FileIndex.Builder setMetaData(MetaData value) {
            if (metaDataBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                // The value is stored by reference; MetaData is built and no longer changes, so no
                // copy is needed.
                metaData_ = value;
                onChanged();
            } else {
                metaDataBuilder_.setMessage(value);
            }

            return this;
        }

        /**
         * <code>.kstream.MetaData metaData = 3;</code>
         */
        public FileIndex.Builder setMetaData(
            MetaData.Builder builderForValue) {
            if (metaDataBuilder_ == null) {
                // Stores a built snapshot of the given builder.
                metaData_ = builderForValue.build();
                onChanged();
            } else {
                metaDataBuilder_.setMessage(builderForValue.build());
            }

            return this;
        }

        /**
         * <code>.kstream.MetaData metaData = 3;</code>
         */
        public FileIndex.Builder mergeMetaData(MetaData value) {
            if (metaDataBuilder_ == null) {
                if (metaData_ != null) {
                    // Merges into a copy of the current value, which leaves the old value
                    // untouched for anyone still holding it; buildPartial skips the initialization
                    // check.
                    metaData_ =
                        MetaData.newBuilder(metaData_).mergeFrom(value).buildPartial();
                } else {
                    // With nothing stored yet the given value is simply taken over.
                    metaData_ = value;
                }
                onChanged();
            } else {
                metaDataBuilder_.mergeFrom(value);
            }

            return this;
        }

        /**
         * <code>.kstream.MetaData metaData = 3;</code>
         */
        public FileIndex.Builder clearMetaData() {
            if (metaDataBuilder_ == null) {
                metaData_ = null;
                onChanged();
            } else {
                // Drops the field builder too, so hasMetaData reports false afterwards.
                metaData_ = null;
                metaDataBuilder_ = null;
            }

            return this;
        }

        /**
         * <code>.kstream.MetaData metaData = 3;</code>
         */
        public MetaData.Builder getMetaDataBuilder() {

            // onChanged comes first because the caller may edit the returned builder directly.
            onChanged();
            return getMetaDataFieldBuilder().getBuilder();
        }

        /**
         * <code>.kstream.MetaData metaData = 3;</code>
         */
        public MetaDataOrBuilder getMetaDataOrBuilder() {
            if (metaDataBuilder_ != null) {
                return metaDataBuilder_.getMessageOrBuilder();
            } else {
                return metaData_ == null ?
                    MetaData.getDefaultInstance() : metaData_;
            }
        }

        /**
         * <code>.kstream.MetaData metaData = 3;</code>
         */
        private SingleFieldBuilderV3<
            MetaData, MetaData.Builder, MetaDataOrBuilder>
        getMetaDataFieldBuilder() {
            if (metaDataBuilder_ == null) {
                // The new field builder starts from the current value or the default, so earlier
                // data carries over.
                metaDataBuilder_ = new SingleFieldBuilderV3<
                    MetaData, MetaData.Builder, MetaDataOrBuilder>(
                    getMetaData(),
                    getParentForChildren(),
                    isClean());
                // From here on the value lives only in metaDataBuilder_.
                metaData_ = null;
            }
            return metaDataBuilder_;
        }

        /**
         * Starts as the shared immutable empty list and is copied before the first edit.
         */
        private LazyStringList pdfFiles_ = LazyStringArrayList.EMPTY;

        private void ensurePdfFilesIsMutable() {
            if (!((bitField0_ & 0x00000008) == 0x00000008)) {
                // The copy preserves each element's stored form, String or ByteString.
                pdfFiles_ = new LazyStringArrayList(pdfFiles_);
                bitField0_ |= 0x00000008;
            }
        }

        /**
         * <code>repeated string pdfFiles = 4;</code>
         */
        public ProtocolStringList
        getPdfFilesList() {
            // Returns a read-only view, so callers cannot change the builder's list through it.
            return pdfFiles_.getUnmodifiableView();
        }

        /**
         * <code>repeated string pdfFiles = 4;</code>
         */
        public int getPdfFilesCount() {
            return pdfFiles_.size();
        }

        /**
         * <code>repeated string pdfFiles = 4;</code>
         */
        public String getPdfFiles(int index) {
            return pdfFiles_.get(index);
        }

        /**
         * <code>repeated string pdfFiles = 4;</code>
         */
        public ByteString
        getPdfFilesBytes(int index) {
            return pdfFiles_.getByteString(index);
        }

        /**
         * <code>repeated string pdfFiles = 4;</code>
         */
        public FileIndex.Builder setPdfFiles(
            int index, String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensurePdfFilesIsMutable();
            // Throws IndexOutOfBoundsException for an index outside the current size.
            pdfFiles_.set(index, value);
            onChanged();
            return this;
        }

        /**
         * <code>repeated string pdfFiles = 4;</code>
         */
        public FileIndex.Builder addPdfFiles(
            String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensurePdfFilesIsMutable();
            pdfFiles_.add(value);
            onChanged();
            return this;
        }

        /**
         * <code>repeated string pdfFiles = 4;</code>
         */
        public FileIndex.Builder addAllPdfFiles(
            Iterable<String> values) {
            ensurePdfFilesIsMutable();
            // Appends every string of values to the owned list.
            AbstractMessageLite.Builder.addAll(
                values, pdfFiles_);
            onChanged();
            return this;
        }

        /**
         * <code>repeated string pdfFiles = 4;</code>
         */
        public FileIndex.Builder clearPdfFiles() {
            // Reverts to the shared empty list and drops ownership instead of emptying a list that
            // may be shared.
            pdfFiles_ = LazyStringArrayList.EMPTY;
            bitField0_ = (bitField0_ & ~0x00000008);
            onChanged();
            return this;
        }

        /**
         * <code>repeated string pdfFiles = 4;</code>
         */
        public FileIndex.Builder addPdfFilesBytes(
            ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // Rejects bytes that are not valid UTF-8 before they are stored, which keeps every
            // element decodable as a String.
            checkByteStringIsUtf8(value);
            ensurePdfFilesIsMutable();
            pdfFiles_.add(value);
            onChanged();
            return this;
        }

        /**
         * Holds a String or a ByteString, like the message's field; it starts empty and is
         * therefore not written unless set.
         */
        private Object protocalFile_ = "";

        /**
         * <code>string protocalFile = 5;</code>
         */
        public String getProtocalFile() {
            Object ref = protocalFile_;
            if (!(ref instanceof String)) {
                ByteString bs =
                    (ByteString) ref;
                String s = bs.toStringUtf8();
                // Caches the decoded form for later reads.
                protocalFile_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }

        /**
         * <code>string protocalFile = 5;</code>
         */
        public ByteString
        getProtocalFileBytes() {
            Object ref = protocalFile_;
            if (ref instanceof String) {
                ByteString b =
                    ByteString.copyFromUtf8(
                        (String) ref);
                // Caches the encoded form so later byte reads skip encoding.
                protocalFile_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * <code>string protocalFile = 5;</code>
         */
        public FileIndex.Builder setProtocalFile(
            String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            protocalFile_ = value;
            onChanged();
            return this;
        }

        /**
         * <code>string protocalFile = 5;</code>
         */
        public FileIndex.Builder clearProtocalFile() {

            // Resets to the default instance's value, the empty string set by its constructor.
            protocalFile_ = getDefaultInstance().getProtocalFile();
            onChanged();
            return this;
        }

        /**
         * <code>string protocalFile = 5;</code>
         */
        public FileIndex.Builder setProtocalFileBytes(
            ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // Same UTF-8 check as addPdfFilesBytes, so getProtocalFile can always decode the
            // stored bytes.
            checkByteStringIsUtf8(value);

            // Stored as bytes; getProtocalFile decodes and caches them on first read.
            protocalFile_ = value;
            onChanged();
            return this;
        }

        @Override
        public final FileIndex.Builder setUnknownFields(
            final UnknownFieldSet unknownFields) {
            // Replaces the unknown fields using the proto3 variant of the base class method.
            return super.setUnknownFieldsProto3(unknownFields);
        }

        @Override
        public final FileIndex.Builder mergeUnknownFields(
            final UnknownFieldSet unknownFields) {
            // Merges the given unknown fields into those already held.
            return super.mergeUnknownFields(unknownFields);
        }


        // @@protoc_insertion_point(builder_scope:com.galtabex.live.model.proto.message.FileIndex)
    }

    // @@protoc_insertion_point(class_scope:com.galtabex.live.model.proto.message.FileIndex)
    private static final FileIndex DEFAULT_INSTANCE;

    static {
        // Built once with the no-argument constructor; it backs getDefaultInstance, newBuilder and
        // the default-instance checks in toBuilder and mergeFrom.
        DEFAULT_INSTANCE = new FileIndex();
    }

    public static FileIndex getDefaultInstance() {
        // Returns the shared empty instance; comparisons such as the one in mergeFrom rely on it
        // being a single object.
        return DEFAULT_INSTANCE;
    }

    private static final Parser<FileIndex>
        PARSER = new AbstractParser<FileIndex>() {
        @Override
        public FileIndex parsePartialFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
            // Each call runs the parsing constructor, which reads to the end of input or an
            // end-group tag.
            return new FileIndex(input, extensionRegistry);
        }
    };

    public static Parser<FileIndex> parser() {
        // Exposed so other messages can parse FileIndex values nested inside them.
        return PARSER;
    }

    @Override
    public Parser<FileIndex> getParserForType() {
        // Returns the same PARSER as parser(), for code that works through the Message interface.
        return PARSER;
    }

    @Override
    public FileIndex getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

}
