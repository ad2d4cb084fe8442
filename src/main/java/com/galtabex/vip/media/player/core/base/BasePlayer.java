/*
 * Plays the local file of a downloaded item with one Android MediaPlayer at a time, and forwards
 * its events to a Player.PlayerListener together with the Player given in setListener.
 * setMediaResource discards the previous MediaPlayer, builds a new one, wires its callbacks and
 * prepares it asynchronously. The prepared flag then gates every playback call, because
 * MediaPlayer throws IllegalStateException for most calls made before preparation. Subclasses
 * supply the file path and the instance cleanup that stop runs after releasing.
 */
package com.galtabex.vip.media.player.core.base;

import android.media.MediaPlayer;
import android.view.SurfaceHolder;

import com.galtabex.vip.lesson.download.DownloadItem;
import com.galtabex.vip.play.offlineplay.player.Player;

import java.io.IOException;

/**
 * 用系统 MediaPlayer 播放已下载条目的本地文件，播放事件交给 Player.PlayerListener
 */
public abstract class BasePlayer {

    private MediaPlayer mediaPlayer;

    private Player.PlayerListener listener;

    /**
     * 回调给监听者的播放器
     */
    private Player player;

    /**
     * Kept so that a surface set before any MediaPlayer exists is attached when setMediaResource
     * creates one.
     */
    private SurfaceHolder display;

    /**
     * True only from onPrepared until the next release.
     */
    private boolean prepared;

    /**
     * 条目对应的本地文件路径
     */
    protected abstract String getFilePath(DownloadItem key);

    /**
     * 停止播放后释放单例
     */
    public abstract void destroyInstance();

    /**
     * Listener and player are stored together; every listener call passes this player, not the
     * MediaPlayer.
     */
    public void setListener(Player.PlayerListener listener, Player player) {
        this.listener = listener;
        this.player = player;
    }

    public void setDisplay(SurfaceHolder holder) {
        display = holder;
        if (mediaPlayer != null) {
            mediaPlayer.setDisplay(holder);
        }
    }

    public void setMediaResource(DownloadItem item) throws IOException {
        // Releasing first resets prepared, so playback calls made while the new file loads are
        // ignored.
        release();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                prepared = true;
                if (listener != null) {
                    listener.onPrepared(player);
                }
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (listener != null) {
                    listener.onCompleted(player);
                }
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                if (listener != null) {
                    listener.onFailed(player);
                }
                // Returning true marks the error as handled, so MediaPlayer does not also call the
                // completion listener.
                return true;
            }
        });
        mediaPlayer.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                if (listener != null) {
                    // Buffering start is reported as onBuffering and buffering end as onResumed;
                    // other info codes are ignored, and returning false leaves them unhandled.
                    if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                        listener.onBuffering();
                    } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                        listener.onResumed();
                    }
                }
                return false;
            }
        });
        mediaPlayer.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete(MediaPlayer mp) {
                if (listener != null) {
                    // A finished seek is reported as onResumed, the same event as buffering end.
                    listener.onResumed();
                }
            }
        });
        if (display != null) {
            mediaPlayer.setDisplay(display);
        }
        // If setDataSource throws IOException it reaches the caller. The new MediaPlayer stays
        // assigned but never becomes prepared, so the guarded calls stay no-ops.
        mediaPlayer.setDataSource(getFilePath(item));
        mediaPlayer.prepareAsync();
    }

    public boolean isReady() {
        return prepared;
    }

    public int getDuration() {
        // Before preparation, duration and position both read 0.
        return prepared ? mediaPlayer.getDuration() : 0;
    }

    public int getCurrentPosition() {
        return prepared ? mediaPlayer.getCurrentPosition() : 0;
    }

    public boolean isPlaying() {
        return prepared && mediaPlayer.isPlaying();
    }

    public void start() {
        if (prepared) {
            mediaPlayer.start();
        }
    }

    public void pause() {
        if (prepared && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    public void seekTo(int position) {
        if (prepared) {
            mediaPlayer.seekTo(position);
        }
    }

    public void togglePlayback() {
        if (isPlaying()) {
            pause();
        } else {
            start();
        }
    }

    public void stop() {
        // Release runs before destroyInstance, so the MediaPlayer is freed before the subclass
        // drops its instance.
        release();
        destroyInstance();
    }

    private void release() {
        prepared = false;
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
