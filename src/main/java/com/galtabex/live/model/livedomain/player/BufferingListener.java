/*
 * A callback pair that signals when playback starts buffering and when buffering completes.
 */
package com.galtabex.live.model.livedomain.player;

public interface BufferingListener {

    void onBuffering(boolean needBufferEmpty);

    void onBufferComplete();
}
