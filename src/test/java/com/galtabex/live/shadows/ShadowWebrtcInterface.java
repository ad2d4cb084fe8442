// Stand-in for the live module's native echo canceller (libwebrtc_echo, not served here), for the app's runs under
// Robolectric (registered in robolectric.properties): it lets speaking run, handing the microphone's PCM on unchanged
// (no echo is taken out).
package com.galtabex.live.shadows;

import com.galtabex.live.echo.WebrtcInterface;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = WebrtcInterface.class, isInAndroidSdk = false)
public class ShadowWebrtcInterface {

    @Implementation
    protected void open(int sampleRate) {
    }

    @Implementation
    protected void processSpeaker(byte[] data) {
    }

    @Implementation
    protected byte[] processMic(byte[] data, int delay) {
        // The same array comes back, not a copy: writing into the result writes into the buffer
        // the caller passed.
        return data;
    }

    @Implementation
    protected void reset() {
    }

    @Implementation
    protected void release() {
    }
}
