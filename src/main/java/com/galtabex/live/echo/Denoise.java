/*
 * Native calls where open returns a long handle that process and release then take.
 */
package com.galtabex.live.echo;

public class Denoise {
    public native byte[] process(long handle, byte[] raw);

    public native long open(int sampleRate, int channels, float ratio);

    public native void release(long handle);

}
