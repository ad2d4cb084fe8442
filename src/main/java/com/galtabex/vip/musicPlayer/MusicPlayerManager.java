/*
 * Keeps one process-wide audio player that plays items from its PlayerMusicManager queue with an
 * Android MediaPlayer, and broadcasts each state change to the registered MusicPlayCallback
 * objects. play always discards the current MediaPlayer and builds a new one. Once prepared, the
 * player starts; when a track completes, the manager asks the queue for the next item by play mode
 * and either plays it or stops. prepared and error describe the current MediaPlayer and are reset
 * on release. A static sleep time is also kept here, but this class only stores and reads it.
 */
package com.galtabex.vip.musicPlayer;

import android.media.AudioManager;
import android.media.MediaPlayer;

import java.util.ArrayList;
import java.util.List;

/**
 * 已下载 mp3 资料的播放器（全局一个）：用 MediaPlayer 播放 {@link PlayerMusicManager} 队列里的音频，
 * 把播放事件发给注册的 {@link MusicPlayCallback}；另管理定时停止的时间
 */
public class MusicPlayerManager {

    /**
     * Text passed to onError for every load or playback failure.
     */
    private static final String ERROR_MESSAGE = "音频文件出错\n请重新下载";

    private static final MusicPlayerManager INSTANCE = new MusicPlayerManager();

    /** 定时停止的时间点（毫秒），-1 表示没有定时 */
    private static long sleepTime = -1L;

    private final PlayerMusicManager playerMusicManager = new PlayerMusicManager();
    /**
     * Callbacks are stored without duplicates. Each dispatch loop iterates over a copy, so a
     * callback that registers another during an event does not break the loop.
     */
    private final List<MusicPlayCallback> callbacks = new ArrayList<>();
    private MediaPlayer mediaPlayer;
    private boolean prepared;
    private boolean error;

    private MusicPlayerManager() {
    }

    public static MusicPlayerManager getInstance() {
        return INSTANCE;
    }

    public PlayerMusicManager getPlayerMusicManager() {
        return playerMusicManager;
    }

    public void addCallback(MusicPlayCallback callback) {
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    /**
     * 从头播放一首音频
     */
    void play(final MusicItem item) {
        // Release and recording the playing item come first, so next and last count from this item
        // even while it loads. play(null) therefore leaves nothing playing and sends no event.
        releasePlayer();
        playerMusicManager.setPlayingMusic(item);
        if (item == null) {
            return;
        }
        final MediaPlayer player = new MediaPlayer();
        mediaPlayer = player;
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Events run in this order: onPrepared to all callbacks, then start, then onPlay
                // and onResume to each callback.
                prepared = true;
                for (MusicPlayCallback callback : new ArrayList<>(callbacks)) {
                    callback.onPrepared();
                }
                mp.start();
                for (MusicPlayCallback callback : new ArrayList<>(callbacks)) {
                    callback.onPlay(mp, item);
                    callback.onResume();
                }
            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                for (MusicPlayCallback callback : new ArrayList<>(callbacks)) {
                    callback.onCompletion();
                }
                // In SINGLE mode this is the same item, played again from a new MediaPlayer. In
                // NORMAL mode at the last item it is null, and playback stops with onStop.
                MusicItem next = playerMusicManager.afterCompletion();
                if (next == null) {
                    stop();
                } else {
                    play(next);
                }
            }
        });
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                onPlayError(mp, item);
                // Returning true marks the error as handled, so MediaPlayer does not also fire the
                // completion listener, which would move on to the next item.
                return true;
            }
        });
        try {
            player.setDataSource(item.getFilePath());
            player.prepareAsync();
        } catch (Exception e) {
            // A bad path or unreadable file is reported through the same error path, with a null
            // player.
            onPlayError(null, item);
        }
    }

    private void onPlayError(MediaPlayer player, MusicItem item) {
        // The MediaPlayer is kept after an error, so isStopped stays false while hasError is true
        // until the next play or stop.
        prepared = false;
        error = true;
        for (MusicPlayCallback callback : new ArrayList<>(callbacks)) {
            callback.onError(player, item, ERROR_MESSAGE);
        }
    }

    public boolean isPlaying() {
        return mediaPlayer != null && prepared && mediaPlayer.isPlaying();
    }

    /** 没有正在播放或暂停中的音频 */
    public boolean isStopped() {
        return mediaPlayer == null;
    }

    /** 当前音频加载或播放出错 */
    public boolean hasError() {
        return error;
    }

    public void pause() {
        if (isPlaying()) {
            mediaPlayer.pause();
            for (MusicPlayCallback callback : new ArrayList<>(callbacks)) {
                callback.onPause();
            }
        }
    }

    /**
     * 播放中则暂停，暂停中则继续；还没有音频时从队列第一首开始
     */
    public void playOrPause() {
        if (isPlaying()) {
            pause();
        } else if (mediaPlayer != null && prepared) {
            mediaPlayer.start();
            for (MusicPlayCallback callback : new ArrayList<>(callbacks)) {
                callback.onResume();
            }
        } else if (mediaPlayer == null || error) {
            MusicItem item = playerMusicManager.getPlayingMusic();
            play(item != null ? item : playerMusicManager.next());
        }
    }

    public void playNext() {
        MusicItem next = playerMusicManager.next();
        if (next != null) {
            play(next);
        }
    }

    public void playLast() {
        MusicItem last = playerMusicManager.last();
        if (last != null) {
            play(last);
        }
    }

    /** 跳到 position（毫秒） */
    public void seekTo(int position) {
        if (mediaPlayer != null && prepared) {
            mediaPlayer.seekTo(position);
        }
    }

    /** 当前位置（毫秒） */
    public int getPosition() {
        return mediaPlayer != null && prepared ? mediaPlayer.getCurrentPosition() : 0;
    }

    /** 总时长（毫秒），还没准备好时为 0 */
    public int getDuration() {
        return mediaPlayer != null && prepared ? mediaPlayer.getDuration() : 0;
    }

    /**
     * 停止播放，释放 MediaPlayer
     */
    public void stop() {
        // onStop is sent only if a player existed, so repeated stops send it once.
        boolean hadPlayer = mediaPlayer != null;
        releasePlayer();
        playerMusicManager.setPlayingMusic(null);
        if (hadPlayer) {
            for (MusicPlayCallback callback : new ArrayList<>(callbacks)) {
                callback.onStop();
            }
        }
    }

    private void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        prepared = false;
        error = false;
    }

    /**
     * 播放服务结束时调用：停止播放、取消定时，不再发送事件
     */
    public static void release() {
        // stop runs before the callbacks are cleared, so registered callbacks still receive
        // onStop.
        INSTANCE.stop();
        INSTANCE.callbacks.clear();
        sleepTime = -1L;
    }

    /** 定时停止的时间点（毫秒），-1 表示没有定时 */
    public static long getSleepTime() {
        return sleepTime;
    }

    public static void setSleepTime(long time) {
        sleepTime = time;
    }

    /**
     * 定时 seconds 秒后停止播放
     */
    public static void launchTimer(int seconds) {
        // Multiplying by 1000L keeps the product in long; for example, 1800 seconds sets the stop
        // time 1,800,000 ms after now.
        sleepTime = System.currentTimeMillis() + seconds * 1000L;
    }

    public static void cancelTimer() {
        sleepTime = -1L;
    }

    /** 定时停止的剩余时间（毫秒），没有定时时为 -1 */
    public static long getTimerRemaining() {
        if (sleepTime == -1L) {
            return -1L;
        }
        // Once the stop time passes, the result is clamped to 0, because -1 is reserved for no
        // timer.
        return Math.max(sleepTime - System.currentTimeMillis(), 0L);
    }
}
