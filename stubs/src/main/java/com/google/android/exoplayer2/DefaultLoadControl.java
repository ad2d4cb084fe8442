// Stand-in for ExoPlayer r2.1 (not served here): the default buffering policy; the stand-in player buffers through android.media.MediaPlayer.
package com.google.android.exoplayer2;

public final class DefaultLoadControl implements LoadControl {

    public DefaultLoadControl() {
    }
}
