/*
 * Defines the player contract: numeric play states, buffering control, surface and codec setup,
 * message pushing and rendering, plus nested callback, config and stats interfaces. In PlayerImpl,
 * the callback and buffer limits come from the PlayerConfig passed to initialize.
 */
package com.galtabex.live.model.livedomain.player;

import android.view.SurfaceHolder;

import com.galtabex.live.model.MessageCallback;
import com.galtabex.live.model.bean.BasePb;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

public interface Player {

    /**
     * getPlayState returns one of these five values. PlayerImpl starts in STATE_IDLE, and its
     * preparePlayer only starts playback from that state.
     */
    int STATE_IDLE = 0;

    int STATE_PAUSED = 1;

    int STATE_PLAYING = 2;

    int STATE_STOPPED = 3;

    /**
     * PlayerImpl enters this state through enterSeek and reports it as PlayerCallback.onCompleted.
     */
    int STATE_SEEKING = 4;

    int getPlayState();

    IVideoPlayer getEventDispatcher();

    void pause();

    void startBuffering();

    void stopBuffering();

    int getCachedSize();

    int getCacheCapacity();

    BufferingStateSubject getStateSubject();

    void resetBuffer();

    void setSurface(SurfaceHolder holder);

    void initSpsPps(@NotNull Pair<byte[], byte[]> spsPps);

    void reportPlayerError(@NotNull Exception exception);

    void initialize(PlayerConfig config);

    void release();

    void stop();

    void setAudioCallback(MessageCallback<byte[]> audioCallback);

    void renderMessage(BasePb msg);

    void resetRenderer();

    void setEventListener(PlayerStats stats);

    void setFrameFilter(Function1<Pair<byte[], Pair<Integer, Integer>>, Boolean> filter);

    // 先停止再播放
    void restart();

    void pushMessage(BasePb msg);

    void play();

    void enterSeek();

    void setSpeed(float speed);

    long getTimeline();

    int getMinBufferSize();

    float getSpeed();

    interface PlayerCallback extends BufferingListener {
        void onPrepared();

        void onPaused();

        void onStopped();

        void onCompleted();
    }

    /**
     * PlayerImpl uses isLowLatency to choose a 2000 cap or Integer.MAX_VALUE for its buffer, and
     * passes getBufferSizeMs as the second init argument.
     */
    interface PlayerConfig {
        boolean isLowLatency();

        PlayerCallback getCallback();

        int getBufferSizeMs();
    }

    interface PlayerStats {
        long getDuration();

        int getVideoHeight();

        int getVideoWidth();
    }
}
