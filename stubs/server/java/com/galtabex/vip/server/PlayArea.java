// Stand-in for the app's backend (not served here), for DuoBei's web player that it hands lessons to (not served here
// either), and for the feedback inbox. GET /api/live/getLiveUrl (lessonId; token) answers, for a web-player lesson
// (liveType 0) of a course the user studies, the address of the player page; the page (/static/play/<lessonId>.html)
// plays the lesson — live from its begin, or as a replay — and talks to the app through the bridges the app registers
// (coursePlayProgressForNative, courseCommentForNative, courseOnlineNumForNative) and the window functions the app
// calls. POST /api/user/feedback (query fields: content, tel, qq, pic1.., logUrl, or any other a reporter sends) keeps
// every feedback with all its fields and the sender, when logged in.
package com.galtabex.vip.server;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class PlayArea {

    static final String PLAYER_PREFIX = "/static/play/";
    private static final Pattern PLAYER_PAGE = Pattern.compile("/static/play/(\\d+)\\.html");

    private final BackendServer server;
    /** lessonId -> the users who were handed its player while it was live. */
    private final Map<Integer, Set<Long>> viewers = new HashMap<>();
    private final List<Map<String, String>> feedback = new ArrayList<>();

    PlayArea(BackendServer server) {
        this.server = server;
        server.route("GET", "api/live/getLiveUrl", this::liveUrl);
        server.route("POST", "api/user/feedback", this::feedback);
        server.files(PLAYER_PREFIX, path -> page(path));
    }

    /** The player page of a web-player lesson the user may enter, and whether the player offers sharing. */
    private Object liveUrl(ApiRequest request, long now) {
        BackendData.AccountData user = server.accounts().authenticate(request, now);
        BackendData.Lesson lesson = server.data().lesson(request.intParam("lessonId", -1));
        if (lesson == null) {
            throw new ApiException(404, ApiException.NOT_FOUND, "没有这节课");
        }
        if (!server.endpoints().studying(user, lesson.courseId, now)) {
            throw new ApiException(403, ApiException.NOT_STUDYING, "你还没有购买这门课程");
        }
        if (lesson.liveType != 0) {
            throw new ApiException(400, ApiException.BAD_PARAMETER, "这节课不在网页播放器中上课");
        }
        if (lesson.begin <= now && now < lesson.finish) {
            synchronized (this) {
                viewers.computeIfAbsent(lesson.lessonId, id -> new HashSet<>()).add(user.uid);
            }
        }
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("url", request.absolute(PLAYER_PREFIX + lesson.lessonId + ".html"));
        bean.put("needShowShareButton", 1);
        bean.put("stime", now);
        return bean;
    }

    /** Keeps the feedback as sent, with the sender's uid when the request carries a login. */
    private Object feedback(ApiRequest request, long now) {
        Map<String, String> fields = new LinkedHashMap<>(request.params);
        if (request.param("token") != null) {
            fields.put("uid", String.valueOf(server.accounts().authenticate(request, now).uid));
        }
        synchronized (this) {
            feedback.add(fields);
        }
        System.out.println("[backend] feedback stored: " + fields);
        return new LinkedHashMap<String, Object>(); // Message: no fields
    }

    /** The feedback received so far, oldest first, each with all the fields it was sent with. */
    public synchronized List<Map<String, String>> feedback() {
        return new ArrayList<>(feedback);
    }

    /** The player page: the lesson's times and viewers, and the functions the app and the page call each other by. */
    private byte[] page(String path) {
        Matcher matcher = PLAYER_PAGE.matcher(path);
        BackendData.Lesson lesson = matcher.matches() ? server.data().lesson(Integer.parseInt(matcher.group(1))) : null;
        if (lesson == null || lesson.liveType != 0) {
            return null;
        }
        int online;
        synchronized (this) {
            online = viewers.containsKey(lesson.lessonId) ? viewers.get(lesson.lessonId).size() : 0;
        }
        String html = "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>" + escape(lesson.title) + "</title></head>\n"
                + "<body><div id=\"player\">" + escape(lesson.title) + "</div>\n<script>\n"
                + "var lesson = {begin: " + lesson.begin + ", finish: " + lesson.finish + ", online: " + online + "};\n"
                + "var first = true, paused = false, played = 0, since = Date.now(), sent = [];\n"
                // live: the position is the time since the lesson began; a replay plays from the start while not paused
                + "function live() { return Date.now() >= lesson.begin && Date.now() < lesson.finish; }\n"
                + "function position() {\n"
                + "  if (live()) { return Math.floor((Date.now() - lesson.begin) / 1000); }\n"
                + "  if (!paused) { played += Date.now() - since; since = Date.now(); }\n"
                + "  return Math.min(Math.floor(played / 1000), Math.floor((lesson.finish - lesson.begin) / 1000));\n"
                + "}\n"
                + "window.getCoursePlayProgressFromNative = function () {\n"
                + "  coursePlayProgressForNative.setData(JSON.stringify({currentTime: position(),"
                + " totalTime: Math.floor((lesson.finish - lesson.begin) / 1000), serverTime: live() ? Date.now() : 0}));\n"
                + "};\n"
                + "window.getCourseCommentFromNative = function () {\n"
                + "  courseCommentForNative.setData(JSON.stringify({init: first, comments: []}));\n"
                + "  first = false;\n"
                + "};\n"
                + "window.setCourseCommentFromNative = function (content) { sent.push({content: content, timestamp: Date.now()}); };\n"
                + "window.getCourseOnlineNumFromNative = function () {\n"
                + "  courseOnlineNumForNative.setData(JSON.stringify({num: live() ? lesson.online : 0}));\n"
                + "};\n"
                + "window.duobeiyunMobilePlaybackSDK = {pause: function () { position(); paused = true; }};\n"
                + "window.getCoursePlayProgressFromNative();\n"
                + "window.getCourseCommentFromNative();\n"
                + "if (live()) { window.getCourseOnlineNumFromNative(); }\n"
                + "</script></body></html>\n";
        return html.getBytes(StandardCharsets.UTF_8);
    }

    private static String escape(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
