// Stand-in for the live classroom's HTTP service (not served here), answered in the live module's own BaseApi envelope:
// GET api/room/config (the room's InitInfo: state, feature, the PPT repositories on this server), GET
// api/translator/schedule (one line: this machine and the port of the stand-in live server, LiveServer), POST
// api/translator/select (the lines of the app's ping scan that this server runs), POST api/core/report (kept), GET
// api/room/playback (where a finished room's CDN playback lies), the courseware PDFs under
// /static/live/ppt/<md5>/<md5>.pdf, and for a finished room its chips under /static/live/chips/<roomId>/ and its recording
// to play offline under /static/live/lessons/<roomId>.zip (.kc form, or the chip form (.kpm) for a CDN room).
// Rooms are the lessons' rooms (roomId = lessonId) in stubs/server/data/live.json; a course held day by day (a schedule
// in backend.json) has one room there that each of its lessons holds, live while the lesson runs and over after it.
package com.galtabex.vip.server;

import com.galtabex.live.model.proto.file.HotSpot;
import com.galtabex.live.model.proto.file.IndexNode;
import com.galtabex.live.model.proto.file.Meta;
import com.galtabex.live.model.proto.file.Metadata;
import com.galtabex.live.model.proto.message.MetaData;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Clock;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class LiveArea {

    static final String PPT_PREFIX = "/static/live/ppt/";
    /** A finished room's recording for offline play: /static/live/lessons/<roomId>.zip */
    static final String LESSON_PREFIX = "/static/live/lessons/";
    /** A finished room's CDN playback: its metadata and chips, /static/live/chips/<roomId>/<name> */
    static final String CHIP_PREFIX = "/static/live/chips/";
    /** A media chip holds this much of the audio. */
    private static final int CHIP_MS = 10000;
    /** The live module's "replay not ready" (AppConfig.ErrorCodes.replayNotReadyOne). */
    private static final int REPLAY_NOT_READY = 20001;
    private static final Pattern PAGE_COUNT = Pattern.compile("/Type\\s*/Pages\\b[^>]*?/Count\\s+(\\d+)");

    /** live.json: the rooms by roomId, and by courseId the room each lesson of a scheduled course holds. */
    static final class LiveData {
        Map<String, Room> rooms = new LinkedHashMap<>();
        Map<String, Room> courses = new LinkedHashMap<>();
    }

    /** A room: its state (1 live, 3 over: played back), the teacher's side as a timeline of events (ms from the start). */
    static final class Room {
        int state;
        /** 1: a finished room is played back from chips (CDN) and kept offline in the chip form (.kpm). */
        int cdnPlayback;
        /** Where the class proper starts in a recording (ms; what comes before is cut off in a playback). */
        int clipStart;
        String teacherName;
        int audience;
        /** Length of the class in ms (a playback's duration; a live class is over then). */
        int duration;
        List<Event> timeline = new ArrayList<>();
        /** When the class was held (the lesson's begin): what a recording dates its chat by. */
        transient long begin;
    }

    /** One thing the teacher's side does at `at` ms: its type and the fields that type reads. */
    static final class Event {
        int at;
        String type;
        /** config */
        boolean gag;
        boolean mute;
        boolean teacherOnline;
        /** ppt: the courseware (a PDF beside live.json) and page (1-based) */
        String file;
        int page;
        /** announcement, discuss; hotSpot: a point of a playback worth jumping to, named by text */
        String text;
        /** drawLine, wipeOff, question, speak */
        String widgetId;
        float[][] points;
        /** question */
        String questionId;
        int optionCount;
        /** audio: a tone of hz Hertz until `until` ms */
        int until;
        int hz;
    }

    private final BackendServer server;
    private final LiveData data;
    /** Courseware path (as in live.json) -> bytes, and its MD5 (its coursewareId) -> bytes. */
    private final Map<String, byte[]> coursewareByFile = new LinkedHashMap<>();
    private final Map<String, byte[]> coursewareById = new LinkedHashMap<>();
    private final List<Map<String, String>> reports = Collections.synchronizedList(new ArrayList<>());
    private final LiveServer liveServer;

    LiveArea(BackendServer server) throws IOException {
        this.server = server;
        data = server.data().area("live.json", LiveData.class);
        for (Map.Entry<String, Room> room : data.rooms.entrySet()) {
            room.getValue().begin = server.data().lesson(Integer.parseInt(room.getKey())).begin;
        }
        List<Room> all = new ArrayList<>(data.rooms.values());
        all.addAll(data.courses.values());
        for (Room room : all) {
            for (Event event : room.timeline) {
                if (event.file != null && !coursewareByFile.containsKey(event.file)) {
                    byte[] pdf = Files.readAllBytes(server.data().file(event.file));
                    coursewareByFile.put(event.file, pdf);
                    coursewareById.put(StaticFiles.md5Hex(pdf), pdf);
                }
            }
        }
        liveServer = new LiveServer(this, server.data().roomSignSecret);
        server.route("GET", "api/room/config", (request, now) -> roomConfig(request));
        server.route("GET", "api/translator/schedule", (request, now) -> lines());
        server.route("POST", "api/translator/select", (request, now) -> select(request));
        server.route("POST", "api/core/report", (request, now) -> report(request));
        server.route("GET", "api/room/playback", (request, now) -> playback(request));
        server.files(PPT_PREFIX, this::courseware);
        server.files(LESSON_PREFIX, path -> {
            String roomId = path.substring(LESSON_PREFIX.length()).replaceFirst("\\.zip$", "");
            Room room = room(roomId);
            return room == null || room.state != 3 ? null : recording(roomId);
        });
        server.files(CHIP_PREFIX, path -> {
            String[] roomAndName = path.substring(CHIP_PREFIX.length()).split("/", 2);
            Room room = room(roomAndName[0]);
            return room == null || room.state != 3 || roomAndName.length < 2 ? null : chips(roomAndName[0]).get(roomAndName[1]);
        });
    }

    /** The stand-in live server (the TCP side of the room), for tests to read what the app sent it. */
    public LiveServer liveServer() {
        return liveServer;
    }

    /** The reports (type, params, roomId) the app sent to api/core/report, oldest first. */
    public List<Map<String, String>> reports() {
        return new ArrayList<>(reports);
    }

    Room room(String roomId) {
        Room room = roomId == null ? null : data.rooms.get(roomId);
        BackendData.Lesson lesson = room != null || roomId == null || !roomId.matches("\\d{1,9}") ? null
                : server.data().lesson(Integer.parseInt(roomId));
        Room course = lesson == null ? null : data.courses.get(String.valueOf(lesson.courseId));
        if (course != null) {
            room = new Gson().fromJson(new Gson().toJson(course), Room.class);
            room.begin = lesson.begin;
            room.state = lesson.finish <= Clock.systemUTC().millis() ? 3 : 1;
        }
        return room;
    }

    /**
     * A room as the app keeps it to play offline (a downloaded live lesson): a zip of its protocol file (<roomId>.kc:
     * the length of its MetaData as 8 bytes little-endian, the MetaData, then the room's frames in timeline order)
     * and its courseware (<coursewareId>.pdf).
     */
    public byte[] recording(String roomId) throws IOException {
        Room room = room(roomId);
        if (room.cdnPlayback == 1) {
            Map<String, byte[]> files = chips(roomId);
            files.putAll(courseware(room));
            return zip(files);
        }
        ByteArrayOutputStream kc = new ByteArrayOutputStream();
        byte[] meta = MetaData.newBuilder().setRoomId(roomId).setDuration(room.duration).setClipStart(room.clipStart)
                .setClipEnd(room.duration).build().toByteArray();
        kc.write(ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putLong(meta.length).array());
        kc.write(meta);
        for (LiveServer.Item item : liveServer.schedule(room)) {
            byte[] frame = liveServer.encode(room, item, room.audience);
            if (frame != null) {
                kc.write(frame);
            }
        }
        Map<String, byte[]> files = new LinkedHashMap<>();
        files.put(roomId + ".kc", kc.toByteArray());
        files.putAll(courseware(room));
        return zip(files);
    }

    /**
     * A finished room cut into chips, as its CDN playback and the newer offline package hold it: media chips (the
     * whole stream, CHIP_MS each) and a signal chip (every message but the audio, to find what shows at a point
     * sought), each a run of frames, named (slice, MD5, first timeline) by the room's Metadata, first as <roomId>.kpm.
     */
    Map<String, byte[]> chips(String roomId) throws IOException {
        Room room = room(roomId);
        Metadata.Builder metadata = Metadata.newBuilder().setMeta(Meta.newBuilder().setRoomID(roomId)
                .setDuration(room.duration).setClipStart(room.clipStart).setClipEnd(room.duration));
        Map<String, byte[]> chips = new LinkedHashMap<>();
        ByteArrayOutputStream signal = new ByteArrayOutputStream();
        ByteArrayOutputStream media = new ByteArrayOutputStream();
        int mediaStart = 0;
        for (LiveServer.Item item : liveServer.schedule(room)) {
            if (item.event != null && "hotSpot".equals(item.event.type)) {
                metadata.addHotSpots(HotSpot.newBuilder().setTimeline(item.timeline).setText(item.event.text));
            }
            byte[] frame = liveServer.encode(room, item, room.audience);
            if (frame == null) {
                continue;
            }
            if (item.audio == null) {
                signal.write(frame);
            }
            if (media.size() > 0 && item.timeline >= mediaStart + CHIP_MS) {
                metadata.addMediaIndex(chip(chips, "media-" + mediaStart + ".chip", mediaStart, media.toByteArray()));
                media.reset();
            }
            if (media.size() == 0) {
                mediaStart = item.timeline;
            }
            media.write(frame);
        }
        metadata.addMediaIndex(chip(chips, "media-" + mediaStart + ".chip", mediaStart, media.toByteArray()));
        metadata.addSignalIndex(chip(chips, "signal.chip", 0, signal.toByteArray()));
        Map<String, byte[]> files = new LinkedHashMap<>();
        files.put(roomId + ".kpm", metadata.build().toByteArray());
        files.putAll(chips);
        return files;
    }

    private static IndexNode chip(Map<String, byte[]> chips, String slice, int timeline, byte[] bytes) {
        chips.put(slice, bytes);
        return IndexNode.newBuilder().setTimeline(timeline).setSlice(slice).setMD5(StaticFiles.md5Hex(bytes)).build();
    }

    /** The courseware a room shows, as <coursewareId>.pdf. */
    private Map<String, byte[]> courseware(Room room) {
        Map<String, byte[]> files = new LinkedHashMap<>();
        for (Event event : room.timeline) {
            if (event.file != null) {
                files.put(coursewareId(event.file) + ".pdf", coursewareByFile.get(event.file));
            }
        }
        return files;
    }

    private static byte[] zip(Map<String, byte[]> files) throws IOException {
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            for (Map.Entry<String, byte[]> file : files.entrySet()) {
                ZipEntry entry = new ZipEntry(file.getKey());
                entry.setTime(StaticFiles.PACKAGE_TIME); // a fixed time: a room's recording is the same file each time
                out.putNextEntry(entry);
                out.write(file.getValue());
            }
        }
        return zip.toByteArray();
    }

    /** The coursewareId (MD5) of a courseware file named in live.json. */
    String coursewareId(String file) {
        return StaticFiles.md5Hex(coursewareByFile.get(file));
    }

    /** The number of pages of a courseware PDF (its page tree's /Count). */
    int pageCount(String file) {
        String pdf = new String(coursewareByFile.get(file), StandardCharsets.ISO_8859_1);
        Matcher count = PAGE_COUNT.matcher(pdf);
        return count.find() ? Integer.parseInt(count.group(1)) : 1;
    }

    private Room requireRoom(ApiRequest request) {
        Room room = room(request.param("roomId"));
        if (room == null) {
            throw new ApiException(404, ApiException.NOT_FOUND, "教室不存在");
        }
        return room;
    }

    /** GET api/room/config (roomId, device, uid once known): the room's InitInfo. */
    private Object roomConfig(ApiRequest request) {
        Room room = requireRoom(request);
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("roomId", request.param("roomId"));
        info.put("userId", request.param("uid") == null ? "" : request.param("uid"));
        info.put("pptRepos", Collections.singletonList(request.baseUrl + PPT_PREFIX.substring(0, PPT_PREFIX.length() - 1)));
        info.put("room", Collections.singletonMap("state", room.state));
        info.put("feature", Collections.singletonMap("cdnPlayback", room.cdnPlayback));
        return info;
    }

    /** GET api/translator/schedule: the lines to the live server (one: this machine) and the ping packet size. */
    private Object lines() {
        Map<String, Object> portList = new LinkedHashMap<>();
        portList.put("list", Collections.singletonList(line()));
        portList.put("pingMill", 32);
        return portList;
    }

    private Map<String, Object> line() {
        Map<String, Object> port = new LinkedHashMap<>();
        port.put("id", 1);
        port.put("ip", "127.0.0.1");
        port.put("bussinessPort", String.valueOf(liveServer.port()));
        port.put("hostname", "localhost");
        port.put("city", "本机");
        port.put("facilitator", "stand-in");
        return port;
    }

    /**
     * POST api/translator/select (content: {"scanResults": {lineId: [delays]}}, uid, roomId, lu: the line used last):
     * of the scanned lines, those this server runs.
     */
    private Object select(ApiRequest request) {
        JsonObject scan = new Gson().fromJson(request.require("content"), JsonObject.class);
        List<Object> accepted = new ArrayList<>();
        JsonObject results = scan == null ? null : scan.getAsJsonObject("scanResults");
        if (results != null && results.has("1")) {
            accepted.add(line());
        }
        Map<String, Object> portList = new LinkedHashMap<>();
        portList.put("list", accepted);
        portList.put("pingMill", 32);
        return portList;
    }

    /** GET api/room/playback (roomId): where a finished room's CDN playback lies (its metadata file, MD5, prefixes). */
    private Object playback(ApiRequest request) throws IOException {
        Room room = requireRoom(request);
        if (room.state != 3 || room.cdnPlayback != 1) {
            throw new ApiException(404, REPLAY_NOT_READY, "回放数据未准备好");
        }
        String roomId = request.param("roomId");
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("metaFile", roomId + ".kpm");
        info.put("metaMd5", StaticFiles.md5Hex(chips(roomId).get(roomId + ".kpm")));
        info.put("metaPrefix", Collections.singletonList(request.baseUrl + CHIP_PREFIX + roomId));
        return info;
    }

    /** POST api/core/report (type, params, roomId): kept. */
    private Object report(ApiRequest request) {
        Map<String, String> report = new LinkedHashMap<>();
        report.put("type", request.require("type"));
        report.put("params", request.param("params"));
        report.put("roomId", request.param("roomId"));
        reports.add(report);
        return new LinkedHashMap<>();
    }

    /** /static/live/ppt/<md5>/<md5>.pdf */
    private byte[] courseware(String path) {
        String[] parts = path.substring(PPT_PREFIX.length()).split("/");
        if (parts.length != 2 || !parts[1].equals(parts[0] + ".pdf")) {
            return null;
        }
        return coursewareById.get(parts[0]);
    }
}
