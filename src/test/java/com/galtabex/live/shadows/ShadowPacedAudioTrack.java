// Stand-in for the device's audio output, for the app's runs under Robolectric (registered in robolectric.properties):
// Robolectric's AudioTrack takes whatever is written at once; a device's plays it, so a blocking write returns when its
// samples have had the time to play. The live room's player, which writes as fast as the track takes, keeps real time.
package com.galtabex.live.shadows;

import android.media.AudioFormat;
import android.media.AudioTrack;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowAudioTrack;

@Implements(AudioTrack.class)
public class ShadowPacedAudioTrack extends ShadowAudioTrack {

    @RealObject
    private AudioTrack track;

    @Implementation
    @Override
    protected int native_write_byte(byte[] audioData, int offsetInBytes, int sizeInBytes, int format, boolean isBlocking) {
        int written = super.native_write_byte(audioData, offsetInBytes, sizeInBytes, format, isBlocking);
        // Every encoding but 8-bit counts two bytes a sample: 44100 Hz stereo gives 176400
        // bytes/s, so a 17640-byte write sleeps 100 ms.
        int bytesPerSecond = track.getSampleRate() * track.getChannelCount()
                * (format == AudioFormat.ENCODING_PCM_8BIT ? 1 : 2);
        // Non-blocking writes and failed or empty ones return at once; a zero rate would divide by
        // zero.
        if (isBlocking && written > 0 && bytesPerSecond > 0) {
            try {
                Thread.sleep(written * 1000L / bytesPerSecond);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return written;
    }
}
