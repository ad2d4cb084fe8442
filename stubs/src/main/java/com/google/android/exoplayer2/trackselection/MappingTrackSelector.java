// Stand-in for ExoPlayer r2.1 (not served here): a track selector that maps tracks to renderers.
package com.google.android.exoplayer2.trackselection;

public abstract class MappingTrackSelector extends TrackSelector {
}
