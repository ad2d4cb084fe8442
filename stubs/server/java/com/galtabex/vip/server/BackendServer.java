// Stand-in for the app's backend (not served here): a plain HTTP server on 127.0.0.1 answering the app's ApiService
// paths with the BaseApi envelope {requestId, errorCode, errorMsg, stime, results} — HTTP 200 with errorCode 0 on
// success, a non-200 status with the envelope's errorCode/errorMsg on a business error. Tests start it in-process
// (BackendServer.start(0)); main() runs it alone on the port given (default 8080). Each part of the app's backend is
// an area class that registers its routes and files here from its constructor (area(new X(this))).
package com.galtabex.vip.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.time.Clock;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public final class BackendServer {

    interface Endpoint {
        Object answer(ApiRequest request, long now) throws IOException;
    }

    /** The bytes of a file this server serves under a path prefix, or null when the path names none. */
    interface FileSource {
        byte[] read(String path) throws IOException;
    }

    private final HttpServer http;
    private final ExecutorService executor;
    private final BackendData data;
    private final Accounts accounts;
    private final Endpoints endpoints;
    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final AtomicInteger requestIds = new AtomicInteger();
    /** "GET path" (path without its leading slash; "path/*" for every path under it) -> endpoint. */
    private final Map<String, Endpoint> routes = new HashMap<>();
    /** Path prefix (e.g. /static/upload/) -> the files served under it. */
    private final Map<String, FileSource> fileSources = new LinkedHashMap<>();
    private final Map<Class<?>, Object> areas = new HashMap<>();

    private BackendServer(int port, Path dataFile) throws IOException {
        data = BackendData.load(dataFile);
        accounts = new Accounts(data.accounts);
        endpoints = new Endpoints(data, accounts);
        route("GET", "api/promote/startUpAd", endpoints::startUpAd);
        route("GET", "api/promote/indexClick", (request, now) -> endpoints.indexClick(request));
        route("POST", "api/mycourse/list", endpoints::myCourses);
        route("GET", "api/mycourse/checkTodayLesson", endpoints::checkTodayLesson);
        route("GET", "api/conf/getConf", endpoints::config);
        route("GET", "api/class/list", (request, now) -> endpoints.classList(request));
        route("GET", "api/upgrade/newCheck", (request, now) -> endpoints.checkUpgrade(request));
        route("GET", "api/account/login", endpoints::login);
        route("GET", "api/account/getVerifyCode", endpoints::getVerifyCode);
        route("GET", "api/account/register", endpoints::register);
        route("GET", "api/user/get", endpoints::getUser);
        route("POST", "api/user/setMobile", endpoints::setMobile);
        route("GET", "api/live/checkLiveType", endpoints::checkLiveType);
        files(StaticFiles.PROTOCOL_PREFIX, path -> StaticFiles.protocol(path, data));
        area(new Uploads(this));
        area(new LearningRecords(this));
        area(new LiveArea(this));
        area(new MaterialsArea(this));
        area(new ExpressArea(this));
        area(new MallArea(this));
        area(new HomeworkArea(this));
        area(new OfflineArea(this));
        area(new StudyArea(this));
        area(new PlayArea(this));

        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newFixedThreadPool(4);
        http.setExecutor(executor);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts the server on 127.0.0.1 (port 0: a free one) with the data from stubs/server/data/backend.json. */
    public static BackendServer start(int port) throws IOException {
        BackendServer server = new BackendServer(port, BackendData.defaultFile());
        System.out.println("[backend] listening on " + server.baseUrl());
        return server;
    }

    /** e.g. http://127.0.0.1:8080/ — what the app's base URL is pointed at. */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** The last code the stand-in SMS gateway sent to the phone (it also prints it), or null. */
    public String verifyCodeSentTo(String phone) {
        return accounts.lastCode(phone);
    }

    /** The area of the given type that this server runs, for tests to read what the app wrote. */
    public <T> T area(Class<T> type) {
        return type.cast(areas.get(type));
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        final BackendServer server = start(port);
        final CountDownLatch stopped = new CountDownLatch(1);
        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            server.stop();
            stopped.countDown();
        }));
        stopped.await();
    }

    /**
     * The server clock. Read through java.time rather than System.currentTimeMillis(), which Robolectric rewrites to
     * its fake clock in classes it loads — and a test may load this server inside its sandbox.
     */
    private static long now() {
        return Clock.systemUTC().millis();
    }

    void route(String method, String path, Endpoint endpoint) {
        routes.put(method + " " + path, endpoint);
    }

    void files(String prefix, FileSource source) {
        fileSources.put(prefix, source);
    }

    private void area(Object area) {
        areas.put(area.getClass(), area);
    }

    BackendData data() {
        return data;
    }

    Accounts accounts() {
        return accounts;
    }

    Endpoints endpoints() {
        return endpoints;
    }

    /** The endpoint for the method and path: an exact route, else the longest "prefix/*" route above the path. */
    private Endpoint endpoint(String method, String key) {
        Endpoint endpoint = routes.get(method + " " + key);
        for (String prefix = key; endpoint == null && prefix.lastIndexOf('/') > 0; ) {
            prefix = prefix.substring(0, prefix.lastIndexOf('/'));
            endpoint = routes.get(method + " " + prefix + "/*");
        }
        return endpoint;
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            // A picture URL may carry the image CDN's processing suffix ("@s_2,q_80,w_..,h_.."): the original is served.
            path = path.startsWith("/static/") ? path.replaceFirst("@[^/]*$", "") : path;
            if (path.startsWith(StaticFiles.IMAGE_PREFIX) || path.startsWith(StaticFiles.APK_PREFIX)) {
                serveFile(exchange, path);
                return;
            }
            for (Map.Entry<String, FileSource> source : fileSources.entrySet()) {
                if (path.startsWith(source.getKey())) {
                    byte[] body = source.getValue().read(path);
                    if (body == null) {
                        send(exchange, 404, "text/plain; charset=utf-8", ("not found: " + path).getBytes(StandardCharsets.UTF_8));
                    } else {
                        sendFile(exchange, path, body);
                    }
                    return;
                }
            }
            ApiRequest request = new ApiRequest(exchange);
            long now = now();
            String key = trimSlashes(path);
            Endpoint endpoint = endpoint(request.method, key);
            int status = 200;
            Map<String, Object> envelope;
            try {
                if (endpoint == null) {
                    boolean otherMethod = endpoint("GET", key) != null || endpoint("POST", key) != null;
                    throw otherMethod
                            ? new ApiException(405, ApiException.METHOD_NOT_ALLOWED, request.method + " 不支持: " + path)
                            : new ApiException(404, ApiException.NOT_FOUND, "没有这个接口: " + path);
                }
                envelope = envelope(0, "", now, endpoint.answer(request, now));
            } catch (ApiException e) {
                status = e.httpStatus;
                envelope = envelope(e.errorCode, e.getMessage(), now, null);
                if (e.errorInfo != null) {
                    envelope.put("errorInfo", e.errorInfo);
                }
            }
            System.out.println("[backend] " + request.method + " " + path + " -> " + status
                    + " errorCode " + envelope.get("errorCode"));
            send(exchange, status, "application/json; charset=utf-8",
                    gson.toJson(envelope).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException | IOException e) {
            e.printStackTrace();
            Map<String, Object> envelope = envelope(500, "服务器错误: " + e, now(), null);
            send(exchange, 500, "application/json; charset=utf-8", gson.toJson(envelope).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private Map<String, Object> envelope(int errorCode, String errorMsg, long now, Object results) {
        Map<String, Object> envelope = new LinkedHashMap<>();
        envelope.put("requestId", requestIds.incrementAndGet());
        envelope.put("errorCode", errorCode);
        envelope.put("errorMsg", errorMsg);
        envelope.put("stime", now);
        envelope.put("results", results);
        return envelope;
    }

    private void serveFile(HttpExchange exchange, String path) throws IOException {
        byte[] body;
        String type;
        if (path.startsWith(StaticFiles.IMAGE_PREFIX)) {
            body = StaticFiles.image(path);
            type = "image/png";
        } else {
            body = StaticFiles.apk(path, data);
            type = "application/vnd.android.package-archive";
        }
        if (body == null) {
            send(exchange, 404, "text/plain; charset=utf-8", ("not found: " + path).getBytes(StandardCharsets.UTF_8));
        } else {
            send(exchange, 200, type, "HEAD".equals(exchange.getRequestMethod()) ? null : body);
        }
    }

    /** A served file, whole or (for a download that resumes) the byte range asked for; its type from its name. */
    private static void sendFile(HttpExchange exchange, String path, byte[] body) throws IOException {
        String type = URLConnection.guessContentTypeFromName(path);
        exchange.getResponseHeaders().set("Accept-Ranges", "bytes");
        exchange.getResponseHeaders().set("ETag", "\"" + StaticFiles.md5Hex(body) + "\"");
        String range = exchange.getRequestHeaders().getFirst("Range");
        int status = 200;
        if (range != null && range.startsWith("bytes=") && range.indexOf('-') > 6) {
            int from = Integer.parseInt(range.substring(6, range.indexOf('-')).trim());
            if (from > 0 && from < body.length) {
                exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (body.length - 1) + "/" + body.length);
                body = java.util.Arrays.copyOfRange(body, from, body.length);
                status = 206;
            }
        }
        send(exchange, status, type == null ? "application/octet-stream" : type,
                "HEAD".equals(exchange.getRequestMethod()) ? null : body);
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        if (body == null) {
            exchange.sendResponseHeaders(status, -1);
            return;
        }
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String trimSlashes(String path) {
        int start = 0;
        int end = path.length();
        while (start < end && path.charAt(start) == '/') {
            start++;
        }
        while (end > start && path.charAt(end - 1) == '/') {
            end--;
        }
        return path.substring(start, end);
    }
}
