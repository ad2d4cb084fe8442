/*
 * A connection listener that also receives raw byte arrays through onData.
 */
package com.galtabex.live.model.livedomain.socket;

public interface DataSocketListener extends ConnectionListener {

    void onData(byte[] data);
}
