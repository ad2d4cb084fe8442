// Stand-in for ExoPlayer r2.1 (not served here): the default track selector; the stand-in player plays no tracks.
package com.google.android.exoplayer2.trackselection;

public class DefaultTrackSelector extends MappingTrackSelector {

    public DefaultTrackSelector(TrackSelection.Factory adaptiveVideoTrackSelectionFactory) {
    }
}
