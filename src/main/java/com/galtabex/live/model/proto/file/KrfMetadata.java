/*
 * Holds the protobuf file descriptor for the krf message types Meta, IndexNode, VideoParam,
 * HotSpot and Metadata, built once when the class loads. The static initializer parses serialized
 * descriptor data, receives the built root through an assigner callback, then takes each message
 * descriptor by index and pairs it with a field accessor table. The static fields are written only
 * during class initialization and are read-only afterwards, so the order of steps in the
 * initializer matters.
 */
package com.galtabex.live.model.proto.file;

public final class KrfMetadata {
    /**
     * ExtensionRegistry is a subclass of ExtensionRegistryLite, so this overload casts the
     * registry up and delegates to the Lite version below.
     */
    public static void registerAllExtensions(
            com.google.protobuf.ExtensionRegistry registry) {
        registerAllExtensions(
                (com.google.protobuf.ExtensionRegistryLite) registry);
    }

    /**
     * The body is empty, so no extensions are added and the registry passed in is left unchanged.
     */
    public static void registerAllExtensions(
            com.google.protobuf.ExtensionRegistryLite registry) {
    }

    /**
     * Each message type has a descriptor and an accessor table, assigned exactly once in the
     * static initializer below.
     */
    static final com.google.protobuf.Descriptors.Descriptor internal_static_krf_Meta_descriptor;
    static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_krf_Meta_fieldAccessorTable;
    static final com.google.protobuf.Descriptors.Descriptor internal_static_krf_IndexNode_descriptor;
    static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_krf_IndexNode_fieldAccessorTable;
    static final com.google.protobuf.Descriptors.Descriptor internal_static_krf_VideoParam_descriptor;
    static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_krf_VideoParam_fieldAccessorTable;
    static final com.google.protobuf.Descriptors.Descriptor internal_static_krf_HotSpot_descriptor;
    static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_krf_HotSpot_fieldAccessorTable;
    static final com.google.protobuf.Descriptors.Descriptor internal_static_krf_Metadata_descriptor;
    static final
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internal_static_krf_Metadata_fieldAccessorTable;

    /**
     * The result is non-null only after internalBuildGeneratedFileFrom has run the assigner, which
     * is why the initializer calls this method only after that build step.
     */
    public static com.google.protobuf.Descriptors.FileDescriptor
    getDescriptor() {
        return descriptor;
    }

    /**
     * This field is not final because it is set inside the anonymous assigner's callback rather
     * than directly by the initializer.
     */
    private static com.google.protobuf.Descriptors.FileDescriptor descriptor;

    static {
        // The serialized descriptor is split across concatenated literals and handed to the
        // library unchanged; editing the escapes by hand would alter or break parsing.
        String[] descriptorData = {
                "\n\022krf_metadata.proto\022\003krf\"\215\001\n\004Meta\022\016\n\006ro" +
                        "omID\030\001 \001(\t\022\020\n\010duration\030\002 \001(\r\022\021\n\tclipStar" +
                        "t\030\003 \001(\r\022\017\n\007clipEnd\030\004 \001(\r\022\022\n\naudioCodec\030\013" +
                        " \001(\005\022\023\n\013audioSample\030\014 \001(\005\022\026\n\016audioFrameS" +
                        "ize\030\r \001(\005\"N\n\tIndexNode\022\020\n\010timeline\030\001 \001(\r" +
                        "\022\r\n\005slice\030\005 \001(\t\022\013\n\003MD5\030\006 \001(\t\022\023\n\013videoStre" +
                        "am\030\013 \001(\005\"J\n\nVideoParam\022\020\n\010timeline\030\001 \001(\r" +
                        "\022\020\n\010streamId\030\005 \001(\005\022\013\n\003SPS\030\006 \001(\014\022\013\n\003PPS\030\007" +
                        " \001(\014\")\n\007HotSpot\022\020\n\010timeline\030\001 \001(\r\022\014\n\004tex" +
                        "t\030\002 \001(\t\"\326\001\n\010Metadata\022\027\n\004meta\030\001 \001(\0132\t.krf" +
                        ".Meta\022\"\n\nmediaIndex\030\002 \003(\0132\016.krf.IndexNode" +
                        "\022#\n\013signalIndex\030\003 \003(\0132\016.krf.IndexNode\022\"\n\n" +
                        "videoIndex\030\004 \003(\0132\016.krf.IndexNode\022$\n\013vide" +
                        "oParams\030\005 \003(\0132\017.krf.VideoParam\022\036\n\010hotSpot" +
                        "s\030\006 \003(\0132\014.krf.HotSpotB,\n\"com.galtabex.liv" +
                        "e.model.proto.fileP\001\242\002\003KCLb\006proto3"
        };
        // The callback only stores the built root; returning null tells the library that no
        // extension registry is needed for this file.
        com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
                new com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner() {
                    public com.google.protobuf.ExtensionRegistry assignDescriptors(
                            com.google.protobuf.Descriptors.FileDescriptor root) {
                        descriptor = root;
                        return null;
                    }
                };
        // The empty dependency array means this descriptor resolves no types from other descriptor
        // files.
        com.google.protobuf.Descriptors.FileDescriptor
                .internalBuildGeneratedFileFrom(descriptorData,
                        new com.google.protobuf.Descriptors.FileDescriptor[]{
                        }, assigner);
        // The index must match the order of message types in the descriptor data; here 0 is Meta
        // and 4 is Metadata, and a mismatch would attach the wrong field names to a type.
        internal_static_krf_Meta_descriptor =
                getDescriptor().getMessageTypes().get(0);
        // Names are matched to the descriptor's fields by position, so Meta's seven names must
        // stay in field order; each name is the CamelCase stem used to find the message's accessor
        // methods by reflection.
        internal_static_krf_Meta_fieldAccessorTable = new
                com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                internal_static_krf_Meta_descriptor,
                new String[]{"RoomID", "Duration", "ClipStart", "ClipEnd", "AudioCodec", "AudioSample", "AudioFrameSize",});
        internal_static_krf_IndexNode_descriptor =
                getDescriptor().getMessageTypes().get(1);
        internal_static_krf_IndexNode_fieldAccessorTable = new
                com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                internal_static_krf_IndexNode_descriptor,
                new String[]{"Timeline", "Slice", "MD5", "VideoStream",});
        internal_static_krf_VideoParam_descriptor =
                getDescriptor().getMessageTypes().get(2);
        internal_static_krf_VideoParam_fieldAccessorTable = new
                com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                internal_static_krf_VideoParam_descriptor,
                new String[]{"Timeline", "StreamId", "SPS", "PPS",});
        internal_static_krf_HotSpot_descriptor =
                getDescriptor().getMessageTypes().get(3);
        internal_static_krf_HotSpot_fieldAccessorTable = new
                com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                internal_static_krf_HotSpot_descriptor,
                new String[]{"Timeline", "Text",});
        internal_static_krf_Metadata_descriptor =
                getDescriptor().getMessageTypes().get(4);
        // Metadata's six names follow the same positional rule as the tables above.
        internal_static_krf_Metadata_fieldAccessorTable = new
                com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                internal_static_krf_Metadata_descriptor,
                new String[]{"Meta", "MediaIndex", "SignalIndex", "VideoIndex", "VideoParams", "HotSpots",});
    }

    /**
     * The private constructor blocks instantiation, because the class only carries static
     * descriptor state.
     */
    private KrfMetadata() {
    }
}
