// Stand-in for ExoPlayer r2.1 (not served here): chooses the tracks the player plays.
package com.google.android.exoplayer2.trackselection;

public abstract class TrackSelector {
}
