// Stand-in for ExoPlayer r2.1 (not served here): the default track selector; android.media.MediaPlayer picks the tracks in the stand-in player.
package com.google.android.exoplayer2.trackselection;

public class DefaultTrackSelector extends MappingTrackSelector {

    public DefaultTrackSelector(TrackSelection.Factory adaptiveVideoTrackSelectionFactory) {
    }
}
