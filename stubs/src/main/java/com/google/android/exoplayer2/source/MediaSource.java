// Stand-in for ExoPlayer r2.1 (not served here): a piece of media the player prepares.
package com.google.android.exoplayer2.source;

public interface MediaSource {
}
