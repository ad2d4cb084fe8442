// Stand-in for ExoPlayer r2.1 (not served here): the selected tracks; the stand-in reports none.
package com.google.android.exoplayer2.trackselection;

public final class TrackSelectionArray {
}
