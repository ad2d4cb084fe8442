// Stand-in for the app's backend (not served here): the mall — a class's detail with its sell status for the caller
// (GET /api/class/detail/info), teachers (/api/class/teacher/list), syllabus (/api/class/lesson/list grouped,
// /api/course/lesson/list flat), students' comments (/api/comment/class/list), free trial booking with an SMS code
// (api/class/booking), orders (api/order/buy2 creates an unpaid order and the signed request for the chosen payment
// SDK; api/order/checkState answers its state) and claiming a free class (api/order/buyFree, added to the user's
// courses). Data in stubs/server/data/mall.json; bookings and orders are kept in memory. Nothing the app can call
// marks an order paid: only the payment provider's notice does, which here is a test's call to paid(orderNo).
package com.galtabex.vip.server;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.time.Clock;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class MallArea {

    // Codes the app handles by number (PreOrderPayFragment); the others are shown as the message says.
    static final int SOLD_OUT = 40003;
    static final int ALREADY_BOUGHT = 40005;
    static final int NOT_ON_SALE = 40004;
    static final int ALREADY_BOOKED = 40010;

    /** Pay types the app sends (PreOrderViewModel). */
    static final String ALIPAY = "7";
    static final String JD_PAY = "10";
    static final String WEIXIN_PAY = "12";

    private static final ZoneOffset CHINA = ZoneOffset.ofHours(8);
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyyMMdd");

    static final class MallData {
        String merchantKey;
        List<ClassData> classes = new ArrayList<>();
    }

    static final class ClassData {
        int courseId;
        int classForm;
        int needAddress;
        List<ExamSubject> examSubject = new ArrayList<>();
        /** The WeChat group QR code a free class shows once claimed. */
        BackendData.Image qrCode;
        List<TeacherData> teachers = new ArrayList<>();
        List<SyllabusCourse> syllabus = new ArrayList<>();
        List<CommentData> comments = new ArrayList<>();
    }

    static final class ExamSubject {
        String title;
        List<ExamCourse> list = new ArrayList<>();
    }

    static final class ExamCourse {
        String name;
        int courseId;
    }

    static final class TeacherData {
        String name;
        BackendData.Image logo;
        String shortIntro;
        String intro;
    }

    static final class SyllabusCourse {
        int courseId;
        String title;
        List<String> teachers = new ArrayList<>();
        List<LessonGroup> groups = new ArrayList<>();
    }

    static final class LessonGroup {
        String title;
        List<Integer> lessonIds = new ArrayList<>();
    }

    static final class CommentData {
        String name;
        String time;
        String content;
    }

    /** An order as the app placed it. */
    public static final class Order {
        public final String orderNo;
        public final long uid;
        public final int courseId;
        public final String payType;
        /** The exam courses chosen, comma-separated as sent. */
        public final String examSubject;
        public final String realName;
        public final String tel;
        public final String address;
        volatile boolean paid;

        Order(String orderNo, long uid, int courseId, String payType, String examSubject, String realName, String tel,
              String address) {
            this.orderNo = orderNo;
            this.uid = uid;
            this.courseId = courseId;
            this.payType = payType;
            this.examSubject = examSubject;
            this.realName = realName;
            this.tel = tel;
            this.address = address;
        }

        public boolean paid() {
            return paid;
        }
    }

    private final BackendData data;
    private final Accounts accounts;
    private final Endpoints endpoints;
    private final MallData mall;
    private final Map<Integer, ClassData> classById = new LinkedHashMap<>();
    private final Map<Integer, SyllabusCourse> syllabusById = new LinkedHashMap<>();
    /** courseId -> the phones that booked it. */
    private final Map<Integer, Set<String>> bookings = new ConcurrentHashMap<>();
    private final Map<String, Order> orders = new ConcurrentHashMap<>();
    private final AtomicInteger orderSequence = new AtomicInteger(10000);

    MallArea(BackendServer server) {
        data = server.data();
        accounts = server.accounts();
        endpoints = server.endpoints();
        try {
            mall = data.area("mall.json", MallData.class);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        for (ClassData c : mall.classes) {
            classById.put(c.courseId, c);
            for (SyllabusCourse course : c.syllabus) {
                syllabusById.put(course.courseId, course);
            }
        }
        server.route("GET", "api/class/detail/info", this::detail);
        server.route("GET", "api/class/teacher/list", (request, now) -> teachers(request));
        server.route("GET", "api/class/lesson/list", (request, now) -> groupedLessons(request));
        server.route("GET", "api/course/lesson/list", (request, now) -> lessons(request));
        server.route("GET", "api/comment/class/list", (request, now) -> comments(request));
        server.route("GET", "api/class/booking", this::booking);
        server.route("GET", "api/order/buy2", this::buy);
        server.route("GET", "api/order/checkState", this::checkState);
        server.route("GET", "api/order/buyFree", this::buyFree);
    }

    /**
     * GET /api/class/detail/info (vipCourseType 1 with classId, 2 with courseId; token optional): the class, its sale
     * and syllabus, and for a logged-in caller whether they own it (bought) or booked it (reserved).
     */
    private Object detail(ApiRequest request, long now) {
        int type = request.intParam("vipCourseType", 1);
        BackendData.Course course = onSale(request.intParam(type == 2 ? "courseId" : "classId", -1));
        if (course.vipCourseType != type) {
            throw new ApiException(404, ApiException.NOT_FOUND, "没有这个" + (type == 2 ? "体验课" : "班级"));
        }
        BackendData.AccountData user = request.param("token") == null ? null : accounts.authenticate(request, now);
        ClassData c = classData(course.courseId);
        List<Object> syllabus = new ArrayList<>();
        for (SyllabusCourse s : c.syllabus) {
            List<BackendData.Lesson> lessons = lessons(s);
            long begin = Long.MAX_VALUE;
            long minutes = 0;
            for (BackendData.Lesson lesson : lessons) {
                begin = Math.min(begin, lesson.begin);
                minutes += (lesson.finish - lesson.begin) / 60_000;
            }
            List<Object> teachers = new ArrayList<>();
            for (TeacherData teacher : c.teachers) {
                if (s.teachers.contains(teacher.name)) {
                    teachers.add(teacherBean(request, teacher));
                }
            }
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("courseId", s.courseId);
            bean.put("title", s.title);
            bean.put("begin", lessons.isEmpty() ? 0 : begin);
            bean.put("lessonCount", lessons.size());
            bean.put("period", (int) (minutes / 60));
            bean.put("teacher", teachers);
            syllabus.add(bean);
        }
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("courseId", course.courseId);
        bean.put("vipCourseType", course.vipCourseType);
        bean.put("title", course.title);
        bean.put("picSquare", Endpoints.absolute(request, StaticFiles.imagePath(course.picSquare)));
        bean.put("price", course.sale.price);
        bean.put("goodsNo", course.goodsNo);
        bean.put("classForm", c.classForm);
        bean.put("sellStart", BackendData.millis(course.sale.sellStart));
        bean.put("sellEnd", BackendData.millis(course.sale.sellEnd));
        bean.put("reserveType", course.sale.reserveType);
        bean.put("quota", course.sale.quota);
        bean.put("usedQuota", endpoints.sold(course.courseId));
        bean.put("bought", user != null && endpoints.studying(user, course.courseId, now) ? 1 : 0);
        bean.put("reserved", user != null && booked(course.courseId, user.phone) ? 1 : 0);
        bean.put("needAddress", c.needAddress);
        bean.put("qqGroup", course.qqGroup);
        bean.put("examSubject", c.examSubject);
        bean.put("courseSystem", syllabus);
        return bean;
    }

    /** GET /api/class/teacher/list (courseId, pageNum, pageSize): the class's teachers. */
    private Object teachers(ApiRequest request) {
        ClassData c = classData(onSale(request.intParam("courseId", -1)).courseId);
        Endpoints.Paging paging = new Endpoints.Paging(request, c.teachers.size());
        List<Object> list = new ArrayList<>();
        for (TeacherData teacher : paging.slice(c.teachers)) {
            list.add(teacherBean(request, teacher));
        }
        return paged(paging, list);
    }

    private static Map<String, Object> teacherBean(ApiRequest request, TeacherData teacher) {
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("name", teacher.name);
        bean.put("logo", Endpoints.absolute(request, StaticFiles.imagePath(teacher.logo)));
        bean.put("shortIntro", teacher.shortIntro);
        bean.put("intro", teacher.intro);
        return bean;
    }

    /** GET /api/class/lesson/list (courseId of a syllabus course): its lessons by stage. */
    private Object groupedLessons(ApiRequest request) {
        SyllabusCourse course = syllabusCourse(request);
        Endpoints.Paging paging = new Endpoints.Paging(request, course.groups.size());
        List<Object> list = new ArrayList<>();
        for (LessonGroup group : paging.slice(course.groups)) {
            List<Object> lessons = new ArrayList<>();
            for (int lessonId : group.lessonIds) {
                lessons.add(lessonBean(data.lesson(lessonId)));
            }
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("title", group.title);
            bean.put("lessons", lessons);
            list.add(bean);
        }
        return paged(paging, list);
    }

    /** GET /api/course/lesson/list (courseId of a syllabus course, pageNum, pageSize): its lessons in order. */
    private Object lessons(ApiRequest request) {
        List<BackendData.Lesson> lessons = lessons(syllabusCourse(request));
        Endpoints.Paging paging = new Endpoints.Paging(request, lessons.size());
        List<Object> list = new ArrayList<>();
        for (BackendData.Lesson lesson : paging.slice(lessons)) {
            list.add(lessonBean(lesson));
        }
        return paged(paging, list);
    }

    private SyllabusCourse syllabusCourse(ApiRequest request) {
        SyllabusCourse course = syllabusById.get(request.intParam("courseId", -1));
        if (course == null) {
            throw new ApiException(404, ApiException.NOT_FOUND, "没有这门课程");
        }
        return course;
    }

    private List<BackendData.Lesson> lessons(SyllabusCourse course) {
        List<BackendData.Lesson> lessons = new ArrayList<>();
        for (LessonGroup group : course.groups) {
            for (int lessonId : group.lessonIds) {
                lessons.add(data.lesson(lessonId));
            }
        }
        Collections.sort(lessons, (a, b) -> Long.compare(a.begin, b.begin));
        return lessons;
    }

    private static Map<String, Object> lessonBean(BackendData.Lesson lesson) {
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("name", lesson.title);
        bean.put("beginTime", lesson.begin);
        bean.put("endTime", lesson.finish);
        bean.put("teacherName", lesson.teacherName);
        return bean;
    }

    /** GET /api/comment/class/list (classId, pageSize, pageNum): the students' comments on the class, newest first. */
    private Object comments(ApiRequest request) {
        List<CommentData> comments = new ArrayList<>(classData(onSale(request.intParam("classId", -1)).courseId).comments);
        Collections.sort(comments, (a, b) -> Long.compare(BackendData.millis(b.time), BackendData.millis(a.time)));
        Endpoints.Paging paging = new Endpoints.Paging(request, comments.size());
        List<Object> list = new ArrayList<>();
        for (CommentData comment : paging.slice(comments)) {
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("name", comment.name);
            bean.put("ctime", BackendData.millis(comment.time));
            bean.put("content", comment.content);
            list.add(bean);
        }
        Map<String, Object> result = paged(paging, list);
        result.put("myComment", null);
        return result;
    }

    /**
     * GET api/class/booking (courseId, contactTel, code: the SMS code sent to it): books a free place before the sale
     * opens, for a class that takes bookings; a phone books a class once.
     */
    private Object booking(ApiRequest request, long now) {
        BackendData.Course course = onSale(request.intParam("courseId", -1));
        String phone = request.require("contactTel");
        Accounts.checkPhone(phone);
        if (course.sale.reserveType != 1 || now >= BackendData.millis(course.sale.sellStart)) {
            throw new ApiException(400, NOT_ON_SALE, "该课程不接受预约");
        }
        accounts.consumeCode(phone, request.require("code"), now);
        if (!bookings.computeIfAbsent(course.courseId, id -> ConcurrentHashMap.newKeySet()).add(phone)) {
            throw new ApiException(400, ALREADY_BOOKED, "该手机号已经预约过这门课程");
        }
        System.out.println("[backend] " + phone + " booked course " + course.courseId);
        return new LinkedHashMap<String, Object>(); // SubscribeMessage: no fields
    }

    /**
     * GET api/order/buy2 (goodsNo, payType 7|10|12, examSubject: a course id for each exam subject, and for a class
     * that posts its material tel, realName, address, provinceCode, cityCode; token): an unpaid order, answered with
     * what the chosen payment SDK is started with.
     */
    private Object buy(ApiRequest request, long now) {
        BackendData.AccountData user = accounts.authenticate(request, now);
        BackendData.Course course = purchasable(request, user, now);
        if (course.sale.price == 0) {
            throw ApiException.badParameter("免费课程请直接领取");
        }
        ClassData c = classData(course.courseId);
        String payType = request.require("payType");
        if (!ALIPAY.equals(payType) && !JD_PAY.equals(payType) && !WEIXIN_PAY.equals(payType)) {
            throw ApiException.badParameter("不支持的支付方式: " + payType);
        }
        String examSubject = request.param("examSubject");
        List<String> chosen = new ArrayList<>();
        if (examSubject != null) {
            Collections.addAll(chosen, examSubject.split(","));
        }
        for (ExamSubject subject : c.examSubject) {
            int picked = 0;
            for (ExamCourse option : subject.list) {
                picked += chosen.contains(String.valueOf(option.courseId)) ? 1 : 0;
            }
            if (picked != 1) {
                throw ApiException.badParameter("请选择" + subject.title + "科目");
            }
        }
        String address = null;
        if (c.needAddress == 1) {
            for (String name : new String[]{"realName", "tel", "address", "provinceCode", "cityCode"}) {
                request.require(name);
            }
            Accounts.checkPhone(request.param("tel"));
            address = request.param("address");
        }
        String orderNo = newOrderNo(now);
        Order order = new Order(orderNo, user.uid, course.courseId, payType, examSubject, request.param("realName"),
                request.param("tel"), address);
        orders.put(orderNo, order);
        System.out.println("[backend] order " + orderNo + " of course " + course.courseId + " by " + user.uid + ", unpaid");
        String amount = String.format("%.2f", course.sale.price / 100.0);
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("orderNo", orderNo);
        if (ALIPAY.equals(payType)) {
            String info = "out_trade_no=" + orderNo + "&subject=" + course.title + "&total_amount=" + amount;
            bean.put("payInfo", info + "&sign=" + sign(info));
        } else if (WEIXIN_PAY.equals(payType)) {
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("appid", "wx-kc-vip");
            info.put("partnerid", "kc-mall");
            // The prepay id is made up here from the order number; in WeChat Pay it is issued by
            // WeChat's unified order API, which this stub never calls.
            info.put("prepayid", "wx" + orderNo);
            info.put("package", "Sign=WXPay");
            info.put("noncestr", sign(orderNo + now).substring(0, 16));
            info.put("timestamp", String.valueOf(now / 1000));
            info.put("sign", sign(info.toString()));
            bean.put("payInfo", new com.google.gson.Gson().toJson(info));
        } else {
            bean.put("orderId", "JD" + orderNo);
            bean.put("signData", sign("JD" + orderNo + "&" + amount));
        }
        return bean;
    }

    /** GET api/order/checkState (orderNo; token): 1 once the caller's order is paid, else 0. */
    private Object checkState(ApiRequest request, long now) {
        BackendData.AccountData user = accounts.authenticate(request, now);
        Order order = orders.get(request.require("orderNo"));
        if (order == null || order.uid != user.uid) {
            throw new ApiException(404, ApiException.NOT_FOUND, "没有这个订单");
        }
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("state", order.paid ? 1 : 0);
        return bean;
    }

    /** GET api/order/buyFree (goodsNo; token): claims a free class on sale; it joins the user's courses. */
    private Object buyFree(ApiRequest request, long now) {
        BackendData.AccountData user = accounts.authenticate(request, now);
        BackendData.Course course = purchasable(request, user, now);
        if (course.sale.price != 0) {
            throw ApiException.badParameter("该课程需要购买");
        }
        String orderNo = newOrderNo(now);
        own(user, course.courseId, orderNo, now);
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("qrCode", Endpoints.absolute(request, StaticFiles.imagePath(classData(course.courseId).qrCode)));
        return bean;
    }

    /** The class named by goodsNo, if the user may buy it now: on sale, places left, not owned already. */
    private BackendData.Course purchasable(ApiRequest request, BackendData.AccountData user, long now) {
        String goodsNo = request.require("goodsNo");
        BackendData.Course course = null;
        for (BackendData.Course candidate : data.courses) {
            if (goodsNo.equals(candidate.goodsNo) && candidate.sale != null) {
                course = candidate;
            }
        }
        if (course == null) {
            throw new ApiException(404, ApiException.NOT_FOUND, "没有这个商品: " + goodsNo);
        }
        if (endpoints.studying(user, course.courseId, now)) {
            throw new ApiException(400, ALREADY_BOUGHT, "你已经购买过该课程");
        }
        if (now < BackendData.millis(course.sale.sellStart) || now >= BackendData.millis(course.sale.sellEnd)) {
            throw new ApiException(400, NOT_ON_SALE, "该课程不在售卖期");
        }
        if (endpoints.sold(course.courseId) >= course.sale.quota) {
            throw new ApiException(400, SOLD_OUT, "名额已售完");
        }
        return course;
    }

    private void own(BackendData.AccountData user, int courseId, String orderNo, long now) {
        BackendData.Ownership ownership = new BackendData.Ownership();
        ownership.courseId = courseId;
        ownership.orderNo = orderNo;
        ownership.bought = Instant.ofEpochMilli(now).atOffset(CHINA).toString();
        synchronized (accounts) {
            user.courses.add(ownership);
        }
        System.out.println("[backend] course " + courseId + " now owned by " + user.uid + " (" + orderNo + ")");
    }

    /** VIP, the day in China, and a sequence number, as the orders in backend.json are numbered. */
    private String newOrderNo(long now) {
        return "VIP" + Instant.ofEpochMilli(now).atOffset(CHINA).format(DAY)
                + orderSequence.incrementAndGet();
    }

    private BackendData.Course onSale(int courseId) {
        BackendData.Course course = data.course(courseId);
        if (course == null || course.sale == null || !classById.containsKey(courseId)) {
            throw new ApiException(404, ApiException.NOT_FOUND, "没有这个班级");
        }
        return course;
    }

    private ClassData classData(int courseId) {
        return classById.get(courseId);
    }

    private boolean booked(int courseId, String phone) {
        Set<String> phones = bookings.get(courseId);
        return phones != null && phones.contains(phone);
    }

    private String sign(String text) {
        return Accounts.md5Hex(mall.merchantKey + "&" + text);
    }

    private static Map<String, Object> paged(Endpoints.Paging paging, List<Object> list) {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("page", paging.page());
        result.put("list", list);
        return result;
    }

    /** The orders the user placed, oldest first. */
    public List<Order> ordersOf(long uid) {
        List<Order> mine = new ArrayList<>();
        for (Order order : orders.values()) {
            if (order.uid == uid) {
                mine.add(order);
            }
        }
        Collections.sort(mine, (a, b) -> a.orderNo.compareTo(b.orderNo));
        return mine;
    }

    /**
     * The payment provider's notice that the order was paid (for tests only: no endpoint leads here): the order is
     * paid and its class joins the buyer's courses.
     */
    public void paid(String orderNo) {
        long now = Clock.systemUTC().millis();
        Order order = orders.get(orderNo);
        if (order == null || order.paid) {
            throw new IllegalArgumentException("no unpaid order " + orderNo);
        }
        order.paid = true;
        for (BackendData.AccountData account : accounts.all()) {
            if (account.uid == order.uid) {
                own(account, order.courseId, orderNo, now);
            }
        }
    }
}
