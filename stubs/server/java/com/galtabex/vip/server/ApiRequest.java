// Stand-in for the app's backend (not served here): one request as the handlers see it — query and form parameters
// (the first value of a repeated name: the app's interceptor appends the common parameters again to signed maps),
// the raw body (and the parts of a multipart/form-data one), the caller's address and User-Agent, and the base URL
// the caller reached this server under.
package com.galtabex.vip.server;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class ApiRequest {

    final String method;
    final String path;
    final Map<String, String> params = new LinkedHashMap<>();
    final String body;
    final byte[] rawBody;
    /** The file parts of a multipart/form-data body (its plain fields go to params). */
    final List<Part> files = new ArrayList<>();
    final String userAgent;
    final String remoteAddress;
    final String baseUrl;

    ApiRequest(HttpExchange exchange) throws IOException {
        method = exchange.getRequestMethod().toUpperCase();
        path = exchange.getRequestURI().getPath();
        addParams(exchange.getRequestURI().getRawQuery());
        rawBody = readBody(exchange.getRequestBody());
        body = new String(rawBody, StandardCharsets.UTF_8);
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        if (contentType != null && contentType.toLowerCase().startsWith("application/x-www-form-urlencoded")) {
            addParams(body);
        } else if (contentType != null && contentType.toLowerCase().startsWith("multipart/form-data")) {
            addParts(contentType);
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

    /** One file of a multipart body: its field name, file name, content type and bytes. */
    static final class Part {
        final String name;
        final String fileName;
        final String contentType;
        final byte[] bytes;

        Part(String name, String fileName, String contentType, byte[] bytes) {
            this.name = name;
            this.fileName = fileName;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    private void addParts(String contentType) {
        int at = contentType.indexOf("boundary=");
        if (at < 0) {
            throw ApiException.badParameter("multipart 缺少 boundary");
        }
        String boundary = contentType.substring(at + "boundary=".length()).replace("\"", "").split(";")[0].trim();
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(rawBody, delimiter, 0);
        while (start >= 0) {
            int headersStart = start + delimiter.length + 2; // the CRLF after the delimiter
            int next = indexOf(rawBody, delimiter, headersStart);
            if (next < 0 || headersStart > rawBody.length) {
                break;
            }
            int headersEnd = indexOf(rawBody, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            if (headersEnd < 0 || headersEnd > next) {
                break;
            }
            String headers = new String(rawBody, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(rawBody, headersEnd + 4, next - 2); // less the CRLF before next
            String name = headerValue(headers, "name");
            String fileName = headerValue(headers, "filename");
            if (fileName == null) {
                if (name != null && !params.containsKey(name)) {
                    params.put(name, new String(content, StandardCharsets.UTF_8));
                }
            } else {
                String type = null;
                for (String line : headers.split("\r\n")) {
                    if (line.toLowerCase().startsWith("content-type:")) {
                        type = line.substring("content-type:".length()).trim();
                    }
                }
                files.add(new Part(name, fileName, type, content));
            }
            start = next;
        }
    }

    private static String headerValue(String headers, String key) {
        int at = headers.indexOf("; " + key + "=\"");
        if (at < 0) {
            return null;
        }
        int from = at + key.length() + 4;
        int end = headers.indexOf('"', from);
        return end < 0 ? null : headers.substring(from, end);
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readBody(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
