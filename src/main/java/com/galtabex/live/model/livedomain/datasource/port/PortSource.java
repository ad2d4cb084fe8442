/*
 * Adds DelayedPort access to the socket client contract, both as a current value and as an RxJava
 * Observable stream.
 */
package com.galtabex.live.model.livedomain.datasource.port;

import com.galtabex.live.model.livedomain.socket.SocketClient;
import com.galtabex.live.model.livedomain.socket.bean.DelayedPort;

import io.reactivex.Observable;

public interface PortSource extends SocketClient {

    DelayedPort getDelayedPort();

    Observable<DelayedPort> observePort();
}
