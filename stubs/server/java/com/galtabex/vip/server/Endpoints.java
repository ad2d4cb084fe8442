// Stand-in for the app's backend (not served here): the answers of the endpoints the app's ApiService declares for
// start-up, the home tab and the account, each computed from the request and the data (paging, the logged-in user's
// courses, the server clock). A result is what goes into BaseApi.results; field names follow the app's beans.
package com.galtabex.vip.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

final class Endpoints {

    /** Requestor.DEFAULT_PAGE_SIZE in the app. */
    static final int DEFAULT_PAGE_SIZE = 12;

    private final BackendData data;
    private final Accounts accounts;
    private final Map<String, AtomicInteger> adClicks = new ConcurrentHashMap<>();

    Endpoints(BackendData data, Accounts accounts) {
        this.data = data;
        this.accounts = accounts;
    }

    // ---- start-up ----

    /** GET api/promote/startUpAd (width, height): the running ad, in the picture size nearest the screen's shape. */
    Object startUpAd(ApiRequest request, long now) {
        int width = request.intParam("width", 0);
        int height = request.intParam("height", 0);
        if (width <= 0 || height <= 0) {
            throw ApiException.badParameter("width/height 无效");
        }
        BackendData.Ad running = null;
        for (BackendData.Ad ad : data.ads) {
            if (BackendData.millis(ad.begin) <= now && now < BackendData.millis(ad.end) && !ad.sizes.isEmpty()
                    && (running == null || BackendData.millis(ad.begin) > BackendData.millis(running.begin))) {
                running = ad;
            }
        }
        Map<String, Object> bean = new LinkedHashMap<>();
        if (running == null) {
            bean.put("state", 0); // AdBean.HAS_NO_AD
            bean.put("stime", now);
            return bean;
        }
        double screen = Math.log((double) width / height);
        int[] best = null;
        for (int[] size : running.sizes) {
            if (best == null || shapeDistance(size, screen) < shapeDistance(best, screen)
                    || (shapeDistance(size, screen) == shapeDistance(best, screen)
                    && Math.abs(size[0] - width) < Math.abs(best[0] - width))) {
                best = size;
            }
        }
        bean.put("action", running.action);
        bean.put("state", 1);
        bean.put("adId", running.adId);
        bean.put("adUrl", request.absolute(StaticFiles.imagePath(best[0], best[1], running.color)));
        bean.put("stime", now);
        return bean;
    }

    private static double shapeDistance(int[] size, double screenLogRatio) {
        return Math.abs(Math.log((double) size[0] / size[1]) - screenLogRatio);
    }

    /** GET api/promote/indexClick (id): counts the tap; the result is the page the ad links to, if it links to one. */
    Object indexClick(ApiRequest request) {
        String id = request.require("id");
        BackendData.Ad ad = null;
        for (BackendData.Ad candidate : data.ads) {
            if (candidate.adId.equals(id)) {
                ad = candidate;
            }
        }
        if (ad == null) {
            throw new ApiException(404, ApiException.NOT_FOUND, "没有这个广告位: " + id);
        }
        int clicks = adClicks.computeIfAbsent(id, key -> new AtomicInteger()).incrementAndGet();
        System.out.println("[backend] ad " + id + " clicked " + clicks + " time(s)");
        JsonObject action = ad.action;
        if (action != null && "link".equals(string(action, "action")) && action.has("extra")
                && action.get("extra").isJsonObject()) {
            return string(action.getAsJsonObject("extra"), "url");
        }
        return null;
    }

    /** POST api/mycourse/list (vipCourseType: 0 all, pageNum, pageSize): the user's courses, latest bought first. */
    Object myCourses(ApiRequest request, long now) {
        BackendData.AccountData user = accounts.authenticate(request, now);
        int vipCourseType = request.intParam("vipCourseType", 0);
        List<BackendData.Ownership> owned = new ArrayList<>();
        for (BackendData.Ownership ownership : user.courses) {
            BackendData.Course course = data.course(ownership.courseId);
            if (course != null && (vipCourseType == 0 || course.vipCourseType == vipCourseType)) {
                owned.add(ownership);
            }
        }
        Collections.sort(owned, (a, b) -> Long.compare(BackendData.millis(b.bought), BackendData.millis(a.bought)));
        Paging paging = new Paging(request, owned.size());
        List<Object> list = new ArrayList<>();
        for (BackendData.Ownership ownership : paging.slice(owned)) {
            list.add(courseBean(request, data.course(ownership.courseId), ownership, now));
        }
        Map<String, Object> entity = new LinkedHashMap<>();
        entity.put("page", paging.page());
        entity.put("list", list);
        entity.put("stime", String.valueOf(now));
        return entity;
    }

    Map<String, Object> courseBean(ApiRequest request, BackendData.Course course,
                                           BackendData.Ownership ownership, long now) {
        long bought = BackendData.millis(ownership.bought);
        int held = 0;
        BackendData.Lesson next = null;
        for (BackendData.Lesson lesson : course.timetable) {
            if (lesson.finish <= now) {
                held++;
            } else if (next == null) {
                next = lesson;
            }
        }
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("courseBegin", course.begin());
        bean.put("courseFinish", course.finish());
        bean.put("courseId", String.valueOf(course.courseId));
        bean.put("ctime", bought);
        bean.put("expirationDate", bought + TimeUnit.DAYS.toMillis(course.validDays));
        bean.put("goodsNo", course.goodsNo);
        bean.put("learningProgress", course.timetable.isEmpty() ? 0f : (float) held / course.timetable.size());
        bean.put("nextLesson", next == null ? null : lessonBean(course, next));
        bean.put("orderNo", ownership.orderNo);
        bean.put("pic", absolute(request, StaticFiles.imagePath(course.pic)));
        bean.put("picSquare", absolute(request, StaticFiles.imagePath(course.picSquare)));
        bean.put("qqGroup", course.qqGroup);
        bean.put("title", course.title);
        bean.put("type", course.type);
        bean.put("vipCourseType", course.vipCourseType);
        bean.put("lessonCount", course.timetable.size());
        bean.put("recycleState", ownership.recycleState);
        bean.put("wsType", course.wsType);
        return bean;
    }

    static Map<String, Object> lessonBean(BackendData.Course course, BackendData.Lesson lesson) {
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("lessonId", String.valueOf(lesson.lessonId));
        bean.put("courseId", String.valueOf(course.courseId));
        bean.put("index", lesson.index);
        bean.put("title", lesson.title);
        bean.put("courseTitle", course.title);
        bean.put("teacherName", lesson.teacherName);
        bean.put("begin", lesson.begin);
        bean.put("finish", lesson.finish);
        bean.put("liveType", lesson.liveType);
        bean.put("wsType", course.wsType);
        bean.put("md5", lesson.md5);
        bean.put("androidSize", lesson.androidSize);
        return bean;
    }

    /** GET api/mycourse/checkTodayLesson (token): whether a course the user studies has a lesson on today's date. */
    Object checkTodayLesson(ApiRequest request, long now) {
        BackendData.AccountData user = accounts.authenticate(request, now);
        ZoneId zone = ZoneId.systemDefault();
        LocalDate today = Instant.ofEpochMilli(now).atZone(zone).toLocalDate();
        int have = 0;
        for (BackendData.Ownership ownership : user.courses) {
            BackendData.Course course = data.course(ownership.courseId);
            if (course == null || !studying(user, course.courseId, now)) {
                continue;
            }
            for (BackendData.Lesson lesson : course.timetable) {
                if (Instant.ofEpochMilli(lesson.begin).atZone(zone).toLocalDate().equals(today)) {
                    have = 1;
                    break;
                }
            }
        }
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("have", have);
        bean.put("stime", now);
        return bean;
    }

    /**
     * GET api/live/checkLiveType (lessonId; token): how the user enters the lesson — its live type (0 web player,
     * 1 the live room), the room, whether it is live now (liveStatus 1) or over (isPlayback 1), and for the room the
     * signed login (klive, RoomSign) for this user. Only a user studying the lesson's course gets in.
     */
    Object checkLiveType(ApiRequest request, long now) {
        BackendData.AccountData user = accounts.authenticate(request, now);
        BackendData.Lesson lesson = data.lesson(request.intParam("lessonId", -1));
        if (lesson == null) {
            throw new ApiException(404, ApiException.NOT_FOUND, "没有这节课");
        }
        if (!studying(user, lesson.courseId, now)) {
            throw new ApiException(403, ApiException.NOT_STUDYING, "你还没有购买这门课程");
        }
        long ts = now / 1000;
        Map<String, Object> klive = new LinkedHashMap<>();
        klive.put("ver", RoomSign.VERSION);
        klive.put("sign", RoomSign.sign(data.roomSignSecret, lesson.roomId(), user.uid, ts));
        klive.put("ts", ts);
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("klive", klive);
        bean.put("liveStatus", lesson.begin <= now && now < lesson.finish ? 1 : 0);
        bean.put("liveType", lesson.liveType);
        bean.put("isPlayback", now >= lesson.finish ? 1 : 0);
        bean.put("needShowShareButton", 1);
        bean.put("roomId", lesson.roomId());
        bean.put("stime", now);
        return bean;
    }

    /** The user owns the course, it is not being recycled and its study period has not run out. */
    boolean studying(BackendData.AccountData user, int courseId, long now) {
        BackendData.Course course = data.course(courseId);
        for (BackendData.Ownership ownership : user.courses) {
            if (ownership.courseId == courseId && course != null && ownership.recycleState == 0
                    && now < BackendData.millis(ownership.bought) + TimeUnit.DAYS.toMillis(course.validDays)) {
                return true;
            }
        }
        return false;
    }

    /** GET api/conf/getConf: the device's duid (the one it sends back, else one derived from the caller) and exam types. */
    Object config(ApiRequest request, long now) {
        String duid = request.param("duid");
        if (duid == null) {
            duid = Accounts.md5Hex(request.userAgent + "|" + request.remoteAddress);
        }
        List<Object> wsTypes = new ArrayList<>();
        for (BackendData.WsType type : data.wsTypes) {
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("wsType", type.wsType);
            bean.put("name", type.name);
            wsTypes.add(bean);
        }
        Map<String, Object> config = new LinkedHashMap<>();
        config.put("duid", duid);
        config.put("stime", now);
        config.put("wsTypes", wsTypes);
        return config;
    }

    /** GET /api/class/list (vipCourseType: 0 all, pageNum, pageSize): the classes on the home tab, newest sale first. */
    Object classList(ApiRequest request) {
        int vipCourseType = request.intParam("vipCourseType", 0);
        List<BackendData.Course> onSale = new ArrayList<>();
        for (BackendData.Course course : data.courses) {
            if (course.sale != null && (vipCourseType == 0 || course.vipCourseType == vipCourseType)) {
                onSale.add(course);
            }
        }
        Collections.sort(onSale, (a, b) -> {
            int bySellStart = Long.compare(BackendData.millis(b.sale.sellStart), BackendData.millis(a.sale.sellStart));
            return bySellStart != 0 ? bySellStart : Integer.compare(a.courseId, b.courseId);
        });
        Paging paging = new Paging(request, onSale.size());
        List<Object> list = new ArrayList<>();
        for (BackendData.Course course : paging.slice(onSale)) {
            BackendData.Sale sale = course.sale;
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("courseId", course.courseId);
            item.put("vipCourseType", course.vipCourseType);
            item.put("title", course.title);
            item.put("picSquare", absolute(request, StaticFiles.imagePath(course.picSquare)));
            item.put("lessonCount", course.timetable.size());
            item.put("courseBegin", course.begin());
            item.put("courseFinish", course.finish());
            item.put("price", sale.price);
            item.put("sellStart", BackendData.millis(sale.sellStart));
            item.put("sellEnd", BackendData.millis(sale.sellEnd));
            item.put("reserveType", sale.reserveType);
            item.put("quota", sale.quota);
            item.put("usedQuota", sold(course.courseId));
            item.put("notShowPrice", sale.notShowPrice);
            for (int i = 0; i < 3; i++) {
                item.put("vipTag" + (i + 1), i < sale.tags.size() ? sale.tags.get(i) : null);
            }
            list.add(item);
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("page", paging.page());
        result.put("list", list);
        return result;
    }

    /** How many accounts own the course: the places of its sale taken. */
    int sold(int courseId) {
        int sold = 0;
        for (BackendData.AccountData account : accounts.all()) {
            for (BackendData.Ownership ownership : account.courses) {
                if (ownership.courseId == courseId) {
                    sold++;
                }
            }
        }
        return sold;
    }

    /**
     * GET /api/upgrade/newCheck (versionCode, type: 0 Android): the latest release newer than the caller's, forced when
     * any release it would skip is forced; null when the caller is up to date.
     */
    Object checkUpgrade(ApiRequest request) throws IOException {
        int versionCode = request.intParam("versionCode", -1);
        if (versionCode < 0) {
            throw ApiException.badParameter("缺少参数 versionCode");
        }
        int platform = request.intParam("type", 0);
        BackendData.Release latest = null;
        int force = 0;
        for (BackendData.Release release : data.releases) {
            if (release.platform != platform || release.versionCode <= versionCode) {
                continue;
            }
            if (release.forceUpdate == 1) {
                force = 1;
            }
            if (latest == null || release.versionCode > latest.versionCode) {
                latest = release;
            }
        }
        if (latest == null) {
            return null;
        }
        Map<String, Object> upgrade = new LinkedHashMap<>();
        upgrade.put("versionCode", latest.versionCode);
        upgrade.put("versionName", latest.versionName);
        upgrade.put("url", request.absolute(StaticFiles.apkPath(latest.versionName)));
        upgrade.put("md5", StaticFiles.md5Hex(StaticFiles.apk(latest.versionName)));
        upgrade.put("summary", latest.summary);
        upgrade.put("forceUpdate", force);
        return upgrade;
    }

    // ---- account ----

    /** GET /api/account/login (loginName, passwordMd5 — the password as typed — or type=1 with verifyCode). */
    Object login(ApiRequest request, long now) {
        String phone = request.require("loginName");
        BackendData.AccountData account = accounts.byPhone(phone);
        if (account == null) {
            throw new ApiException(400, ApiException.NO_SUCH_USER, "用户不存在");
        }
        if ("1".equals(request.param("type"))) {
            accounts.consumeCode(phone, request.require("verifyCode"), now);
        } else {
            String password = request.param("passwordMd5");
            if (password == null || account.passwordMd5 == null
                    || !account.passwordMd5.equalsIgnoreCase(Accounts.md5Hex(password))) {
                throw new ApiException(400, ApiException.WRONG_PASSWORD, "用户名或密码错误");
            }
        }
        Accounts.Session session = accounts.login(account, now, request.userAgent, request.remoteAddress);
        return userBean(account, session.token);
    }

    /** GET /api/account/getVerifyCode (phone, ts, sign): sends a code to the phone through the stand-in SMS gateway. */
    Object getVerifyCode(ApiRequest request, long now) {
        String phone = request.require("phone");
        Accounts.checkPhone(phone);
        accounts.sendCode(phone, now);
        return new LinkedHashMap<String, Object>(); // Message: no fields
    }

    /** GET /api/account/register (loginName, passwordMd5, repeatPasswordMd5, verificationCode, regFrom): logs in too. */
    Object register(ApiRequest request, long now) {
        String phone = request.require("loginName");
        String password = request.require("passwordMd5");
        String repeated = request.require("repeatPasswordMd5");
        String code = request.require("verificationCode");
        Accounts.checkPhone(phone);
        if (!password.equals(repeated)) {
            throw ApiException.badParameter("两次输入的密码不一致");
        }
        if (accounts.byPhone(phone) != null) {
            throw new ApiException(400, ApiException.PHONE_TAKEN, "该手机号已注册");
        }
        accounts.consumeCode(phone, code, now);
        BackendData.AccountData account = accounts.register(phone, password);
        Accounts.Session session = accounts.login(account, now, request.userAgent, request.remoteAddress);
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("uid", account.uid);
        bean.put("nickName", account.nickName);
        bean.put("token", session.token);
        return bean;
    }

    /** GET api/user/get (token): the logged-in user. */
    Object getUser(ApiRequest request, long now) {
        BackendData.AccountData account = accounts.authenticate(request, now);
        return userBean(account, request.param("token"));
    }

    /** POST /api/user/setMobile (form phone, code; token): binds the verified phone to the user. */
    Object setMobile(ApiRequest request, long now) {
        BackendData.AccountData account = accounts.authenticate(request, now);
        String phone = request.require("phone");
        String code = request.require("code");
        Accounts.checkPhone(phone);
        BackendData.AccountData owner = accounts.byPhone(phone);
        if (owner != null && owner != account) {
            throw new ApiException(400, ApiException.PHONE_TAKEN, "该手机号已被其他账号使用");
        }
        accounts.consumeCode(phone, code, now);
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("mobileToken", accounts.setMobile(account, phone));
        return bean;
    }

    private static Map<String, Object> userBean(BackendData.AccountData account, String token) {
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("uid", account.uid);
        bean.put("nickName", account.nickName);
        bean.put("token", token);
        bean.put("needSetPassword", account.passwordMd5 == null ? 1 : 0);
        return bean;
    }

    static String absolute(ApiRequest request, String serverPath) {
        return serverPath == null ? null : request.absolute(serverPath);
    }

    static String string(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    /** pageNum (from 1) and pageSize from the request, over a list of the given size. */
    static final class Paging {
        final int pageNum;
        final int pageSize;
        final int totalCount;

        Paging(ApiRequest request, int totalCount) {
            this.pageNum = request.intParam("pageNum", 1);
            this.pageSize = request.intParam("pageSize", DEFAULT_PAGE_SIZE);
            this.totalCount = totalCount;
            if (pageNum < 1 || pageSize < 1) {
                throw ApiException.badParameter("pageNum/pageSize 应大于 0");
            }
        }

        <T> List<T> slice(List<T> all) {
            long from = (long) (pageNum - 1) * pageSize;
            if (from >= all.size()) {
                return new ArrayList<T>();
            }
            return all.subList((int) from, (int) Math.min(all.size(), from + pageSize));
        }

        Map<String, Object> page() {
            Map<String, Object> page = new LinkedHashMap<>();
            page.put("pageNum", pageNum);
            page.put("pageCount", (int) ((totalCount + (long) pageSize - 1) / pageSize));
            page.put("totalCount", totalCount);
            return page;
        }
    }
}
