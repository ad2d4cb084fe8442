// Stand-in for the app's backend (not served here): one request as the handlers see it — query and form parameters
// (the first value of a repeated name: the app's interceptor appends the common parameters again to signed maps),
// the raw body, the caller's address and User-Agent, and the base URL the caller reached this server under.
package com.galtabex.vip.server;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

final class ApiRequest {

    final String method;
    final String path;
    final Map<String, String> params = new LinkedHashMap<>();
    final String body;
    final String userAgent;
    final String remoteAddress;
    final String baseUrl;

    ApiRequest(HttpExchange exchange) throws IOException {
        method = exchange.getRequestMethod().toUpperCase();
        path = exchange.getRequestURI().getPath();
        addParams(exchange.getRequestURI().getRawQuery());
        body = readBody(exchange.getRequestBody());
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        if (contentType != null && contentType.toLowerCase().startsWith("application/x-www-form-urlencoded")) {
            addParams(body);
        }
        String agent = exchange.getRequestHeaders().getFirst("User-Agent");
        userAgent = agent == null ? "" : agent;
        remoteAddress = exchange.getRemoteAddress().getAddress().getHostAddress();
        String host = exchange.getRequestHeaders().getFirst("Host");
        if (host == null) {
            host = exchange.getLocalAddress().getAddress().getHostAddress() + ":" + exchange.getLocalAddress().getPort();
        }
        baseUrl = "http://" + host;
    }

    String param(String name) {
        String value = params.get(name);
        return value == null || value.isEmpty() ? null : value;
    }

    String require(String name) {
        String value = param(name);
        if (value == null) {
            throw ApiException.badParameter("缺少参数 " + name);
        }
        return value;
    }

    int intParam(String name, int defaultValue) {
        String value = param(name);
        if (value == null) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            throw ApiException.badParameter("参数 " + name + " 不是整数: " + value);
        }
    }

    /** A path on this server made absolute for the caller, e.g. /static/img/... -> http://127.0.0.1:8080/static/img/... */
    String absolute(String serverPath) {
        return baseUrl + serverPath;
    }

    private void addParams(String encoded) throws UnsupportedEncodingException {
        if (encoded == null || encoded.isEmpty()) {
            return;
        }
        for (String pair : encoded.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            if (!params.containsKey(name)) {
                params.put(name, value);
            }
        }
    }

    private static String readBody(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
