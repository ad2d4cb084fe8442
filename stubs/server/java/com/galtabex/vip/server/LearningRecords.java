// Stand-in for the app's backend (not served here): the user's learning records. POST api/sync/playProgress (JSON
// [{token, list: [{lessonId, progress, totaltime, ct, type, stime}]}]) keeps the newest progress per user and lesson;
// POST api/sync/offline (JSON {ts, data: [lessonId], timestamps: [ms]}) adds the lessons the app learned and answers
// every lesson the user learned after ts, by course (RecordList), so another device's records come back.
package com.galtabex.vip.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class LearningRecords {

    /** A lesson's newest play progress, in the app's units. */
    public static final class Progress {
        public final int progress;
        public final int totalTime;
        public final long ct;
        public final String type;

        Progress(int progress, int totalTime, long ct, String type) {
            this.progress = progress;
            this.totalTime = totalTime;
            this.ct = ct;
            this.type = type;
        }
    }

    private final BackendData data;
    private final Accounts accounts;
    /** uid -> lessonId -> progress. */
    private final Map<Long, Map<Integer, Progress>> progress = new HashMap<>();
    /** uid -> lessonId -> when it was learned. */
    private final Map<Long, Map<Integer, Long>> learned = new HashMap<>();

    LearningRecords(BackendServer server) {
        this.data = server.data();
        this.accounts = server.accounts();
        server.route("POST", "api/sync/playProgress", this::playProgress);
        server.route("POST", "api/sync/offline", this::offline);
    }

    private Object playProgress(ApiRequest request, long now) {
        JsonElement body = json(request);
        if (!body.isJsonArray()) {
            throw ApiException.badParameter("请求体应为数组");
        }
        for (JsonElement element : body.getAsJsonArray()) {
            JsonObject item = element.getAsJsonObject();
            String token = Endpoints.string(item, "token");
            BackendData.AccountData user = accounts.authenticate(token != null ? token : request.param("token"), now);
            JsonArray list = item.has("list") && item.get("list").isJsonArray() ? item.getAsJsonArray("list") : new JsonArray();
            for (JsonElement entry : list) {
                JsonObject p = entry.getAsJsonObject();
                int lessonId = p.get("lessonId").getAsInt();
                if (data.lesson(lessonId) == null) {
                    throw new ApiException(404, ApiException.NOT_FOUND, "没有这节课: " + lessonId);
                }
                Progress next = new Progress(p.get("progress").getAsInt(), p.get("totaltime").getAsInt(),
                        p.has("ct") ? p.get("ct").getAsLong() : now, Endpoints.string(p, "type"));
                synchronized (this) {
                    Map<Integer, Progress> mine = progress.computeIfAbsent(user.uid, uid -> new HashMap<>());
                    Progress old = mine.get(lessonId);
                    if (old == null || old.ct <= next.ct) {
                        mine.put(lessonId, next);
                    }
                }
            }
        }
        return null;
    }

    private Object offline(ApiRequest request, long now) {
        BackendData.AccountData user = accounts.authenticate(request, now);
        JsonElement body = json(request);
        if (!body.isJsonObject()) {
            throw ApiException.badParameter("请求体应为对象");
        }
        JsonObject sent = body.getAsJsonObject();
        long since = sent.has("ts") ? sent.get("ts").getAsLong() : 0;
        JsonArray lessons = sent.has("data") ? sent.getAsJsonArray("data") : new JsonArray();
        JsonArray times = sent.has("timestamps") ? sent.getAsJsonArray("timestamps") : new JsonArray();
        Map<String, List<Integer>> byCourse = new LinkedHashMap<>();
        synchronized (this) {
            Map<Integer, Long> mine = learned.computeIfAbsent(user.uid, uid -> new HashMap<>());
            for (int i = 0; i < lessons.size(); i++) {
                int lessonId = lessons.get(i).getAsInt();
                if (data.lesson(lessonId) != null) {
                    mine.merge(lessonId, i < times.size() ? times.get(i).getAsLong() : now, Math::max);
                }
            }
            for (Map.Entry<Integer, Long> entry : mine.entrySet()) {
                if (entry.getValue() > since) {
                    String courseId = String.valueOf(data.lesson(entry.getKey()).courseId);
                    byCourse.computeIfAbsent(courseId, id -> new ArrayList<>()).add(entry.getKey());
                }
            }
        }
        List<Object> list = new ArrayList<>();
        for (Map.Entry<String, List<Integer>> entry : byCourse.entrySet()) {
            Map<String, Object> course = new LinkedHashMap<>();
            course.put("courseId", entry.getKey());
            course.put("lessonIdList", entry.getValue());
            list.add(course);
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("stime", now);
        result.put("list", list);
        return result;
    }

    /** The user's newest progress in the lesson, or null. */
    public synchronized Progress progressOf(long uid, int lessonId) {
        Map<Integer, Progress> mine = progress.get(uid);
        return mine == null ? null : mine.get(lessonId);
    }

    /** The lessons the user has learned, as this server knows them. */
    public synchronized List<Integer> learnedBy(long uid) {
        Map<Integer, Long> mine = learned.get(uid);
        return mine == null ? new ArrayList<>() : new ArrayList<>(mine.keySet());
    }

    private static JsonElement json(ApiRequest request) {
        try {
            return new JsonParser().parse(request.body.isEmpty() ? "null" : request.body);
        } catch (JsonParseException e) {
            throw ApiException.badParameter("请求体不是 JSON");
        }
    }
}
