// Stand-in for ExoPlayer r2.1 (not served here): makes the extractors that read a container format.
package com.google.android.exoplayer2.extractor;

public interface ExtractorsFactory {
}
