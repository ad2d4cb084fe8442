// Stand-in for ExoPlayer r2.1 (not served here): the default buffering policy; the stand-in player has nothing to buffer.
package com.google.android.exoplayer2;

public final class DefaultLoadControl implements LoadControl {

    public DefaultLoadControl() {
    }
}
