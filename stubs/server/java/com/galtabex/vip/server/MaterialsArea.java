// Stand-in for the app's backend (not served here): study materials. Packets belong to a class (courseId: shown to
// the users studying it) or are public; GET api/material/packet/list (type 3 all, 4 class, 5 public; pageNum,
// pageSize) lists those the user may see, GET api/material/material/list (packetId; paged only when pageSize is
// given) the materials of one, each with the URL, size and MD5 of its file, served under /static/materials/.
// Data: stubs/server/data/materials.json, files in stubs/server/data/materials/.
package com.galtabex.vip.server;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class MaterialsArea {

    static final String PREFIX = "/static/materials/";

    /** MaterialPacketListActivity's tabs. */
    static final int TYPE_ALL = 3;
    static final int TYPE_CLASS = 4;
    static final int TYPE_PUBLIC = 5;

    static final class Data {
        List<Packet> packets = new ArrayList<>();
    }

    static final class Packet {
        int id;
        /** The class the packet belongs to; absent for a public packet. */
        Integer courseId;
        String name;
        String intro;
        List<Material> materials = new ArrayList<>();
    }

    static final class Material {
        int id;
        String name;
        /** A file in stubs/server/data/materials/. */
        String file;
        int weight;
        String ctime;
        String utime;
    }

    private final Accounts accounts;
    private final Endpoints endpoints;
    private final Data data;
    /** Served path (/static/materials/<materialId>/<file>) -> bytes. */
    private final Map<String, byte[]> files = new HashMap<>();

    MaterialsArea(BackendServer server) throws IOException {
        this.accounts = server.accounts();
        this.endpoints = server.endpoints();
        this.data = server.data().area("materials.json", Data.class);
        Path dir = BackendData.defaultFile().resolveSibling("materials");
        for (Packet packet : data.packets) {
            for (Material material : packet.materials) {
                files.put(path(material), Files.readAllBytes(dir.resolve(material.file)));
            }
        }
        server.route("GET", "api/material/packet/list", this::packets);
        server.route("GET", "api/material/material/list", this::materials);
        server.files(PREFIX, files::get);
    }

    private Object packets(ApiRequest request, long now) {
        BackendData.AccountData user = accounts.authenticate(request, now);
        int type = request.intParam("type", TYPE_ALL);
        if (type != TYPE_ALL && type != TYPE_CLASS && type != TYPE_PUBLIC) {
            throw ApiException.badParameter("type 无效: " + type);
        }
        List<Packet> shown = new ArrayList<>();
        for (Packet packet : data.packets) {
            boolean isPublic = packet.courseId == null;
            if ((type == TYPE_ALL || (type == TYPE_PUBLIC) == isPublic) && visible(user, packet, now)) {
                shown.add(packet);
            }
        }
        Endpoints.Paging paging = new Endpoints.Paging(request, shown.size());
        List<Object> list = new ArrayList<>();
        for (Packet packet : paging.slice(shown)) {
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("id", packet.id);
            bean.put("name", packet.name);
            bean.put("intro", packet.intro);
            list.add(bean);
        }
        return paged(paging.page(), list);
    }

    private Object materials(ApiRequest request, long now) {
        BackendData.AccountData user = accounts.authenticate(request, now);
        int packetId = request.intParam("packetId", 0);
        Packet packet = null;
        for (Packet candidate : data.packets) {
            if (candidate.id == packetId) {
                packet = candidate;
            }
        }
        if (packet == null) {
            throw new ApiException(404, ApiException.NOT_FOUND, "没有这个资料包: " + packetId);
        }
        if (!visible(user, packet, now)) {
            throw new ApiException(403, ApiException.NOT_STUDYING, "你还没有购买这个班级");
        }
        List<Material> all = packet.materials;
        boolean paged = request.param("pageSize") != null;
        Endpoints.Paging paging = new Endpoints.Paging(request, all.size());
        List<Object> list = new ArrayList<>();
        for (Material material : paged ? paging.slice(all) : all) {
            byte[] bytes = files.get(path(material));
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("id", material.id);
            bean.put("packetId", packet.id);
            bean.put("name", material.name);
            bean.put("md5", StaticFiles.md5Hex(bytes));
            bean.put("size", bytes.length);
            bean.put("url", request.absolute(path(material)));
            bean.put("weight", material.weight);
            bean.put("ctime", BackendData.millis(material.ctime));
            bean.put("utime", BackendData.millis(material.utime));
            list.add(bean);
        }
        Map<String, Object> page = paging.page();
        if (!paged) {
            page.put("pageCount", 1);
        }
        return paged(page, list);
    }

    private boolean visible(BackendData.AccountData user, Packet packet, long now) {
        return packet.courseId == null || endpoints.studying(user, packet.courseId, now);
    }

    private static Map<String, Object> paged(Map<String, Object> page, List<Object> list) {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("page", page);
        result.put("list", list);
        return result;
    }

    private static String path(Material material) {
        return PREFIX + material.id + "/" + material.file;
    }
}
