/*
 * Loads the native library once, when the class is first initialized, and declares native methods
 * whose bodies live in that library.
 */
package com.galtabex.h264;

public class Decoder {

    static {
        System.loadLibrary("kch264");
    }

    public native int init();
    public native void destroy();
    public native int decode(byte[] in, byte[] out, byte[] config);
    public native int test();
}
