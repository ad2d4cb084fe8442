// Stand-in for the app's backend (not served here), study area: a VIP class's page (its courses, the student's
// enrolment: profile, contract, student card), a course's page with its live and playback timetables, lesson
// comments, and the day calendar of the user's lessons. The e-sign service behind the enrolment contract is a plain
// stand-in too: the ID check asks the register in study.json, and the signing page it hands out (/static/study/sign/)
// reports the signature to POST api/sign/confirm, then calls the app's JS bridge (galtabex.getData {type: "sign"}).
// Only that report marks a contract signed. Data: stubs/server/data/study.json (read once; what the app writes is kept
// in memory while the server runs).
package com.galtabex.vip.server;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

public final class StudyArea {

    // Error codes the app handles by number (EditContractActivity, VipCommentViewModel); the rest chosen here.
    static final int CONTRACT_SIGNED = 50003;
    static final int NO_CONTRACT = 50004;
    static final int PROFILE_NOT_FILLED = 50005;
    static final int ALREADY_COMMENTED = 40105;
    static final int NOT_ENROLLED = 40301;
    static final int CARD_EXISTS = 40901;
    /** Failed ID checks a user may make before only the head teacher can help. */
    static final int ID_CHECK_TRIES = 3;
    /** How long a signing page stays valid; another signing of the same contract waits for it. */
    static final long SIGNING_MILLIS = TimeUnit.MINUTES.toMillis(5);
    static final String FILES = "/static/study/";
    private static final Pattern CHINESE_NAME = Pattern.compile("[\\u4e00-\\u9fa5]+([·•][\\u4e00-\\u9fa5]+)*");
    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[A-Za-z]{2,}");
    private static final Pattern PHONE = Pattern.compile("1\\d{10}");

    static final class Data {
        List<ClassData> classes = new ArrayList<>();
        List<CourseSales> courseSales = new ArrayList<>();
        List<Sales> sales = new ArrayList<>();
        List<Identity> identities = new ArrayList<>();
        List<Profile> profiles = new ArrayList<>();
        List<Contract> contracts = new ArrayList<>();
        List<Card> cards = new ArrayList<>();
        List<Comment> comments = new ArrayList<>();
    }

    static final class ClassData {
        int classId;
        String description;
        int classForm;
        int schoolChoice;
        String salesId;
        /** Absent: the class has no enrolment contract to sign. */
        ContractTerms contract;
        List<SubCourse> courses = new ArrayList<>();
    }

    static final class ContractTerms {
        String title;
        List<String> clauses = new ArrayList<>();
    }

    /** A course of a class: some of the class's lessons (backend.json). */
    static final class SubCourse {
        int courseId;
        String title;
        List<Integer> lessons = new ArrayList<>();
    }

    static final class CourseSales {
        int courseId;
        String salesId;
    }

    static final class Sales {
        String salesId;
        String nickname;
        String wechatNo;
        BackendData.Image head;
        BackendData.Image qrCode;
    }

    /** The register the stand-in e-sign service checks a name and an ID number against. */
    static final class Identity {
        String idNo;
        String name;
    }

    public static final class Profile {
        long uid;
        public String realName;
        public String phone;
        public String email;
        public int cet4;
        public int cet6;
        public int learnedMath;
    }

    public static final class Contract {
        long uid;
        int classId;
        public String realName;
        public String idNo;
        public String emergencyContact;
        /** As the data writes it; signedAt holds it (or the signing's time) in ms. */
        String signed;
        transient long signedAt;
        transient String viewToken;
    }

    public static final class Card {
        long uid;
        int classId;
        public String cardNo;
        public String realName;
    }

    public static final class Comment {
        int lessonId;
        long uid;
        public String name;
        public String content;
        /** As the data writes it; at holds it (or the posting's time) in ms. */
        String ctime;
        transient long at;
    }

    /** An open signing page: who signs which class's contract, with the identity that passed the check. */
    private static final class Signing {
        final long uid;
        final int classId;
        final String realName;
        final String idNo;
        final String emergencyContact;
        final long opened;

        Signing(long uid, int classId, String realName, String idNo, String emergencyContact, long opened) {
            this.uid = uid;
            this.classId = classId;
            this.realName = realName;
            this.idNo = idNo;
            this.emergencyContact = emergencyContact;
            this.opened = opened;
        }
    }

    private final BackendData data;
    private final Accounts accounts;
    private final Endpoints endpoints;
    private final BackendServer server;
    private final Data study;
    private final SecureRandom random = new SecureRandom();
    /** uid -> the identity that passed the ID check. */
    private final Map<Long, Identity> verified = new LinkedHashMap<>();
    private final Map<Long, Integer> failedChecks = new LinkedHashMap<>();
    /** Signing page token -> the signing. */
    private final Map<String, Signing> signings = new LinkedHashMap<>();

    StudyArea(BackendServer server) throws IOException {
        this.server = server;
        this.data = server.data();
        this.accounts = server.accounts();
        this.endpoints = server.endpoints();
        this.study = data.area("study.json", Data.class);
        for (Comment comment : study.comments) {
            comment.at = BackendData.millis(comment.ctime);
        }
        for (Contract contract : study.contracts) {
            contract.signedAt = BackendData.millis(contract.signed);
            contract.viewToken = token();
            verified.put(contract.uid, identity(contract.realName, contract.idNo));
        }
        server.route("GET", "api/mycourse/class/detail", this::classDetail);
        server.route("GET", "api/mycourse/detail", this::courseDetail);
        server.route("GET", "api/mycourse/listLiveLesson", this::liveLessons);
        server.route("GET", "api/mycourse/listPlaybackLesson", this::playbackLessons);
        server.route("GET", "api/mycourse/dailyLessons", this::dailyLessons);
        server.route("GET", "api/user/filledProfile", this::filledProfile);
        server.route("POST", "api/user/addProfile", this::addProfile);
        server.route("GET", "api/sign/state", this::signState);
        server.route("POST", "api/sign/begin", this::beginSign);
        server.route("POST", "api/sign/confirm", this::confirmSign);
        server.route("POST", "api/classCard/save", (request, now) -> saveCard(request, now, false));
        server.route("POST", "api/classCard/modify", (request, now) -> saveCard(request, now, true));
        server.route("GET", "api/comment/list", this::comments);
        server.route("POST", "api/comment/add", this::addComment);
        server.files(FILES, this::page);
    }

    // ---- for tests: what the app wrote ----

    public synchronized Profile profileOf(long uid) {
        for (Profile profile : study.profiles) {
            if (profile.uid == uid) {
                return profile;
            }
        }
        return null;
    }

    public synchronized Contract contractOf(long uid, int classId) {
        for (Contract contract : study.contracts) {
            if (contract.uid == uid && contract.classId == classId) {
                return contract;
            }
        }
        return null;
    }

    public synchronized Card cardOf(long uid, int classId) {
        for (Card card : study.cards) {
            if (card.uid == uid && card.classId == classId) {
                return card;
            }
        }
        return null;
    }

    public synchronized List<Comment> commentsOn(int lessonId) {
        List<Comment> out = new ArrayList<>();
        for (Comment comment : study.comments) {
            if (comment.lessonId == lessonId) {
                out.add(comment);
            }
        }
        Collections.sort(out, (a, b) -> Long.compare(b.at, a.at));
        return out;
    }

    // ---- my class ----

    /** GET api/mycourse/class/detail (classId; token): the class page, with the user's enrolment and card state. */
    private synchronized Object classDetail(ApiRequest request, long now) {
        BackendData.AccountData user = accounts.authenticate(request, now);
        ClassData klass = ownClass(user, request.require("classId"), now);
        BackendData.Course course = data.course(klass.classId);
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("courseId", klass.classId);
        bean.put("title", course.title);
        bean.put("description", klass.description);
        bean.put("status", status(course.timetable, now));
        bean.put("picSquare", Endpoints.absolute(request, StaticFiles.imagePath(course.picSquare)));
        bean.put("expirationDate", expiration(user, klass.classId));
        bean.put("qqGroup", course.qqGroup);
        bean.put("classForm", klass.classForm);
        bean.put("signState", signState(user.uid, klass));
        Contract contract = contractOf(user.uid, klass.classId);
        bean.put("contractUrl", contract == null ? null : request.absolute(FILES + "contract/" + contract.viewToken + ".html"));
        // what other areas keep about the class: homework, credits, the graduate-school choice, the delivery
        bean.put("taskIdsMd5", server.area(HomeworkArea.class).taskIdsMd5(klass.classId, now));
        bean.put("creditCount", server.area(HomeworkArea.class).credit(user.uid, klass.classId));
        bean.put("schoolChoice", klass.schoolChoice);
        bean.put("schoolChoiceFilled", server.area(ExpressArea.class).choice(user.uid, String.valueOf(klass.classId)) == null ? 0 : 1);
        bean.put("express", server.area(ExpressArea.class).classExpress(user, klass.classId));
        bean.put("cardState", cardState(user.uid, klass));
        List<Object> courses = new ArrayList<>();
        for (SubCourse sub : klass.courses) {
            List<BackendData.Lesson> lessons = lessons(sub);
            int taught = 0;
            BackendData.Lesson next = null;
            for (BackendData.Lesson lesson : lessons) {
                if (lesson.finish <= now) {
                    taught++;
                } else if (next == null) {
                    next = lesson;
                }
            }
            Map<String, Object> nextLesson = new LinkedHashMap<>();
            if (next != null) {
                nextLesson.put("lessonId", String.valueOf(next.lessonId));
                nextLesson.put("title", next.title);
                nextLesson.put("begin", next.begin);
            }
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("courseId", sub.courseId);
            item.put("title", sub.title);
            item.put("lessonCount", lessons.size());
            item.put("taughtNum", taught);
            item.put("nextLesson", nextLesson);
            courses.add(item);
        }
        bean.put("courses", courses);
        return bean;
    }

    /** 0: the contract waits to be signed, 1: signed, -1: the class has none. */
    private int signState(long uid, ClassData klass) {
        return klass.contract == null ? -1 : contractOf(uid, klass.classId) != null ? 1 : 0;
    }

    /** -1: not enrolled yet (profile, contract), 0: no card yet, 1: made, 2: its name is no longer the verified one. */
    private int cardState(long uid, ClassData klass) {
        if (profileOf(uid) == null || signState(uid, klass) == 0) {
            return -1;
        }
        Card card = cardOf(uid, klass.classId);
        return card == null ? 0 : card.realName.equals(enrolledName(uid)) ? 1 : 2;
    }

    /** The name the student enrolled under: the one the ID check verified, else the profile's. */
    private String enrolledName(long uid) {
        Identity identity = verified.get(uid);
        return identity != null ? identity.name : profileOf(uid).realName;
    }

    private static String status(List<BackendData.Lesson> timetable, long now) {
        if (timetable.isEmpty() || now < timetable.get(0).begin) {
            return "未开课";
        }
        for (BackendData.Lesson lesson : timetable) {
            if (lesson.finish > now) {
                return "授课中";
            }
        }
        return "已结课";
    }

    // ---- a course: its page and timetables ----

    /**
     * The course the request names (courseId, and classId when it is a course of a class) among those the user
     * studies, as the lessons it holds and the backend course (or class) they belong to.
     */
    final class StudiedCourse {
        final BackendData.Course owner;
        final ClassData klass;
        final String title;
        final List<BackendData.Lesson> lessons;

        StudiedCourse(ApiRequest request, BackendData.AccountData user, long now) {
            int courseId = request.intParam("courseId", -1);
            String classId = request.param("classId");
            if (classId != null) {
                klass = ownClass(user, classId, now);
                SubCourse sub = null;
                for (SubCourse candidate : klass.courses) {
                    if (candidate.courseId == courseId) {
                        sub = candidate;
                    }
                }
                if (sub == null) {
                    throw new ApiException(404, ApiException.NOT_FOUND, "班级里没有这门课程");
                }
                owner = data.course(klass.classId);
                title = sub.title;
                lessons = lessons(sub);
            } else {
                owner = data.course(courseId);
                if (owner == null) {
                    throw new ApiException(404, ApiException.NOT_FOUND, "没有这门课程");
                }
                if (!endpoints.studying(user, courseId, now)) {
                    throw new ApiException(403, ApiException.NOT_STUDYING, "你还没有购买这门课程");
                }
                klass = classOf(courseId);
                title = owner.title;
                lessons = owner.timetable;
            }
        }

        Map<String, Object> item(BackendData.Lesson lesson, long uid, long now) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("lessonId", lesson.lessonId);
            item.put("courseId", owner.courseId);
            item.put("classId", klass == null ? null : String.valueOf(klass.classId));
            item.put("index", lessons.indexOf(lesson) + 1);
            item.put("title", lesson.title);
            item.put("teacherName", lesson.teacherName);
            item.put("begin", lesson.begin);
            item.put("finish", lesson.finish);
            item.put("status", lesson.begin <= now ? 0 : sameDay(lesson.begin, now) ? 1 : 2);
            item.put("liveType", lesson.liveType);
            item.put("androidSize", lesson.androidSize);
            item.put("md5", lesson.md5);
            item.put("learned", learned(uid).contains(lesson.lessonId) ? 1 : 0);
            item.put("commentCount", commentsOn(lesson.lessonId).size());
            item.put("courseTitle", title);
            item.put("wsType", owner.wsType);
            return item;
        }
    }

    /** GET api/mycourse/detail (courseId, classId?; token): the course page, the user's progress and sales contact. */
    private synchronized Object courseDetail(ApiRequest request, long now) {
        BackendData.AccountData user = accounts.authenticate(request, now);
        StudiedCourse course = new StudiedCourse(request, user, now);
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("courseId", request.require("courseId"));
        bean.put("title", course.title);
        bean.put("pic", Endpoints.absolute(request, StaticFiles.imagePath(course.owner.pic)));
        bean.put("type", course.owner.type);
        bean.put("lessonCount", course.lessons.size());
        bean.put("courseBegin", course.lessons.isEmpty() ? null : course.lessons.get(0).begin);
        bean.put("courseFinish", course.lessons.isEmpty() ? null : course.lessons.get(course.lessons.size() - 1).finish);
        bean.put("expirationDate", expiration(user, course.owner.courseId));
        bean.put("qqGroup", course.owner.qqGroup);
        int taught = 0;
        for (BackendData.Lesson lesson : course.lessons) {
            taught += lesson.finish <= now ? 1 : 0;
        }
        float others = 0;
        List<BackendData.AccountData> classmates = new ArrayList<>();
        for (BackendData.AccountData account : accounts.all()) {
            if (endpoints.studying(account, course.owner.courseId, now)) {
                classmates.add(account);
                others += learnedRate(account.uid, course.lessons);
            }
        }
        Map<String, Object> progress = new LinkedHashMap<>();
        progress.put("learnedRate", learnedRate(user.uid, course.lessons));
        progress.put("taughtRate", percent(taught, course.lessons.size()));
        progress.put("classAvgRate", classmates.isEmpty() ? 0f : others / classmates.size());
        bean.put("learningProgress", progress);
        String salesId = course.klass != null ? course.klass.salesId : null;
        for (CourseSales sales : study.courseSales) {
            salesId = sales.courseId == course.owner.courseId ? sales.salesId : salesId;
        }
        bean.put("sales", sales(request, salesId));
        return bean;
    }

    /** GET api/mycourse/listLiveLesson (courseId, classId?, pageNum, pageSize; token): the lessons not over yet. */
    private synchronized Object liveLessons(ApiRequest request, long now) {
        BackendData.AccountData user = accounts.authenticate(request, now);
        StudiedCourse course = new StudiedCourse(request, user, now);
        List<BackendData.Lesson> coming = new ArrayList<>();
        for (BackendData.Lesson lesson : course.lessons) {
            if (lesson.finish > now) {
                coming.add(lesson);
            }
        }
        Endpoints.Paging paging = new Endpoints.Paging(request, coming.size());
        List<Object> list = new ArrayList<>();
        for (BackendData.Lesson lesson : paging.slice(coming)) {
            list.add(course.item(lesson, user.uid, now));
        }
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("page", paging.page());
        bean.put("list", list);
        return bean;
    }

    /** GET api/mycourse/listPlaybackLesson (courseId, classId?; token): the lessons that are over, by month. */
    private synchronized Object playbackLessons(ApiRequest request, long now) {
        BackendData.AccountData user = accounts.authenticate(request, now);
        StudiedCourse course = new StudiedCourse(request, user, now);
        Map<String, List<Object>> months = new LinkedHashMap<>();
        for (BackendData.Lesson lesson : course.lessons) {
            if (lesson.finish <= now) {
                LocalDate day = day(lesson.begin);
                months.computeIfAbsent(day.getYear() + "年" + day.getMonthValue() + "月", name -> new ArrayList<>())
                        .add(course.item(lesson, user.uid, now));
            }
        }
        List<Object> groups = new ArrayList<>();
        for (Map.Entry<String, List<Object>> month : months.entrySet()) {
            Map<String, Object> group = new LinkedHashMap<>();
            group.put("groupIndex", groups.size());
            group.put("groupName", month.getKey());
            group.put("lessons", month.getValue());
            groups.add(group);
        }
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("list", groups);
        return bean;
    }

    /** GET /api/mycourse/dailyLessons (startTime, endTime: ms; token): the user's lessons in the range, by day. */
    private synchronized Object dailyLessons(ApiRequest request, long now) {
        BackendData.AccountData user = accounts.authenticate(request, now);
        long start = longParam(request, "startTime");
        long end = longParam(request, "endTime");
        if (end <= start || end - start > TimeUnit.DAYS.toMillis(62)) {
            throw ApiException.badParameter("startTime/endTime 无效");
        }
        List<BackendData.Lesson> lessons = new ArrayList<>();
        for (BackendData.Ownership ownership : user.courses) {
            BackendData.Course course = data.course(ownership.courseId);
            if (course != null && endpoints.studying(user, course.courseId, now)) {
                for (BackendData.Lesson lesson : course.timetable) {
                    if (lesson.begin >= start && lesson.begin < end) {
                        lessons.add(lesson);
                    }
                }
            }
        }
        Collections.sort(lessons, (a, b) -> Long.compare(a.begin, b.begin));
        Map<LocalDate, List<Object>> days = new LinkedHashMap<>();
        for (BackendData.Lesson lesson : lessons) {
            Map<String, Object> item = Endpoints.lessonBean(data.course(lesson.courseId), lesson);
            item.put("learned", learned(user.uid).contains(lesson.lessonId) ? 1 : 0);
            days.computeIfAbsent(day(lesson.begin), day -> new ArrayList<>()).add(item);
        }
        List<Object> list = new ArrayList<>();
        for (Map.Entry<LocalDate, List<Object>> day : days.entrySet()) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("day", day.getKey().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli());
            item.put("dayLessonList", day.getValue());
            list.add(item);
        }
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("hasCourse", user.courses.isEmpty() ? 0 : 1);
        bean.put("list", list);
        bean.put("stime", String.valueOf(now));
        return bean;
    }

    // ---- enrolment: profile, contract, student card ----

    /** GET /api/user/filledProfile (classId; token): whether the profile is filled, the class's contract state, the phone. */
    private synchronized Object filledProfile(ApiRequest request, long now) {
        BackendData.AccountData user = accounts.authenticate(request, now);
        String classId = request.param("classId");
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("filled", profileOf(user.uid) != null);
        bean.put("sign", classId == null ? -1 : signState(user.uid, ownClass(user, classId, now)));
        bean.put("url", user.phone); // the phone the profile starts from (EditProfileDialog's real phone)
        return bean;
    }

    /** POST /api/user/addProfile (form realName, mobileToken, email, cet4, cet6, learnedMath; token). */
    private synchronized Object addProfile(ApiRequest request, long now) {
        BackendData.AccountData user = accounts.authenticate(request, now);
        String realName = request.require("realName").trim();
        String email = request.require("email").trim();
        if (realName.length() < 2 || !CHINESE_NAME.matcher(realName).matches()) {
            throw ApiException.badParameter("请填写真实姓名");
        }
        if (!EMAIL.matcher(email).matches()) {
            throw ApiException.badParameter("邮箱格式不正确");
        }
        Profile profile = profileOf(user.uid);
        if (profile == null) {
            profile = new Profile();
            profile.uid = user.uid;
            study.profiles.add(profile);
        }
        profile.realName = realName;
        profile.phone = user.phone; // a changed phone was bound (api/user/setMobile) before its mobileToken came here
        profile.email = email;
        profile.cet4 = score(request, "cet4", 710);
        profile.cet6 = score(request, "cet6", 710);
        profile.learnedMath = score(request, "learnedMath", 1);
        return new LinkedHashMap<String, Object>();
    }

    /** GET /api/sign/state (classId; token): the verified identity (or the profile's name to start from). */
    private synchronized Object signState(ApiRequest request, long now) {
        BackendData.AccountData user = accounts.authenticate(request, now);
        ownClass(user, request.require("classId"), now);
        Identity identity = verified.get(user.uid);
        Profile profile = profileOf(user.uid);
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("valid", identity != null);
        bean.put("realName", identity != null ? identity.name : profile == null ? null : profile.realName);
        bean.put("idNo", identity == null ? null : identity.idNo);
        String contact = null;
        for (Contract contract : study.contracts) {
            contact = contract.uid == user.uid ? contract.emergencyContact : contact;
        }
        bean.put("emergencyContact", contact);
        return bean;
    }

    /**
     * POST /api/sign/begin (form classId, realname, idno, emergencyContact, sign; token): checks the name and ID
     * number (once; a verified identity sends them empty) and opens a signing page for the class's contract.
     */
    private synchronized Object beginSign(ApiRequest request, long now) {
        BackendData.AccountData user = accounts.authenticate(request, now);
        ClassData klass = ownClass(user, request.require("classId"), now);
        if (klass.contract == null) {
            throw new ApiException(400, NO_CONTRACT, "班级未绑定合同");
        }
        if (contractOf(user.uid, klass.classId) != null) {
            throw new ApiException(400, CONTRACT_SIGNED, "合同已经签署");
        }
        if (profileOf(user.uid) == null) {
            throw new ApiException(400, PROFILE_NOT_FILLED, "请先完善个人资料");
        }
        String contact = request.require("emergencyContact").trim();
        if (!PHONE.matcher(contact).matches()) {
            throw ApiException.badParameter("紧急联系人电话格式不正确");
        }
        Map<String, Object> result = new LinkedHashMap<>();
        for (Signing open : signings.values()) {
            if (open.uid == user.uid && open.classId == klass.classId && now - open.opened < SIGNING_MILLIS) {
                result.put("ttl", (int) Math.max(1, (SIGNING_MILLIS - (now - open.opened)) / 1000));
                return result;
            }
        }
        Identity identity = verified.get(user.uid);
        if (identity == null) {
            int failed = failedChecks.getOrDefault(user.uid, 0);
            if (failed >= ID_CHECK_TRIES) {
                result.put("times", 0);
                return result;
            }
            identity = identity(request.require("realname").trim(), request.require("idno").trim().toUpperCase());
            if (!registered(identity)) {
                failedChecks.put(user.uid, failed + 1);
                result.put("times", ID_CHECK_TRIES - failed - 1);
                return result;
            }
            verified.put(user.uid, identity);
        }
        String token = token();
        signings.put(token, new Signing(user.uid, klass.classId, identity.name, identity.idNo, contact, now));
        result.put("unsignContractUrl", request.absolute(FILES + "sign/" + token + ".html"));
        return result;
    }

    /**
     * POST api/sign/confirm (form signToken, signature): the signing page's report that the signer signed (typed
     * their verified name); only this marks the contract signed.
     */
    private synchronized Object confirmSign(ApiRequest request, long now) {
        Signing signing = signings.get(request.require("signToken"));
        if (signing == null || now - signing.opened >= SIGNING_MILLIS) {
            throw ApiException.badParameter("签署链接已失效，请重新签署");
        }
        if (!signing.realName.equals(request.require("signature").trim())) {
            throw ApiException.badParameter("签名须与签署人姓名一致");
        }
        signings.remove(request.param("signToken"));
        Contract contract = new Contract();
        contract.uid = signing.uid;
        contract.classId = signing.classId;
        contract.realName = signing.realName;
        contract.idNo = signing.idNo;
        contract.emergencyContact = signing.emergencyContact;
        contract.signedAt = now;
        contract.viewToken = token();
        study.contracts.add(contract);
        System.out.println("[backend] contract of class " + signing.classId + " signed by " + signing.uid);
        return new LinkedHashMap<String, Object>();
    }

    /** POST /api/classCard/save and /modify (classId; token): makes the student card, or renews it with the enrolled name. */
    private synchronized Object saveCard(ApiRequest request, long now, boolean modify) {
        BackendData.AccountData user = accounts.authenticate(request, now);
        ClassData klass = ownClass(user, request.require("classId"), now);
        int state = cardState(user.uid, klass);
        if (state < 0) {
            throw new ApiException(403, NOT_ENROLLED, "请先完善资料并签署入学合同");
        }
        Card card = cardOf(user.uid, klass.classId);
        if (modify == (card == null)) {
            throw modify ? new ApiException(404, ApiException.NOT_FOUND, "还没有制作学生证")
                    : new ApiException(400, CARD_EXISTS, "学生证已制作");
        }
        if (card == null) {
            card = new Card();
            card.uid = user.uid;
            card.classId = klass.classId;
            int made = 0;
            for (Card other : study.cards) {
                made += other.classId == klass.classId ? 1 : 0;
            }
            card.cardNo = String.format("%d%06d", klass.classId, made + 1);
            study.cards.add(card);
        }
        card.realName = enrolledName(user.uid);
        return new LinkedHashMap<String, Object>();
    }

    // ---- lesson comments ----

    /** GET api/comment/list (lessonId, courseId, pageNum, pageSize; token): the lesson's comments, newest first. */
    private synchronized Object comments(ApiRequest request, long now) {
        BackendData.AccountData user = accounts.authenticate(request, now);
        BackendData.Lesson lesson = studiedLesson(user, request, now);
        List<Comment> all = commentsOn(lesson.lessonId);
        Endpoints.Paging paging = new Endpoints.Paging(request, all.size());
        List<Object> list = new ArrayList<>();
        Object mine = null;
        for (Comment comment : all) {
            if (comment.uid == user.uid) {
                mine = commentBean(comment);
            }
        }
        for (Comment comment : paging.slice(all)) {
            list.add(commentBean(comment));
        }
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("page", paging.page());
        bean.put("list", list);
        bean.put("myComment", mine);
        return bean;
    }

    /** POST api/comment/add (form lessonId, content; token): one comment a user, once the lesson has begun. */
    private synchronized Object addComment(ApiRequest request, long now) {
        BackendData.AccountData user = accounts.authenticate(request, now);
        BackendData.Lesson lesson = studiedLesson(user, request, now);
        String content = request.require("content").trim();
        if (content.length() > 300) {
            throw ApiException.badParameter("评价最多 300 字");
        }
        if (now < lesson.begin) {
            throw ApiException.badParameter("课程开始后才能评价");
        }
        for (Comment comment : commentsOn(lesson.lessonId)) {
            if (comment.uid == user.uid) {
                throw new ApiException(400, ALREADY_COMMENTED, "您已评论该课次");
            }
        }
        Comment comment = new Comment();
        comment.lessonId = lesson.lessonId;
        comment.uid = user.uid;
        comment.name = user.nickName;
        comment.content = content;
        comment.at = now;
        study.comments.add(comment);
        return new LinkedHashMap<String, Object>();
    }

    private BackendData.Lesson studiedLesson(BackendData.AccountData user, ApiRequest request, long now) {
        BackendData.Lesson lesson = data.lesson(request.intParam("lessonId", -1));
        if (lesson == null) {
            throw new ApiException(404, ApiException.NOT_FOUND, "没有这节课");
        }
        if (!endpoints.studying(user, lesson.courseId, now)) {
            throw new ApiException(403, ApiException.NOT_STUDYING, "你还没有购买这门课程");
        }
        return lesson;
    }

    private static Map<String, Object> commentBean(Comment comment) {
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("name", comment.name);
        bean.put("ctime", comment.at);
        bean.put("content", comment.content);
        return bean;
    }

    // ---- the stand-in e-sign service's pages ----

    /** /static/study/sign/<token>.html: the signing page; /static/study/contract/<token>.html: a signed contract. */
    private synchronized byte[] page(String path) {
        String token = path.substring(path.lastIndexOf('/') + 1).replace(".html", "");
        if (path.startsWith(FILES + "sign/") && signings.containsKey(token)) {
            Signing signing = signings.get(token);
            return html(terms(signing.classId), signing.realName, signing.idNo, "<p>签署人签名：<input id=\"signature\">"
                    + " <button onclick=\"sign()\">确认签署</button></p><p id=\"message\"></p><script>function sign(){"
                    + "var x=new XMLHttpRequest();x.open('POST','/api/sign/confirm');"
                    + "x.setRequestHeader('Content-Type','application/x-www-form-urlencoded');x.onload=function(){"
                    + "var r=JSON.parse(x.responseText);if(r.errorCode===0){galtabex.getData(JSON.stringify({type:'sign'}));}"
                    + "else{document.getElementById('message').textContent=r.errorMsg;}};x.send('signToken=" + token
                    + "&signature='+encodeURIComponent(document.getElementById('signature').value));}</script>");
        }
        for (Contract contract : study.contracts) {
            if (path.equals(FILES + "contract/" + contract.viewToken + ".html")) {
                return html(terms(contract.classId), contract.realName, contract.idNo,
                        "<p>签署人：" + escape(contract.realName) + "　签署时间：" + escape(Instant.ofEpochMilli(contract.signedAt)
                        .atZone(ZoneId.systemDefault()).toLocalDateTime().withNano(0).toString().replace('T', ' ')) + "</p>");
            }
        }
        return null;
    }

    private ContractTerms terms(int classId) {
        for (ClassData klass : study.classes) {
            if (klass.classId == classId) {
                return klass.contract;
            }
        }
        throw new IllegalStateException("no class " + classId);
    }

    private static byte[] html(ContractTerms terms, String name, String idNo, String tail) {
        StringBuilder page = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                .append(escape(terms.title)).append("</title></head><body><h3>").append(escape(terms.title))
                .append("</h3><p>乙方：").append(escape(name)).append("（身份证号 ")
                .append(escape(idNo.substring(0, 6) + "********" + idNo.substring(14))).append("）</p><ol>");
        for (String clause : terms.clauses) {
            page.append("<li>").append(escape(clause)).append("</li>");
        }
        return page.append("</ol>").append(tail).append("</body></html>").toString().getBytes(StandardCharsets.UTF_8);
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    // ---- helpers ----

    private ClassData ownClass(BackendData.AccountData user, String classId, long now) {
        int id;
        try {
            id = Integer.parseInt(classId.trim());
        } catch (NumberFormatException e) {
            throw ApiException.badParameter("classId 无效: " + classId);
        }
        ClassData klass = classOf(id);
        if (klass == null) {
            throw new ApiException(404, ApiException.NOT_FOUND, "没有这个班级");
        }
        if (!endpoints.studying(user, id, now)) {
            throw new ApiException(403, ApiException.NOT_STUDYING, "你还没有购买这个班级");
        }
        return klass;
    }

    private ClassData classOf(int classId) {
        for (ClassData klass : study.classes) {
            if (klass.classId == classId) {
                return klass;
            }
        }
        return null;
    }

    private List<BackendData.Lesson> lessons(SubCourse sub) {
        List<BackendData.Lesson> lessons = new ArrayList<>();
        for (int lessonId : sub.lessons) {
            lessons.add(data.lesson(lessonId));
        }
        return lessons;
    }

    private Long expiration(BackendData.AccountData user, int courseId) {
        for (BackendData.Ownership ownership : user.courses) {
            if (ownership.courseId == courseId) {
                return BackendData.millis(ownership.bought) + TimeUnit.DAYS.toMillis(data.course(courseId).validDays);
            }
        }
        return null;
    }

    private List<Integer> learned(long uid) {
        return server.area(LearningRecords.class).learnedBy(uid);
    }

    private float learnedRate(long uid, List<BackendData.Lesson> lessons) {
        List<Integer> learned = learned(uid);
        int count = 0;
        for (BackendData.Lesson lesson : lessons) {
            count += learned.contains(lesson.lessonId) ? 1 : 0;
        }
        return percent(count, lessons.size());
    }

    private static float percent(int part, int whole) {
        return whole == 0 ? 0f : part * 100f / whole;
    }

    private Map<String, Object> sales(ApiRequest request, String salesId) {
        for (Sales sales : study.sales) {
            if (sales.salesId.equals(salesId)) {
                Map<String, Object> bean = new LinkedHashMap<>();
                bean.put("nickname", sales.nickname);
                bean.put("head", Endpoints.absolute(request, StaticFiles.imagePath(sales.head)));
                bean.put("qrCode", Endpoints.absolute(request, StaticFiles.imagePath(sales.qrCode)));
                bean.put("wechatNo", sales.wechatNo);
                return bean;
            }
        }
        return null;
    }

    private static int score(ApiRequest request, String name, int max) {
        int value = request.intParam(name, 0);
        if (value < 0 || value > max) {
            throw ApiException.badParameter(name + " 超出范围");
        }
        return value;
    }

    private static long longParam(ApiRequest request, String name) {
        try {
            return Long.parseLong(request.require(name).trim());
        } catch (NumberFormatException e) {
            throw ApiException.badParameter("参数 " + name + " 不是整数");
        }
    }

    private static LocalDate day(long millis) {
        return Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()).toLocalDate();
    }

    private static boolean sameDay(long a, long b) {
        return day(a).equals(day(b));
    }

    private boolean registered(Identity identity) {
        for (Identity known : study.identities) {
            if (known.idNo.equalsIgnoreCase(identity.idNo) && known.name.equals(identity.name)) {
                return true;
            }
        }
        return false;
    }

    private static Identity identity(String name, String idNo) {
        Identity identity = new Identity();
        identity.name = name;
        identity.idNo = idNo;
        return identity;
    }

    private String token() {
        byte[] bytes = new byte[12];
        random.nextBytes(bytes);
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) {
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }
}
