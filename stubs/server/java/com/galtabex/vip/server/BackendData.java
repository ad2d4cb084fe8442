// Stand-in for the app's backend (not served here): the catalogue and accounts read from stubs/server/data/backend.json —
// exam types, start-up ads, app releases, courses with their lessons (listed, or laid out by a daily schedule) and the
// sale terms of those shown in the home tab's class list, and the user accounts with the courses they own.
package com.galtabex.vip.server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class BackendData {

    static final String DATA_PROPERTY = "backend.data";
    static final String DATA_FILE = "stubs/server/data/backend.json";

    /** The secret behind the live-room signatures (RoomSign), shared with the live server. */
    String roomSignSecret;
    List<WsType> wsTypes = new ArrayList<>();
    List<Ad> ads = new ArrayList<>();
    List<Release> releases = new ArrayList<>();
    List<Course> courses = new ArrayList<>();
    List<AccountData> accounts = new ArrayList<>();

    /** The folder of the data file, where the areas' own data files lie beside it. */
    private transient Path dir;
    private transient Map<Integer, Course> courseById;
    private transient Map<Integer, Lesson> lessonById;

    static final class WsType {
        int wsType;
        String name;
    }

    /** A picture this server draws itself (see StaticFiles): size and colour. */
    static final class Image {
        int w;
        int h;
        String color;
    }

    static final class Ad {
        String adId;
        String begin;
        String end;
        String color;
        /** The picture sizes made for this ad, [width, height]. */
        List<int[]> sizes = new ArrayList<>();
        /** What a tap opens: {"action": ..., "extra": {...}} as the app's push Action. */
        JsonObject action;
    }

    static final class Release {
        /** 0: Android (the "type" the app sends with its version). */
        int platform;
        int versionCode;
        String versionName;
        int forceUpdate;
        String summary;
    }

    static final class Sale {
        /** In cents. */
        int price;
        String sellStart;
        String sellEnd;
        int reserveType;
        int quota;
        int notShowPrice;
        List<String> tags = new ArrayList<>();
    }

    static final class Schedule {
        String firstDay;
        int days;
        String time;
        String zone;
        int minutes;
        int firstLessonId;
        String titlePattern;
    }

    static final class Course {
        int courseId;
        String goodsNo;
        String title;
        /** 1: class, 2: trial course. */
        int vipCourseType;
        int type;
        int wsType;
        String qqGroup;
        String teacherName;
        int liveType;
        /** How long a buyer may study it, from the purchase. */
        int validDays;
        Image pic;
        Image picSquare;
        /** Present for courses shown in the home tab's class list. */
        Sale sale;
        List<LessonData> lessons = new ArrayList<>();
        /** Lessons laid out one a day instead of listed. */
        Schedule schedule;

        transient List<Lesson> timetable = new ArrayList<>();

        long begin() {
            return timetable.isEmpty() ? 0 : timetable.get(0).begin;
        }

        long finish() {
            long finish = 0;
            for (Lesson lesson : timetable) {
                finish = Math.max(finish, lesson.finish);
            }
            return finish;
        }
    }

    static final class LessonData {
        int lessonId;
        String title;
        String teacherName;
        String begin;
        int minutes;
        String md5;
        long androidSize;
        /** The lesson's own live type where it differs from its course's. */
        Integer liveType;
    }

    static final class Lesson {
        int lessonId;
        int courseId;
        int index;
        String title;
        String teacherName;
        long begin;
        long finish;
        String md5;
        long androidSize;
        int liveType;

        /** The live room the lesson is held in (its id: the live server's data names rooms by it). */
        String roomId() {
            return String.valueOf(lessonId);
        }
    }

    static final class AccountData {
        long uid;
        String phone;
        String nickName;
        /** Lower-case hex MD5 of the password; absent for accounts that log in by SMS code only. */
        String passwordMd5;
        List<Ownership> courses = new ArrayList<>();
    }

    static final class Ownership {
        int courseId;
        String orderNo;
        String bought;
        /** 1: the course is being recycled (taken back). */
        int recycleState;
    }

    static BackendData load(Path file) throws IOException {
        BackendData data;
        try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            data = new Gson().fromJson(reader, BackendData.class);
        }
        data.dir = file.toAbsolutePath().getParent();
        data.index();
        return data;
    }

    /** An area's own data file beside this one (e.g. "mall.json"), read into the given type. */
    <T> T area(String fileName, Class<T> type) throws IOException {
        try (Reader reader = Files.newBufferedReader(dir.resolve(fileName), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, type);
        }
    }

    /** The data file: -Dbackend.data=..., else stubs/server/data/backend.json under the working folder or a parent. */
    static Path defaultFile() {
        String configured = System.getProperty(DATA_PROPERTY);
        if (configured != null && !configured.isEmpty()) {
            return Paths.get(configured);
        }
        Path dir = Paths.get("").toAbsolutePath();
        while (dir != null) {
            Path candidate = dir.resolve(DATA_FILE);
            if (Files.isRegularFile(candidate)) {
                return candidate;
            }
            dir = dir.getParent();
        }
        throw new IllegalStateException("no " + DATA_FILE + " above " + Paths.get("").toAbsolutePath()
                + "; set -D" + DATA_PROPERTY + "=<file>");
    }

    /**
     * The data's times are written as seen on TIMES_AS_OF; the server moves them all by the whole days since then, so
     * they keep their place relative to today (lessons held, live or to come, sales open, studies running).
     */
    static final LocalDate TIMES_AS_OF = LocalDate.of(2026, 12, 11);
    static final long SHIFT_DAYS = java.time.temporal.ChronoUnit.DAYS.between(TIMES_AS_OF,
            LocalDate.now(java.time.Clock.systemUTC()));

    static long millis(String isoDateTime) {
        return OffsetDateTime.parse(isoDateTime).plusDays(SHIFT_DAYS).toInstant().toEpochMilli();
    }

    Course course(int courseId) {
        return courseById.get(courseId);
    }

    Lesson lesson(int lessonId) {
        return lessonById.get(lessonId);
    }

    Release release(String versionName) {
        for (Release release : releases) {
            if (release.versionName.equals(versionName)) {
                return release;
            }
        }
        return null;
    }

    private void index() {
        courseById = new LinkedHashMap<>();
        lessonById = new LinkedHashMap<>();
        for (Course course : courses) {
            course.timetable = new ArrayList<>();
            for (LessonData data : course.lessons) {
                long begin = millis(data.begin);
                course.timetable.add(lesson(course, data.lessonId, data.title,
                        data.teacherName != null ? data.teacherName : course.teacherName,
                        begin, begin + data.minutes * 60_000L, data.md5, data.androidSize));
                if (data.liveType != null) {
                    course.timetable.get(course.timetable.size() - 1).liveType = data.liveType;
                }
            }
            if (course.schedule != null) {
                Schedule s = course.schedule;
                LocalDate day = LocalDate.parse(s.firstDay).plusDays(SHIFT_DAYS);
                LocalTime time = LocalTime.parse(s.time);
                ZoneOffset zone = ZoneOffset.of(s.zone);
                for (int i = 0; i < s.days; i++) {
                    long begin = day.plusDays(i).atTime(time).atOffset(zone).toInstant().toEpochMilli();
                    course.timetable.add(lesson(course, s.firstLessonId + i, String.format(s.titlePattern, i + 1),
                            course.teacherName, begin, begin + s.minutes * 60_000L, null, 0));
                }
            }
            Collections.sort(course.timetable, (a, b) -> Long.compare(a.begin, b.begin));
            for (int i = 0; i < course.timetable.size(); i++) {
                course.timetable.get(i).index = i + 1;
                lessonById.put(course.timetable.get(i).lessonId, course.timetable.get(i));
            }
            courseById.put(course.courseId, course);
        }
    }

    private static Lesson lesson(Course course, int lessonId, String title, String teacherName,
                                 long begin, long finish, String md5, long androidSize) {
        Lesson lesson = new Lesson();
        lesson.lessonId = lessonId;
        lesson.courseId = course.courseId;
        lesson.title = title;
        lesson.teacherName = teacherName;
        lesson.begin = begin;
        lesson.finish = finish;
        lesson.md5 = md5;
        lesson.androidSize = androidSize;
        lesson.liveType = course.liveType;
        return lesson;
    }
}
