// Stand-in for the app's backend (not served here): the course-material deliveries of the user's orders, with their
// shipping addresses (api/express/list, listInClass, modifyAddress2); the address database (province, city, area,
// school), whose newest version the app checks (api/express/addressVersion/check) and downloads as a SQLite file built
// from this data (/static/express/address-<version>.db); the school and major search of the graduate-school choice
// (api/search/...), and the choices the user submits per class with their records (api/school/...).
// Data: stubs/server/data/express.json; a region or school with "since": N is in the address data from version N on.
package com.galtabex.vip.server;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import org.sqlite.SQLiteDataSource;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ExpressArea {

    static final String FILES = "/static/express/";
    private static final Pattern ADDRESS_DB = Pattern.compile("/static/express/address-(\\d+)\\.db");

    static final class Data {
        AddressData address;
        List<ExpressData> expresses = new ArrayList<>();
        SchoolChoiceData schoolChoice;
    }

    static final class AddressData {
        int version;
        List<Region> provinces = new ArrayList<>();
        List<Region> cities = new ArrayList<>();
        List<Region> areas = new ArrayList<>();
        List<Region> schools = new ArrayList<>();
    }

    /** A province, city, area or school: its code, name and the code of what it lies in. */
    public static final class Region {
        public String code;
        public String name;
        String provinceCode;
        String cityCode;
        /** The first address data version that has it (0: every version). */
        int since;
    }

    static final class ExpressData {
        String orderNo;
        int index;
        String expressName;
        boolean shipped;
        /** Until when the address may be changed. */
        String close;
        String expressCompany;
        String companyCode;
        String expressNo;
        Receiver receiver;
    }

    /** Where a delivery goes, with the address data version its codes were chosen in. */
    public static final class Receiver {
        public String realName;
        public String tel;
        public String provinceCode;
        public String cityCode;
        public String areaCode;
        public String address;
        public int version;
    }

    static final class SchoolChoiceData {
        /** The classes open for the choice, with the exam method and study form they prepare for. */
        List<ClassTerms> classes = new ArrayList<>();
        /** Undergraduate majors. */
        List<Item> majors = new ArrayList<>();
        /** Postgraduate subject categories with their first-level subjects. */
        List<Category> categories = new ArrayList<>();
        /** A school's target scores in a subject. */
        List<Line> lines = new ArrayList<>();
    }

    static final class ClassTerms {
        String classId;
        String method;
        String form;
    }

    public static final class Item {
        public String code;
        public String name;
    }

    public static final class Category {
        public String code;
        public String name;
        List<Item> child = new ArrayList<>();
    }

    static final class Line {
        String school;
        String subject;
        List<Map<String, Object>> scores = new ArrayList<>();
    }

    /** What the app submits (SubmitMajorBean). */
    static final class Submitted {
        String classId;
        Current current;
        Target target;
        List<SubmittedCity> city;

        static final class Current {
            String school;
            String major;
        }

        static final class Target {
            List<String> school;
            String major;
            String degree;
        }

        static final class SubmittedCity {
            String name;
            int provinceId;
        }
    }

    /** A user's stored choice for a class: names and codes as this server resolved them. */
    public static final class Choice {
        public Region currentSchool;
        public Item currentMajor;
        public final List<Region> targetSchools = new ArrayList<>();
        public Category targetCategory;
        public Item targetSubject;
        public String degree;
        public final List<String> cities = new ArrayList<>();
    }

    private final BackendServer server;
    private final Data data;
    /** "orderNo#index" -> the delivery's current receiver. */
    private final Map<String, Receiver> receivers = new HashMap<>();
    /** "uid#classId" -> the submitted choice and its records, newest first. */
    private final Map<String, Choice> choices = new HashMap<>();
    private final Map<String, List<Map<String, Object>>> records = new HashMap<>();
    private final Map<Integer, byte[]> addressDbs = new HashMap<>();

    ExpressArea(BackendServer server) throws IOException {
        this.server = server;
        this.data = server.data().area("express.json", Data.class);
        for (ExpressData express : data.expresses) {
            receivers.put(express.orderNo + "#" + express.index, express.receiver);
        }
        server.route("GET", "api/express/list", (request, now) -> expresses(request, null, now));
        server.route("GET", "api/express/listInClass", (request, now) -> expresses(request, request.require("classId"), now));
        server.route("GET", "api/express/modifyAddress2", this::modifyAddress);
        server.route("GET", "api/express/addressVersion/check", (request, now) -> checkAddressVersion(request));
        server.files(FILES, this::file);
        server.route("GET", "api/search/postgraduate/major", (request, now) -> paged(request, data.schoolChoice.categories));
        server.route("GET", "api/search/*", (request, now) -> search(request));
        server.route("POST", "api/school/choice/submit", this::submitChoice);
        server.route("GET", "api/school/choice/mine", this::myChoice);
        server.route("GET", "api/school/my/choice/record", this::choiceRecords);
        server.route("GET", "api/school/choice/mine/additional", this::additional);
    }

    // ---- deliveries ----

    /** The deliveries of the user's orders (of one class's orders when classId is given). */
    private Object expresses(ApiRequest request, String classId, long now) {
        BackendData.AccountData user = server.accounts().authenticate(request, now);
        List<Map<String, Object>> list = new ArrayList<>();
        for (BackendData.Ownership ownership : user.courses) {
            if (classId != null && !classId.equals(String.valueOf(ownership.courseId))) {
                continue;
            }
            for (ExpressData express : data.expresses) {
                if (express.orderNo.equals(ownership.orderNo)) {
                    list.add(expressBean(server.data().course(ownership.courseId), express));
                }
            }
        }
        return paged(request, list);
    }

    /** The newest delivery of the user's order of the class, for its page (api/mycourse/class/detail), or null. */
    Map<String, Object> classExpress(BackendData.AccountData user, int classId) {
        Map<String, Object> bean = null;
        for (BackendData.Ownership ownership : user.courses) {
            for (ExpressData express : data.expresses) {
                if (ownership.courseId == classId && express.orderNo.equals(ownership.orderNo)
                        && (bean == null || express.index > (int) bean.get("index"))) {
                    bean = new LinkedHashMap<>();
                    bean.put("expressName", express.expressName);
                    bean.put("close", BackendData.millis(express.close));
                    bean.put("index", express.index);
                    bean.put("paytime", BackendData.millis(ownership.bought));
                }
            }
        }
        return bean;
    }

    private Map<String, Object> expressBean(BackendData.Course course, ExpressData express) {
        Receiver receiver = receiver(express);
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("orderNo", express.orderNo);
        bean.put("index", express.index);
        bean.put("title", course.title);
        bean.put("expressName", express.expressName);
        bean.put("expressProgress", express.shipped ? 1 : 0);
        bean.put("close", BackendData.millis(express.close));
        bean.put("realName", receiver.realName);
        bean.put("contactTel", receiver.tel);
        bean.put("provinceCode", receiver.provinceCode);
        bean.put("provinceName", name(data.address.provinces, receiver.provinceCode));
        bean.put("cityCode", receiver.cityCode);
        bean.put("cityName", name(data.address.cities, receiver.cityCode));
        bean.put("areaCode", receiver.areaCode);
        bean.put("areaName", name(data.address.areas, receiver.areaCode));
        bean.put("address", receiver.address);
        bean.put("isLatest", receiver.version == data.address.version);
        if (express.shipped) {
            bean.put("expressCompany", express.expressCompany);
            bean.put("companyCode", express.companyCode);
            bean.put("expressNo", express.expressNo);
        }
        return bean;
    }

    /**
     * GET api/express/modifyAddress2: a new receiver for one of the user's deliveries, before it ships and its
     * deadline; the province, city and area must lie in each other in the address data version the app names.
     */
    private Object modifyAddress(ApiRequest request, long now) {
        BackendData.AccountData user = server.accounts().authenticate(request, now);
        String orderNo = request.require("orderNo");
        int index = request.intParam("index", -1);
        ExpressData express = null;
        for (BackendData.Ownership ownership : user.courses) {
            for (ExpressData candidate : data.expresses) {
                if (ownership.orderNo.equals(orderNo) && candidate.orderNo.equals(orderNo) && candidate.index == index) {
                    express = candidate;
                }
            }
        }
        if (express == null) {
            throw new ApiException(404, ApiException.NOT_FOUND, "没有这个快递");
        }
        if (express.shipped) {
            throw ApiException.badParameter("已发货，不能修改地址");
        }
        if (now >= BackendData.millis(express.close)) {
            throw ApiException.badParameter("已超过最后修改期限");
        }
        Receiver receiver = new Receiver();
        receiver.realName = request.require("realName").trim();
        receiver.tel = request.require("tel").trim();
        receiver.address = request.require("address").trim();
        receiver.version = request.intParam("version", 0);
        Accounts.checkPhone(receiver.tel);
        if (receiver.version < 1 || receiver.version > data.address.version) {
            throw ApiException.badParameter("地址库版本无效");
        }
        Region area = region(data.address.areas, request.param("areaCode"), receiver.version);
        Region city = area == null ? null : region(data.address.cities, area.cityCode, receiver.version);
        if (city == null || !city.code.equals(request.param("cityCode")) || !city.provinceCode.equals(request.param("provinceCode"))) {
            throw ApiException.badParameter("省市区信息有误");
        }
        receiver.provinceCode = city.provinceCode;
        receiver.cityCode = city.code;
        receiver.areaCode = area.code;
        synchronized (this) {
            receivers.put(express.orderNo + "#" + express.index, receiver);
        }
        return new LinkedHashMap<String, Object>();
    }

    /** Where the delivery now goes. */
    public synchronized Receiver receiver(String orderNo, int index) {
        return receivers.get(orderNo + "#" + index);
    }

    private Receiver receiver(ExpressData express) {
        return receiver(express.orderNo, express.index);
    }

    // ---- the address database ----

    /** GET api/express/addressVersion/check (version): whether the app's address data is the newest, else where that is. */
    private Object checkAddressVersion(ApiRequest request) {
        int version = request.intParam("version", 0);
        Map<String, Object> entity = new LinkedHashMap<>();
        entity.put("latestVersion", version >= data.address.version);
        if (version < data.address.version) {
            Map<String, Object> newest = new LinkedHashMap<>();
            newest.put("url", request.absolute(FILES + "address-" + data.address.version + ".db"));
            entity.put("version", newest);
        }
        return entity;
    }

    private synchronized byte[] file(String path) throws IOException {
        Matcher matcher = ADDRESS_DB.matcher(path);
        if (!matcher.matches()) {
            return null;
        }
        int version = Integer.parseInt(matcher.group(1));
        if (version < 1 || version > data.address.version) {
            return null;
        }
        if (!addressDbs.containsKey(version)) {
            addressDbs.put(version, addressDb(version));
        }
        return addressDbs.get(version);
    }

    /** The address database of the given version, laid out as the app's DAOs read it. */
    private byte[] addressDb(int version) throws IOException {
        Path file = Files.createTempFile("address-" + version + "-", ".db");
        SQLiteDataSource source = new SQLiteDataSource();
        source.setUrl("jdbc:sqlite:" + file);
        try (Connection connection = source.getConnection(); Statement statement = connection.createStatement()) {
            connection.setAutoCommit(false);
            statement.executeUpdate("create table province (_id integer primary key, code text, name text)");
            statement.executeUpdate("create table city (_id integer primary key, code text, name text, provincecode text)");
            statement.executeUpdate("create table area (_id integer primary key, code text, name text, citycode text)");
            statement.executeUpdate("create table school (_id integer primary key, code text, name text, provincecode text)");
            statement.executeUpdate("create table stats (version integer)");
            statement.executeUpdate("insert into stats values (" + version + ")");
            insert(connection, "province", data.address.provinces, version);
            insert(connection, "city", data.address.cities, version);
            insert(connection, "area", data.address.areas, version);
            insert(connection, "school", data.address.schools, version);
            statement.executeUpdate("pragma user_version = 1");
            connection.commit();
        } catch (SQLException e) {
            throw new IOException(e);
        }
        try {
            return Files.readAllBytes(file);
        } finally {
            Files.deleteIfExists(file);
        }
    }

    private static void insert(Connection connection, String table, List<Region> rows, int version) throws SQLException {
        boolean threeColumns = "province".equals(table);
        try (PreparedStatement insert = connection.prepareStatement(threeColumns
                ? "insert into " + table + " (code, name) values (?, ?)"
                : "insert into " + table + " values (null, ?, ?, ?)")) {
            for (Region row : rows) {
                if (row.since > version) {
                    continue;
                }
                insert.setString(1, row.code);
                insert.setString(2, row.name);
                if (!threeColumns) {
                    insert.setString(3, "area".equals(table) ? row.cityCode : row.provinceCode);
                }
                insert.executeUpdate();
            }
        }
    }

    private static Region region(List<Region> regions, String code, int version) {
        for (Region region : regions) {
            if (region.code.equals(code) && region.since <= version) {
                return region;
            }
        }
        return null;
    }

    private static String name(List<Region> regions, String code) {
        Region region = region(regions, code, Integer.MAX_VALUE);
        return region == null ? null : region.name;
    }

    // ---- graduate-school choice ----

    /** GET api/search/{undergraduate|postgraduate}/{school|major} (q): the schools or majors whose name holds the query. */
    private Object search(ApiRequest request) {
        String[] parts = request.path.replaceAll("^/+|/+$", "").split("/");
        if (parts.length != 4 || !("undergraduate".equals(parts[2]) || "postgraduate".equals(parts[2]))
                || !("school".equals(parts[3]) || "major".equals(parts[3]))) {
            throw new ApiException(404, ApiException.NOT_FOUND, "没有这个接口: " + request.path);
        }
        String query = request.param("q") == null ? "" : request.param("q").trim();
        List<Map<String, Object>> found = new ArrayList<>();
        if ("school".equals(parts[3])) {
            for (Region school : data.address.schools) {
                if (!query.isEmpty() && school.name.contains(query)) {
                    found.add(item(school.code, school.name));
                }
            }
        } else {
            for (Item major : data.schoolChoice.majors) {
                if (!query.isEmpty() && major.name.contains(query)) {
                    found.add(item(major.code, major.name));
                }
            }
        }
        return paged(request, found);
    }

    /**
     * POST api/school/choice/submit (JSON SubmitMajorBean): the user's choice for a class open for it; every code must be
     * one this server knows ("-1" or empty: not decided). Replaces the earlier choice and adds a record.
     */
    private Object submitChoice(ApiRequest request, long now) {
        BackendData.AccountData user = server.accounts().authenticate(request, now);
        Submitted sent;
        try {
            sent = new Gson().fromJson(request.body, Submitted.class);
        } catch (JsonParseException e) {
            throw ApiException.badParameter("请求体不是 JSON");
        }
        if (sent == null || sent.current == null || sent.target == null) {
            throw ApiException.badParameter("缺少志愿信息");
        }
        ClassTerms terms = openClass(user, sent.classId, now);
        Choice choice = new Choice();
        choice.currentSchool = "-1".equals(sent.current.school) ? null : known(region(data.address.schools, sent.current.school, Integer.MAX_VALUE));
        choice.currentMajor = "-1".equals(sent.current.major) ? null : known(major(sent.current.major));
        for (String code : sent.target.school == null ? new ArrayList<String>() : sent.target.school) {
            choice.targetSchools.add(known(region(data.address.schools, code, Integer.MAX_VALUE)));
        }
        if (sent.target.major != null && !sent.target.major.isEmpty()) {
            for (Category category : data.schoolChoice.categories) {
                for (Item subject : category.child) {
                    if (subject.code.equals(sent.target.major)) {
                        choice.targetCategory = category;
                        choice.targetSubject = subject;
                    }
                }
            }
            known(choice.targetSubject);
        }
        choice.degree = sent.target.degree == null ? "" : sent.target.degree;
        if (!choice.degree.matches("[12]?")) {
            throw ApiException.badParameter("学位类型无效");
        }
        for (Submitted.SubmittedCity city : sent.city == null ? new ArrayList<Submitted.SubmittedCity>() : sent.city) {
            Region found = null;
            for (Region candidate : data.address.cities) {
                if (candidate.name.equals(city.name) && candidate.provinceCode.startsWith(String.valueOf(city.provinceId))) {
                    found = candidate;
                }
            }
            choice.cities.add(known(found).name);
        }
        if (choice.targetSchools.size() > 3 || choice.cities.size() > 3) {
            throw ApiException.badParameter("最多选择 3 个");
        }
        Map<String, Object> record = new LinkedHashMap<>();
        record.put("avatar", null);
        record.put("name", user.nickName);
        record.put("title", "学员");
        record.put("time", now);
        record.put("text", "提交了择校信息：目标院校 " + (choice.targetSchools.isEmpty() ? "还没想好" : names(choice.targetSchools))
                + "；目标学科 " + (choice.targetSubject == null ? "还没想好" : choice.targetCategory.name + "-" + choice.targetSubject.name)
                + "；想去的城市 " + String.join("、", choice.cities));
        synchronized (this) {
            choices.put(user.uid + "#" + terms.classId, choice);
            records.computeIfAbsent(user.uid + "#" + terms.classId, key -> new ArrayList<>()).add(0, record);
        }
        return new LinkedHashMap<String, Object>();
    }

    /** GET api/school/choice/mine (classId): the target subject and schools, each with its target scores in that subject. */
    private Object myChoice(ApiRequest request, long now) {
        Choice choice = choice(request, now);
        Map<String, Object> bean = new LinkedHashMap<>();
        Map<String, Object> major = null;
        if (choice != null && choice.targetSubject != null) {
            major = new LinkedHashMap<>();
            major.put("subject", choice.targetCategory.name);
            major.put("name", choice.targetSubject.name);
            major.put("code", choice.targetSubject.code);
        }
        bean.put("major", major);
        List<Map<String, Object>> target = new ArrayList<>();
        for (Region school : choice == null ? new ArrayList<Region>() : choice.targetSchools) {
            Map<String, Object> info = item(school.code, school.name);
            List<Map<String, Object>> scores = new ArrayList<>();
            Double total = null;
            for (Line line : data.schoolChoice.lines) {
                if (line.school.equals(school.code) && choice.targetSubject != null && line.subject.equals(choice.targetSubject.code)) {
                    scores = line.scores;
                    total = 0.0;
                    for (Map<String, Object> score : scores) {
                        total += ((Number) score.get("score")).doubleValue();
                    }
                }
            }
            info.put("total", total);
            info.put("list", scores);
            target.add(info);
        }
        bean.put("target", target);
        return bean;
    }

    /** GET api/school/my/choice/record (classId, pageNum): the records of the user's choices in the class, newest first. */
    private synchronized Object choiceRecords(ApiRequest request, long now) {
        BackendData.AccountData user = server.accounts().authenticate(request, now);
        ClassTerms terms = openClass(user, request.require("classId"), now);
        List<Map<String, Object>> mine = records.get(user.uid + "#" + terms.classId);
        return paged(request, mine == null ? new ArrayList<Map<String, Object>>() : new ArrayList<>(mine));
    }

    /** GET api/school/choice/mine/additional (classId): current school and major, the class's terms, cities and degree. */
    private Object additional(ApiRequest request, long now) {
        BackendData.AccountData user = server.accounts().authenticate(request, now);
        ClassTerms terms = openClass(user, request.require("classId"), now);
        Choice choice = choice(request, now);
        Map<String, Object> mine = new LinkedHashMap<>();
        mine.put("school", choice == null || choice.currentSchool == null ? null : choice.currentSchool.name);
        mine.put("major", choice == null || choice.currentMajor == null ? null : choice.currentMajor.name);
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("mine", mine);
        bean.put("method", terms.method);
        bean.put("form", terms.form);
        bean.put("city", choice == null ? new ArrayList<String>() : choice.cities);
        bean.put("degree", choice == null ? "" : choice.degree);
        return bean;
    }

    /** The user's choice in the class the request names, or null before one is submitted. */
    private synchronized Choice choice(ApiRequest request, long now) {
        BackendData.AccountData user = server.accounts().authenticate(request, now);
        return choices.get(user.uid + "#" + openClass(user, request.require("classId"), now).classId);
    }

    /** The user's choice in the class, or null: for a class's own answers (schoolChoiceFilled) and for tests. */
    public synchronized Choice choice(long uid, String classId) {
        return choices.get(uid + "#" + classId);
    }

    /** The class is open for the choice and the user studies it. */
    private ClassTerms openClass(BackendData.AccountData user, String classId, long now) {
        for (ClassTerms terms : data.schoolChoice.classes) {
            if (terms.classId.equals(classId)) {
                if (!server.endpoints().studying(user, Integer.parseInt(classId), now)) {
                    throw new ApiException(403, ApiException.NOT_STUDYING, "你还没有购买这门课程");
                }
                return terms;
            }
        }
        throw new ApiException(404, ApiException.NOT_FOUND, "这个班级没有开放择校");
    }

    private Item major(String code) {
        for (Item major : data.schoolChoice.majors) {
            if (major.code.equals(code)) {
                return major;
            }
        }
        return null;
    }

    private static <T> T known(T found) {
        if (found == null) {
            throw ApiException.badParameter("院校、专业或城市不存在");
        }
        return found;
    }

    private static String names(List<Region> regions) {
        List<String> names = new ArrayList<>();
        for (Region region : regions) {
            names.add(region.name);
        }
        return String.join("、", names);
    }

    private static Map<String, Object> item(String code, String name) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("code", code);
        item.put("name", name);
        return item;
    }

    private static Map<String, Object> paged(ApiRequest request, List<?> all) {
        Endpoints.Paging paging = new Endpoints.Paging(request, all.size());
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("page", paging.page());
        result.put("list", paging.slice(all));
        return result;
    }
}
