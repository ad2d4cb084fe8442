// Stand-in for ExoPlayer r2.1 (not served here): an HLS stream; streaming needs the network, so the stand-in player reports an error for it.
package com.google.android.exoplayer2.source.hls;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.source.AdaptiveMediaSourceEventListener;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

public final class HlsMediaSource implements MediaSource {

    private final Uri manifestUri;

    public HlsMediaSource(Uri manifestUri, DefaultDataSourceFactory dataSourceFactory, Handler eventHandler,
                          AdaptiveMediaSourceEventListener eventListener) {
        // Keeps only the URI; ExoPlayer's also uses the other arguments.
        this.manifestUri = manifestUri;
    }

    @Override
    public String toString() {
        return "HLS " + manifestUri;
    }
}
