/*
 * Extends SocketClient with a getter that returns a FileIndex.
 */
package com.galtabex.live.model.livedomain.datasource.index;

import com.galtabex.live.model.livedomain.socket.SocketClient;
import com.galtabex.live.model.proto.message.FileIndex;

public interface FileIndexSource extends SocketClient {

    FileIndex getFileIndex();
}
