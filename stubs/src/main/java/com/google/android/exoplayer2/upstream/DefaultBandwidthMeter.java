// Stand-in for ExoPlayer r2.1 (not served here): estimates network bandwidth; nothing is loaded over the network here.
package com.google.android.exoplayer2.upstream;

public final class DefaultBandwidthMeter {

    public DefaultBandwidthMeter() {
    }
}
