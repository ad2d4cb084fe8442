// Stand-in for the live classroom's TCP server (not served here), on 127.0.0.1 beside the backend. It speaks the room
// protocol: ver1 frames (magic 0x4C, version 1, protocolId uint16, timeline uint32 ms, body length uint16, reserved;
// little-endian; protobuf bodies, raw Opus blocks for audio) and ver2 heartbeats (0xC4, a PING answered with a PONG).
// On UpLogin (101) it checks the klive sign the vip backend made for that room and user (RoomSign; a wrong one gets
// DownError 10005 and the line is closed) and answers DownLoginResponse (30101: sessionId, ClassRoomConfig). A live
// room (state 1) then plays the teacher's side from the room's timeline in live.json, from the student's login: class
// config, audience, PPT pages, announcement, chat, whiteboard, a quiz, a call for speakers, Opus audio blocks (a tone,
// encoded with Concentus) and live over. It relays chat (UpDiscuss 1203 -> DownDiscuss 31203 to everyone in the room,
// unless the class is gagged), answers a hand-up (UpSpeakAsk 1503) with DownSpeakAllow a second later, a quiz answer
// with the counts and the close, and decodes the audio a speaker sends (10). A room that is over (state 3) is played
// back: UpMediaMeta (20002) -> DownMediaMetaResponse (50002), UpPlayback (20001) -> DownPlaybackResponse (50001), the
// timeline of that window, and DownEOF (30020) once the window reaches the end.
package com.galtabex.vip.server;

import com.galtabex.live.model.proto.message.ClassRoomConfig;
import com.galtabex.live.model.proto.message.DownClassConfig;
import com.galtabex.live.model.proto.message.DownDiscuss;
import com.galtabex.live.model.proto.message.DownDrawLine;
import com.galtabex.live.model.proto.message.DownEOF;
import com.galtabex.live.model.proto.message.DownError;
import com.galtabex.live.model.proto.message.DownLiveOver;
import com.galtabex.live.model.proto.message.DownLoginResponse;
import com.galtabex.live.model.proto.message.DownMediaMetaResponse;
import com.galtabex.live.model.proto.message.DownOnlineAudience;
import com.galtabex.live.model.proto.message.DownPPTPage;
import com.galtabex.live.model.proto.message.DownAnnouncement;
import com.galtabex.live.model.proto.message.DownPlaybackResponse;
import com.galtabex.live.model.proto.message.DownQuestionAnswer;
import com.galtabex.live.model.proto.message.DownQuestionClose;
import com.galtabex.live.model.proto.message.DownQuestionCreate;
import com.galtabex.live.model.proto.message.DownSpeakAllow;
import com.galtabex.live.model.proto.message.DownSpeakCreate;
import com.galtabex.live.model.proto.message.DownWipeOff;
import com.galtabex.live.model.proto.message.OneDiscuss;
import com.galtabex.live.model.proto.message.Point;
import com.galtabex.live.model.proto.message.UpDiscuss;
import com.galtabex.live.model.proto.message.UpLogin;
import com.galtabex.live.model.proto.message.UpPlayback;
import com.galtabex.live.model.proto.message.UpQuestionAnswer;
import com.google.protobuf.MessageLite;

import io.github.jaredmdobson.concentus.OpusApplication;
import io.github.jaredmdobson.concentus.OpusDecoder;
import io.github.jaredmdobson.concentus.OpusEncoder;
import io.github.jaredmdobson.concentus.OpusException;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Clock;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class LiveServer {

    static final int UP_AUDIO_BLOCK = 10;
    static final int UP_LOGIN = 101;
    static final int UP_LOGOUT = 102;
    static final int UP_DISCUSS = 1203;
    static final int UP_QUESTION_ANSWER = 1302;
    static final int UP_SPEAK_ASK = 1503;
    static final int UP_PLAYBACK = 20001;
    static final int UP_MEDIA_META = 20002;
    static final int DOWN_ERROR = 30001;
    static final int DOWN_AUDIO_BLOCK = 30010;
    static final int DOWN_EOF = 30020;
    static final int DOWN_LIVE_OVER = 30021;
    static final int DOWN_LOGIN_RESPONSE = 30101;
    static final int DOWN_PPT_PAGE = 31001;
    static final int DOWN_DRAW_LINE = 31101;
    static final int DOWN_WIPE_OFF = 31103;
    static final int DOWN_ONLINE_AUDIENCE = 31201;
    static final int DOWN_ANNOUNCEMENT = 31202;
    static final int DOWN_DISCUSS = 31203;
    static final int DOWN_QUESTION_CREATE = 31301;
    static final int DOWN_QUESTION_ANSWER = 31302;
    static final int DOWN_QUESTION_CLOSE = 31303;
    static final int DOWN_CLASS_CONFIG = 31401;
    static final int DOWN_SPEAK_CREATE = 31501;
    static final int DOWN_SPEAK_ALLOW = 31504;
    /** ms from a raised hand to the teacher's allow. */
    static final long TEACHER_ANSWERS_MS = 1000;
    /** ms a playback window takes to come back, as across a network: the app flushes its player just after asking. */
    static final long ROUND_TRIP_MS = 50;
    static final int DOWN_PLAYBACK_RESPONSE = 50001;
    static final int DOWN_MEDIA_META_RESPONSE = 50002;

    /** Error codes the app knows (AppConfig.ErrorCodes). */
    static final int NO_PERMISSION = 10005;

    private static final int MAGIC_VER1 = 0x4C;
    private static final int MAGIC_VER2 = 0xC4;
    private static final int PING = 1;
    private static final int PONG = 2;
    private static final int FLAG_TIME = 1;
    private static final int ROLE_STUDENT = 2;
    private static final int ROLE_TEACHER = 3;
    /** The app lays out an audio block it sends as sessionId (17 bytes), codec, rate, reset, timeDelta, then Opus. */
    private static final int UP_AUDIO_HEADER = 29;
    /** Audio goes in blocks of 100 ms: ten Opus frames of 10 ms (480 samples at 48 kHz). */
    private static final int BLOCK_MS = 100;
    private static final int FRAME_SAMPLES = 480;
    private static final int SAMPLE_RATE = 48000;
    /** What a seek shows at once: the latest of these from before the point sought. */
    private static final List<String> SHOWN_AT_SEEK = Arrays.asList("config", "ppt", "announcement");

    private final LiveArea area;
    private final String signSecret;
    private final ServerSocket socket;
    private final SecureRandom random = new SecureRandom();
    private final List<Session> sessions = new CopyOnWriteArrayList<>();
    /** Tone frequency -> one second of it as Opus frames (length byte + packet each). */
    private final Map<Integer, byte[][]> tones = new HashMap<>();

    // What the app sent, for tests to read.
    private final List<String> logins = new CopyOnWriteArrayList<>();
    private final List<String> refusedLogins = new CopyOnWriteArrayList<>();
    private final Map<String, List<OneDiscuss>> chat = new ConcurrentHashMap<>();
    private final Map<String, List<Integer>> answers = new ConcurrentHashMap<>();
    private final Map<String, Integer> speakerFrames = new ConcurrentHashMap<>();
    private final List<UpPlayback> playbackRequests = new CopyOnWriteArrayList<>();

    LiveServer(LiveArea area, String signSecret) throws IOException {
        this.area = area;
        this.signSecret = signSecret;
        socket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread acceptor = new Thread(this::accept, "live-server");
        acceptor.setDaemon(true);
        acceptor.start();
        System.out.println("[live] listening on 127.0.0.1:" + port());
    }

    int port() {
        return socket.getLocalPort();
    }

    /** The logins let in ("room:user"), oldest first. */
    public List<String> logins() {
        return new ArrayList<>(logins);
    }

    /** The logins refused ("room:user"), oldest first. */
    public List<String> refusedLogins() {
        return new ArrayList<>(refusedLogins);
    }

    /** The chat the students sent in a room, oldest first. */
    public List<OneDiscuss> chat(String roomId) {
        return new ArrayList<>(chat.getOrDefault(roomId, Collections.emptyList()));
    }

    /** The answers (option indexes) given to a question, oldest first. */
    public List<Integer> answers(String questionId) {
        return new ArrayList<>(answers.getOrDefault(questionId, Collections.emptyList()));
    }

    /** How many 10 ms Opus frames of the user's speech reached this server and decoded. */
    public int speakerFrames(String userId) {
        return speakerFrames.getOrDefault(userId, 0);
    }

    /** The playback windows asked for (UpPlayback), oldest first. */
    public List<UpPlayback> playbackRequests() {
        return new ArrayList<>(playbackRequests);
    }

    private void accept() {
        while (!socket.isClosed()) {
            try {
                Session session = new Session(socket.accept());
                Thread reader = new Thread(session::read, "live-session");
                reader.setDaemon(true);
                reader.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private static long now() {
        return Clock.systemUTC().millis();
    }

    /** One student's line: who logged in to which room, when its class clock started, and what is open in it. */
    private final class Session {
        private final Socket line;
        private final OutputStream out;
        private String roomId;
        private LiveArea.Room room;
        private UpLogin login;
        private String sessionId;
        private long startNanos;
        private volatile boolean gagged;
        private volatile LiveArea.Event question;
        private volatile LiveArea.Event speak;
        private OpusDecoder speech;

        Session(Socket line) throws IOException {
            this.line = line;
            out = line.getOutputStream();
        }

        /** Reads frames until the line closes. */
        void read() {
            try (DataInputStream in = new DataInputStream(line.getInputStream())) {
                while (true) {
                    int magic = in.readUnsignedByte();
                    if (magic == MAGIC_VER2) {
                        int typeAndFlag = in.readUnsignedByte();
                        if ((typeAndFlag & FLAG_TIME) != 0) {
                            in.readFully(new byte[4]);
                        }
                        if (typeAndFlag >> 3 == PING) {
                            write(new byte[]{(byte) MAGIC_VER2, (byte) (PONG << 3)});
                        }
                    } else if (magic == MAGIC_VER1) {
                        byte[] head = new byte[11];
                        in.readFully(head);
                        ByteBuffer header = ByteBuffer.wrap(head).order(ByteOrder.LITTLE_ENDIAN);
                        header.get();
                        int protocolId = header.getShort() & 0xFFFF;
                        header.getInt();
                        byte[] body = new byte[header.getShort() & 0xFFFF];
                        in.readFully(body);
                        onMessage(protocolId, body);
                    } else {
                        throw new IOException("not a frame: " + magic);
                    }
                }
            } catch (IOException e) {
                close();
            }
        }

        private void onMessage(int protocolId, byte[] body) throws IOException {
            if (protocolId == UP_LOGIN) {
                login(UpLogin.parseFrom(body));
                return;
            }
            if (sessionId == null) {
                return;
            }
            switch (protocolId) {
                case UP_LOGOUT:
                    close();
                    break;
                case UP_DISCUSS:
                    discuss(UpDiscuss.parseFrom(body));
                    break;
                case UP_QUESTION_ANSWER:
                    answer(UpQuestionAnswer.parseFrom(body));
                    break;
                case UP_SPEAK_ASK:
                    if (speak != null) {
                        allowAfterAMoment(speak);
                    }
                    break;
                case UP_AUDIO_BLOCK:
                    hear(body);
                    break;
                case UP_MEDIA_META:
                    send(DOWN_MEDIA_META_RESPONSE, 0, DownMediaMetaResponse.newBuilder().setDuration(room.duration)
                            .setClipStart(room.clipStart).setClipEnd(room.duration).build());
                    break;
                case UP_PLAYBACK:
                    playBack(UpPlayback.parseFrom(body));
                    break;
                default:
                    break;
            }
        }

        /** The teacher sees the raised hand in the list and allows it a moment later, as a person at the console does. */
        private void allowAfterAMoment(LiveArea.Event asked) {
            Thread teacher = new Thread(() -> {
                try {
                    Thread.sleep(TEACHER_ANSWERS_MS);
                    if (!line.isClosed()) {
                        send(DOWN_SPEAK_ALLOW, clock(), DownSpeakAllow.newBuilder().setWidgetId(asked.widgetId)
                                .setCandidateId(login.getUserId()).setCandidateName(login.getUserName()).build());
                    }
                } catch (InterruptedException | IOException e) {
                    return;
                }
            }, "live-teacher");
            teacher.setDaemon(true);
            teacher.start();
        }

        private void login(UpLogin login) throws IOException {
            LiveArea.Room room = area.room(login.getRoomId());
            long userId;
            try {
                userId = Long.parseLong(login.getUserId());
            } catch (NumberFormatException e) {
                userId = -1;
            }
            if (room == null || !RoomSign.valid(signSecret, login.getRoomId(), userId, login.getSver(), login.getTs(),
                    login.getSign(), now())) {
                refusedLogins.add(login.getRoomId() + ":" + login.getUserId());
                send(DOWN_ERROR, 0, DownError.newBuilder().setErrorCode(NO_PERMISSION)
                        .setErrorMsg(room == null ? "教室不存在" : "进入教室的签名不对").build());
                close();
                return;
            }
            this.login = login;
            this.room = room;
            roomId = login.getRoomId();
            byte[] id = new byte[8];
            random.nextBytes(id);
            sessionId = String.format("s%016x", ByteBuffer.wrap(id).getLong());
            startNanos = System.nanoTime();
            sessions.add(this);
            logins.add(roomId + ":" + login.getUserId());
            send(DOWN_LOGIN_RESPONSE, 0, DownLoginResponse.newBuilder().setSessionId(sessionId)
                    .setRoomConfig(roomConfig(room, room.timeline.isEmpty() ? new LiveArea.Event() : room.timeline.get(0)))
                    .build());
            if (room.state == 1) {
                Thread teacher = new Thread(this::liveClass, "live-class");
                teacher.setDaemon(true);
                teacher.start();
            }
        }

        /** Plays the room's timeline on this line as it happens, from the login. */
        private void liveClass() {
            for (Item item : schedule(room)) {
                long wait = item.timeline - clock();
                try {
                    if (wait > 0) {
                        Thread.sleep(wait);
                    }
                    if (line.isClosed()) {
                        return;
                    }
                    send(item);
                } catch (InterruptedException | IOException e) {
                    return;
                }
            }
        }

        /** The window of a playback: what happened in it (for a seek, first the config and page shown at its start). */
        private void playBack(UpPlayback request) throws IOException {
            playbackRequests.add(request);
            try {
                Thread.sleep(ROUND_TRIP_MS);
            } catch (InterruptedException e) {
                return;
            }
            boolean seek = request.getPlaybackType() == 1;
            int start = request.getStartTl();
            int end = Math.min(request.getEndTl(), room.duration);
            send(DOWN_PLAYBACK_RESPONSE, start, DownPlaybackResponse.newBuilder()
                    .setPlaybackType(request.getPlaybackType()).setFixedTl(start).setEndTl(end).build());
            List<Item> schedule = schedule(room);
            if (seek) {
                Map<String, Item> shown = new LinkedHashMap<>();
                for (Item item : schedule) {
                    if (item.timeline < start && item.event != null && SHOWN_AT_SEEK.contains(item.event.type)) {
                        shown.put(item.event.type, new Item(start, item.event, null));
                    }
                }
                for (Item item : shown.values()) {
                    send(item);
                }
            }
            for (Item item : schedule) {
                if ((seek ? item.timeline >= start : item.timeline > start) && item.timeline <= end) {
                    send(item);
                }
            }
            if (end >= room.duration) {
                send(DOWN_EOF, end, DownEOF.getDefaultInstance());
            }
        }

        private void discuss(UpDiscuss discuss) throws IOException {
            if (gagged) {
                return;
            }
            OneDiscuss line = OneDiscuss.newBuilder().setUid(login.getUserId()).setUsername(login.getUserName())
                    .setRole(ROLE_STUDENT).setText(discuss.getText()).setCtime(now()).build();
            broadcast(line);
        }

        private void answer(UpQuestionAnswer answer) throws IOException {
            if (question == null || !question.questionId.equals(answer.getQuestionId())) {
                return;
            }
            List<Integer> given = answers.computeIfAbsent(answer.getQuestionId(), id -> new CopyOnWriteArrayList<>());
            given.add(answer.getAnswer());
            DownQuestionAnswer.Builder counts = DownQuestionAnswer.newBuilder().setWidgetId(question.widgetId)
                    .setQuestionId(question.questionId);
            for (int option = 0; option < question.optionCount; option++) {
                counts.addAnswerCount(Collections.frequency(given, option));
            }
            send(DOWN_QUESTION_ANSWER, clock(), counts.build());
            send(DOWN_QUESTION_CLOSE, clock(), DownQuestionClose.newBuilder().setWidgetId(question.widgetId)
                    .setQuestionId(question.questionId).build());
            question = null;
        }

        /** Decodes the Opus frames of an audio block the speaker sent and counts them. */
        private void hear(byte[] block) {
            if (speak == null || block.length <= UP_AUDIO_HEADER
                    || !sessionId.equals(new String(block, 0, sessionId.length(), StandardCharsets.UTF_8))) {
                return;
            }
            try {
                if (speech == null) {
                    speech = new OpusDecoder(SAMPLE_RATE, 1);
                }
                short[] pcm = new short[FRAME_SAMPLES];
                int frames = 0;
                for (int at = UP_AUDIO_HEADER; at < block.length; ) {
                    int length = block[at++] & 0xFF;
                    if (speech.decode(block, at, length, pcm, 0, FRAME_SAMPLES, false) == FRAME_SAMPLES) {
                        frames++;
                    }
                    at += length;
                }
                speakerFrames.merge(login.getUserId(), frames, Integer::sum);
            } catch (OpusException | RuntimeException e) {
                System.out.println("[live] audio from " + login.getUserId() + " does not decode: " + e);
            }
        }

        /** Sends a line of chat to everyone in the room, each on their own class clock. */
        private void broadcast(OneDiscuss discuss) {
            chat.computeIfAbsent(roomId, id -> new CopyOnWriteArrayList<>()).add(discuss);
            for (Session member : sessions) {
                if (roomId.equals(member.roomId)) {
                    try {
                        member.send(DOWN_DISCUSS, member.clock(), DownDiscuss.newBuilder().addDiscuss(discuss).build());
                    } catch (IOException e) {
                        member.close();
                    }
                }
            }
        }

        private void send(Item item) throws IOException {
            if (item.event != null) {
                switch (item.event.type) {
                    case "config":
                        gagged = item.event.gag;
                        break;
                    case "question":
                        question = item.event;
                        break;
                    case "speak":
                        speak = item.event;
                        break;
                    default:
                        break;
                }
            }
            int here = 0;
            for (Session member : sessions) {
                here += roomId.equals(member.roomId) ? 1 : 0;
            }
            byte[] frame = encode(room, item, room.audience + here);
            if (frame != null) {
                write(frame);
            }
        }

        /** ms of this line's class clock (live: since the login). */
        private long clock() {
            return (System.nanoTime() - startNanos) / 1_000_000;
        }

        private void send(int protocolId, long timeline, MessageLite message) throws IOException {
            write(frame(protocolId, timeline, message));
        }

        private void write(byte[] bytes) throws IOException {
            synchronized (out) {
                out.write(bytes);
                out.flush();
            }
        }

        private void close() {
            sessions.remove(this);
            try {
                line.close();
            } catch (IOException ignored) {
                // closing anyway
            }
        }
    }

    /** One thing the line sends at a timeline: a timeline event, or (audio != null) an audio block. */
    static final class Item {
        final int timeline;
        final LiveArea.Event event;
        final byte[] audio;

        Item(int timeline, LiveArea.Event event, byte[] audio) {
            this.timeline = timeline;
            this.event = event;
            this.audio = audio;
        }
    }

    /** The frame of what the room's side sends at a point of its timeline (audience: how many are in the room). */
    byte[] encode(LiveArea.Room room, Item item, int audience) {
        if (item.audio != null) {
            return frame(DOWN_AUDIO_BLOCK, item.timeline, item.audio);
        }
        LiveArea.Event event = item.event;
        switch (event.type) {
            case "config":
                return frame(DOWN_CLASS_CONFIG, item.timeline, DownClassConfig.newBuilder()
                        .setRoomConfig(roomConfig(room, event)).build());
            case "audience":
                return frame(DOWN_ONLINE_AUDIENCE, item.timeline, DownOnlineAudience.newBuilder().setCount(audience).build());
            case "ppt":
                return frame(DOWN_PPT_PAGE, item.timeline, DownPPTPage.newBuilder().setWidgetId("ppt")
                        .setCoursewareId(area.coursewareId(event.file)).setPageCount(area.pageCount(event.file))
                        .setPageIndex(event.page).build());
            case "announcement":
                return frame(DOWN_ANNOUNCEMENT, item.timeline, DownAnnouncement.newBuilder().setAnnouncement(event.text).build());
            case "discuss":
                OneDiscuss line = OneDiscuss.newBuilder().setUid("teacher").setUsername(room.teacherName).setRole(ROLE_TEACHER)
                        .setText(event.text).setCtime(room.state == 1 ? now() : room.begin + item.timeline).build();
                return frame(DOWN_DISCUSS, item.timeline, DownDiscuss.newBuilder().addDiscuss(line).build());
            case "drawLine":
                DownDrawLine.Builder drawLine = DownDrawLine.newBuilder().setWidgetId(event.widgetId);
                for (float[] point : event.points) {
                    drawLine.addPoints(Point.newBuilder().setX(point[0]).setY(point[1]));
                }
                return frame(DOWN_DRAW_LINE, item.timeline, drawLine.build());
            case "wipeOff":
                return frame(DOWN_WIPE_OFF, item.timeline, DownWipeOff.newBuilder().setWidgetId(event.widgetId).build());
            case "question":
                return frame(DOWN_QUESTION_CREATE, item.timeline, DownQuestionCreate.newBuilder().setWidgetId(event.widgetId)
                        .setQuestionId(event.questionId).setOptionCount(event.optionCount).build());
            case "speak":
                return frame(DOWN_SPEAK_CREATE, item.timeline, DownSpeakCreate.newBuilder().setWidgetId(event.widgetId).build());
            case "liveOver":
                return frame(DOWN_LIVE_OVER, item.timeline, DownLiveOver.getDefaultInstance());
            default:
                return null;
        }
    }

    static ClassRoomConfig roomConfig(LiveArea.Room room, LiveArea.Event config) {
        return ClassRoomConfig.newBuilder().setState(room.state).setGag(config.gag).setMute(config.mute)
                .setTeacherOnline(config.teacherOnline).build();
    }

    /** The room's timeline in order, its audio cut into blocks of 100 ms from `at` to `until`, both included. */
    List<Item> schedule(LiveArea.Room room) {
        List<Item> items = new ArrayList<>();
        for (LiveArea.Event event : room.timeline) {
            if ("audio".equals(event.type)) {
                byte[][] tone = tone(event.hz);
                for (int start = event.at, frame = 0; start <= event.until; start += BLOCK_MS) {
                    ByteArrayOutputStream block = new ByteArrayOutputStream();
                    // codec (1: Opus), reset, sample rate in kHz (uint16), then the frames
                    block.write(1);
                    block.write(0);
                    block.write(SAMPLE_RATE / 1000);
                    block.write(0);
                    for (int i = 0; i < BLOCK_MS / 10; i++, frame++) {
                        block.write(tone[frame % tone.length], 0, tone[frame % tone.length].length);
                    }
                    items.add(new Item(start, null, block.toByteArray()));
                }
            } else {
                items.add(new Item(event.at, event, null));
            }
        }
        items.sort((left, right) -> Integer.compare(left.timeline, right.timeline));
        return items;
    }

    /** One second of a sine tone as Opus frames of 10 ms, each a length byte and the packet. */
    private synchronized byte[][] tone(int hz) {
        return tones.computeIfAbsent(hz, frequency -> {
            try {
                OpusEncoder encoder = new OpusEncoder(SAMPLE_RATE, 1, OpusApplication.OPUS_APPLICATION_AUDIO);
                encoder.setBitrate(24000);
                byte[][] frames = new byte[SAMPLE_RATE / FRAME_SAMPLES][];
                short[] pcm = new short[FRAME_SAMPLES];
                byte[] packet = new byte[255];
                for (int i = 0; i < frames.length; i++) {
                    for (int s = 0; s < FRAME_SAMPLES; s++) {
                        pcm[s] = (short) (8000 * Math.sin(2 * Math.PI * frequency * (i * FRAME_SAMPLES + s) / SAMPLE_RATE));
                    }
                    int length = encoder.encode(pcm, 0, FRAME_SAMPLES, packet, 0, packet.length);
                    frames[i] = new byte[length + 1];
                    frames[i][0] = (byte) length;
                    System.arraycopy(packet, 0, frames[i], 1, length);
                }
                return frames;
            } catch (OpusException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    static byte[] frame(int protocolId, long timeline, MessageLite message) {
        return frame(protocolId, timeline, message.toByteArray());
    }

    /** A ver1 frame: the 12-byte little-endian header and the body. */
    static byte[] frame(int protocolId, long timeline, byte[] body) {
        return ByteBuffer.allocate(12 + body.length).order(ByteOrder.LITTLE_ENDIAN).put((byte) MAGIC_VER1).put((byte) 1)
                .putShort((short) protocolId).putInt((int) timeline).putShort((short) body.length).putShort((short) 0)
                .put(body).array();
    }
}
