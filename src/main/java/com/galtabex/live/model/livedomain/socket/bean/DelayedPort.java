/*
 * Pairs a server Port with its measured latency: delay is the summary value, delays holds the
 * per-ping samples, and connecteded records whether a connection once succeeded. Fields are public
 * and mutable.
 */
package com.galtabex.live.model.livedomain.socket.bean;

import com.galtabex.live.model.http.bean.Port;

import java.util.Arrays;

/**
 * 一条线路和测得的延迟 (ms, -1 表示不通); delays 为每次 ping 的延迟
 */
public class DelayedPort {

    public float delay;
    public Port port;
    /**
     * Starts as an empty array rather than null, so toString prints [] until samples are stored.
     */
    public int[] delays = new int[0];
    private boolean connecteded;

    public DelayedPort(float delay, Port port) {
        this.delay = delay;
        this.port = port;
    }

    /**
     * 是否曾连接成功
     */
    public boolean isConnecteded() {
        return connecteded;
    }

    public void setConnecteded(boolean connecteded) {
        this.connecteded = connecteded;
    }

    @Override
    public String toString() {
        return "DelayedPort{" +
                "delay=" + delay +
                ", port=" + port +
                ", delays=" + Arrays.toString(delays) +
                ", connecteded=" + connecteded +
                '}';
    }
}
