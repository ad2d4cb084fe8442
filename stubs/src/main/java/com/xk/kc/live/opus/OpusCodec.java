// Stand-in for the live module's native Opus codec (libopus_codec, com.xk.kc.live.opus, not served here): hands on to
// the served pure-Java Opus codec Concentus (io.github.jaredmdobson:concentus). 48 kHz mono 16-bit little-endian PCM,
// frames of frameSize samples (480: 10 ms). An encoded block is a run of frames, each written as one length byte and
// the Opus packet; decode reads the same form (after the caller has dropped the block's 4-byte header).
package com.xk.kc.live.opus;

import io.github.jaredmdobson.concentus.OpusApplication;
import io.github.jaredmdobson.concentus.OpusDecoder;
import io.github.jaredmdobson.concentus.OpusEncoder;
import io.github.jaredmdobson.concentus.OpusException;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class OpusCodec {

    private static final int SAMPLE_RATE = 48000;
    private static final int BITRATE = 24000;

    private static OpusEncoder encoder;
    private static OpusDecoder decoder;

    /**
     * 初始化编码器 (发言录音前调用)
     */
    public static synchronized void initEncoder() {
        try {
            encoder = new OpusEncoder(SAMPLE_RATE, 1, OpusApplication.OPUS_APPLICATION_VOIP);
            encoder.setBitrate(BITRATE);
        } catch (OpusException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * 编码一帧 PCM, 返回写入 out 的字节数 (pcm 中每 frameSize 个采样编成一帧, 不足一帧的尾部不编)
     */
    public static synchronized int encode(int frameSize, byte[] pcm, byte[] out) {
        short[] samples = new short[pcm.length / 2];
        ByteBuffer.wrap(pcm).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(samples);
        byte[] packet = new byte[255];
        int written = 0;
        try {
            for (int at = 0; at + frameSize <= samples.length && written + 256 <= out.length; at += frameSize) {
                int length = encoder.encode(samples, at, frameSize, packet, 0, packet.length);
                out[written++] = (byte) length;
                System.arraycopy(packet, 0, out, written, length);
                written += length;
            }
        } catch (OpusException e) {
            return -1;
        }
        return written;
    }

    /**
     * 初始化解码器
     */
    public static synchronized void initDecoder() {
        try {
            decoder = new OpusDecoder(SAMPLE_RATE, 1);
        } catch (OpusException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * 解码一个 Opus 包, 返回写入 out 的 PCM 字节数 (in 中的各帧依次解码; mode 为音频模式, 解码不用它)
     */
    public static synchronized int decode(int frameSize, byte[] in, byte[] out, int mode) {
        short[] samples = new short[frameSize];
        ByteBuffer pcm = ByteBuffer.wrap(out).order(ByteOrder.LITTLE_ENDIAN);
        try {
            for (int at = 0; at < in.length; ) {
                int length = in[at++] & 0xFF;
                if (at + length > in.length || pcm.remaining() < frameSize * 2) {
                    break;
                }
                int count = decoder.decode(in, at, length, samples, 0, frameSize, false);
                pcm.asShortBuffer().put(samples, 0, count);
                pcm.position(pcm.position() + count * 2);
                at += length;
            }
        } catch (OpusException e) {
            return -1;
        }
        return pcm.position();
    }
}
