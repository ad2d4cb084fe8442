// Stand-in for ExoPlayer r2.1 (not served here): a selection of tracks to play.
package com.google.android.exoplayer2.trackselection;

public interface TrackSelection {

    interface Factory {
    }
}
