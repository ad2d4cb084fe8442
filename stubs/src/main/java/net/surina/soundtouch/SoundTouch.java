// Stand-in for the SoundTouch time-stretch library (native, not served here): the tempo is applied by plain resampling
// (each sample taken at the tempo's step, so the pitch moves with it, which the real library avoids); at tempo 1 the
// samples put in come out unchanged and in order.
package net.surina.soundtouch;

import java.io.ByteArrayOutputStream;

public class SoundTouch {

    private final ByteArrayOutputStream pending = new ByteArrayOutputStream();
    private final int frameSize;
    private float tempo;
    /** Where the next sample is taken, in samples from the start of the next input. */
    private double position;

    public SoundTouch(int channels, int sampleRate, int bytesPerSample, float tempo, float pitch) {
        this.frameSize = channels * bytesPerSample;
        this.tempo = tempo;
    }

    /** Puts length bytes of PCM in. */
    public synchronized void putBytes(byte[] input, int length) {
        int frames = length / frameSize;
        for (; position < frames; position += tempo) {
            pending.write(input, (int) position * frameSize, frameSize);
        }
        position -= frames;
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

    public synchronized void setTempo(float tempo) {
        this.tempo = tempo;
    }

    /** Drops the samples not yet taken out. */
    public synchronized void clearBuffer() {
        pending.reset();
        position = 0;
    }
}
