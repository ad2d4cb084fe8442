/*
 * Static helpers that build the string-to-string parameter maps for HTTP requests: device
 * settings, log reports, socket content and room lookups. Helpers that need user or room ids read
 * them from the app-wide init info and leave those keys out when none is loaded. Every map except
 * the report map carries device "3". Each call returns a new map, so callers may modify it.
 */
package com.galtabex.live.model.livedomain;

import com.galtabex.live.AppConfig;
import com.galtabex.live.LiveManager;
import com.galtabex.live.model.http.bean.AbsReportType;
import com.galtabex.live.model.livedomain.socket.bean.DelayedPort;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ParamsFactory {

    private static final String LOG_TAG = "ParamsFactory";




    /**
     * Fixed values only: device "3" and a "size" of 20.
     */
    public static Map<String, String> getDeviceParams() {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("device", "3");
        paramsMap.put("size", "20");
        return paramsMap;
    }

    /**
     * 上报log信息
     */
    public static Map<String, String> getReportParams(AbsReportType reportData) {
        // "type" comes from the report's getType, and "params" is the full getParamsStr result, so
        // a subclass overriding getParamsStr changes only that value.
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("type", reportData.getType());
        paramsMap.put("params", reportData.getParamsStr());
        if (AppConfig.AppContext.getInitInfo() != null) {
            paramsMap.put("roomId", AppConfig.AppContext.getInitInfo().roomId);
        }
        return paramsMap;
    }


    /**
     * content is stored as given, even when null. "lu" holds the port's id as a string and is left
     * out when port is null.
     */
    public static Map<String, String> getSocketParams(String content, DelayedPort port) {
        Map<String, String> paramsMap = new HashMap<>();

        paramsMap.put("content", content);
        if (AppConfig.AppContext.getInitInfo() != null) {
            paramsMap.put("uid", AppConfig.AppContext.getInitInfo().userId);
            paramsMap.put("roomId", AppConfig.AppContext.getInitInfo().roomId);
        }
        paramsMap.put("device", "3");
        if (port != null) {
            LiveManager.logInfo(LOG_TAG, "savedport:" + port.port.getId());
            paramsMap.put("lu", port.port.getId() + "");
        }
        return paramsMap;
    }


    /**
     * Fixed role "2" and no user id, unlike getRoomUserParams.
     */
    @NotNull
    public static Map<String, String> getRoomParams(@NotNull String roomId) {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("roomId", roomId);
        paramsMap.put("device", "3");
        paramsMap.put("role", "2");
        return paramsMap;
    }


    /**
     * A null roomId is stored as a null value, not left out. MessageCenter.loadSource calls this
     * only after checking that roomId is non-empty.
     */
    @NotNull
    public static Map<String, String> getRoomUserParams(@Nullable String roomId) {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("roomId", roomId);
        paramsMap.put("device", "3");
        if (AppConfig.AppContext.getInitInfo() != null) {
            paramsMap.put("uid", AppConfig.AppContext.getInitInfo().userId);
        }
        return paramsMap;
    }




}
