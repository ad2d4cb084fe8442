package com.galtabex.live.model.livedomain.playback;

/**
 * Notified with a reset after each seek, then with clip-fraction progress.
 */
public interface ProgressListener {
    void onReset();

    void onProgress(float progress);
}
