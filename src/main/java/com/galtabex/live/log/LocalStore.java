/*
 * Keeps key-value data in the private "live" SharedPreferences. Every entry is stored as a string:
 * plain strings as they are, objects as Gson JSON, and protobuf messages as Base64 of their bytes.
 * Each read returns null when the key is missing or the stored text no longer parses. It also
 * reads JSON from raw resources and checks the network through the application context.
 */
package com.galtabex.live.log;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Base64;

import com.galtabex.live.AppConfig;
import com.galtabex.live.model.livedomain.MessageRegistry;
import com.google.gson.Gson;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;

/**
 * 直播模块的本地存储: 字符串、对象 (JSON)、protobuf 消息存放在 "live" SharedPreferences 中;
 * 另可读取 raw 资源中的 JSON 配置, 查询网络是否可用
 */
public class LocalStore {
    private static final String PREFS_NAME = "live";
    private static final Gson GSON = new Gson();

    private static SharedPreferences prefs(Context context) {
        // The preferences are fetched on every call, so any Context can be passed and all calls
        // share the one file.
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, String value) {
        // apply writes to disk in the background, but a get that follows in the same process
        // already sees the value.
        prefs(context).edit().putString(key, value).apply();
    }

    public static String get(Context context, String key) {
        return prefs(context).getString(key, null);
    }

    /**
     * 保存一条 protobuf 消息
     */
    public static void put(Context context, String key, GeneratedMessageV3 message) {
        // NO_WRAP keeps the Base64 on one line, and the same flag is used when decoding it in get.
        put(context, key, Base64.encodeToString(message.toByteArray(), Base64.NO_WRAP));
    }

    /**
     * 读取一条 protobuf 消息, protocolId 决定用哪个解析器 (见 MessageRegistry)
     */
    public static Object get(Context context, String key, int protocolId) {
        String value = get(context, key);
        // protocolId picks the parser, so an id that the registry does not list reads as null,
        // just like a missing key.
        Parser<?> parser = MessageRegistry.parserByType.get(protocolId);
        if (value == null || parser == null) {
            return null;
        }
        try {
            return parser.parseFrom(Base64.decode(value, Base64.NO_WRAP));
        } catch (Exception e) {
            return null;
        }
    }

    public static void delete(Context context, String key) {
        prefs(context).edit().remove(key).apply();
    }

    public static void putObject(Context context, String key, Object value) {
        put(context, key, GSON.toJson(value));
    }

    public static <T> T getObject(Context context, String key, Class<T> clazz) {
        String value = get(context, key);
        if (value == null) {
            return null;
        }
        try {
            // A stored value that does not match clazz's JSON shape gives null instead of an
            // exception.
            return GSON.fromJson(value, clazz);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 读取 raw 资源中的 JSON
     */
    public static <T> T fromRaw(Context context, int rawId, Class<T> clazz) {
        // try-with-resources closes the reader and then the stream, even when parsing fails.
        try (InputStream input = context.getResources().openRawResource(rawId);
             Reader reader = new InputStreamReader(input, "UTF-8")) {
            return GSON.fromJson(reader, clazz);
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    public static boolean isNetworkAvailable() {
        // This uses the application context rather than a passed-in one, so it can be called
        // without an Activity.
        ConnectivityManager manager = (ConnectivityManager) AppConfig.AppContext.getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // This is false when there is no active network, or when the active network is not
        // connected yet.
        return info != null && info.isConnected();
    }
}
