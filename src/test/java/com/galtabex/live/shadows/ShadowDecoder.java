// Stand-in for the live module's native H.264 decoder (libkch264, not served here), for the app's runs under
// Robolectric (registered in robolectric.properties): it opens and closes, and a block it is given yields no picture.
package com.galtabex.live.shadows;

import com.galtabex.h264.Decoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = Decoder.class, isInAndroidSdk = false)
public class ShadowDecoder {

    @Implementation
    protected int init() {
        // Each call here returns 0 whatever it is given.
        return 0;
    }

    @Implementation
    protected void destroy() {
    }

    @Implementation
    protected int decode(byte[] in, byte[] out, byte[] config) {
        return 0;
    }

    @Implementation
    protected int test() {
        return 0;
    }
}
