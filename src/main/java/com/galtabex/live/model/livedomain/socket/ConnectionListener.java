/*
 * Callbacks for a connection being established and being lost.
 */
package com.galtabex.live.model.livedomain.socket;

public interface ConnectionListener {

    void onConnected();

    void onDisconnected();
}
