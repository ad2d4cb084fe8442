/*
 * Holds the play queue, the item now playing and the play mode, and works out which item comes
 * before or after. Positions come from List.indexOf on the playing item, so a missing item, or
 * none, counts as index -1. MusicPlayerManager sets the playing item on each play and stop, and
 * asks next, last and afterCompletion for the following item.
 */
package com.galtabex.vip.musicPlayer;

import java.util.ArrayList;
import java.util.List;

/**
 * 播放队列：队列里的音频、正在播放的那一首和播放模式，决定上一首、下一首是哪一首
 */
public class PlayerMusicManager {

    private final List<MusicItem> musicList = new ArrayList<>();
    private MusicItem playingMusic;
    private PlayMode playMode = PlayMode.LOOP;

    /** 队列（可直接增删） */
    public List<MusicItem> getMusicList() {
        // Live list; changes made through it are seen at once by next, last and afterCompletion.
        return musicList;
    }

    /**
     * 换一个播放队列；正在播放的那一首不受影响
     */
    public void setPlayQueue(List<? extends MusicItem> queue) {
        musicList.clear();
        if (queue != null) {
            musicList.addAll(queue);
        }
    }

    /** 正在播放（或暂停中）的那一首，没有时为 null */
    public MusicItem getPlayingMusic() {
        return playingMusic;
    }

    /**
     * 播放这一首
     */
    public void setPaySource(MusicItem item) {
        // Starts playback through the shared MusicPlayerManager, which also records the item as
        // playing.
        MusicPlayerManager.getInstance().play(item);
    }

    void setPlayingMusic(MusicItem item) {
        playingMusic = item;
    }

    public PlayMode getPlayMode() {
        return playMode;
    }

    public void setPlayMode(PlayMode playMode) {
        this.playMode = playMode;
    }

    /**
     * 依次切换：顺序播放 → 列表循环 → 单曲循环 → 顺序播放
     */
    public void switchPlayMode() {
        // LOOP moves to SINGLE; default covers SINGLE, which returns to NORMAL.
        switch (playMode) {
            case NORMAL:
                playMode = PlayMode.LOOP;
                break;
            case LOOP:
                playMode = PlayMode.SINGLE;
                break;
            default:
                playMode = PlayMode.NORMAL;
                break;
        }
    }

    /**
     * 用户点“下一首”时的下一首：到队尾后回到第一首
     */
    MusicItem next() {
        if (musicList.isEmpty()) {
            return null;
        }
        int index = musicList.indexOf(playingMusic);
        // Index -1 gives (−1+1)%size = 0, the first item; with 3 items at index 2, (2+1)%3 = 0
        // wraps to the start.
        return musicList.get((index + 1) % musicList.size());
    }

    /**
     * 用户点“上一首”时的上一首：在第一首时到队尾
     */
    MusicItem last() {
        if (musicList.isEmpty()) {
            return null;
        }
        int index = musicList.indexOf(playingMusic);
        // Index 0 or -1 both give the last item; at index 2 the result is index 1.
        return musicList.get(index <= 0 ? musicList.size() - 1 : index - 1);
    }

    /**
     * 一首播完后按播放模式接着播的那一首；顺序播放到队尾时为 null（停止）
     */
    MusicItem afterCompletion() {
        switch (playMode) {
            case SINGLE:
                return playingMusic;
            case NORMAL: {
                int index = musicList.indexOf(playingMusic);
                // With 3 items at index 1 this returns the item at index 2; at index 2, or when
                // the item is not found, it returns null and the manager stops.
                return index >= 0 && index + 1 < musicList.size() ? musicList.get(index + 1) : null;
            }
            default:
                // LOOP uses the same wrap-around as the next button.
                return next();
        }
    }
}
