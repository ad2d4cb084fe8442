/*
 * A playback control contract that also receives buffering events; PlayerImpl implements it
 * together with Player.
 */
package com.galtabex.live.model.livedomain.player;

public interface PlaybackControl extends BufferingListener {

    void flush();

    void setTimeline(long timeline);

    boolean isPlaying(); // 用来判断当前是否有正在播放的音视频

    void preparePlayer();

    boolean isActive();
}
