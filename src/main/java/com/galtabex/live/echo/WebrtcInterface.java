/*
 * Native calls without a handle: open with a sample rate, feed speaker bytes, get bytes back from
 * processMic.
 */
package com.galtabex.live.echo;

public class WebrtcInterface {
    public native void open(int sampleRate);

    public native void processSpeaker(byte[] data);

    public native byte[] processMic(byte[] data, int delay);

    public native void reset();

    public native void release();
}
