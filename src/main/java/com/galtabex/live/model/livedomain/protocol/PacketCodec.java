/*
 * Frames protocol packets as a 12-byte header plus body: static methods encode bodies and decode
 * headers or whole packets, and an instance splits a byte stream into packets. parseHeader reads
 * fields at fixed offsets, parse adds a completeness check and an optional body copy, and
 * feedAndParse keeps an incomplete tail in remainder under a lock and prepends it to the next
 * chunk.
 */
package com.galtabex.live.model.livedomain.protocol;

import com.galtabex.live.LiveLog;
import com.galtabex.live.model.bean.BasePb;
import com.galtabex.live.model.livedomain.UnsignedUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class PacketCodec {
    private static final String TAG = "DataPaser";

    /**
     * Guards reads and writes of remainder; parsing itself runs outside the lock.
     */
    private Lock lock = new ReentrantLock();
    /**
     * Bytes of an incomplete trailing packet kept until the next feed; null when nothing is
     * pending.
     */
    private byte[] remainder;

    /**
     * Written into the header by encodeWithTimeLine; encodePb uses the packet's own values
     * instead.
     */
    private static short MAGIC_NUM = 76;
    private static byte VERSION = 1;

    private PacketCodec() {
    }

    public static BasePb parseHeader(byte[] dataBuffer) {

        BasePb message = new BasePb();
        byte[] data = dataBuffer;
        message.magicNum = (short) data[0];
        // Shorter input yields null, which parse and feedAndParse treat as an incomplete packet.
        if (data.length < 12) return null;
        message.version = (short) data[1];
        // Field offsets: 0 magic, 1 version, 2-3 protocol id, 4-7 timeline, 8-9 body length, 10-11
        // reserve; byte order is whatever UnsignedUtils uses.
        message.protocolId = UnsignedUtils.INSTANCE.uint16byte2int(new byte[]{data[2], data[3]});

        byte[] uintData = new byte[]{data[4], data[5], data[6], data[7]};
        message.timeLine = UnsignedUtils.INSTANCE.uint32byte2long(uintData);
        message.bodyLenth = UnsignedUtils.INSTANCE.uint16byte2int(new byte[]{data[8], data[9]});
        message.reserve = UnsignedUtils.INSTANCE.uint16byte2int(new byte[]{data[10], data[11]});
        return message;
    }


    public static byte[] encode(int protocolId, byte[] body) {
        return encodeWithTimeLine(protocolId, 0, body);
    }

    public static byte[] encodeWithTimeLine(int protocolId, long timeLine, byte[] body) {
        // The buffer's byte order does not affect put(byte[]), so header bytes come out in
        // UnsignedUtils' order; any exception, such as a buffer overflow, returns null.
        ByteBuffer byteBuffer = ByteBuffer.allocate(12 + body.length).order(ByteOrder.LITTLE_ENDIAN);
        try {
            byteBuffer.put(UnsignedUtils.INSTANCE.shortToByteArray(MAGIC_NUM));

            byteBuffer.put(UnsignedUtils.INSTANCE.shortToByteArray(VERSION));
            byteBuffer.put(UnsignedUtils.INSTANCE.intToByteArray(protocolId));
            byteBuffer.put(UnsignedUtils.INSTANCE.longToByteArray(timeLine));
            byteBuffer.put(UnsignedUtils.INSTANCE.intToByteArray(body.length));
            byteBuffer.put(UnsignedUtils.INSTANCE.intToByteArray(0));

            byteBuffer.put(body);
            return byteBuffer.array();
        } catch (Exception e) {
            e.printStackTrace();
            LiveLog.INSTANCE.log(TAG, "e = " + e);
        }
        return null;
    }

    public static byte[] encodePb(BasePb basePb) {
        // Requires rawBody; unlike encodeWithTimeLine, exceptions are not caught here.
        ByteBuffer byteBuffer = ByteBuffer.allocate(12 + basePb.rawBody.length).order(ByteOrder.LITTLE_ENDIAN);
        byteBuffer.put(UnsignedUtils.INSTANCE.shortToByteArray(basePb.magicNum));
        byteBuffer.put(UnsignedUtils.INSTANCE.shortToByteArray(basePb.version));
        byteBuffer.put(UnsignedUtils.INSTANCE.intToByteArray(basePb.protocolId));
        byteBuffer.put(UnsignedUtils.INSTANCE.longToByteArray(basePb.timeLine));
        byteBuffer.put(UnsignedUtils.INSTANCE.intToByteArray(basePb.rawBody.length));
        byteBuffer.put(UnsignedUtils.INSTANCE.intToByteArray(0));
        byteBuffer.put(basePb.rawBody);

        return byteBuffer.array();
    }

    public void feed(List<BasePb> fillIn, byte[] data) {
        feedAndParse(fillIn, data, true);
    }

    public void feedAndParse(List<BasePb> fillIn, byte[] data, boolean parseProto) {
        lock.lock();
        // Prepends the pending tail: 5 saved bytes plus a 20-byte chunk become one 25-byte buffer.
        if (remainder != null) {
            ByteBuffer allocate = ByteBuffer.allocate(remainder.length + data.length);
            allocate.put(remainder);
            allocate.put(data);
            data = allocate.array();
            flush();
            remainder = null;

        }
        lock.unlock();
        if (data.length > 0) {
            BasePb parse = parse(data, parseProto);
            int consume = 0;
            if (parse != null) {
                fillIn.add(parse);
                // Continuing the example, a packet with an 8-byte body consumes 20 bytes and the 5
                // left over are parsed again recursively; that call finds no full header, so they
                // become the new remainder.
                consume = parse.bodyLenth + 12;
            } else {
                lock.lock();
                // The whole buffer is kept, since nothing from it was consumed.
                remainder = data;
                lock.unlock();
            }
            if (consume != 0 && consume < data.length) {
                byte[] rest = new byte[data.length - consume];
                System.arraycopy(data, consume, rest, 0, data.length - consume);
                feedAndParse(fillIn, rest, parseProto);
            }
        }
    }

    public static BasePb parse(byte[] data, boolean parseProto) {
        BasePb basePb = parseHeader(data);
        if (basePb != null) {
            // Null when the body is not fully present, so the caller waits for more bytes.
            if (data.length < 12 + basePb.bodyLenth) {
                return null;
            } else {
                // With parseProto false only the header is decoded; rawBody stays unset, but the
                // body length still tells callers how far to skip.
                if (parseProto) {
                    byte[] bodyBystes = new byte[basePb.bodyLenth];
                    System.arraycopy(data, 12, bodyBystes, 0, basePb.bodyLenth);

                    basePb.rawBody = bodyBystes;
                }


            }
            flush();
        }
        return basePb;
    }

    public static void flush() {
    }

    public byte[] getRemainder() {
        return remainder;
    }

}
