/*
 * Checks that ParserGroup rebuilds whole messages from a byte stream however it is cut into reads.
 * A frame split over two parse calls comes out once, whole, only after its last byte arrives. Two
 * frames in one buffer come out as two messages, in order. Frames are built with PacketCodec and
 * HeartBeatPingPong, then read back through each message's head and data.
 */
package com.galtabex.live.model.livedomain.ver2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.galtabex.live.model.bean.BasePb;
import com.galtabex.live.model.livedomain.MessageRegistry;
import com.galtabex.live.model.livedomain.protocol.PacketCodec;
import com.galtabex.live.model.proto.message.ClassRoomConfig;
import com.galtabex.live.model.proto.message.DownLoginResponse;
import com.galtabex.live.model.proto.message.UpLogin;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParserGroupTest {

    @Test
    public void aLoginResponseSplitAcrossReadsIsReadBackWhole() {
        DownLoginResponse response = DownLoginResponse.newBuilder().setSessionId("s-42")
                .setRoomConfig(ClassRoomConfig.newBuilder().setState(3).setTeacherOnline(true)).build();
        byte[] frame = PacketCodec.encodeWithTimeLine(MessageRegistry.DOWN_LOGIN_RESPONSE, 777, response.toByteArray());
        ParserGroup parser = new ParserGroup("test");

        // Only the first 7 bytes are given, so the parser must hold them and return nothing until
        // the rest comes.
        assertTrue(parser.parse(Arrays.copyOf(frame, 7)).isEmpty());
        List<DownMsg<?, ?>> messages = parser.parse(Arrays.copyOfRange(frame, 7, frame.length));

        assertEquals(1, messages.size());
        BasePb<?> head = (BasePb<?>) messages.get(0).getHead();
        assertEquals(MessageRegistry.DOWN_LOGIN_RESPONSE, head.protocolId);
        // The 777 passed to encodeWithTimeLine must come back as the head's time line.
        assertEquals(777, head.timeLine);
        assertEquals(response, messages.get(0).getData());
    }

    @Test
    public void packetsStuckTogetherComeOutInOrder() {
        UpLogin login = UpLogin.newBuilder().setRoomId("room-1").setUserId("u-7").setUserRole(3).build();
        byte[] first = PacketCodec.encode(MessageRegistry.UP_LOGIN, login.toByteArray());
        byte[] ping = new HeartBeatPingPong(HeartBeatType.PING, false).getBytes();
        // The buffer is grown to hold both frames, and the ping is copied in right after the login
        // frame's last byte.
        byte[] both = Arrays.copyOf(first, first.length + ping.length);
        System.arraycopy(ping, 0, both, first.length, ping.length);

        List<DownMsg<?, ?>> messages = new ParserGroup("test").parse(both);

        assertEquals(2, messages.size());
        assertEquals(login, messages.get(0).getData());
        // The ping is checked through its head's message type.
        BaseHeadData pingHead = (BaseHeadData) messages.get(1).getHead();
        assertEquals(MsgConstants.getMSG_TYPE_PING(), pingHead.getMsgType());
    }
}
