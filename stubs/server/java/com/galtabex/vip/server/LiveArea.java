// Stand-in for the live classroom's HTTP service (not served here), answered in the live module's own BaseApi envelope:
// GET api/room/config (the room's InitInfo: state, feature, the PPT repositories on this server), GET
// api/translator/schedule (one line: this machine and the port of the stand-in live server, LiveServer), POST
// api/translator/select (the lines of the app's ping scan that this server runs), POST api/core/report (kept), GET
// api/room/playback (the CDN playback metadata of a room) and the courseware PDFs under /static/live/ppt/<md5>/<md5>.pdf.
// Rooms are the lessons' rooms (roomId = lessonId) in stubs/server/data/live.json.
package com.galtabex.vip.server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class LiveArea {

    static final String PPT_PREFIX = "/static/live/ppt/";
    private static final Pattern PAGE_COUNT = Pattern.compile("/Type\\s*/Pages\\b[^>]*?/Count\\s+(\\d+)");

    /** live.json: the rooms by roomId. */
    static final class LiveData {
        Map<String, Room> rooms = new LinkedHashMap<>();
    }

    /** A room: its state (1 live, 3 over: played back), the teacher's side as a timeline of events (ms from the start). */
    static final class Room {
        int state;
        int cdnPlayback;
        String teacherName;
        int audience;
        /** Length of the class in ms (a playback's duration; a live class is over then). */
        int duration;
        List<Event> timeline = new ArrayList<>();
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
        /** announcement, discuss */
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
        for (Room room : data.rooms.values()) {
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
        server.files(PPT_PREFIX, this::courseware);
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
        return roomId == null ? null : data.rooms.get(roomId);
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
