/*
 * Wraps a SocketTransceiver in an abstract client that records the target host and port, starts
 * the transceiver, and forwards its connect, receive and disconnect events to the three abstract
 * hooks. The connected flag is set on connect and cleared by the first disconnect after it, which
 * also drops the socket reference; getSocket returns the socket only while that flag is set.
 */
package com.galtabex.live.model.livedomain.socket;

import java.net.InetAddress;

public abstract class BaseSocketClient {
    private boolean connected = false;
    private SocketTransceiver socket;
    private String host;
    private int port;

    public void connect(String host, int port) {
        this.host = host;
        this.port = port;
        startSocket();
    }

    public void startSocket() {
        socket = new SocketTransceiver(host, port) {
            @Override
            public void onConnect() {
                BaseSocketClient.this.connected = true;
                BaseSocketClient.this.onConnected(BaseSocketClient.this.socket);
            }

            @Override
            public void onReceive(InetAddress inetAddress, byte[] data) {
                BaseSocketClient.this.onData(this, data);
            }

            @Override
            public void onDisconnect(InetAddress inetAddress, Exception e) {
                // After a real connection the error is reported once and the socket is forgotten;
                // before any connection it is reported only while this transceiver is still the
                // current socket, so a transceiver already stopped or replaced by a later
                // startSocket stays silent.
                if (BaseSocketClient.this.connected) {
                    BaseSocketClient.this.connected = false;
                    BaseSocketClient.this.onError(this, e);
                    BaseSocketClient.this.socket = null;
                } else if (BaseSocketClient.this.socket == this) {
                    BaseSocketClient.this.onError(this, e);
                }
            }
        };
        socket.start();
    }

    public abstract void onConnected(SocketTransceiver socket);

    public abstract void onError(SocketTransceiver socket, Exception e);

    public abstract void onData(SocketTransceiver socket, byte[] data);

    public void stop() {
        if (socket != null) {
            socket.stop();
            socket = null;
        }
    }

    public boolean isConnected() {
        return connected;
    }

    public SocketTransceiver getSocket() {
        return isConnected() ? socket : null;
    }
}
