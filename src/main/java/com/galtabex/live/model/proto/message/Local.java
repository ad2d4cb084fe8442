/*
 * Builds, when the class is first loaded, the protobuf file descriptor for five message types:
 * Index, FileIndex, DownLocalLogin, NativeError and ChipMeta. It builds from serialized descriptor
 * data that depends on the StreamMetadata and KrfMetadata descriptors. It then takes each message
 * descriptor by position and pairs it with a FieldAccessorTable that lists that type's field names
 * for reflection-based access. These package-visible static finals are set once and never change.
 * No extensions are defined, so both registerAllExtensions overloads add nothing.
 */
package com.galtabex.live.model.proto.message;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.galtabex.live.model.proto.file.KrfMetadata;

public final class Local {
    /**
     * Holds only static state, so it is never instantiated.
     */
    private Local() {
    }

    /**
     * Narrows the full registry to its lite type and delegates, which adds nothing.
     */
    public static void registerAllExtensions(
            ExtensionRegistry registry) {
        registerAllExtensions(
                (ExtensionRegistryLite) registry);
    }

    public static void registerAllExtensions(
            ExtensionRegistryLite registry) {
    }

    public static Descriptors.FileDescriptor
    getDescriptor() {
        return descriptor;
    }

    /**
     * Written once, inside the assigner callback, during static initialization.
     */
    private static Descriptors.FileDescriptor
            descriptor;

    static {
        // Serialized descriptor data; it must stay consistent with the message classes and with
        // the dependency array passed below.
        String[] descriptorData = {
                "\n\013local.proto\022\007kstream\032\025stream_metadata." +
                        "proto\032\022krf_metadata.proto\"g\n\005Index\022\022\n\npr" +
                        "otocalid\030\001 \001(\r\022\023\n\013offsetStart\030\002 \001(\003\022\021\n\to" +
                        "ffsetEnd\030\003 \001(\003\022\020\n\010widgetId\030\004 \001(\t\022\020\n\btime" +
                        "line\030\005 \001(\r\"\227\001\n\tFileIndex\022\035\n\005audio\030\001 \003(\0132" +
                        "\016.kstream.Index\022\036\n\006normal\030\002 \003(\0132\016.kstre" +
                        "am.Index\022#\n\010metaData\030\003 \001(\0132\021.kstream.Met" +
                        "aData\022\020\n\010pdfFiles\030\004 \003(\t\022\024\n\014protocalFile" +
                        "\030\005 \001(\t\" \n\016DownLocalLogin\022\016\n\006roomid\030\001 \001(\t" +
                        "\"(\n\013NativeError\022\014\n\004code\030\001 \001(\r\022\013\n\003msg\030\002 \001" +
                        "(\t\"S\n\010ChipMeta\022\021\n\tclipStart\030\001 \001(\r\022\024\n\frea" +
                        "lDuration\030\002 \001(\r\022\036\n\010hotSpots\030\003 \003(\0132\014.krf.H" +
                        "otSpotB)\n%com.galtabex.live.model.proto.m" +
                        "essageP\001b\006proto3"
        };
        // Receives the built descriptor, stores it, and returns null because there are no
        // extensions to register.
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
                new Descriptors.FileDescriptor.
                        InternalDescriptorAssigner() {
                    @Override
                    public ExtensionRegistry assignDescriptors(
                            Descriptors.FileDescriptor root) {
                        descriptor = root;
                        return null;
                    }
                };
        // Parses the data and links it against the dependency descriptors; calling their
        // getDescriptor here makes those classes initialize first.
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData,
                new Descriptors.FileDescriptor[]{
                        StreamMetadata.getDescriptor(),
                        KrfMetadata.getDescriptor(),
                }, assigner);
        // Message types are taken by position, so indices 0 to 4 must follow the order of the
        // types in the descriptor data.
        internal_static_kstream_Index_descriptor =
                getDescriptor().getMessageTypes().get(0);
        // One name per field, in field order; the table uses these names to find accessors such as
        // getProtocalid and getWidgetIdBytes on the message and builder classes, as declared in
        // IndexOrBuilder.
        internal_static_kstream_Index_fieldAccessorTable = new
                GeneratedMessageV3.FieldAccessorTable(
                Local.internal_static_kstream_Index_descriptor,
                new String[]{"Protocalid", "OffsetStart", "OffsetEnd", "WidgetId", "Timeline",});
        internal_static_kstream_FileIndex_descriptor =
                getDescriptor().getMessageTypes().get(1);
        // The same pattern holds for each remaining type: one name per field, in field order.
        internal_static_kstream_FileIndex_fieldAccessorTable = new
                GeneratedMessageV3.FieldAccessorTable(
                Local.internal_static_kstream_FileIndex_descriptor,
                new String[]{"Audio", "Normal", "MetaData", "PdfFiles", "ProtocalFile",});
        internal_static_kstream_DownLocalLogin_descriptor =
                getDescriptor().getMessageTypes().get(2);
        internal_static_kstream_DownLocalLogin_fieldAccessorTable = new
                GeneratedMessageV3.FieldAccessorTable(
                Local.internal_static_kstream_DownLocalLogin_descriptor,
                new String[]{"Roomid",});
        internal_static_kstream_NativeError_descriptor =
                getDescriptor().getMessageTypes().get(3);
        internal_static_kstream_NativeError_fieldAccessorTable = new
                GeneratedMessageV3.FieldAccessorTable(
                Local.internal_static_kstream_NativeError_descriptor,
                new String[]{"Code", "Msg",});
        internal_static_kstream_ChipMeta_descriptor =
                getDescriptor().getMessageTypes().get(4);
        internal_static_kstream_ChipMeta_fieldAccessorTable = new
                GeneratedMessageV3.FieldAccessorTable(
                Local.internal_static_kstream_ChipMeta_descriptor,
                new String[]{"ClipStart", "RealDuration", "HotSpots",});
        // Repeats the dependency lookups; the results are discarded, and the calls only make sure
        // both classes are initialized.
        StreamMetadata.getDescriptor();
        KrfMetadata.getDescriptor();
    }

    /**
     * Assigned in the static block above; Java allows this before the textual declaration because
     * the assignment uses the simple name.
     */
    static final Descriptors.Descriptor
            internal_static_kstream_Index_descriptor;
    static final
    GeneratedMessageV3.FieldAccessorTable
            internal_static_kstream_Index_fieldAccessorTable;
    static final Descriptors.Descriptor
            internal_static_kstream_FileIndex_descriptor;
    static final
    GeneratedMessageV3.FieldAccessorTable
            internal_static_kstream_FileIndex_fieldAccessorTable;
    static final Descriptors.Descriptor
            internal_static_kstream_DownLocalLogin_descriptor;
    static final
    GeneratedMessageV3.FieldAccessorTable
            internal_static_kstream_DownLocalLogin_fieldAccessorTable;
    static final Descriptors.Descriptor
            internal_static_kstream_NativeError_descriptor;
    static final
    GeneratedMessageV3.FieldAccessorTable
            internal_static_kstream_NativeError_fieldAccessorTable;
    static final Descriptors.Descriptor
            internal_static_kstream_ChipMeta_descriptor;
    static final
    GeneratedMessageV3.FieldAccessorTable
            internal_static_kstream_ChipMeta_fieldAccessorTable;
}
