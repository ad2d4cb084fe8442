/*
 * Contract for a source of the current network state that passes the new NET_STATE to registered
 * listeners when it changes.
 */
package com.galtabex.common.network;

/**
 * 网络状态模型：当前网络状态，以及状态变化的监听
 */
public interface IBaseNetStateModel {

    enum NET_STATE {
        /** 无网络 */
        NET_STATE_NONE,
        /** 移动网络 */
        NET_STATE_3G,
        /** Wifi */
        NET_STATE_WIFI
    }

    interface NetStateListener {
        void onNetStateChanged(NET_STATE state);
    }

    NET_STATE getNetState();

    void addListener(NetStateListener listener);

    void removeListener(NetStateListener listener);
}
