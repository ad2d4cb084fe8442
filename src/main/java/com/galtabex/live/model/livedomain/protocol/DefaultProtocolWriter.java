/*
 * Splits incoming bytes into messages and routes them: audio packets go straight to the callback,
 * everything else is returned to the caller, and encoding is passed through to PacketCodec.
 */
package com.galtabex.live.model.livedomain.protocol;

import com.galtabex.live.model.bean.BasePb;
import com.galtabex.live.model.bean.LiveAction;
import com.galtabex.live.model.livedomain.ver2.DownMsg;
import com.galtabex.live.model.livedomain.ver2.ParserGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 默认的消息处理器: 用 ParserGroup 把收到的字节 (可能粘包) 拆成消息; 音频包 (30010) 直接交给
 * ProtocolCallback 送去播放, 其余消息作为 LiveAction 返回。编码用 PacketCodec 的 12 字节包头。
 */
public class DefaultProtocolWriter implements PacketProcessor {

    private static final int AUDIO_BLOCK = 30010;

    public interface ProtocolCallback {
        void onPacket(BasePb basePb);
    }

    private ProtocolCallback callback;
    private final ParserGroup parser = new ParserGroup("protocol writer");

    public DefaultProtocolWriter(ProtocolCallback callback) {
        this.callback = callback;
    }

    @Override
    public List<LiveAction> parseActions(byte[] data) {
        List<LiveAction> actions = new ArrayList<>();
        // Each parsed message becomes one LiveAction, so a single byte array can produce several
        // actions or none.
        for (DownMsg<?, ?> msg : parser.parse(data)) {
            LiveAction action = new LiveAction(msg);
            // The field is read once, so a clear() running in between cannot null it after the
            // check.
            ProtocolCallback cb = callback;
            // Audio packets with no body, and every packet once clear() has dropped the callback,
            // fall through into the returned list.
            if (cb != null && action.getProtocolId() == AUDIO_BLOCK && action.getBasePb() != null) {
                cb.onPacket(action.getBasePb());
            } else {
                actions.add(action);
            }
        }
        return actions;
    }

    @Override
    public byte[] encode(int protocolId, byte[] body) {
        return PacketCodec.encode(protocolId, body);
    }

    @Override
    public byte[] encodePb(BasePb basePb) {
        return PacketCodec.encodePb(basePb);
    }

    @Override
    public void reset() {
        // reset() drops the parser's state but keeps the callback; clear() also detaches the
        // callback.
        parser.clear();
    }

    @Override
    public void clear() {
        parser.clear();
        callback = null;
    }
}
