// Stand-in for the SoundTouch time-stretch library (native, not served here): a plain pass-through, so audio always
// plays at speed 1 whatever tempo is set; samples put in come out unchanged and in order.
package net.surina.soundtouch;

import java.io.ByteArrayOutputStream;

public class SoundTouch {

    private final ByteArrayOutputStream pending = new ByteArrayOutputStream();
    private float tempo;

    public SoundTouch(int channels, int sampleRate, int bytesPerSample, float tempo, float pitch) {
        this.tempo = tempo;
    }

    /** Puts length bytes of PCM in. */
    public synchronized void putBytes(byte[] input, int length) {
        pending.write(input, 0, length);
    }

    /** Takes up to maxLength bytes of processed PCM out; returns how many were written to output. */
    public synchronized int getBytes(byte[] output, int maxLength) {
        byte[] all = pending.toByteArray();
        int length = Math.min(Math.min(maxLength, output.length), all.length);
        System.arraycopy(all, 0, output, 0, length);
        pending.reset();
        pending.write(all, length, all.length - length);
        return length;
    }

    /** The tempo is kept but not applied (pass-through). */
    public synchronized void setTempo(float tempo) {
        this.tempo = tempo;
    }

    /** Drops the samples not yet taken out. */
    public synchronized void clearBuffer() {
        pending.reset();
    }
}
