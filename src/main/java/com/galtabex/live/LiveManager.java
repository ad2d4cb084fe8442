/*
 * Static entry point for the live feature. init sets up the app context and routes LogBridge
 * messages to logInfo, and startLive stores the login and opens LiveActivity. enterRoom and
 * leaveRoom index and clear room data through IndexUtil. A replaceable LiveController receives
 * host lifecycle calls; the default one keeps a single registered LiveHost and forwards resume and
 * pause to it.
 */
package com.galtabex.live;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.galtabex.live.log.ToolKt;
import com.galtabex.live.model.bean.Login;
import com.galtabex.live.model.livedomain.datasource.index.IndexUtil;
import com.galtabex.live.ui.LiveActivity;

import org.jetbrains.annotations.NotNull;

public class LiveManager {

    /**
     * The default controller always allows connecting, never blocks back and does nothing on play.
     * Its onPause skips the call when no host is registered.
     */
    public static LiveController controller = new LiveController() {
        private LiveHost host;

        @Override
        public void register(LiveHost host) {
            this.host = host;
        }

        @Override
        public void onResume() {
            host.startLive();
        }

        @Override
        public void onPause() {
            if (host != null) {
                host.stopLive();
            }
        }

        @Override
        public void unregister() {
            host = null;
        }

        @Override
        public boolean canConnect() {
            return true;
        }

        @Override
        public boolean isBackBlocked() {
            return false;
        }

        @Override
        public void onPlay() {
        }
    };

    public static void init(Application application, boolean logEnable) {
        AppConfig.AppContext.init(application, logEnable);
        LogBridge.INSTANCE.setCallback(new LogBridge.LogCallback() {
            @Override
            public void log(@NotNull String s, @NotNull String s1) {
                logInfo(s, s1);
            }
        });
    }

    /**
     * The login is passed as an extra keyed by its class's simple name, so the receiving side must
     * read it with that same key.
     */
    public static void startLive(Activity activity, Login login) {
        AppConfig.AppContext.setLogin(login);

        Intent intent = new Intent(activity, LiveActivity.class);
        intent.putExtra(login.getClass().getSimpleName(), login);
        activity.startActivity(intent);
    }

    /**
     * Replaces the shared controller for all later calls; a host registered with the previous
     * controller is not carried over.
     */
    public static void setController(LiveController controller) {
        LiveManager.controller = controller;
    }

    public interface LiveController {
        void register(LiveHost host);

        void onResume();

        void onPause();

        void onPlay();

        void unregister();

        boolean canConnect();

        boolean isBackBlocked();
    }

    public interface LiveHost {
        void startLive();

        void stopLive();

        void onRefresh();

        void onMessage(String message);

        void onFinish();

        Activity getActivity();

        boolean isMuted();

        boolean isLandscape();
    }

    /**
     * 打印日志
     *
     * @param tag     日志Tag
     * @param message 日志信息
     */
    public static void logInfo(String tag, String message) {
        ToolKt.doLog(tag, message);
    }

    /**
     * Same as logInfo, but only when the build's DEBUG flag is true.
     */
    public static void logDebug(String tag, String message) {
        if (BuildConfig.DEBUG) {
            ToolKt.doLog(tag, message);
        }
    }

    public static String getSessionId() {
        return AppConfig.AppContext.getSessionId();
    }

    public static void enterRoom(String roomId) {
       IndexUtil.INSTANCE.indexFile(roomId);
    }

    public static void leaveRoom() {
        IndexUtil.INSTANCE.cleanCaches();
    }
}
