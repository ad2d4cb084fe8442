/*
 * Numeric type codes for every protobuf message exchanged with the live server, each mapped in
 * parserByType to that message's Parser so a frame's type number selects how its bytes are
 * decoded. The static block fills the parser map and the three type lists once, when the class is
 * initialised. In the shown values each downstream type that has an upstream counterpart is that
 * type plus 30000: UP_DRAW_LINE 1101 pairs with DOWN_DRAW_LINE 31101, and UP_PLAYBACK 20001 pairs
 * with DOWN_PLAYBACK_RESPONSE 50001. All keys are distinct, so no put overwrites another, and
 * every constant except NO_TYPE has a parser.
 */
package com.galtabex.live.model.livedomain;

import com.google.protobuf.Parser;
import com.galtabex.live.model.proto.message.ChipMeta;
import com.galtabex.live.model.proto.message.DownAnnouncement;
import com.galtabex.live.model.proto.message.DownAudioBlock;
import com.galtabex.live.model.proto.message.DownClassConfig;
import com.galtabex.live.model.proto.message.DownDiscuss;
import com.galtabex.live.model.proto.message.DownDiscussGag;
import com.galtabex.live.model.proto.message.DownDrawLine;
import com.galtabex.live.model.proto.message.DownDrawText;
import com.galtabex.live.model.proto.message.DownEOF;
import com.galtabex.live.model.proto.message.DownError;
import com.galtabex.live.model.proto.message.DownLiveOver;
import com.galtabex.live.model.proto.message.DownLocalLogin;
import com.galtabex.live.model.proto.message.DownLoginResponse;
import com.galtabex.live.model.proto.message.DownLogout;
import com.galtabex.live.model.proto.message.DownMediaMetaResponse;
import com.galtabex.live.model.proto.message.DownOnlineAudience;
import com.galtabex.live.model.proto.message.DownPPTPage;
import com.galtabex.live.model.proto.message.DownPlaybackResponse;
import com.galtabex.live.model.proto.message.DownQuestionAnswer;
import com.galtabex.live.model.proto.message.DownQuestionClose;
import com.galtabex.live.model.proto.message.DownQuestionCreate;
import com.galtabex.live.model.proto.message.DownSpeakAllow;
import com.galtabex.live.model.proto.message.DownSpeakAsk;
import com.galtabex.live.model.proto.message.DownSpeakClose;
import com.galtabex.live.model.proto.message.DownSpeakConfirm;
import com.galtabex.live.model.proto.message.DownSpeakCreate;
import com.galtabex.live.model.proto.message.DownSpeakOver;
import com.galtabex.live.model.proto.message.DownVideoBlock;
import com.galtabex.live.model.proto.message.DownVideoEnd;
import com.galtabex.live.model.proto.message.DownVideoStart;
import com.galtabex.live.model.proto.message.DownWipeOff;
import com.galtabex.live.model.proto.message.FileIndex;
import com.galtabex.live.model.proto.message.NativeError;
import com.galtabex.live.model.proto.message.UpAnnouncement;
import com.galtabex.live.model.proto.message.UpAudioBlock;
import com.galtabex.live.model.proto.message.UpClassConfig;
import com.galtabex.live.model.proto.message.UpDiscuss;
import com.galtabex.live.model.proto.message.UpDiscussGag;
import com.galtabex.live.model.proto.message.UpDrawLine;
import com.galtabex.live.model.proto.message.UpDrawText;
import com.galtabex.live.model.proto.message.UpHeartBeat;
import com.galtabex.live.model.proto.message.UpLogin;
import com.galtabex.live.model.proto.message.UpLogout;
import com.galtabex.live.model.proto.message.UpMediaMeta;
import com.galtabex.live.model.proto.message.UpPPTPage;
import com.galtabex.live.model.proto.message.UpPlayback;
import com.galtabex.live.model.proto.message.UpQuestionAnswer;
import com.galtabex.live.model.proto.message.UpQuestionClose;
import com.galtabex.live.model.proto.message.UpQuestionCreate;
import com.galtabex.live.model.proto.message.UpSpeakAllow;
import com.galtabex.live.model.proto.message.UpSpeakAsk;
import com.galtabex.live.model.proto.message.UpSpeakClose;
import com.galtabex.live.model.proto.message.UpSpeakCreate;
import com.galtabex.live.model.proto.message.UpSpeakOver;
import com.galtabex.live.model.proto.message.UpVideoBlock;
import com.galtabex.live.model.proto.message.UpVideoEnd;
import com.galtabex.live.model.proto.message.UpVideoStart;
import com.galtabex.live.model.proto.message.UpWipeOff;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MessageRegistry {

    // Upstream control messages
    public static final int UP_HEART_BEAT = 0x01;
    /**
     * Pairs with DOWN_AUDIO_BLOCK, which is 30010.
     */
    public static final int UP_AUDIO_BLOCK = 10;
    /**
     * Answered downstream by DOWN_LOGIN_RESPONSE, which is 30101.
     */
    public static final int UP_LOGIN = 101;
    public static final int UP_LOGOUT = 102;

    // Upstream data messages
    public static final int UP_DRAW_LINE = 1101;
    public static final int UP_DRAW_TEXT = 1102;
    public static final int UP_WIPE_OFF = 1103;

    /**
     * 0x3e9 is 1001, so with 30000 added it matches DOWN_PPT_PAGE at 0x7919, which is 31001.
     */
    public static final int UP_PPT_PAGE = 0x3e9;

    /**
     * No upstream type uses 1201; its downstream slot 31201 is DOWN_ONLINE_AUDIENCE, which has no
     * upstream counterpart.
     */
    public static final int UP_ANNOUNCEMENT = 1202;

    public static final int UP_DISCUSS = 1203;
    public static final int UP_DISCUSS_GAG = 1204;

    public static final int UP_QUESTION_CREATE = 1301;
    public static final int UP_QUESTION_ANSWER = 1302;
    public static final int UP_QUESTION_CLOSE = 1303;

    /**
     * Pairs with DOWN_CLASS_CONFIG, which is 31401.
     */
    public static final int UP_CLASS_CONFIG = 1401;

    // Downstream control messages
    public static final int DOWN_LOGIN_RESPONSE = 30101;
    public static final int DOWN_LOGOUT = 30102;
    /**
     * Same value as MAX_TYPE, so both names refer to one map key, and a lookup with MAX_TYPE
     * returns the FileIndex parser.
     */
    public static final int FILE_INDEX = 65535;
    /**
     * 65535 is the largest value in this class, so every type code here fits in an unsigned 16-bit
     * field.
     */
    public static final int MAX_TYPE = 65535;
    /**
     * The locally raised types count down from the top: 0xfffe is 65534, 0xfffd is 65533 and
     * CHIP_META at 0xfffc is 65532.
     */
    public static final int DOWN_LOCAL_LOGIN = 0x0000fffe;
    public static final int NATIVE_ERROR = 0x0000fffd;
    public static final int CHIP_META = 0x0000fffc;

    // Downstream data messages
    public static final int DOWN_AUDIO_BLOCK = 30010;

    /**
     * 0x7919 is 31001.
     */
    public static final int DOWN_PPT_PAGE = 0x7919;

    /**
     * 0x797d to 0x797f are 31101 to 31103, which are UP_DRAW_LINE, UP_DRAW_TEXT and UP_WIPE_OFF
     * plus 30000.
     */
    public static final int DOWN_DRAW_LINE = 0x797d;
    public static final int DOWN_DRAW_TEXT = 0x797e;
    public static final int DOWN_WIPE_OFF = 0x797f;

    /**
     * Downstream only; it is not added to broadcastTypes.
     */
    public static final int DOWN_ONLINE_AUDIENCE = 31201;

    public static final int DOWN_ANNOUNCEMENT = 31202;

    public static final int DOWN_DISCUSS = 31203;
    public static final int DOWN_DISCUSS_GAG = 31204;

    public static final int DOWN_QUESTION_CREATE = 31301;
    public static final int DOWN_QUESTION_ANSWER = 31302;
    public static final int DOWN_QUESTION_CLOSE = 31303;

    /**
     * Pairs with UP_CLASS_CONFIG, which is 1401.
     */
    public static final int DOWN_CLASS_CONFIG = 31401;

    // Downstream error messages
    public static final int DOWN_ERROR = 0x7531;

    // Upstream channel control messages
    public static final int UP_SPEAK_CREATE = 0x05dd;
    /**
     * The upstream speak codes 0x05dd to 0x05e1 are 1501 to 1505, and the downstream ones are
     * 31501 to 31505.
     */
    public static final int UP_SPEAK_CLOSE = 0x05de;
    public static final int UP_SPEAK_ASK = 0x05df;
    public static final int UP_SPEAK_ALLOW = 0x05e0;
    public static final int UP_SPEAK_OVER = 0x05e1;

    // Downstream channel control messages

    public static final int DOWN_SPEAK_CREATE = 31501;
    public static final int DOWN_SPEAK_CLOSE = 31502;
    public static final int DOWN_SPEAK_ASK = 31503;
    public static final int DOWN_SPEAK_ALLOW = 31504;
    /**
     * Has no entry in parserByType, so HashMap.get(NO_TYPE) returns null. It sits between the
     * speak constants but is not one of them.
     */
    public static final int NO_TYPE = 0x0;
    public static final int DOWN_SPEAK_OVER = 31505;
    /**
     * 0x7b12 is 31506, one past DOWN_SPEAK_OVER, and it has no upstream counterpart.
     */
    public static final int DOWN_SPEAK_CONFIRM = 0x7b12;

    /**
     * Ends with 14 entries: 8 added directly, then the 3 question types and the 3 video types.
     */
    public static final List<Integer> broadcastTypes = new ArrayList<>();
    /**
     * Keyed by the type constants above, and filled only in the static block.
     */
    public static final HashMap<Integer, Parser<?>> parserByType = new HashMap<>();
    public static final List<Integer> questionTypes = new ArrayList<>();
    public static final List<Integer> videoTypes = new ArrayList<>();

    /**
     * The video codes run 30 to 32 upstream and 30030 to 30032 downstream, following the
     * plus-30000 pairing.
     */
    public static final int UP_VIDEO_START = 31;
    public static final int UP_VIDEO_END = 32;
    public static final int UP_VIDEO_BLOCK = 30;
    public static final int DOWN_VIDEO_START = 30031;
    public static final int DOWN_VIDEO_END = 30032;
    public static final int DOWN_VIDEO_BLOCK = 30030;

    /**
     * 0x4E21 and 0x4E22 are 20001 and 20002. Their responses, 0xC351 and 0xC352, are 50001 and
     * 50002.
     */
    public static final int UP_PLAYBACK = 0x4E21;
    public static final int UP_MEDIA_META = 0x4E22;
    public static final int DOWN_PLAYBACK_RESPONSE = 0xC351;
    public static final int DOWN_MEDIA_META_RESPONSE = 0xC352;
    /**
     * 0x7545 is 30021, one past DOWN_EOF at 30020. Both are downstream only.
     */
    public static final int DOWN_LIVE_OVER = 0x7545;
    public static final int DOWN_EOF = 30020;


    static {
        // Up stream heart beat
        parserByType.put(UP_HEART_BEAT, UpHeartBeat.parser());
        // Reading one of the int constants does not run this block, since they are compile-time
        // constants. Touching parserByType or one of the lists does, and the block completes
        // before the value is returned.
        parserByType.put(UP_AUDIO_BLOCK, UpAudioBlock.parser());

        // Up stream login/logout
        parserByType.put(UP_LOGIN, UpLogin.parser());
        parserByType.put(UP_LOGOUT, UpLogout.parser());

        // Up stream ppt draw
        parserByType.put(UP_PPT_PAGE, UpPPTPage.parser());
        parserByType.put(UP_ANNOUNCEMENT, UpAnnouncement.parser());
        parserByType.put(UP_DRAW_LINE, UpDrawLine.parser());
        parserByType.put(UP_DRAW_TEXT, UpDrawText.parser());
        parserByType.put(UP_WIPE_OFF, UpWipeOff.parser());
        parserByType.put(UP_DISCUSS, UpDiscuss.parser());
        parserByType.put(UP_QUESTION_CREATE, UpQuestionCreate.parser());
        parserByType.put(UP_QUESTION_ANSWER, UpQuestionAnswer.parser());
        parserByType.put(UP_QUESTION_CLOSE, UpQuestionClose.parser());
        parserByType.put(UP_CLASS_CONFIG, UpClassConfig.parser());

        // Up playback
        parserByType.put(UP_PLAYBACK, UpPlayback.parser());
        parserByType.put(UP_MEDIA_META, UpMediaMeta.parser());

        // Error & audio
        parserByType.put(DOWN_ERROR, DownError.parser());
        parserByType.put(DOWN_AUDIO_BLOCK, DownAudioBlock.parser());

        // Down stream login
        parserByType.put(DOWN_LOGIN_RESPONSE, DownLoginResponse.parser());
        parserByType.put(DOWN_LOGOUT, DownLogout.parser());

        // Down stream ppt draw
        parserByType.put(DOWN_PPT_PAGE, DownPPTPage.parser());
        parserByType.put(DOWN_ONLINE_AUDIENCE, DownOnlineAudience.parser());
        parserByType.put(DOWN_ANNOUNCEMENT, DownAnnouncement.parser());
        parserByType.put(DOWN_DRAW_LINE, DownDrawLine.parser());
        parserByType.put(DOWN_DRAW_TEXT, DownDrawText.parser());
        parserByType.put(DOWN_WIPE_OFF, DownWipeOff.parser());
        parserByType.put(DOWN_DISCUSS, DownDiscuss.parser());
        parserByType.put(DOWN_QUESTION_CREATE, DownQuestionCreate.parser());
        parserByType.put(DOWN_QUESTION_ANSWER, DownQuestionAnswer.parser());
        parserByType.put(DOWN_QUESTION_CLOSE, DownQuestionClose.parser());
        parserByType.put(DOWN_CLASS_CONFIG, DownClassConfig.parser());

        // Down Playback
        parserByType.put(DOWN_MEDIA_META_RESPONSE, DownMediaMetaResponse.parser());
        parserByType.put(DOWN_PLAYBACK_RESPONSE, DownPlaybackResponse.parser());

        // File index, stream end & local messages
        parserByType.put(FILE_INDEX, FileIndex.parser());
        parserByType.put(DOWN_EOF, DownEOF.parser());
        parserByType.put(DOWN_LIVE_OVER, DownLiveOver.parser());
        parserByType.put(DOWN_LOCAL_LOGIN, DownLocalLogin.parser());
        parserByType.put(NATIVE_ERROR, NativeError.parser());

        // Channel control
        parserByType.put(DOWN_SPEAK_CREATE, DownSpeakCreate.parser());
        parserByType.put(DOWN_SPEAK_CLOSE, DownSpeakClose.parser());
        parserByType.put(DOWN_SPEAK_ASK, DownSpeakAsk.parser());
        parserByType.put(DOWN_SPEAK_ALLOW, DownSpeakAllow.parser());
        parserByType.put(DOWN_SPEAK_OVER, DownSpeakOver.parser());

        parserByType.put(UP_SPEAK_CREATE, UpSpeakCreate.parser());
        parserByType.put(UP_SPEAK_CLOSE, UpSpeakClose.parser());
        parserByType.put(UP_SPEAK_ASK, UpSpeakAsk.parser());
        parserByType.put(UP_SPEAK_ALLOW, UpSpeakAllow.parser());
        parserByType.put(UP_SPEAK_OVER, UpSpeakOver.parser());

        // Video
        parserByType.put(UP_VIDEO_START, UpVideoStart.parser());
        parserByType.put(UP_VIDEO_END, UpVideoEnd.parser());
        parserByType.put(UP_VIDEO_BLOCK, UpVideoBlock.parser());

        parserByType.put(DOWN_VIDEO_START, DownVideoStart.parser());
        parserByType.put(DOWN_VIDEO_END, DownVideoEnd.parser());
        parserByType.put(DOWN_VIDEO_BLOCK, DownVideoBlock.parser());

        // These puts come after the others, but order does not matter here because no two keys
        // collide.
        parserByType.put(UP_DISCUSS_GAG, UpDiscussGag.parser());
        parserByType.put(DOWN_DISCUSS_GAG, DownDiscussGag.parser());
        parserByType.put(DOWN_SPEAK_CONFIRM, DownSpeakConfirm.parser());


        // Registered so a locally raised CHIP_META action can be parsed like a server message.
        parserByType.put(CHIP_META, ChipMeta.parser());

        // questionTypes and videoTypes must be filled before the addAll calls below. addAll copies
        // the elements present at that moment, so a list still empty would contribute nothing.
        questionTypes.add(DOWN_QUESTION_CREATE);
        questionTypes.add(DOWN_QUESTION_ANSWER);
        questionTypes.add(DOWN_QUESTION_CLOSE);

        videoTypes.add(DOWN_VIDEO_START);
        videoTypes.add(DOWN_VIDEO_END);
        videoTypes.add(DOWN_VIDEO_BLOCK);

        // Only downstream types are listed. Login, logout, errors, speak, gag, online-audience,
        // playback and EOF types are left out.
        broadcastTypes.add(DOWN_DRAW_TEXT);
        broadcastTypes.add(DOWN_PPT_PAGE);
        broadcastTypes.add(DOWN_DRAW_LINE);
        broadcastTypes.add(DOWN_AUDIO_BLOCK);
        broadcastTypes.add(DOWN_DISCUSS);
        broadcastTypes.add(DOWN_WIPE_OFF);
        broadcastTypes.add(DOWN_CLASS_CONFIG);
        broadcastTypes.add(DOWN_ANNOUNCEMENT);
        // Copies the current contents of the list. Adding to questionTypes later does not change
        // broadcastTypes.
        broadcastTypes.addAll(questionTypes);
        broadcastTypes.addAll(videoTypes);
    }
}
