package com.xk.kc.live.opus;

/**
 * Opus 编解码 (JNI): 48kHz 单声道 16 位 PCM, 每帧 480 个采样 (10ms)
 */
public class OpusCodec {

    static {
        System.loadLibrary("opus_codec");
    }

    /**
     * 初始化编码器 (发言录音前调用)
     */
    public static native void initEncoder();

    /**
     * 编码一帧 PCM, 返回写入 out 的字节数
     */
    public static native int encode(int frameSize, byte[] pcm, byte[] out);

    /**
     * 初始化解码器
     */
    public static native void initDecoder();

    /**
     * 解码一个 Opus 包, 返回写入 out 的 PCM 字节数
     */
    public static native int decode(int frameSize, byte[] in, byte[] out, int mode);
}
