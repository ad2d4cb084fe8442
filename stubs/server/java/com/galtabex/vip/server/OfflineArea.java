// Stand-in for the app's backend (not served here) and the CDN behind it, for offline lessons: GET
// api/mycourse/listCachedLessonNew (courseId, classId?, pageNum, pageSize; token) pages the lessons of a course the user
// studies (with classId, a course of that class: StudyArea resolves the course) that are over and have a
// recording (md5 in the data), with the URL of their file. A lesson of liveType 0 is served under /static/offline/: a
// small MP4 made from its data (ftyp, moov/mvhd with the lesson's length, mdat) whose first 64 bytes are stored
// bitwise-NOT-ed, as the app's LessonFileEncryptor expects; its md5 and size are the data's. A live lesson (liveType 1)
// is its room's recording that LiveArea serves (/static/live/lessons/), with that file's md5 and size. POST
// api/sync/cacheChange (JSON [{lessonId, md5}]; token) keeps what the user's device says it has cached and answers the
// lessons it may no longer keep (not studied any more, or a recording that changed).
package com.galtabex.vip.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class OfflineArea {

    static final String PREFIX = "/static/offline/";
    private static final Pattern FILE = Pattern.compile("/static/offline/(\\d+)\\.mp4");
    private static final int HEADER_LENGTH = 64;

    private final BackendData data;
    private final Accounts accounts;
    private final Endpoints endpoints;
    private final BackendServer server;
    private final LiveArea live;
    /** uid -> lessonId -> md5, as the user's device last reported its cache. */
    private final Map<Long, Map<Integer, String>> cached = new HashMap<>();

    OfflineArea(BackendServer server) {
        this.data = server.data();
        this.accounts = server.accounts();
        this.endpoints = server.endpoints();
        this.server = server;
        this.live = server.area(LiveArea.class);
        server.route("GET", "api/mycourse/listCachedLessonNew", this::listCachedLessons);
        server.route("POST", "api/sync/cacheChange", this::cacheChange);
        server.files(PREFIX, this::file);
    }

    private Object listCachedLessons(ApiRequest request, long now) throws IOException {
        BackendData.AccountData user = accounts.authenticate(request, now);
        StudyArea.StudiedCourse studied = server.area(StudyArea.class).new StudiedCourse(request, user, now);
        BackendData.Course course = studied.owner;
        if (!endpoints.studying(user, course.courseId, now)) {
            throw new ApiException(403, ApiException.NOT_STUDYING, "你还没有购买这门课程");
        }
        List<BackendData.Lesson> recorded = new ArrayList<>();
        for (BackendData.Lesson lesson : studied.lessons) {
            if (lesson.finish <= now && lesson.md5 != null) {
                recorded.add(lesson);
            }
        }
        Endpoints.Paging paging = new Endpoints.Paging(request, recorded.size());
        List<Object> list = new ArrayList<>();
        for (BackendData.Lesson lesson : paging.slice(recorded)) {
            Map<String, Object> item = Endpoints.lessonBean(course, lesson);
            item.put("courseId", request.intParam("courseId", -1));
            item.put("classId", request.param("classId"));
            if (lesson.liveType == 0) {
                item.put("lessonUrl", request.absolute(PREFIX + lesson.lessonId + ".mp4"));
            } else {
                byte[] recording = live.recording(String.valueOf(lesson.lessonId));
                item.put("lessonUrl", request.absolute(LiveArea.LESSON_PREFIX + lesson.lessonId + ".zip"));
                item.put("md5", StaticFiles.md5Hex(recording));
                item.put("androidSize", recording.length);
            }
            list.add(item);
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("page", paging.page());
        result.put("list", list);
        return result;
    }

    /** The MP4 of a recorded lesson of liveType 0, its first 64 bytes NOT-ed; null for any other path. */
    private byte[] file(String path) throws IOException {
        Matcher m = FILE.matcher(path);
        BackendData.Lesson lesson = m.matches() ? data.lesson(Integer.parseInt(m.group(1))) : null;
        if (lesson == null || lesson.md5 == null || lesson.liveType != 0) {
            return null;
        }
        byte[] mp4 = mp4(lesson);
        for (int i = 0; i < HEADER_LENGTH && i < mp4.length; i++) {
            mp4[i] = (byte) ~mp4[i];
        }
        return mp4;
    }

    /** ftyp, moov with an mvhd carrying the lesson's length (timescale 1000), and an mdat made from its title. */
    static byte[] mp4(BackendData.Lesson lesson) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeInt(28);
        out.writeBytes("ftypisom");
        out.writeInt(0x200);
        out.writeBytes("isomiso2mp41");
        out.writeInt(116);
        out.writeBytes("moov");
        out.writeInt(108);
        out.writeBytes("mvhd");
        out.writeInt(0); // version 0, no flags
        out.writeInt(0); // creation and modification time: not given
        out.writeInt(0);
        out.writeInt(1000);
        out.writeInt((int) (lesson.finish - lesson.begin));
        out.writeInt(0x00010000); // rate 1.0
        out.writeShort(0x0100); // volume 1.0
        out.write(new byte[10]);
        int[] matrix = {0x00010000, 0, 0, 0, 0x00010000, 0, 0, 0, 0x40000000};
        for (int value : matrix) {
            out.writeInt(value);
        }
        out.write(new byte[24]);
        out.writeInt(2); // next track id
        byte[] frame = (lesson.lessonId + " " + lesson.title + "\n").getBytes(StandardCharsets.UTF_8);
        int frames = 4096 / frame.length + 1;
        out.writeInt(8 + frames * frame.length);
        out.writeBytes("mdat");
        for (int i = 0; i < frames; i++) {
            out.write(frame);
        }
        out.flush();
        return bytes.toByteArray();
    }

    private Object cacheChange(ApiRequest request, long now) throws IOException {
        BackendData.AccountData user = accounts.authenticate(request, now);
        JsonArray items;
        try {
            JsonElement body = new JsonParser().parse(request.body.isEmpty() ? "[]" : request.body);
            if (!body.isJsonArray()) {
                throw ApiException.badParameter("请求体应为数组");
            }
            items = body.getAsJsonArray();
        } catch (JsonParseException | IllegalStateException e) {
            throw ApiException.badParameter("请求体不是 JSON");
        }
        Map<Integer, String> told = new LinkedHashMap<>();
        List<Integer> invalid = new ArrayList<>();
        for (JsonElement element : items) {
            if (!element.isJsonObject()) {
                continue;
            }
            String lessonId = Endpoints.string(element.getAsJsonObject(), "lessonId");
            String md5 = Endpoints.string(element.getAsJsonObject(), "md5");
            int id;
            try {
                id = Integer.parseInt(lessonId == null ? "" : lessonId.trim());
            } catch (NumberFormatException e) {
                continue;
            }
            told.put(id, md5);
            BackendData.Lesson lesson = data.lesson(id);
            boolean keep = lesson != null && endpoints.studying(user, lesson.courseId, now)
                    && (md5 == null || md5.isEmpty() || lesson.md5 == null || (lesson.liveType == 0 ? lesson.md5
                    : StaticFiles.md5Hex(live.recording(String.valueOf(id)))).equals(md5));
            if (!keep) {
                invalid.add(id);
            }
        }
        synchronized (this) {
            cached.put(user.uid, told);
        }
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("list", invalid);
        return bean;
    }

    /** The lessons (id -> md5) the user's device last said it has cached; empty when it never said. */
    public synchronized Map<Integer, String> cachedBy(long uid) {
        Map<Integer, String> told = cached.get(uid);
        return told == null ? new LinkedHashMap<>() : new LinkedHashMap<>(told);
    }
}
