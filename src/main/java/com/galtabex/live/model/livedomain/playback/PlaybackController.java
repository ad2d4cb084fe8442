/*
 * Playback control that adds seeking and starting by session and fractional progress, a progress
 * listener, and end-of-stream and caching queries.
 */
package com.galtabex.live.model.livedomain.playback;

import com.galtabex.live.model.livedomain.PlaybackControl;
import com.galtabex.live.model.livedomain.player.Player;

public interface PlaybackController extends PlaybackControl {

    void setProgressListener(ProgressListener l);

    void seekTo(String sessionId, float progress);

    void play(String sessionId, float progress, Player.PlayerCallback playerCallback);

    String getSessionId();

    boolean isEof();

    boolean isCaching();
}
