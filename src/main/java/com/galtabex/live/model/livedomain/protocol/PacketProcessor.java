/*
 * Contract for splitting raw socket bytes into LiveAction lists and for framing outgoing bodies or
 * packets, with reset and clear calls.
 */
package com.galtabex.live.model.livedomain.protocol;

import com.galtabex.live.model.bean.BasePb;
import com.galtabex.live.model.bean.LiveAction;

import java.util.List;

/**
 * 消息处理器
 */
public interface PacketProcessor {

    /**
     * 从底层数据中分离出行为
     */

    List<LiveAction> parseActions(byte[] data);

    byte[] encode(int protocolId, byte[] body);

    byte[] encodePb(BasePb basePb);

    void reset();

    void clear();
}
