/*
 * Playback contract for offline lessons, parameterised by the download item type it loads. It adds
 * speed, seeking, display, media loading and transport controls to the PlaybackInfo2 queries.
 * PlayerListener carries state changes back to the caller: preparation, start, pause, resume,
 * buffering, retry, completion and failure.
 */
package com.galtabex.vip.play.offlineplay.player;

import android.view.SurfaceHolder;

import com.galtabex.vip.lesson.download.DownloadItem;

import java.io.IOException;

/**
 * 离线播放播放器的的接口
 */
public interface Player<D extends DownloadItem> extends PlaybackInfo2 {

    void setPlaybackSpeed(float speed);

    void seekTo(int position);

    void setDisplay(SurfaceHolder surfaceHolder);

    void setMediaResource(D lesson) throws IOException;

    void setListener(PlayerListener listener);

    void start();

    void pause();

    void stop();

    void togglePlayback();

    boolean isPlaying();

    interface PlayerListener {

        void onStarted();

        void onPrepared(Player player);

        void onPaused();

        void onFailed(Player player);

        void onStopped();

        void onCompleted(Player player);

        void onRetry();

        void onResumed();

        void onBuffering();

        void onLoadFailed();
    }

}
