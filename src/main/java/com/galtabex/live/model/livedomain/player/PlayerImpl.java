/*
 * Joins an OpusDecoder buffer, an AudioTrackPlayer and a custom video renderer behind the Player
 * interface. Audio messages enter the buffer through pushMessage. The audio player pulls bytes
 * back through a callback that is installed on the first play, and that callback can also forward
 * the bytes to an optional sink. Video messages go straight to the renderer. State changes are
 * stored at once and then replayed to the PlayerCallback on the Android main thread, while the
 * buffer reports buffering back here for relay to the callback and the BufferingStateSubject.
 */
package com.galtabex.live.model.livedomain.player;

import android.view.SurfaceHolder;

import com.galtabex.live.LiveManager;
import com.galtabex.live.log.LocalStore;
import com.galtabex.live.model.MessageCallback;
import com.galtabex.live.model.bean.BasePb;
import com.galtabex.live.model.livedomain.MessageCenter;
import com.galtabex.live.model.livedomain.player.audio.AudioMode;
import com.galtabex.live.model.livedomain.player.audio.AudioTrackPlayer;
import com.galtabex.live.Tracer;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

/**
 * Player 具体实现类
 */
public class PlayerImpl implements PlaybackControl, Player {

    private final String TAG = "PlayerImp";

    /**
     * dispatchPlayState writes this before the main-thread callback runs, so getPlayState and
     * isPlaying see a new state immediately.
     */
    private int playState = STATE_IDLE;

    /**
     * Set from the config in initialize and cleared by release. Every use checks it for null.
     */
    private PlayerCallback callback;

    //待解码的数据缓冲区
    private OpusDecoder bufferManager;

    /**
     * Read once from AudioMode at construction. It is only logged and returned by
     * getMinBufferSize.
     */
    private int minBufferSize;

    private MessageCallback<byte[]> dataSink;

    private MessageCenter liveDomain;

    /**
     * Mirrors the value last passed to setSpeed, which also forwards it to the buffer.
     */
    private float speed = 1;

    private IVideoPlayer renderer;

    /**
     * Reset to 0 by initialize and stop; otherwise it holds the value last passed to setTimeline.
     */
    private long timeline;

    /**
     * Becomes true on onBufferComplete and returns to false on resetBuffer. onBuffering passes
     * this field, not its own parameter, to the callback.
     */
    private boolean needBufferEmpty = false;

    //播放同步锁
    private final Object playLock = new Object();

    //seek锁
    private final Object seekLock = new Object();

    private AudioTrackPlayer audioPlayer = new AudioTrackPlayer();

    private BufferingStateSubject stateSubject = new BufferingStateSubject();

    /**
     * Guards setupAudioCallback so the data callback is installed on the first play only, not
     * again on each restart.
     */
    private boolean started = false;

    /**
     * The renderer is created with this player as its owner. bufferManager gets no limits until
     * initialize calls init.
     */
    public PlayerImpl(MessageCenter liveDomain) {
        this.liveDomain = liveDomain;
        renderer = new VideoPlayerForCustomDecoder(this);
        minBufferSize = AudioMode.INSTANCE.getMinBufferSize();
        bufferManager = new OpusDecoder();
    }


    /**
     * The audio player calls this with the byte count it wants. If the play buffer's
     * size(bufferSize) is positive, it takes bufferSize bytes, sends them to the sink and returns
     * them. Otherwise, if bytesSize is positive, it copies left() and removes that many bytes,
     * returning them without sending them to the sink; for example, a 1920 request with left()
     * giving 600 bytes returns a 600-byte array. If nothing is buffered, it returns and sends a
     * zero-filled array of the requested length.
     */
    private void setupAudioCallback() {

        audioPlayer.dataCallback(new Function1<Integer, byte[]>() {
            @Override
            public byte[] invoke(Integer bufferSize) {

                // Allocated at the requested size, so the empty case still returns a full-length
                // array of zeros.
                byte[] result = new byte[bufferSize];
                if (bufferManager.getPlayBuffer().size(bufferSize) > 0) {
                    result = bufferManager.takePlayBuffer(bufferSize);
                    deliverAudio(result);
                    return result;
                } else if (bufferManager.getPlayBuffer().bytesSize() > 0) {
                    byte[] data = bufferManager.getPlayBuffer().left();
                    result = new byte[data.length];
                    // The copy is taken before takePlayBuffer removes those bytes, so the result
                    // does not depend on the buffer afterwards.
                    System.arraycopy(data, 0, result, 0, data.length);
                    bufferManager.takePlayBuffer(data.length);
                } else {
                    deliverAudio(result);
                }
                return result;
            }
        });
    }

    private void deliverAudio(byte[] buffer) {
        if (dataSink != null) {
            dataSink.onMessage(buffer);
        }
    }

    public int getCachedSize() {
        return bufferManager.getBufferedTime();
    }

    @Override
    public int getCacheCapacity() {
        return bufferManager.getMinBufferTime2();
    }

    @Override
    public BufferingStateSubject getStateSubject() {
        return stateSubject;
    }

    @Override
    public void setSurface(SurfaceHolder holder) {
        renderer.initSurface(holder);
    }

    @Override
    public void initSpsPps(@NotNull Pair<byte[], byte[]> spsPps) {
        renderer.initSpsPps(spsPps);
    }

    @Override
    public void reportPlayerError(@NotNull Exception exception) {
        liveDomain.reportPlayerError(exception);
    }

    @Override
    public void setFrameFilter(Function1<Pair<byte[], Pair<Integer, Integer>>, Boolean> filter) {
        renderer.setYuvCallback(filter);
    }

    @Override
    public void setAudioCallback(MessageCallback<byte[]> audioCallback) {
        this.dataSink = audioCallback;
    }

    @Override
    public void startBuffering() {
        bufferManager.startLimitMode();
    }

    @Override
    public void stopBuffering() {
        bufferManager.stopLimitMode();
    }

    @Override
    public void enterSeek() {
        dispatchPlayState(STATE_SEEKING);
    }

    /**
     * Low-latency configs cap the buffer at 2000, while others get Integer.MAX_VALUE. The buffer
     * then reports buffering events to this object, is emptied, and the timeline restarts at 0.
     */
    @Override
    public void initialize(PlayerConfig config) {
        callback = config.getCallback();
        bufferManager.init(config.isLowLatency() ? 2000 : Integer.MAX_VALUE, config.getBufferSizeMs());
        bufferManager.setListener(PlayerImpl.this);
        resetBuffer();
        LiveManager.logInfo(TAG, "minBufferSize=" + minBufferSize);
        timeline = 0;
    }

    @Override
    public void setEventListener(PlayerStats stats) {
        renderer.initVideo(stats);
    }

    /**
     * The null check matters because release sets bufferManager to null.
     */
    @Override
    public void resetBuffer() {
        needBufferEmpty = false;
        if (bufferManager != null) {
            bufferManager.cleanBuffer();
        }
    }

    /**
     * Stops audio output before clearing buffered data, then reports STATE_STOPPED. The decode
     * thread keeps running, since only release calls stopDecode.
     */
    @Override
    public void stop() {
        LiveManager.logInfo(TAG, "stop");
        audioPlayer.stopPlay();
        Tracer.trace("PlayerImp", 10);
        resetBuffer();

        timeline = 0;
        dispatchPlayState(STATE_STOPPED);
    }

    /**
     * Because started stays true, the play after stop does not reinstall the audio callback.
     */
    @Override
    public void restart() {
        stop();
        play();
    }

    @Override
    public long getTimeline() {
        return timeline;
    }

    @Override
    public void pushMessage(BasePb msg) {
        bufferManager.putData(msg);
    }

    @Override
    public void renderMessage(BasePb msg) {
        renderer.onVideoData(msg);
    }

    @Override
    public void resetRenderer() {
        renderer.cleanBuffer();
    }

    /**
     * Synchronized with preparePlayer and release. Every call restarts audio output, dispatches
     * STATE_PLAYING and calls ensureDecodeThread on the buffer.
     */
    @Override
    public synchronized void play() {
        LiveManager.logInfo(TAG, "play");
        if (!started) {
            started = true;
            setupAudioCallback();
        }

        //开启播放同时播放
        audioPlayer.startPlay();
        Tracer.trace("PlayerImp", 10);
        dispatchPlayState(STATE_PLAYING);
        bufferManager.ensureDecodeThread();
    }

    @Override
    public void pause() {
        dispatchPlayState(STATE_PAUSED);
    }


    /**
     * Stores the state right away, then posts it through RxJava to the Android main thread. There
     * it calls the PlayerCallback method for that state, or nothing if the callback is null by
     * then. STATE_IDLE maps to no callback.
     */
    private void dispatchPlayState(int state) {

        this.playState = state;
        LiveManager.logInfo(TAG, "mPlayState = " + playState);
        Observable.just(playState)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(@NonNull Integer integer) throws Exception {

                        dispatchState(integer);
                    }

                    public void dispatchState(@NonNull Integer state) throws Exception {

                        if (callback != null) {
                            switch (state) {
                                case STATE_PAUSED:
                                    callback.onPaused();
                                    break;
                                case STATE_PLAYING:
                                    // Wakes one thread waiting on playLock before onPrepared is
                                    // reported.
                                    synchronized (playLock) {
                                        try {
                                            playLock.notify();
                                        } catch (Exception e) {
                                        }
                                    }

                                    callback.onPrepared();
                                    break;
                                case STATE_STOPPED:
                                    callback.onStopped();
                                    break;
                                case STATE_SEEKING:
                                    callback.onCompleted();
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                });
    }

    private synchronized void releaseAudio() {
        audioPlayer.release();
    }

    /**
     * Stops decoding and detaches the listener before dropping references. After this, methods
     * that use bufferManager or renderer without a null check must not be called.
     */
    @Override
    public synchronized void release() {
        releaseAudio();
        bufferManager.stopDecode();
        bufferManager.setListener(null);
        bufferManager = null;
        dataSink = null;
        callback = null;
        renderer.release();
        renderer = null;
    }

    @Override
    public int getPlayState() {
        return playState;
    }

    @Override
    public int getMinBufferSize() {
        return minBufferSize;
    }

    @Override
    public void setSpeed(float speed) {
        this.speed = speed;
        bufferManager.setSpeed(speed);
    }

    @Override
    public float getSpeed() {
        return speed;
    }

    @Override
    public IVideoPlayer getEventDispatcher() {
        return renderer;
    }

    @Override
    public void setTimeline(long timeline) {
        this.timeline = timeline;
        LiveManager.logInfo(TAG, "mTimeLine=" + this.timeline);
    }

    @Override
    public void flush() {
        bufferManager.cleanBuffer();
    }

    @Override
    public boolean isPlaying() {
        return playState == STATE_PLAYING;
    }

    /**
     * Only starts playback from STATE_IDLE. After stop the state is STATE_STOPPED, so a later call
     * does nothing.
     */
    @Override
    public synchronized void preparePlayer() {
        LiveManager.logInfo(TAG, "preparePlayer");
        if (playState == STATE_IDLE) {
            play();
        }
    }

    @Override
    public boolean isActive() {
        return playState == STATE_PLAYING;
    }

    /**
     * Called by the buffer registered in initialize. It passes this.needBufferEmpty, which is
     * false until a buffer first completes, and marks the state subject as buffering.
     */
    @Override
    public void onBuffering(boolean needBufferEmpty) {
        LiveManager.logInfo(TAG, "onBuffering " + this.minBufferSize + " needBufferEmpty = " + this.needBufferEmpty);
        if (callback != null) {
            callback.onBuffering(this.needBufferEmpty);
        }
        stateSubject.setBuffering(true);
    }

    /**
     * Setting needBufferEmpty makes later onBuffering reports pass true, until resetBuffer clears
     * it.
     */
    @Override
    public void onBufferComplete() {
        this.needBufferEmpty = true;
        LiveManager.logInfo(TAG, "onBufferComplete");
        if (callback != null) {
            callback.onBufferComplete();
        }
        stateSubject.setBuffering(false);
    }
}
