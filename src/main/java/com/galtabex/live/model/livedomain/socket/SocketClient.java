/*
 * A contract for a socket client that connects to a Port with a data listener, reconnects, sends
 * raw bytes, and sends or looks up PPT pages. getStatus returns one of the three STATE constants
 * below.
 */
package com.galtabex.live.model.livedomain.socket;

import com.galtabex.live.model.LiveView;
import com.galtabex.live.model.http.bean.Port;
import com.galtabex.live.model.proto.message.DownPPTPage;

public interface SocketClient {

    int STATE_CLOSED = 0;

    int STATE_CONNECTING = 1;

    int STATE_CONNECTED = 2;

    void startTransfer();

    void stopTransfer();

    void connect(Port port, DataSocketListener socketListener);

    void reconnect();

    void sendData(byte[] data);

    void sendPage(DownPPTPage page, LiveView.DownloadCallback callback);

    int getStatus();

    int getRetryCount();

    boolean hasPage(DownPPTPage pageInfo);

    String getPageUrl(DownPPTPage pageInfo);

    boolean isConnected();
}
