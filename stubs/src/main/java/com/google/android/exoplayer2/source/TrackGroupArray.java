// Stand-in for ExoPlayer r2.1 (not served here): the tracks a source offers; the stand-in reports none.
package com.google.android.exoplayer2.source;

public final class TrackGroupArray {
}
