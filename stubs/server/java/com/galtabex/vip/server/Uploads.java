// Stand-in for the app's backend (not served here) and its file storage: POST api/storage/upload (multipart, the part
// "file" with query fileMd5, ts, sign) keeps the file when its MD5 is the one the app computed, and answers the URL
// it is served under (/static/upload/<md5>/<name>); other areas read what was uploaded by that URL.
package com.galtabex.vip.server;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class Uploads {

    static final String PREFIX = "/static/upload/";

    /** Server path -> bytes. */
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();

    Uploads(BackendServer server) {
        server.route("POST", "api/storage/upload", (request, now) -> upload(request));
        server.files(PREFIX, files::get);
    }

    private Object upload(ApiRequest request) {
        String md5 = request.require("fileMd5");
        ApiRequest.Part part = null;
        for (ApiRequest.Part candidate : request.files) {
            if ("file".equals(candidate.name)) {
                part = candidate;
            }
        }
        if (part == null || part.bytes.length == 0) {
            throw ApiException.badParameter("没有上传文件");
        }
        if (!StaticFiles.md5Hex(part.bytes).equalsIgnoreCase(md5)) {
            throw ApiException.badParameter("文件校验失败，请重新上传");
        }
        String name = part.fileName.replaceAll("[^0-9A-Za-z._-]", "_");
        String path = PREFIX + md5.toLowerCase() + "/" + name;
        files.put(path, part.bytes);
        System.out.println("[backend] stored upload " + path + " (" + part.bytes.length + " bytes)");
        Map<String, Object> bean = new java.util.LinkedHashMap<>();
        bean.put("url", request.absolute(path));
        return bean;
    }

    /** The bytes uploaded under the URL the upload answered, or null. */
    public byte[] file(String url) {
        int at = url == null ? -1 : url.indexOf(PREFIX);
        return at < 0 ? null : files.get(url.substring(at));
    }
}
