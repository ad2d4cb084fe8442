// Stand-in for ExoPlayer r2.1 (not served here): load events of the streaming sources; the app passes none.
package com.google.android.exoplayer2.source;

public interface AdaptiveMediaSourceEventListener {
}
