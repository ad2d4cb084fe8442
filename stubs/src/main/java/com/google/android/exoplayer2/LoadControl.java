// Stand-in for ExoPlayer r2.1 (not served here): the buffering policy handed to the player factory.
package com.google.android.exoplayer2;

public interface LoadControl {
}
