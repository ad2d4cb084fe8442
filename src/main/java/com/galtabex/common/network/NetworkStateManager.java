/*
 * Lazily created singleton that reads the network state at construction and registers a
 * CONNECTIVITY_ACTION receiver on the application context. Each broadcast re-reads the state. Only
 * when it differs from the stored value is it stored and passed to every listener. Listeners live
 * in a CopyOnWriteArrayList, so they can be added or removed while a notification loop is running.
 */
package com.galtabex.common.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.galtabex.common.device.NetworkUtils;
import com.galtabex.vip.KcApplication;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 监听系统网络变化（CONNECTIVITY_ACTION），网络状态改变时通知所有监听者
 */
public class NetworkStateManager implements IBaseNetStateModel {

    private static volatile NetworkStateManager instance;

    private final List<NetStateListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * volatile because getNetState can be called on other threads than the one the receiver writes
     * from.
     */
    private volatile NET_STATE netState;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            NET_STATE current = readNetState(context);
            // Broadcasts that leave the classified state unchanged notify nobody.
            if (current != netState) {
                netState = current;
                for (NetStateListener listener : listeners) {
                    listener.onNetStateChanged(current);
                }
            }
        }
    };

    public static NetworkStateManager getInstance() {
        // Double-checked locking. Because instance is volatile, a thread that sees it non-null
        // also sees the fully constructed object.
        if (instance == null) {
            synchronized (NetworkStateManager.class) {
                if (instance == null) {
                    instance = new NetworkStateManager(KcApplication.instance.getAppContext());
                }
            }
        }
        return instance;
    }

    private NetworkStateManager(Context context) {
        Context appContext = context.getApplicationContext();
        netState = readNetState(appContext);
        appContext.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    private static NET_STATE readNetState(Context context) {
        if (NetworkUtils.isWifi(context)) {
            return NET_STATE.NET_STATE_WIFI;
        }
        if (NetworkUtils.isMobileNetwork(context)) {
            return NET_STATE.NET_STATE_3G;
        }
        // Any other code, including 0, maps to NET_STATE_NONE.
        return NET_STATE.NET_STATE_NONE;
    }

    @Override
    public NET_STATE getNetState() {
        return netState;
    }

    @Override
    public void addListener(NetStateListener listener) {
        // Null and duplicate listeners are ignored, so each listener is called at most once per
        // change.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void removeListener(NetStateListener listener) {
        listeners.remove(listener);
    }
}
