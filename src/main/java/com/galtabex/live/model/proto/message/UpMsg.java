/*
 * Builds and holds the protobuf descriptors for the message package's "Up" message types, all
 * built once when the class is first initialized. The static block passes a serialized file
 * description and the CommonMsg descriptor to the protobuf runtime. The runtime parses and links
 * them, then returns the finished FileDescriptor through a callback that stores it. The block then
 * looks up each of the 26 message types by position and pairs it with a field accessor table
 * naming its fields. The package-private fields can be reached only from this package, and
 * reaching any of them first triggers this initialization.
 */
package com.galtabex.live.model.proto.message;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;

/**
 * Static holder with no instances. Its state is set exactly once, during class initialization, and
 * is only read after that.
 */
public final class UpMsg {
    /**
     * The private constructor blocks instantiation from outside, since every member is static.
     */
    private UpMsg() {}

    /**
     * Delegates to the lite overload. The cast is an upcast that only selects the other overload.
     * Without it, overload resolution would pick this same method and recurse until the stack
     * overflows.
     */
    public static void registerAllExtensions(
            ExtensionRegistry registry) {
        registerAllExtensions(
                (ExtensionRegistryLite) registry);
    }

    /**
     * The body is empty, so any registry passed in, including null, is left unchanged and nothing
     * is thrown.
     */
    public static void registerAllExtensions(
            ExtensionRegistryLite registry) {
    }

    /**
     * Returns the FileDescriptor that the assigner stored during the static block. Any outside
     * call first forces class initialization, so a caller sees the built descriptor. If building
     * failed, initialization fails and the call throws an error instead of returning null.
     */
    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    /**
     * Not final because it is assigned inside the anonymous assigner, and Java does not allow an
     * inner class to assign a static final field of its enclosing class. It is written once,
     * during initialization.
     */
    private static Descriptors.FileDescriptor descriptor;

    /**
     * Set from position 0 of the file's message types. Every descriptor and table field below is
     * static final, so the static block must assign each one exactly once, or compilation fails.
     */
    static final Descriptors.Descriptor internal_static_message_UpHeartBeat_descriptor;
    /**
     * Lists only SessionId. It is one of two tables without Forward; the other is UpLogin's.
     */
    static final
    GeneratedMessageV3.FieldAccessorTable internal_static_message_UpHeartBeat_fieldAccessorTable;
    /**
     * Taken from position 1. Its table is the only one of the 26 without SessionId.
     */
    static final Descriptors.Descriptor internal_static_message_UpLogin_descriptor;
    static final
    GeneratedMessageV3.FieldAccessorTable internal_static_message_UpLogin_fieldAccessorTable;
    /**
     * Positions continue in declaration order: UpLiveStart is 2, UpPPTPage 3 and UpLogout 4.
     */
    static final Descriptors.Descriptor internal_static_message_UpLiveStart_descriptor;
    static final
    GeneratedMessageV3.FieldAccessorTable internal_static_message_UpLiveStart_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_message_UpPPTPage_descriptor;
    static final
    GeneratedMessageV3.FieldAccessorTable internal_static_message_UpPPTPage_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_message_UpLogout_descriptor;
    static final
    GeneratedMessageV3.FieldAccessorTable internal_static_message_UpLogout_fieldAccessorTable;
    /**
     * UpDrawLine sits at position 5 and UpDrawText at 6. Their tables share the WidgetId name with
     * UpWipeOff, UpQuestionAnswer and UpQuestionClose.
     */
    static final Descriptors.Descriptor internal_static_message_UpDrawLine_descriptor;
    static final
    GeneratedMessageV3.FieldAccessorTable internal_static_message_UpDrawLine_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_message_UpDrawText_descriptor;
    static final
    GeneratedMessageV3.FieldAccessorTable internal_static_message_UpDrawText_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_message_UpWipeOff_descriptor;
    static final
    GeneratedMessageV3.FieldAccessorTable internal_static_message_UpWipeOff_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_message_UpAnnouncement_descriptor;
    static final
    GeneratedMessageV3.FieldAccessorTable internal_static_message_UpAnnouncement_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_message_UpDiscuss_descriptor;
    static final
    GeneratedMessageV3.FieldAccessorTable internal_static_message_UpDiscuss_fieldAccessorTable;
    /**
     * The three question types take consecutive positions 10, 11 and 12.
     */
    static final Descriptors.Descriptor internal_static_message_UpQuestionCreate_descriptor;
    static final
    GeneratedMessageV3.FieldAccessorTable internal_static_message_UpQuestionCreate_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_message_UpQuestionAnswer_descriptor;
    static final
    GeneratedMessageV3.FieldAccessorTable internal_static_message_UpQuestionAnswer_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_message_UpQuestionClose_descriptor;
    static final
    GeneratedMessageV3.FieldAccessorTable internal_static_message_UpQuestionClose_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_message_UpClassConfig_descriptor;
    static final
    GeneratedMessageV3.FieldAccessorTable internal_static_message_UpClassConfig_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_message_UpDiscussGag_descriptor;
    static final
    GeneratedMessageV3.FieldAccessorTable internal_static_message_UpDiscussGag_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_message_UpPlayback_descriptor;
    static final
    GeneratedMessageV3.FieldAccessorTable internal_static_message_UpPlayback_fieldAccessorTable;
    /**
     * UpAudioBlock at position 16 and UpVideoBlock at position 25 both carry TimeDelta and Data
     * names. Each table resolves those against its own message class, so the shared names do not
     * clash.
     */
    static final Descriptors.Descriptor internal_static_message_UpAudioBlock_descriptor;
    static final
    GeneratedMessageV3.FieldAccessorTable internal_static_message_UpAudioBlock_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_message_UpMediaMeta_descriptor;
    static final
    GeneratedMessageV3.FieldAccessorTable internal_static_message_UpMediaMeta_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_message_UpSpeakCreate_descriptor;
    static final
    GeneratedMessageV3.FieldAccessorTable internal_static_message_UpSpeakCreate_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_message_UpSpeakClose_descriptor;
    static final
    GeneratedMessageV3.FieldAccessorTable internal_static_message_UpSpeakClose_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_message_UpSpeakAsk_descriptor;
    static final
    GeneratedMessageV3.FieldAccessorTable internal_static_message_UpSpeakAsk_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_message_UpSpeakAllow_descriptor;
    static final
    GeneratedMessageV3.FieldAccessorTable internal_static_message_UpSpeakAllow_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_message_UpSpeakOver_descriptor;
    static final
    GeneratedMessageV3.FieldAccessorTable internal_static_message_UpSpeakOver_fieldAccessorTable;
    /**
     * The three video types occupy the last positions, 23 to 25, and all three tables include
     * StreamId.
     */
    static final Descriptors.Descriptor internal_static_message_UpVideoStart_descriptor;
    static final
    GeneratedMessageV3.FieldAccessorTable internal_static_message_UpVideoStart_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_message_UpVideoEnd_descriptor;
    static final
    GeneratedMessageV3.FieldAccessorTable internal_static_message_UpVideoEnd_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_message_UpVideoBlock_descriptor;
    static final
    GeneratedMessageV3.FieldAccessorTable internal_static_message_UpVideoBlock_fieldAccessorTable;

    /**
     * Runs once, in a fixed order. First build and link the file descriptor, which the assigner
     * captures. Then fetch each message descriptor by index and build its accessor table. Each
     * lookup calls getDescriptor, so the build must come first. Otherwise the descriptor field
     * would still be null and the first lookup would throw a NullPointerException.
     */
    static
    {
        // Serialized description of the whole file, split into string literals joined with plus
        // signs. The array holds a single element. The runtime turns the characters back into
        // bytes and parses them. Every escape and character therefore has to stay exactly as
        // written, because changing any piece corrupts the data and makes parsing fail during
        // initialization.
        String[] descriptorData =
                {"\n\fup_msg.proto\022\007message\032\020common_msg.p"
                        + "roto\"&\n\013UpHeartBeat\022\021\n\tsessionId\030\001 \001(\t"
                        + "J\004\010\002\020\013\"\330\001\n\007UpLogin\022\016\n\006roomId\030\002 \001(\t\022\016\n"
                        + "\006userId\030\013 \001(\t\022\020\n\buserName\030\f \001(\t\022\020\n\buser"
                        + "Role\030\r \001(\r\022\r\n\005force\030\016 \001(\r\022\016\n\006device\030\017 \001"
                        + "(\r\022\r\n\005extra\030\020 \001(\t\022\'\n\ndeviceInfo\030\021 \001(\0132\023."
                        + "message.DeviceInfo\022\n\n\002ts\030\024 \001(\003\022\f\n\004sver\030\025"
                        + " \001(\005\022\f\n\004sign\030\026 \001(\tJ\004\010\001\020\002J\004\010\003\020\013\"=\n\013UpLi"
                        + "veStart\022\021\n\tsessionId\030\001 \001(\t\022\017\n\007forward\030\003"
                        + " \001(\tJ\004\010\002\020\003J\004\010\004\020\013\"d\n\tUpPPTPage\022\021\n\tsessi"
                        + "onId\030\001 \001(\t\022\017\n\007forward\030\003 \001(\t"
                        + "\022\024\n\fcoursewareId\030\013 \001(\t\022\021\n\tpageIndex\030"
                        + "\f \001(\rJ\004\010\002\020\003J\004\010\004\020\013\":\n\bUpLogout\022\021\n\tsessio"
                        + "nId\030\001 \001(\t\022\017\n\007forward\030\003 \001(\tJ\004\010\002\020\003J\004\010\004\020\013\""
                        + "n\n\nUpDrawLine\022\021\n\tsessionId\030\001 \001(\t\022\017\n\007forw"
                        + "ard\030\003 \001(\t\022\020\n\bwidgetId\030\013 \001(\t\022\036\n\006points\030\014 "
                        + "\003(\0132\016.message.PointJ\004\010\002\020\003J\004\010\004\020\013\"\312\001\n\nUpD"
                        + "rawText\022\021\n\tsessionId\030\001 \001(\t\022\017\n\007forward\030\003 "
                        + "\001(\t\022\020\n\bwidgetId\030\013 \001(\t\022\"\n\nstartPoint\030\014 \001("
                        + "\0132\016.message.Point\022\033\n\004size\030\r \001(\0132\r.messag"
                        + "e.Size\022\f\n\004text\030\016 \001(\t\022+\n\014fontSizeType\030\017 \001"
                        + "(\0162\025.message.FontSizeTypeJ\004\010\002\020\003J\004\010\004\020\013\"M"
                        + "\n\tUpWipeOff\022\021\n\tsessionId\030\001 \001(\t\022\017\n\007forward"
                        + "\030\003 \001(\t\022\020\n\bwidgetId\030\013 \001(\tJ\004\010\002\020\003J\004\010\004\020\013\"V\n"
                        + "\016UpAnnouncement\022\021\n\tsessionId\030\001 \001(\t\022\017\n\007for"
                        + "ward\030\003 \001(\t\022\024\n\fannouncement\030\013 \001(\tJ\004\010\002\020\003J\004"
                        + "\010\004\020\013\"I\n\tUpDiscuss\022\021\n\tsessionId\030\001 \001(\t\022\017\n\007"
                        + "forward\030\003 \001(\t\022\f\n\004text\030\013 \001(\tJ\004\010\002\020\003J\004\010\004\020\013"
                        + "\"U\n\020UpQuestionCreate\022\021\n\tsessionId\030\001 \001(\t\022"
                        + "\017\n\007forward\030\003 \001(\t\022\021\n\toptionCnt\030\013 \001(\rJ\004\010\002\020"
                        + "\003J\004\010\004\020\013\"x\n\020UpQuestionAnswer\022\021\n\tsessionId"
                        + "\030\001 \001(\t\022\017\n\007forward\030\003 \001(\t\022\020\n\bwidgetId\030\013 \001("
                        + "\t\022\022\n\nquestionId\030\014 \001(\t\022\016\n\006answer\030\r \001(\rJ\004"
                        + "\010\002\020\003J\004\010\004\020\013\"g\n\017UpQuestionClose\022\021\n\tsession"
                        + "Id\030\001 \001(\t\022\017\n\007forward\030\003 \001(\t\022\020\n\bwidgetId\030\013 "
                        + "\001(\t\022\022\n\nquestionId\030\014 \001(\tJ\004\010\002\020\003J\004\010\004\020\013\"m\n\r"
                        + "UpClassConfig\022\021\n\tsessionId\030\001 \001(\t\022\017\n\007forwa"
                        + "rd\030\003 \001(\t\022,\n\nroomConfig\030\013 \001(\0132\030.message.C"
                        + "lassRoomConfigJ\004\010\002\020\003J\004\010\004\020\013\"N\n\014UpDiscussGa"
                        + "g\022\021\n\tsessionId\030\001 \001(\t\022\017\n\007forward\030\003 \001(\t\022\016\n\006"
                        + "userId\030\013 \001(\tJ\004\010\002\020\003J\004\010\004\020\013\"\207\001\n\nUpPlayback"
                        + "\022\021\n\tsessionId\030\001 \001(\t\022\017\n\007forward\030\003 \001(\t\022\017\n\007s"
                        + "tartTl\030\013 \001(\r\022\r\n\005endTl\030\014 \001(\r\022\024\n\014playbackT"
                        + "ype\030\r \001(\005\022\023\n\013disableClip\030\016 \001(\bJ\004\010\002\020\003J\004\010\004"
                        + "\020\013\"\224\001\n\014UpAudioBlock\022\021\n\tsessionId\030\001 \001(\t"
                        + "\022\017\n\007forward\030\003 \001(\t\022\r\n\005codec\030\013 \001(\005"
                        + "\022\021\n\tcodecRate\030\f \001(\005\022\021\n\tneedReset\030\r \001(\005"
                        + "\022\021\n\ttimeDelta\030\020 \001(\001\022\f\n\004data\030\024 \001(\f"
                        + "J\004\010\002\020\003J\004\010\004\020\013\"=\n\013UpMediaMeta\022\021\n\tsessionId"
                        + "\030\001 \001(\t\022\017\n\007forward\030\003 \001(\tJ\004\010\002\020\003J\004\010\004\020\013"
                        + "\"?\n\rUpSpeakCreate\022\021\n\tsessionId\030\001 \001(\t\022"
                        + "\017\n\007forward\030\003 \001(\tJ\004\010\002\020\003J\004\010\004\020\013\">\n\014UpSpeakClose"
                        + "\022\021\n\tsessionId\030\001 \001(\t\022\017\n\007forward\030\003 \001(\tJ\004\010\002"
                        + "\020\003J\004\010\004\020\013\"P\n\nUpSpeakAsk\022\021\n\tsessionId\030\001 \001("
                        + "\t\022\017\n\007forward\030\003 \001(\t\022\022\n\nbufferTime\030\013 \001(\003"
                        + "J\004\010\002\020\003J\004\010\004\020\013\"h\n\fUpSpea"
                        + "kAllow\022\021\n\tsessionId\030\001 \001(\t\022\017\n\007forward\030\003 \001"
                        + "(\t\022\021\n\tcandidate\030\013 \001(\t\022\025\n\rcandidateName\030\014"
                        + " \001(\tJ\004\010\002\020\003J\004\010\004\020\013\"P\n\013UpSpeakOver\022\021\n\tsessi"
                        + "onId\030\001 \001(\t\022\017\n\007forward\030\003 \001(\t\022\021\n\tcandidate"
                        + "\030\013 \001(\tJ\004\010\002\020\003J\004\010\004\020\013\"\225\001\n\014UpVideoStart\022\021\n\ts"
                        + "essionId\030\001 \001(\t\022\017\n\007forward\030\003 \001(\t\022\020\n\010stream"
                        + "Id\030\013 \001(\005\022\r\n\005codec\030\014 \001(\005\022!\n\nresolution\030\r "
                        + "\001(\0132\r.message.Size\022\021\n\tframeRate\030\016 \001(\005"
                        + "J\004\010\002\020\003J\004\010\004\020\013\"N\n\nUpVide"
                        + "oEnd\022\021\n\tsessionId\030\001 \001(\t\022\017\n\007forward\030\003 \001(\t\022"
                        + "\020\n\bstreamId\030\013 \001(\005J\004\010\002\020\003J\004\010\004\020\013\"\200\001\n\014UpVide"
                        + "oBlock\022\021\n\tsessionId\030\001 \001(\t\022\017\n\007forward\030\003 \001("
                        + "\t\022\020\n\bstreamId\030\013 \001(\005\022\r\n\005flags\030\014 \001(\005\022\021\n\tti"
                        + "meDelta\030\r \001(\005\022\014\n\004data\030\024 \001"
                        + "(\fJ\004\010\002\020\003J\004\010\004\020\013B/\n%com.galtabex.live.mode"
                        + "l.proto.messageP\001\242\002\003KCLb\006proto3"};
        // Callback that the runtime calls once it has built the FileDescriptor and linked its
        // dependencies. This is the only path by which the built descriptor reaches this class.
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
                new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
                    @Override
                    public com.google.protobuf.ExtensionRegistry assignDescriptors(
                            Descriptors.FileDescriptor root) {
                        // Stores the result so that getDescriptor and the index lookups below can
                        // reach it.
                        descriptor = root;
                        // Returning null tells the runtime that no extension registry is needed.
                        // The serialized data is then not parsed a second time with extensions.
                        return null;
                    }
                };
        // Parses the data and links it against the dependency array. CommonMsg's descriptor is
        // listed so that names the data refers to in that file can be resolved. The call also
        // initializes CommonMsg first if needed. Any exception from parsing or linking escapes the
        // static block, and this class fails to initialize.
        Descriptors.FileDescriptor
                .internalBuildGeneratedFileFrom(descriptorData,
                        new Descriptors.FileDescriptor[] {
                                com.galtabex.live.model.proto.message.CommonMsg.getDescriptor(),
                        }, assigner);
        // Indexes follow the order of message types in the serialized data. They start at 0 and
        // rise by one per type to 25 for UpVideoBlock, 26 types in all. If that order changed
        // without these numbers, each field would hold another type's descriptor.
        internal_static_message_UpHeartBeat_descriptor =
                getDescriptor().getMessageTypes().get(0);
        // The names are the fields' names in camel case, one per descriptor field, in the
        // descriptor's field order. Name i is paired with field i. When the table is later
        // completed with message and builder classes, it finds accessors by name, so SessionId
        // leads to getSessionId and setSessionId. A misplaced or missing name attaches accessors
        // to the wrong field or fails at that point.
        internal_static_message_UpHeartBeat_fieldAccessorTable =
                new GeneratedMessageV3.FieldAccessorTable(
                        internal_static_message_UpHeartBeat_descriptor,
                        new String[] { "SessionId", });
        internal_static_message_UpLogin_descriptor =
                getDescriptor().getMessageTypes().get(1);
        // Eleven names, one per field of UpLogin, in field order. RoomId comes first instead of
        // the SessionId that the other 25 tables share.
        internal_static_message_UpLogin_fieldAccessorTable =
                new GeneratedMessageV3.FieldAccessorTable(
                        internal_static_message_UpLogin_descriptor,
                        new String[] { "RoomId", "UserId", "UserName", "UserRole", "Force", "Device", "Extra", "DeviceInfo", "Ts", "Sver", "Sign", });
        internal_static_message_UpLiveStart_descriptor =
                getDescriptor().getMessageTypes().get(2);
        // From here to the end of the block, every table starts with SessionId, then Forward,
        // before any fields of its own. UpLiveStart has only that pair, and so do UpLogout,
        // UpMediaMeta, UpSpeakCreate and UpSpeakClose.
        internal_static_message_UpLiveStart_fieldAccessorTable =
                new GeneratedMessageV3.FieldAccessorTable(
                        internal_static_message_UpLiveStart_descriptor,
                        new String[] { "SessionId", "Forward", });
        internal_static_message_UpPPTPage_descriptor =
                getDescriptor().getMessageTypes().get(3);
        // Four names: the shared pair, then CoursewareId and PageIndex, matching UpPPTPage's four
        // fields in order.
        internal_static_message_UpPPTPage_fieldAccessorTable =
                new GeneratedMessageV3.FieldAccessorTable(
                        internal_static_message_UpPPTPage_descriptor,
                        new String[] { "SessionId", "Forward", "CoursewareId", "PageIndex", });
        internal_static_message_UpLogout_descriptor =
                getDescriptor().getMessageTypes().get(4);
        internal_static_message_UpLogout_fieldAccessorTable =
                new GeneratedMessageV3.FieldAccessorTable(
                        internal_static_message_UpLogout_descriptor,
                        new String[] { "SessionId", "Forward", });
        internal_static_message_UpDrawLine_descriptor =
                getDescriptor().getMessageTypes().get(5);
        // Four names. Points comes after WidgetId, so it is paired with the descriptor's fourth
        // field.
        internal_static_message_UpDrawLine_fieldAccessorTable =
                new GeneratedMessageV3.FieldAccessorTable(
                        internal_static_message_UpDrawLine_descriptor,
                        new String[] { "SessionId", "Forward", "WidgetId", "Points", });
        internal_static_message_UpDrawText_descriptor =
                getDescriptor().getMessageTypes().get(6);
        // Seven names, the longest list after UpLogin's. Swapping two of them, for example
        // StartPoint and Size, would bind each accessor to the other field.
        internal_static_message_UpDrawText_fieldAccessorTable =
                new GeneratedMessageV3.FieldAccessorTable(
                        internal_static_message_UpDrawText_descriptor,
                        new String[] { "SessionId", "Forward", "WidgetId", "StartPoint", "Size", "Text", "FontSizeType", });
        internal_static_message_UpWipeOff_descriptor =
                getDescriptor().getMessageTypes().get(7);
        internal_static_message_UpWipeOff_fieldAccessorTable =
                new GeneratedMessageV3.FieldAccessorTable(
                        internal_static_message_UpWipeOff_descriptor,
                        new String[] { "SessionId", "Forward", "WidgetId", });
        internal_static_message_UpAnnouncement_descriptor =
                getDescriptor().getMessageTypes().get(8);
        internal_static_message_UpAnnouncement_fieldAccessorTable =
                new GeneratedMessageV3.FieldAccessorTable(
                        internal_static_message_UpAnnouncement_descriptor,
                        new String[] { "SessionId", "Forward", "Announcement", });
        internal_static_message_UpDiscuss_descriptor =
                getDescriptor().getMessageTypes().get(9);
        internal_static_message_UpDiscuss_fieldAccessorTable =
                new GeneratedMessageV3.FieldAccessorTable(
                        internal_static_message_UpDiscuss_descriptor,
                        new String[] { "SessionId", "Forward", "Text", });
        internal_static_message_UpQuestionCreate_descriptor =
                getDescriptor().getMessageTypes().get(10);
        // Three names. OptionCnt is the only field beyond the shared pair.
        internal_static_message_UpQuestionCreate_fieldAccessorTable =
                new GeneratedMessageV3.FieldAccessorTable(
                        internal_static_message_UpQuestionCreate_descriptor,
                        new String[] { "SessionId", "Forward", "OptionCnt", });
        internal_static_message_UpQuestionAnswer_descriptor =
                getDescriptor().getMessageTypes().get(11);
        // Five names. WidgetId and QuestionId come before Answer, and UpQuestionClose repeats that
        // order without Answer.
        internal_static_message_UpQuestionAnswer_fieldAccessorTable =
                new GeneratedMessageV3.FieldAccessorTable(
                        internal_static_message_UpQuestionAnswer_descriptor,
                        new String[] { "SessionId", "Forward", "WidgetId", "QuestionId", "Answer", });
        internal_static_message_UpQuestionClose_descriptor =
                getDescriptor().getMessageTypes().get(12);
        internal_static_message_UpQuestionClose_fieldAccessorTable =
                new GeneratedMessageV3.FieldAccessorTable(
                        internal_static_message_UpQuestionClose_descriptor,
                        new String[] { "SessionId", "Forward", "WidgetId", "QuestionId", });
        internal_static_message_UpClassConfig_descriptor =
                getDescriptor().getMessageTypes().get(13);
        // RoomConfig is the third field. Its accessors are resolved against UpClassConfig's own
        // classes.
        internal_static_message_UpClassConfig_fieldAccessorTable =
                new GeneratedMessageV3.FieldAccessorTable(
                        internal_static_message_UpClassConfig_descriptor,
                        new String[] { "SessionId", "Forward", "RoomConfig", });
        internal_static_message_UpDiscussGag_descriptor =
                getDescriptor().getMessageTypes().get(14);
        internal_static_message_UpDiscussGag_fieldAccessorTable =
                new GeneratedMessageV3.FieldAccessorTable(
                        internal_static_message_UpDiscussGag_descriptor,
                        new String[] { "SessionId", "Forward", "UserId", });
        internal_static_message_UpPlayback_descriptor =
                getDescriptor().getMessageTypes().get(15);
        // Six names. StartTl and EndTl come before PlaybackType and DisableClip, in the
        // descriptor's field order.
        internal_static_message_UpPlayback_fieldAccessorTable =
                new GeneratedMessageV3.FieldAccessorTable(
                        internal_static_message_UpPlayback_descriptor,
                        new String[] { "SessionId", "Forward", "StartTl", "EndTl", "PlaybackType", "DisableClip", });
        internal_static_message_UpAudioBlock_descriptor =
                getDescriptor().getMessageTypes().get(16);
        // Seven names: the shared pair, then Codec, CodecRate, NeedReset, TimeDelta and Data.
        internal_static_message_UpAudioBlock_fieldAccessorTable =
                new GeneratedMessageV3.FieldAccessorTable(
                        internal_static_message_UpAudioBlock_descriptor,
                        new String[] { "SessionId", "Forward", "Codec", "CodecRate", "NeedReset", "TimeDelta", "Data", });
        internal_static_message_UpMediaMeta_descriptor =
                getDescriptor().getMessageTypes().get(17);
        internal_static_message_UpMediaMeta_fieldAccessorTable =
                new GeneratedMessageV3.FieldAccessorTable(
                        internal_static_message_UpMediaMeta_descriptor,
                        new String[] { "SessionId", "Forward", });
        internal_static_message_UpSpeakCreate_descriptor =
                getDescriptor().getMessageTypes().get(18);
        internal_static_message_UpSpeakCreate_fieldAccessorTable =
                new GeneratedMessageV3.FieldAccessorTable(
                        internal_static_message_UpSpeakCreate_descriptor,
                        new String[] { "SessionId", "Forward", });
        internal_static_message_UpSpeakClose_descriptor =
                getDescriptor().getMessageTypes().get(19);
        internal_static_message_UpSpeakClose_fieldAccessorTable =
                new GeneratedMessageV3.FieldAccessorTable(
                        internal_static_message_UpSpeakClose_descriptor,
                        new String[] { "SessionId", "Forward", });
        internal_static_message_UpSpeakAsk_descriptor =
                getDescriptor().getMessageTypes().get(20);
        // BufferTime is the only name beyond the shared pair.
        internal_static_message_UpSpeakAsk_fieldAccessorTable =
                new GeneratedMessageV3.FieldAccessorTable(
                        internal_static_message_UpSpeakAsk_descriptor,
                        new String[] { "SessionId", "Forward", "BufferTime", });
        internal_static_message_UpSpeakAllow_descriptor =
                getDescriptor().getMessageTypes().get(21);
        // Candidate comes before CandidateName. UpSpeakOver's table below keeps Candidate alone.
        internal_static_message_UpSpeakAllow_fieldAccessorTable =
                new GeneratedMessageV3.FieldAccessorTable(
                        internal_static_message_UpSpeakAllow_descriptor,
                        new String[] { "SessionId", "Forward", "Candidate", "CandidateName", });
        internal_static_message_UpSpeakOver_descriptor =
                getDescriptor().getMessageTypes().get(22);
        internal_static_message_UpSpeakOver_fieldAccessorTable =
                new GeneratedMessageV3.FieldAccessorTable(
                        internal_static_message_UpSpeakOver_descriptor,
                        new String[] { "SessionId", "Forward", "Candidate", });
        internal_static_message_UpVideoStart_descriptor =
                getDescriptor().getMessageTypes().get(23);
        // Six names. Codec and Resolution sit between StreamId and FrameRate.
        internal_static_message_UpVideoStart_fieldAccessorTable =
                new GeneratedMessageV3.FieldAccessorTable(
                        internal_static_message_UpVideoStart_descriptor,
                        new String[] { "SessionId", "Forward", "StreamId", "Codec", "Resolution", "FrameRate", });
        internal_static_message_UpVideoEnd_descriptor =
                getDescriptor().getMessageTypes().get(24);
        internal_static_message_UpVideoEnd_fieldAccessorTable =
                new GeneratedMessageV3.FieldAccessorTable(
                        internal_static_message_UpVideoEnd_descriptor,
                        new String[] { "SessionId", "Forward", "StreamId", });
        internal_static_message_UpVideoBlock_descriptor =
                getDescriptor().getMessageTypes().get(25);
        // The last table: six names, ending with TimeDelta and Data. After this assignment, every
        // static final field declared above has been set.
        internal_static_message_UpVideoBlock_fieldAccessorTable =
                new GeneratedMessageV3.FieldAccessorTable(
                        internal_static_message_UpVideoBlock_descriptor,
                        new String[] { "SessionId", "Forward", "StreamId", "Flags", "TimeDelta", "Data", });
        // The result is discarded. The call ties CommonMsg's initialization to this class's, just
        // as the dependency array passed to the build does.
        com.galtabex.live.model.proto.message.CommonMsg.getDescriptor();
    }
}
