// Stand-in for ExoPlayer r2.1 (not served here): the default container formats; the stand-in player reads MP4 only.
package com.google.android.exoplayer2.extractor;

public final class DefaultExtractorsFactory implements ExtractorsFactory {

    public DefaultExtractorsFactory() {
    }
}
