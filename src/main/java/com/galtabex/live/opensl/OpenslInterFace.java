/*
 * Connects a native audio library, loaded when the class initializes, to two Kotlin function
 * callbacks. Native code pulls speaker data through speakerDataCallBack() and pushes recorded data
 * through micDataCallBack(byte[]). The native init, start/stop and release methods control the
 * native side. releaseLib tears down the native side and then detaches both callbacks.
 */
package com.galtabex.live.opensl;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class OpenslInterFace {
    public Function1<Integer, byte[]> speakerDataCallBack;
    public Function1<byte[], Unit> micDataCallBack;

    // Called from native code; falls back to a silent 960-byte buffer when no data is available
    public byte[] speakerDataCallBack() {
        if (speakerDataCallBack != null) {
            byte[] data = speakerDataCallBack.invoke(960);
            // Only a null or empty reply is replaced; a non-empty array of any other length goes
            // back to native code unchanged.
            if (data == null || data.length == 0) return new byte[960];
            return data;
        }

        return new byte[960];
    }

    public void micDataCallBack(byte[] data) {
        if (micDataCallBack != null) {
            micDataCallBack.invoke(data);
        }
    }

    public void releaseLib() {
        // Native release runs first and the callbacks are cleared afterwards. From then on speaker
        // requests get silence and mic data is dropped.
        release();
        micDataCallBack = null;
        speakerDataCallBack = null;
    }

    public native void init(int speakerBufferSize, int micBufferSize);

    public native void startRecord();//开始录制

    public native void stopRecord();

    public native void startPlay();

    public native void stopPlay();

    public native void release();//释放下

    static {
        // The library loads during class initialization, so it is present before any native method
        // here can be called.
        System.loadLibrary("lib_opensl");
    }
}
