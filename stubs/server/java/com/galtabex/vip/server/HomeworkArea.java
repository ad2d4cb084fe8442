// Stand-in for the app's backend (not served here): homework (api/task/*), questions and answers (api/question/*),
// knowledge-point review (api/kp/review/*) and credit records (api/creditrecord/list) of the VIP classes a user studies
// (classId: the class's courseId in backend.json), from stubs/server/data/homework.json. What the app writes (replies,
// questions, follow-ups, state changes, ratings, reviews) is stored and answered back. The files it names are made
// here: a task's PDF from its pages, a teacher's spoken answer as a silent MP3 of its length (/static/homework/).
package com.galtabex.vip.server;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class HomeworkArea {

    static final String FILES = "/static/homework/";
    /** A teacher's spoken correction of a user's homework, and a spoken answer (entry of a question). */
    private static final Pattern CORRECTION_AUDIO = Pattern.compile("/static/homework/audio/task-(\\d+)-(\\d+)\\.mp3");
    private static final Pattern ANSWER_AUDIO = Pattern.compile("/static/homework/audio/question-(\\d+)-(\\d+)\\.mp3");
    /** The credit a student starts a class with (VipClassViewModel.FULL_CREDIT). */
    static final int FULL_CREDIT = 100;
    /** Question states (MyQuestionDetailAdapter). */
    private static final int WAITING = 1;
    private static final int ANSWERED = 2;
    private static final int SOLVED = 3;
    private static final int CLOSED = 4;

    static final class Data {
        int questionQuota;
        List<ClassData> classes = new ArrayList<>();
        List<Reply> replies = new ArrayList<>();
        List<Question> questions = new ArrayList<>();
        List<Review> reviews = new ArrayList<>();
        List<Credit> credits = new ArrayList<>();
    }

    static final class ClassData {
        int classId;
        List<Named> assistants = new ArrayList<>();
        List<Named> questionTypes = new ArrayList<>();
        List<Task> tasks = new ArrayList<>();
        List<Subject> subjects = new ArrayList<>();
    }

    static final class Named {
        int id;
        String name;
    }

    static final class Task {
        int taskId;
        String courseName;
        String title;
        String assigned;
        List<String> pages = new ArrayList<>();
        List<String> answerPages = new ArrayList<>();
        transient int classId;
        transient long assignedAt;
    }

    /** A student's homework; pictures are server paths or the URLs the app uploaded them to. */
    static final class Reply {
        long uid;
        int taskId;
        String content;
        List<Object> pics = new ArrayList<>();
        String replied;
        Correction correct;
        transient long repliedAt;
    }

    static final class Correction {
        String content;
        List<Object> pics = new ArrayList<>();
        Integer audioSeconds;
        String corrected;
    }

    static final class Question {
        int questionId;
        long uid;
        int classId;
        int type;
        int assistantId;
        int state;
        List<Entry> qa = new ArrayList<>();
        Integer vote;
        String comment;
    }

    /** One ask (1), follow-up (2) or answer (3). */
    static final class Entry {
        int questionType;
        String content;
        List<Object> pics = new ArrayList<>();
        Integer audioSeconds;
        String time;
        transient long at;
    }

    static final class Subject {
        int id;
        int courseId;
        String name;
        List<ReviewLesson> lessons = new ArrayList<>();
    }

    static final class ReviewLesson {
        int lessonId;
        List<Section> sections = new ArrayList<>();
    }

    static final class Section {
        String name;
        List<Point> points = new ArrayList<>();
    }

    static final class Point {
        int id;
        String name;
        String content;
        BackendData.Image pic;
    }

    static final class Review {
        long uid;
        int lessonId;
        List<Integer> mastered = new ArrayList<>();
        String time;
    }

    static final class Credit {
        long uid;
        int classId;
        String title;
        String description;
        String courseName;
        int credit;
        String time;
    }

    private final BackendServer server;
    private final BackendData backend;
    private final Accounts accounts;
    private final Endpoints endpoints;
    private final Data data;
    /** Served file path -> the task whose exercise or answer PDF it is. */
    private final Map<String, Task> pdfs = new HashMap<>();
    private final Map<String, Task> answerPdfs = new HashMap<>();
    private int nextQuestionId;
    private int nextTaskId;

    HomeworkArea(BackendServer server) throws IOException {
        this.server = server;
        this.backend = server.data();
        this.accounts = server.accounts();
        this.endpoints = server.endpoints();
        this.data = backend.area("homework.json", Data.class);
        for (ClassData c : data.classes) {
            for (Task task : c.tasks) {
                index(c, task);
            }
        }
        for (Reply reply : data.replies) {
            reply.repliedAt = BackendData.millis(reply.replied);
            reply.pics = imagePaths(reply.pics);
            if (reply.correct != null) {
                reply.correct.pics = imagePaths(reply.correct.pics);
            }
        }
        for (Question question : data.questions) {
            nextQuestionId = Math.max(nextQuestionId, question.questionId);
            for (Entry entry : question.qa) {
                entry.at = BackendData.millis(entry.time);
                entry.pics = imagePaths(entry.pics);
            }
        }
        server.route("GET", "api/task/list", this::taskList);
        server.route("GET", "api/task/getMD5", this::taskMd5);
        server.route("GET", "api/task/getTask", this::task);
        server.route("POST", "api/task/reply", this::reply);
        server.route("GET", "api/question/toAsk", this::questionTypes);
        server.route("POST", "api/question/add", this::addQuestion);
        server.route("GET", "api/question/list", this::questionList);
        server.route("GET", "api/question/getDetail", this::questionDetail);
        server.route("GET", "api/question/changeState", this::changeState);
        server.route("GET", "api/question/addComment", this::addComment);
        server.route("GET", "api/kp/review/subjects", this::subjects);
        server.route("GET", "api/kp/review/class/lessons", this::reviewLessons);
        server.route("GET", "api/kp/review/lesson/as/list", this::points);
        server.route("POST", "api/kp/review/submit", this::submitReview);
        server.route("GET", "api/kp/review/course/tree", this::tree);
        server.route("GET", "api/creditrecord/list", this::credits);
        server.files(FILES, this::file);
    }

    private void index(ClassData c, Task task) {
        task.classId = c.classId;
        task.assignedAt = BackendData.millis(task.assigned);
        nextTaskId = Math.max(nextTaskId, task.taskId);
        pdfs.put(FILES + "pdf/task-" + task.taskId + ".pdf", task);
        answerPdfs.put(FILES + "pdf/task-" + task.taskId + "-answer.pdf", task);
    }

    /** The teacher assigns new homework to a class (the teacher's side is not in the app); its id. */
    public synchronized int assign(int classId, String courseName, String title, long assigned) {
        Task task = new Task();
        task.taskId = nextTaskId + 1;
        task.courseName = courseName;
        task.title = title;
        task.assigned = java.time.Instant.ofEpochMilli(assigned).toString();
        task.pages.add("1. " + title);
        index(classData(classId), task);
        classData(classId).tasks.add(task);
        return task.taskId;
    }

    /** The pictures of the user's homework for the task as the backend stored them (uploaded URLs), or null. */
    public synchronized List<String> replyPictures(long uid, int taskId) {
        Reply reply = replyOf(uid, taskId);
        if (reply == null) {
            return null;
        }
        List<String> urls = new ArrayList<>();
        for (Object pic : reply.pics) {
            urls.add((String) pic);
        }
        return urls;
    }

    // ---- homework ----

    /** GET api/task/list (classId: one class, else all the user studies; pageSize, pageNum): newest first. */
    private synchronized Object taskList(ApiRequest request, long now) {
        BackendData.AccountData user = accounts.authenticate(request, now);
        List<Task> tasks = new ArrayList<>();
        if (request.param("classId") != null) {
            tasks.addAll(visibleTasks(studying(user, request.intParam("classId", -1), now), now));
        } else {
            for (ClassData c : data.classes) {
                if (endpoints.studying(user, c.classId, now)) {
                    tasks.addAll(visibleTasks(c, now));
                }
            }
        }
        tasks.sort(Comparator.comparingLong((Task t) -> t.assignedAt).reversed());
        Endpoints.Paging paging = new Endpoints.Paging(request, tasks.size());
        List<Object> list = new ArrayList<>();
        for (Task task : paging.slice(tasks)) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", task.taskId);
            item.put("classId", task.classId);
            item.put("title", task.title);
            item.put("courseName", task.courseName);
            item.put("stateTag", stateTag(replyOf(user.uid, task.taskId)));
            item.put("ctime", task.assignedAt);
            list.add(item);
        }
        return paged(paging, list);
    }

    /** GET api/task/getMD5: for each class the user studies, the MD5 of its homework ids (it changes with new homework). */
    private synchronized Object taskMd5(ApiRequest request, long now) {
        BackendData.AccountData user = accounts.authenticate(request, now);
        List<Object> list = new ArrayList<>();
        for (ClassData c : data.classes) {
            if (endpoints.studying(user, c.classId, now)) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("id", c.classId);
                item.put("md5", taskIdsMd5(c.classId, now));
                list.add(item);
            }
        }
        return paged(null, list);
    }

    /** The MD5 of the ids of the class's homework so far, joined by commas (also the class's taskIdsMd5). */
    synchronized String taskIdsMd5(int classId, long now) {
        StringBuilder ids = new StringBuilder();
        ClassData c = classData(classId);
        for (Task task : c == null ? Collections.<Task>emptyList() : visibleTasks(c, now)) {
            ids.append(ids.length() == 0 ? "" : ",").append(task.taskId);
        }
        return StaticFiles.md5Hex(ids.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** GET api/task/getTask (classId, taskId): the exercise PDF, the answer PDF once handed in, the reply, the correction. */
    private synchronized Object task(ApiRequest request, long now) {
        BackendData.AccountData user = accounts.authenticate(request, now);
        Task task = studiedTask(user, request.intParam("taskId", -1), now);
        Reply reply = replyOf(user.uid, task.taskId);
        Map<String, Object> exercise = new LinkedHashMap<>();
        exercise.put("title", task.title);
        exercise.put("ctime", task.assignedAt);
        exercise.put("taskUrl", request.absolute(FILES + "pdf/task-" + task.taskId + ".pdf"));
        exercise.put("answerUrl", reply == null || task.answerPages.isEmpty() ? null
                : request.absolute(FILES + "pdf/task-" + task.taskId + "-answer.pdf"));
        Map<String, Object> detail = new LinkedHashMap<>();
        detail.put("task", exercise);
        detail.put("stateTag", stateTag(reply));
        Map<String, Object> correct = null;
        if (reply != null && reply.correct != null) {
            correct = new LinkedHashMap<>();
            correct.put("content", reply.correct.content);
            correct.put("picList", urls(request, reply.correct.pics));
            correct.put("audio", reply.correct.audioSeconds == null ? ""
                    : request.absolute(FILES + "audio/task-" + task.taskId + "-" + user.uid + ".mp3"));
            correct.put("ctime", BackendData.millis(reply.correct.corrected));
        }
        detail.put("taskCorrect", correct);
        Map<String, Object> mine = null;
        if (reply != null) {
            mine = new LinkedHashMap<>();
            mine.put("content", reply.content);
            mine.put("picList", urls(request, reply.pics));
            mine.put("ctime", reply.repliedAt);
        }
        detail.put("taskReply", mine);
        return detail;
    }

    /** POST api/task/reply (taskId, content, picList: uploaded picture URLs joined by commas): hands the homework in. */
    private synchronized Object reply(ApiRequest request, long now) {
        BackendData.AccountData user = accounts.authenticate(request, now);
        Task task = studiedTask(user, request.intParam("taskId", -1), now);
        if (replyOf(user.uid, task.taskId) != null) {
            throw ApiException.badParameter("这份作业已经提交过了");
        }
        String content = request.param("content") == null ? "" : request.param("content").trim();
        List<Object> pics = uploaded(request.param("picList") == null ? new String[0] : request.param("picList").split(","));
        if (content.isEmpty() && pics.isEmpty()) {
            throw ApiException.badParameter("请填写作业内容或上传作业图片");
        }
        Reply reply = new Reply();
        reply.uid = user.uid;
        reply.taskId = task.taskId;
        reply.content = content;
        reply.pics = pics;
        reply.repliedAt = now;
        data.replies.add(reply);
        return new LinkedHashMap<String, Object>();
    }

    private static int stateTag(Reply reply) {
        return reply == null ? 1 : reply.correct == null ? 3 : 4; // 未完成, 等待批改, 已批改
    }

    // ---- questions ----

    /** GET api/question/toAsk (classId): the question types of the class. */
    private synchronized Object questionTypes(ApiRequest request, long now) {
        BackendData.AccountData user = accounts.authenticate(request, now);
        ClassData c = studying(user, request.intParam("classId", -1), now);
        List<Object> list = new ArrayList<>();
        for (Named type : c.questionTypes) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", type.id);
            item.put("name", type.name);
            list.add(item);
        }
        return paged(null, list);
    }

    /**
     * POST api/question/add (classId, type, state, ask, askPic1..3: uploaded picture URLs, rQuestionId: the question a
     * follow-up asks on). A new question uses one of the class's asks; a follow-up on an answered question reopens it.
     */
    private synchronized Object addQuestion(ApiRequest request, long now) {
        BackendData.AccountData user = accounts.authenticate(request, now);
        ClassData c = studying(user, request.intParam("classId", -1), now);
        String ask = request.param("ask") == null ? "" : request.param("ask").trim();
        if (ask.isEmpty()) {
            throw ApiException.badParameter("请填写问题");
        }
        Entry entry = new Entry();
        entry.content = ask;
        entry.pics = uploaded(new String[]{request.param("askPic1"), request.param("askPic2"), request.param("askPic3")});
        entry.at = now;
        String followed = request.param("rQuestionId");
        if (followed != null) {
            Question question = question(user, c.classId, Integer.parseInt(followed));
            if (question.state != ANSWERED) {
                throw ApiException.badParameter("老师解答后才能追问");
            }
            entry.questionType = 2;
            question.qa.add(entry);
            question.state = WAITING;
            return new LinkedHashMap<String, Object>();
        }
        if (remaining(user.uid, c) <= 0) {
            throw ApiException.badParameter("提问次数已用完");
        }
        Question question = new Question();
        question.type = request.intParam("type", -1);
        if (name(c.questionTypes, question.type) == null) {
            throw ApiException.badParameter("没有这个问题类型");
        }
        entry.questionType = 1;
        question.questionId = ++nextQuestionId;
        question.uid = user.uid;
        question.classId = c.classId;
        question.assistantId = c.assistants.get(0).id;
        question.state = WAITING;
        question.qa.add(entry);
        data.questions.add(question);
        return new LinkedHashMap<String, Object>();
    }

    /** GET api/question/list (classId, pageSize, pageNum): the user's questions in the class, newest first, and the asks left. */
    private synchronized Object questionList(ApiRequest request, long now) {
        BackendData.AccountData user = accounts.authenticate(request, now);
        ClassData c = studying(user, request.intParam("classId", -1), now);
        List<Question> mine = questionsOf(user.uid, c.classId);
        mine.sort(Comparator.comparingLong((Question q) -> q.qa.get(0).at).reversed());
        Endpoints.Paging paging = new Endpoints.Paging(request, mine.size());
        List<Object> questions = new ArrayList<>();
        for (Question question : paging.slice(mine)) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", question.questionId);
            item.put("typeName", name(c.questionTypes, question.type));
            item.put("ask", question.qa.get(0).content);
            item.put("state", question.state);
            item.put("ctime", question.qa.get(0).at);
            questions.add(item);
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("page", paging.page());
        result.put("questions", questions);
        result.put("remainingTimes", remaining(user.uid, c));
        return result;
    }

    /**
     * GET api/question/getDetail (classId, questionId): the asks and answers, the state, and the rating: tag "1" once a
     * solved question waits for the student's rating, "2" once rated (answer: the rating), none before.
     */
    private synchronized Object questionDetail(ApiRequest request, long now) {
        BackendData.AccountData user = accounts.authenticate(request, now);
        ClassData c = studying(user, request.intParam("classId", -1), now);
        Question question = question(user, c.classId, request.intParam("questionId", -1));
        String assistant = name(c.assistants, question.assistantId);
        List<Object> qaList = new ArrayList<>();
        for (int i = 0; i < question.qa.size(); i++) {
            Entry entry = question.qa.get(i);
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("questionType", entry.questionType);
            item.put("content", entry.content);
            item.put("pics", urls(request, entry.pics));
            item.put("audio", entry.audioSeconds == null ? null
                    : request.absolute(FILES + "audio/question-" + question.questionId + "-" + i + ".mp3"));
            item.put("ctime", entry.at);
            item.put("assistantName", entry.questionType == 3 ? assistant : null);
            qaList.add(item);
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("title", name(c.questionTypes, question.type));
        result.put("qaList", qaList);
        result.put("state", question.state);
        result.put("tag", question.vote != null ? "2" : question.state == SOLVED && answered(question) ? "1" : null);
        result.put("flag", "0");
        result.put("questionType", question.type);
        result.put("assistantId", question.assistantId);
        Map<String, Object> answer = null;
        if (question.vote != null) {
            answer = new LinkedHashMap<>();
            answer.put("vote", question.vote);
            answer.put("content", question.comment);
        }
        result.put("answer", answer);
        return result;
    }

    /** GET api/question/changeState (classId, questionId, state): an answered question solved (3), a waiting one closed (4). */
    private synchronized Object changeState(ApiRequest request, long now) {
        BackendData.AccountData user = accounts.authenticate(request, now);
        ClassData c = studying(user, request.intParam("classId", -1), now);
        Question question = question(user, c.classId, request.intParam("questionId", -1));
        int state = request.intParam("state", -1);
        if (!(state == SOLVED && question.state == ANSWERED) && !(state == CLOSED && question.state == WAITING)) {
            throw ApiException.badParameter("问题当前不能改为这个状态");
        }
        question.state = state;
        return new LinkedHashMap<String, Object>();
    }

    /** GET api/question/addComment (classId, questionId, assistantId, vote 1-5, content): the rating of a solved question's answer. */
    private synchronized Object addComment(ApiRequest request, long now) {
        BackendData.AccountData user = accounts.authenticate(request, now);
        ClassData c = studying(user, request.intParam("classId", -1), now);
        Question question = question(user, c.classId, request.intParam("questionId", -1));
        int vote = request.intParam("vote", 0);
        if (question.state != SOLVED || !answered(question) || question.vote != null) {
            throw ApiException.badParameter("这个回答现在不能评价");
        }
        if (request.intParam("assistantId", -1) != question.assistantId) {
            throw ApiException.badParameter("不是回答这个问题的老师");
        }
        if (vote < 1 || vote > 5) {
            throw ApiException.badParameter("请选择 1 到 5 星");
        }
        question.vote = vote;
        question.comment = request.param("content");
        return new LinkedHashMap<String, Object>();
    }

    private static boolean answered(Question question) {
        for (Entry entry : question.qa) {
            if (entry.questionType == 3) {
                return true;
            }
        }
        return false;
    }

    private int remaining(long uid, ClassData c) {
        return Math.max(0, data.questionQuota - questionsOf(uid, c.classId).size());
    }

    private List<Question> questionsOf(long uid, int classId) {
        List<Question> mine = new ArrayList<>();
        for (Question question : data.questions) {
            if (question.uid == uid && question.classId == classId) {
                mine.add(question);
            }
        }
        return mine;
    }

    private Question question(BackendData.AccountData user, int classId, int questionId) {
        for (Question question : questionsOf(user.uid, classId)) {
            if (question.questionId == questionId) {
                return question;
            }
        }
        throw new ApiException(404, ApiException.NOT_FOUND, "没有这个问题");
    }

    // ---- knowledge-point review ----

    /** GET api/kp/review/subjects (needCount, classId): the class's subjects and, asked for, the points mastered of all. */
    private synchronized Object subjects(ApiRequest request, long now) {
        BackendData.AccountData user = accounts.authenticate(request, now);
        ClassData c = studying(user, request.intParam("classId", -1), now);
        List<Object> subjects = new ArrayList<>();
        int reviewed = 0;
        int total = 0;
        for (Subject subject : c.subjects) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", subject.id);
            item.put("courseId", subject.courseId);
            item.put("name", subject.name);
            item.put("type", 0);
            item.put("courseName", subject.name);
            subjects.add(item);
            for (ReviewLesson lesson : heldLessons(subject, now)) {
                reviewed += mastered(user.uid, lesson).size();
                total += points(lesson).size();
            }
        }
        boolean needCount = "true".equals(request.param("needCount"));
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("subjects", subjects);
        result.put("reviewedCount", needCount ? reviewed : 0);
        result.put("totalCount", needCount ? total : 0);
        return result;
    }

    /** GET api/kp/review/class/lessons (classId, courseId: a subject, else all; pageNum): the lessons over, latest first. */
    private synchronized Object reviewLessons(ApiRequest request, long now) {
        BackendData.AccountData user = accounts.authenticate(request, now);
        ClassData c = studying(user, request.intParam("classId", -1), now);
        List<Object[]> lessons = new ArrayList<>();
        for (Subject subject : subjects(c, request.param("courseId"))) {
            for (ReviewLesson lesson : heldLessons(subject, now)) {
                lessons.add(new Object[]{subject, lesson});
            }
        }
        lessons.sort(Comparator.comparingLong((Object[] l) -> backend.lesson(((ReviewLesson) l[1]).lessonId).begin).reversed());
        Endpoints.Paging paging = new Endpoints.Paging(request, lessons.size());
        List<Object> list = new ArrayList<>();
        for (Object[] pair : paging.slice(lessons)) {
            Subject subject = (Subject) pair[0];
            ReviewLesson lesson = (ReviewLesson) pair[1];
            Review review = reviewOf(user.uid, lesson.lessonId);
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("lessonId", lesson.lessonId);
            item.put("courseId", subject.courseId);
            item.put("courseName", subject.name);
            item.put("lessonName", backend.lesson(lesson.lessonId).title);
            item.put("lessonBeginDate", backend.lesson(lesson.lessonId).begin);
            item.put("reviewed", review != null);
            item.put("reviewedCount", mastered(user.uid, lesson).size());
            item.put("totalCount", points(lesson).size());
            list.add(item);
        }
        return paged(paging, list);
    }

    /** GET api/kp/review/lesson/as/list (lessonId, courseId): the knowledge points of a lesson over, in order. */
    private synchronized Object points(ApiRequest request, long now) {
        BackendData.AccountData user = accounts.authenticate(request, now);
        ReviewLesson lesson = studiedLesson(user, request.intParam("lessonId", -1), now);
        List<Object> list = new ArrayList<>();
        for (Point point : points(lesson)) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", point.id);
            item.put("name", point.name);
            item.put("pic", Endpoints.absolute(request, StaticFiles.imagePath(point.pic)));
            item.put("content", point.content);
            list.add(item);
        }
        return paged(null, list);
    }

    /** POST api/kp/review/submit (lessonId, classId, courseId, reviewed: the ids mastered, joined by commas). */
    private synchronized Object submitReview(ApiRequest request, long now) {
        BackendData.AccountData user = accounts.authenticate(request, now);
        studying(user, request.intParam("classId", -1), now);
        ReviewLesson lesson = studiedLesson(user, request.intParam("lessonId", -1), now);
        Set<Integer> ids = new LinkedHashSet<>();
        for (Point point : points(lesson)) {
            ids.add(point.id);
        }
        List<Integer> mastered = new ArrayList<>();
        String sent = request.param("reviewed");
        for (String id : sent == null ? new String[0] : sent.split(",")) {
            if (!ids.contains(Integer.valueOf(id.trim()))) {
                throw ApiException.badParameter("这节课没有知识点 " + id);
            }
            mastered.add(Integer.valueOf(id.trim()));
        }
        Review review = reviewOf(user.uid, lesson.lessonId);
        if (review == null) {
            review = new Review();
            review.uid = user.uid;
            review.lessonId = lesson.lessonId;
            data.reviews.add(review);
        }
        review.mastered = mastered;
        review.time = java.time.Instant.ofEpochMilli(now).toString();
        return new LinkedHashMap<String, Object>();
    }

    /** GET api/kp/review/course/tree (classId, courseId): the subject's lessons over, their sections and points, what is mastered. */
    private synchronized Object tree(ApiRequest request, long now) {
        BackendData.AccountData user = accounts.authenticate(request, now);
        ClassData c = studying(user, request.intParam("classId", -1), now);
        List<Object> lessons = new ArrayList<>();
        int reviewed = 0;
        int total = 0;
        List<Subject> subjects = subjects(c, request.param("courseId"));
        for (Subject subject : subjects) {
            for (ReviewLesson lesson : heldLessons(subject, now)) {
                List<Integer> mastered = mastered(user.uid, lesson);
                List<Object> sections = new ArrayList<>();
                for (int i = 0; i < lesson.sections.size(); i++) {
                    Section section = lesson.sections.get(i);
                    List<Object> points = new ArrayList<>();
                    int sectionMastered = 0;
                    for (Point point : section.points) {
                        sectionMastered += mastered.contains(point.id) ? 1 : 0;
                        points.add(node(point.id, point.name, mastered.contains(point.id) ? 1 : 0, 1, null));
                    }
                    sections.add(node(lesson.lessonId * 100 + i + 1, section.name, sectionMastered, section.points.size(), points));
                }
                lessons.add(node(lesson.lessonId, backend.lesson(lesson.lessonId).title, mastered.size(),
                        points(lesson).size(), sections));
                reviewed += mastered.size();
                total += points(lesson).size();
            }
        }
        return node(subjects.size() == 1 ? subjects.get(0).courseId : 0,
                subjects.size() == 1 ? subjects.get(0).name : "全部", reviewed, total, lessons);
    }

    private static Map<String, Object> node(int id, String name, int reviewed, int total, List<Object> children) {
        Map<String, Object> node = new LinkedHashMap<>();
        node.put("id", id);
        node.put("name", name);
        node.put("reviewedCount", reviewed);
        node.put("totalCount", total);
        node.put("list", children);
        node.put("reviewed", children == null && reviewed > 0);
        return node;
    }

    private static List<Subject> subjects(ClassData c, String courseId) {
        List<Subject> subjects = new ArrayList<>();
        for (Subject subject : c.subjects) {
            if (courseId == null || courseId.equals(String.valueOf(subject.courseId))) {
                subjects.add(subject);
            }
        }
        return subjects;
    }

    private List<ReviewLesson> heldLessons(Subject subject, long now) {
        List<ReviewLesson> held = new ArrayList<>();
        for (ReviewLesson lesson : subject.lessons) {
            if (backend.lesson(lesson.lessonId).finish <= now) {
                held.add(lesson);
            }
        }
        return held;
    }

    private static List<Point> points(ReviewLesson lesson) {
        List<Point> points = new ArrayList<>();
        for (Section section : lesson.sections) {
            points.addAll(section.points);
        }
        return points;
    }

    private List<Integer> mastered(long uid, ReviewLesson lesson) {
        Review review = reviewOf(uid, lesson.lessonId);
        return review == null ? new ArrayList<Integer>() : review.mastered;
    }

    private Review reviewOf(long uid, int lessonId) {
        for (Review review : data.reviews) {
            if (review.uid == uid && review.lessonId == lessonId) {
                return review;
            }
        }
        return null;
    }

    private ReviewLesson studiedLesson(BackendData.AccountData user, int lessonId, long now) {
        for (ClassData c : data.classes) {
            for (Subject subject : c.subjects) {
                for (ReviewLesson lesson : heldLessons(subject, now)) {
                    if (lesson.lessonId == lessonId) {
                        studying(user, c.classId, now);
                        return lesson;
                    }
                }
            }
        }
        throw new ApiException(404, ApiException.NOT_FOUND, "这节课没有可回顾的知识点");
    }

    // ---- credits ----

    /** GET api/creditrecord/list (classId): the user's credit changes in the class, latest first. */
    private synchronized Object credits(ApiRequest request, long now) {
        BackendData.AccountData user = accounts.authenticate(request, now);
        ClassData c = studying(user, request.intParam("classId", -1), now);
        List<Credit> mine = creditsOf(user.uid, c.classId);
        mine.sort(Comparator.comparingLong((Credit r) -> BackendData.millis(r.time)).reversed());
        List<Object> list = new ArrayList<>();
        for (Credit record : mine) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("title", record.title);
            item.put("description", record.description);
            item.put("courseName", record.courseName);
            item.put("credit", record.credit);
            item.put("time", BackendData.millis(record.time));
            list.add(item);
        }
        return paged(null, list);
    }

    /** The user's credit in the class: full, less the records' deductions (the class's creditCount). */
    synchronized int credit(long uid, int classId) {
        int credit = FULL_CREDIT;
        for (Credit record : creditsOf(uid, classId)) {
            credit += record.credit;
        }
        return credit;
    }

    private List<Credit> creditsOf(long uid, int classId) {
        List<Credit> mine = new ArrayList<>();
        for (Credit record : data.credits) {
            if (record.uid == uid && record.classId == classId) {
                mine.add(record);
            }
        }
        return mine;
    }

    // ---- shared ----

    private ClassData classData(int classId) {
        for (ClassData c : data.classes) {
            if (c.classId == classId) {
                return c;
            }
        }
        return null;
    }

    /** The class, when the user studies it; else the error the app shows. */
    private ClassData studying(BackendData.AccountData user, int classId, long now) {
        ClassData c = classData(classId);
        if (c == null || !endpoints.studying(user, classId, now)) {
            throw new ApiException(403, ApiException.NOT_STUDYING, "你还没有购买这个班级");
        }
        return c;
    }

    private static List<Task> visibleTasks(ClassData c, long now) {
        List<Task> tasks = new ArrayList<>();
        for (Task task : c.tasks) {
            if (task.assignedAt <= now) {
                tasks.add(task);
            }
        }
        return tasks;
    }

    private Task studiedTask(BackendData.AccountData user, int taskId, long now) {
        for (ClassData c : data.classes) {
            for (Task task : visibleTasks(c, now)) {
                if (task.taskId == taskId) {
                    studying(user, c.classId, now);
                    return task;
                }
            }
        }
        throw new ApiException(404, ApiException.NOT_FOUND, "没有这份作业");
    }

    private Reply replyOf(long uid, int taskId) {
        for (Reply reply : data.replies) {
            if (reply.uid == uid && reply.taskId == taskId) {
                return reply;
            }
        }
        return null;
    }

    /** The pictures the app names: each must be a file it uploaded here (api/storage/upload). */
    private List<Object> uploaded(String[] urls) {
        List<Object> pics = new ArrayList<>();
        for (String url : urls) {
            if (url == null || url.trim().isEmpty()) {
                continue;
            }
            if (server.area(Uploads.class).file(url.trim()) == null) {
                throw ApiException.badParameter("图片没有上传: " + url);
            }
            pics.add(url.trim());
        }
        return pics;
    }

    /** Pictures in the data ({w, h, color}) as the server paths they are drawn at. */
    private static List<Object> imagePaths(List<Object> pics) {
        List<Object> paths = new ArrayList<>();
        for (Object pic : pics) {
            Map<?, ?> image = (Map<?, ?>) pic;
            paths.add(StaticFiles.imagePath(((Number) image.get("w")).intValue(), ((Number) image.get("h")).intValue(),
                    (String) image.get("color")));
        }
        return paths;
    }

    private static List<String> urls(ApiRequest request, List<Object> pics) {
        List<String> urls = new ArrayList<>();
        for (Object pic : pics) {
            String path = (String) pic;
            urls.add(path.startsWith("/") ? request.absolute(path) : path);
        }
        return urls;
    }

    private static String name(List<Named> named, int id) {
        for (Named n : named) {
            if (n.id == id) {
                return n.name;
            }
        }
        return null;
    }

    private static Map<String, Object> paged(Endpoints.Paging paging, List<Object> list) {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("page", paging == null ? null : paging.page());
        result.put("list", list);
        return result;
    }

    // ---- files ----

    private synchronized byte[] file(String path) {
        Matcher correction = CORRECTION_AUDIO.matcher(path);
        if (correction.matches()) {
            Reply reply = replyOf(Long.parseLong(correction.group(2)), Integer.parseInt(correction.group(1)));
            return reply == null || reply.correct == null || reply.correct.audioSeconds == null ? null
                    : silentMp3(reply.correct.audioSeconds);
        }
        Matcher answer = ANSWER_AUDIO.matcher(path);
        if (answer.matches()) {
            for (Question question : data.questions) {
                int entry = Integer.parseInt(answer.group(2));
                if (question.questionId == Integer.parseInt(answer.group(1)) && entry < question.qa.size()) {
                    Integer seconds = question.qa.get(entry).audioSeconds;
                    return seconds == null ? null : silentMp3(seconds);
                }
            }
            return null;
        }
        if (pdfs.containsKey(path)) {
            return pdf(pdfs.get(path).title, pdfs.get(path).pages);
        }
        if (answerPdfs.containsKey(path) && !answerPdfs.get(path).answerPages.isEmpty()) {
            return pdf(answerPdfs.get(path).title, answerPdfs.get(path).answerPages);
        }
        return null;
    }

    /** MPEG-1 Layer III, 32 kbit/s, 44.1 kHz, mono: frames of 104 bytes (1152 samples) whose side info is all zero. */
    static byte[] silentMp3(int seconds) {
        int frames = (int) Math.ceil(seconds * 44100.0 / 1152);
        byte[] mp3 = new byte[frames * 104];
        for (int i = 0; i < frames; i++) {
            mp3[i * 104] = (byte) 0xFF;
            mp3[i * 104 + 1] = (byte) 0xFB;
            mp3[i * 104 + 2] = (byte) 0x10;
            mp3[i * 104 + 3] = (byte) 0xC0;
        }
        return mp3;
    }

    /** A PDF with one A4 page a line of text (Helvetica; the title in its document info). */
    static byte[] pdf(String title, List<String> pages) {
        List<String> objects = new ArrayList<>();
        StringBuilder kids = new StringBuilder();
        int first = 5;
        for (int i = 0; i < pages.size(); i++) {
            kids.append(first + 2 * i).append(" 0 R ");
        }
        objects.add("<< /Type /Catalog /Pages 2 0 R >>");
        objects.add("<< /Type /Pages /Kids [" + kids + "] /Count " + pages.size() + " >>");
        objects.add("<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>");
        StringBuilder hex = new StringBuilder("FEFF");
        for (byte b : title.getBytes(StandardCharsets.UTF_16BE)) {
            hex.append(String.format("%02X", b & 0xff));
        }
        objects.add("<< /Title <" + hex + "> >>");
        for (int i = 0; i < pages.size(); i++) {
            String text = pages.get(i).replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)");
            String stream = "BT /F1 14 Tf 56 770 Td (" + text + ") Tj ET";
            objects.add("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 3 0 R >> >> "
                    + "/Contents " + (first + 2 * i + 1) + " 0 R >>");
            objects.add("<< /Length " + stream.length() + " >>\nstream\n" + stream + "\nendstream");
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        List<Integer> offsets = new ArrayList<>();
        write(out, "%PDF-1.4\n");
        for (int i = 0; i < objects.size(); i++) {
            offsets.add(out.size());
            write(out, (i + 1) + " 0 obj\n" + objects.get(i) + "\nendobj\n");
        }
        int xref = out.size();
        StringBuilder table = new StringBuilder("xref\n0 " + (objects.size() + 1) + "\n0000000000 65535 f \n");
        for (int offset : offsets) {
            table.append(String.format("%010d 00000 n \n", offset));
        }
        write(out, table + "trailer\n<< /Size " + (objects.size() + 1) + " /Root 1 0 R /Info 4 0 R >>\nstartxref\n"
                + xref + "\n%%EOF\n");
        return out.toByteArray();
    }

    private static void write(ByteArrayOutputStream out, String text) {
        byte[] bytes = text.getBytes(StandardCharsets.ISO_8859_1);
        out.write(bytes, 0, bytes.length);
    }
}
