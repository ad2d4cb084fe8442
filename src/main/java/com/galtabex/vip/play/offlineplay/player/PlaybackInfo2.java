/*
 * Read-only queries for a player's duration, readiness and current position.
 */
package com.galtabex.vip.play.offlineplay.player;

public interface PlaybackInfo2 {
    int getDuration();

    boolean isReady();

    int getCurrentPosition();
}
