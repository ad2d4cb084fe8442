// Stand-in for the app's backend (not served here): a course's page and its live and playback lesson lists (GET
// api/mycourse/detail, listLiveLesson, listPlaybackLesson; courseId), just enough for the play area's lessons to be
// reached from my courses. The study area (StudyArea) serves these pages in full: registered before every area, these
// routes give way to its routes, and this file goes when StudyArea is in the tree.
package com.galtabex.vip.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class LessonListsStandIn {
    LessonListsStandIn(BackendServer server) {
        server.route("GET", "api/mycourse/detail", (request, now) -> {
            BackendData.Course course = server.data().course(request.intParam("courseId", -1));
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("courseId", String.valueOf(course.courseId));
            bean.put("title", course.title);
            bean.put("type", course.type);
            bean.put("lessonCount", course.timetable.size());
            return bean;
        });
        server.route("GET", "api/mycourse/listLiveLesson", (request, now) -> {
            BackendData.Course course = server.data().course(request.intParam("courseId", -1));
            List<BackendData.Lesson> coming = new ArrayList<>();
            for (BackendData.Lesson l : course.timetable) if (l.finish > now) coming.add(l);
            Endpoints.Paging paging = new Endpoints.Paging(request, coming.size());
            List<Object> list = new ArrayList<>();
            for (BackendData.Lesson l : paging.slice(coming)) {
                Map<String, Object> b = Endpoints.lessonBean(course, l);
                b.put("status", l.begin <= now ? 0 : (l.begin - now < 86400000L ? 1 : 2));
                list.add(b);
            }
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("page", paging.page());
            r.put("list", list);
            return r;
        });
        server.route("GET", "api/mycourse/listPlaybackLesson", (request, now) -> {
            BackendData.Course course = server.data().course(request.intParam("courseId", -1));
            List<Object> lessons = new ArrayList<>();
            for (BackendData.Lesson l : course.timetable) if (l.finish <= now) lessons.add(Endpoints.lessonBean(course, l));
            Map<String, Object> g = new LinkedHashMap<>();
            g.put("groupIndex", 0);
            g.put("groupName", "全部");
            g.put("lessons", lessons);
            List<Object> groups = new ArrayList<>();
            groups.add(g);
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("list", groups);
            return r;
        });
    }
}
