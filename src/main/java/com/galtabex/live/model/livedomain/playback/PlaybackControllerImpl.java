/*
 * Plays back a recorded class by requesting timeline ranges from the server over MessageCenter and
 * running actions through an ActionLooper. seekTo needs the clip's media meta first: with none
 * held, it sends UP_MEDIA_META, and mediaMetaCallback then sends the seek request. A TYPE_SEEK
 * response restarts the player and the looper. The looper's second callback runs maybeCache, which
 * asks for the next 30 s once fewer than 15 s remain cached and no request is pending.
 * mCachedTime, mCacheState, eof and canPlay are shared by the message callbacks and the looper
 * callbacks. release must come last, because it nulls liveRoom and actionLooper.
 */
package com.galtabex.live.model.livedomain.playback;

import android.text.TextUtils;

import com.galtabex.live.LiveManager;
import com.galtabex.live.model.bean.BasePb;
import com.galtabex.live.model.bean.LiveAction;
import com.galtabex.live.model.livedomain.MessageCenter;
import com.galtabex.live.model.livedomain.player.Player;
import com.galtabex.live.model.proto.message.DownEOF;
import com.galtabex.live.model.proto.message.DownMediaMetaResponse;
import com.galtabex.live.model.proto.message.DownPlaybackResponse;
import com.galtabex.live.model.proto.message.UpMediaMeta;
import com.galtabex.live.model.proto.message.UpPlayback;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import static com.galtabex.live.model.livedomain.MessageRegistry.DOWN_EOF;
import static com.galtabex.live.model.livedomain.MessageRegistry.DOWN_MEDIA_META_RESPONSE;
import static com.galtabex.live.model.livedomain.MessageRegistry.DOWN_PLAYBACK_RESPONSE;
import static com.galtabex.live.model.livedomain.MessageRegistry.UP_MEDIA_META;
import static com.galtabex.live.model.livedomain.MessageRegistry.UP_PLAYBACK;

public class PlaybackControllerImpl implements PlaybackController {

    /**
     * Declared as a float so that 5000 / getDuration() in clampProgress divides in floating point
     * rather than integers.
     */
    public static final float MAX_SEEK_REMAIN_MS = 5000;

    private static final String TAG = "PlayBack";

    /**
     * mCacheState is STATE_CACHING from doCache until the next DOWN_PLAYBACK_RESPONSE arrives.
     * shouldCache only fires while it is STATE_IDLE, so at most one range request is pending at a
     * time.
     */
    private static final int STATE_IDLE = 0;
    private static final int STATE_CACHING = 1;

    /**
     * 一次缓存30s
     */
    private static final int CACHE_SPAN_MS = 30 * 1000;

    /**
     * 提前缓存15s
     */
    private static final int LOOKAHEAD_MS = 15 * 1000;

    /**
     * 一次缓存30s
     */
    private static final int DEFAULT_CACHE_SPAN_MS = 30 * 1000;

    /**
     * 提前缓存15s
     */
    private static final int DEFAULT_LOOKAHEAD_MS = 15 * 1000;

    /**
     * Seek时请求10s
     */
    public static final int PLAY_WINDOW_MS = 10 * 1000;

    /**
     * Sent as playbackType in UP_PLAYBACK and read back from the response to decide whether the
     * player is reset.
     */
    public static final int TYPE_SEEK = 1;
    public static final int TYPE_CACHE = 2;

    /**
     * Cleared on EOF and set again by resetState. While it is false, shouldCache refuses further
     * cache requests.
     */
    private boolean canPlay = true;
    private boolean eof = false;
    private boolean buffering = false;

    /**
     * 课程结束回调
     */
    private final MessageCenter.MessageListener<DownEOF> eofCallback = new MessageCenter.MessageListener<DownEOF>() {
        @Override
        public void onMessage(LiveAction<DownEOF> downEOFLiveAction) {
            // Clearing canPlay stops maybeCache from requesting ranges past the end.
            canPlay = false;
            eof = true;
            // Completes at once only if the player has already reached the last cached time and
            // that time is at or past clipEnd. Otherwise the end is caught later in onBuffering.
            if (liveRoom.getPlayer().getTimeline() == mCachedTime && mCachedTime >= playbackMeta.getClipEnd() && playerCallback != null) {
                LiveManager.logInfo(TAG, "onEnd mCacheState:" + mCacheState + " isBuffering:" + buffering);
                playerCallback.onCompleted();
            }
            LiveManager.logInfo(TAG, "eof----------------isBuffering:" + buffering + " mPlayBackMeta.getClipEnd():" + playbackMeta.getClipEnd());
        }
    };

    /**
     * 服务器返回课程数据关联的MediaMeta
     */
    private final MessageCenter.MessageListener<DownMediaMetaResponse> mediaMetaCallback = new MessageCenter.MessageListener<DownMediaMetaResponse>() {
        @Override
        public void onMessage(LiveAction<DownMediaMetaResponse> downMediaMetaResponseLiveAction) {
            playbackMeta = downMediaMetaResponseLiveAction.getPB();
            // A clipEnd of 0 is taken to mean the whole media, so the clip runs to the duration.
            if (playbackMeta.getClipEnd() == 0) {
                playbackMeta = playbackMeta.toBuilder().setClipEnd(playbackMeta.getDuration()).build();
            }
            LiveManager.logInfo(TAG, "playback = " + playbackMeta + " start = " + playbackMeta.getClipStart() + " end = " + playbackMeta.getClipEnd());
            // An empty sessionId means seekTo has not run yet. The seek request is then left to
            // the next seekTo, which will find the meta already set.
            if (!TextUtils.isEmpty(sessionId)) {
                requestPlayback();
            }
        }
    };

    /**
     * 服务器返回课程流
     */
    private final MessageCenter.MessageListener<DownPlaybackResponse> playbackCallback = new MessageCenter.MessageListener<DownPlaybackResponse>()

    {

        @Override
        public void onMessage(LiveAction<DownPlaybackResponse> downPlaybackResponseLiveAction) {
            DownPlaybackResponse pb = downPlaybackResponseLiveAction.getPB();
            switch (pb.getPlaybackType()) {
                // A seek response drops queued actions and restarts the player. startProgress is
                // then set from the server's fixedTl, which may differ from the requested start.
                // For example, with clipStart 2000, clipEnd 62000 and fixedTl 32000, the progress
                // is 0.5.
                case TYPE_SEEK:
                    actionLooper.cleanActions();
                    liveRoom.getPlayer().restart();
                    startProgress = progressOf(pb);

                    actionLooper.setRunning(true);
                    progressListener.onReset();
                    break;
                case TYPE_CACHE:
                    break;
            }
            LiveManager.logInfo(TAG, "startTL:" + pb.getFixedTl() + " endtl = " + pb.getEndTl());
            // Either response type moves the cached end to endTl and returns to idle, which lets
            // maybeCache request the next range.
            mCachedTime = pb.getEndTl();
            mCacheState = STATE_IDLE;
            LiveManager.logInfo(TAG, "playback mCacheState = " + mCacheState);
        }

    };

    /**
     * For example, with a duration of 60000 and startProgress 0.95, 60000 - 57000 = 3000 < 5000,
     * so startProgress becomes 1 - 5000/60000, about 0.9167. Inputs above 1 are pulled back the
     * same way.
     */
    private void clampProgress() {
        // 拖到最后，最多只能拖到倒数5s
        if (getDuration() - startProgress * getDuration() < MAX_SEEK_REMAIN_MS) {
            startProgress = 1 - MAX_SEEK_REMAIN_MS / getDuration();
        }
    }

    /**
     * ActionLooper的时间回调，把播放进度交给ProgressListener
     */
    private Void updateProgress(long newTime) {
        LiveManager.logDebug(TAG, "mActionLooper.isCanPlay() = " + actionLooper.isCanPlay() + " mCurrTime:" + liveRoom.getPlayer().getTimeline());
        if (progressListener != null && actionLooper.isCanPlay()) {
            // Progress is measured from clipStart as a fraction of the clip: with clipStart 2000,
            // a duration of 60000 and newTime 17000, it is 0.25.
            final float progress = ((float) (newTime - playbackMeta.getClipStart()) / getDuration());
            LiveManager.logDebug(TAG, "updateTime progress:" + progress);
            progressListener.onProgress(progress);
        }
        return null;
    }

    /**
     * Called from the looper with the current timeline. When MessageCenter has no current pb, 0 is
     * used for the action timeline.
     */
    private Void maybeCache(long currTimeline) {
        BasePb pb = liveRoom.getPb();
        long timeLine = pb != null ? pb.timeLine : 0;
        if (shouldCache(currTimeline, timeLine)) {
            cacheAt(sessionId);
        }
        return null;
    }

    /**
     * Requests more only when under the lookahead, when playable, when idle, when the latest
     * action timeline equals the cached end, and when that end is still within the clip. For
     * example, with cached 42000 and current 30000, 12000 < 15000, so a request goes out if the
     * rest holds.
     */
    private boolean shouldCache(long currTimeline, long actionTimeline) {
        return mCachedTime - currTimeline < getLookahead()
                && canPlay
                && mCacheState == STATE_IDLE
                && actionTimeline == mCachedTime
                && mCachedTime <= playbackMeta.getClipEnd();
    }

    private long getLookahead() {
        // Both branches currently give 15000 ms.
        return isLiveReady() ? DEFAULT_LOOKAHEAD_MS : LOOKAHEAD_MS;
    }

    private int getStartOffset() {
        // The cast truncates: 0.5 of a 60001 ms clip gives 30000.
        return (int) (startProgress * getDuration());
    }

    private int getDuration() {
        return playbackMeta.getClipEnd() - playbackMeta.getClipStart();
    }

    private float progressOf(DownPlaybackResponse pb) {
        return ((float) (pb.getFixedTl() - playbackMeta.getClipStart()) / (float) getDuration());
    }



    private MessageCenter liveRoom;
    private String sessionId;
    private float startProgress;

    /**
     * Null until the first DOWN_MEDIA_META_RESPONSE; seekTo uses null to decide whether to fetch
     * it.
     */
    private DownMediaMetaResponse playbackMeta;
    private ProgressListener progressListener;
    /**
     * End of the range most recently confirmed by the server, as an absolute timeline value, not
     * an offset from clipStart.
     */
    private int mCachedTime = 0;
    private int mCacheState = STATE_IDLE;

    private Player.PlayerCallback playerCallback;

    private ActionLooper actionLooper = null;

    public PlaybackControllerImpl(MessageCenter messageCenter) {
        liveRoom = messageCenter;
        LiveManager.logInfo(TAG, "create PlayBack");
        // The first callback reports progress and the second drives caching. Both take the
        // looper's current timeline.
        actionLooper = new ActionLooperImpl(liveRoom, new Function1<Long, Unit>() {
            @Override
            public Unit invoke(Long aLong) {
                updateProgress(aLong);
                return null;
            }
        }, new Function1<Long, Unit>() {
            @Override
            public Unit invoke(Long aLong) {
                maybeCache(aLong);
                return null;
            }
        });
        // Registered for the controller's whole life and removed only in release.
        liveRoom.addListener(DOWN_MEDIA_META_RESPONSE, mediaMetaCallback);
        liveRoom.addListener(DOWN_PLAYBACK_RESPONSE, playbackCallback);
        liveRoom.addListener(DOWN_EOF, eofCallback);
    }

    @Override
    public String getSessionId() {
        return sessionId;
    }

    @Override
    public void play(String sessionId, float progress, final Player.PlayerCallback playerCallback) {
        this.playerCallback = playerCallback;
        // Wraps the caller's callback so buffering at the true end of the stream can be turned
        // into a seek-state change instead of being reported as buffering.
        liveRoom.bindPlayer(false, new Player.PlayerCallback() {
            @Override
            public void onPrepared() {
                PlaybackControllerImpl.this.playerCallback.onPrepared();
            }

            @Override
            public void onStopped() {
                PlaybackControllerImpl.this.playerCallback.onStopped();
            }

            @Override
            public void onPaused() {
                PlaybackControllerImpl.this.playerCallback.onPaused();
            }

            @Override
            public void onCompleted() {
                LiveManager.logInfo(TAG, "onEnd1 mCacheState = " + mCacheState);
                PlaybackControllerImpl.this.playerCallback.onCompleted();
            }

            @Override
            public void onBuffering(boolean isBuffering) {
                buffering = true;
                LiveManager.logInfo(TAG, "isEof:" + eof + " mCurrTime:" + liveRoom.getPlayer().getTimeline() + " mCachedTime:" + mCachedTime);
                // With EOF received and everything up to clipEnd cached, buffering means the data
                // has run out. The player is moved to its seek state and buffering is not
                // forwarded.
                if (eof && mCachedTime == playbackMeta.getClipEnd()) {
                    LiveManager.logInfo(TAG, "onEnd2 mCacheState = " + mCacheState);
                    liveRoom.getPlayer().enterSeek();
                } else {
                    PlaybackControllerImpl.this.playerCallback.onBuffering(isBuffering);
                }
            }

            @Override
            public void onBufferComplete() {
                buffering = false;
                PlaybackControllerImpl.this.playerCallback.onBufferComplete();
            }
        });

        // Playback starts through a normal seek, so play and seekTo share one path.
        seekTo(sessionId, progress);
    }

    @Override
    public void setProgressListener(ProgressListener l) {
        progressListener = l;
    }

    @Override
    public void seekTo(String sessionId, float progress) {
        LiveManager.logInfo(TAG, "seekTo progress = " + progress);

        eof = false;
        // The looper is stopped before its actions and the player buffers are cleared, so nothing
        // from the old position runs while the state is reset.
        actionLooper.setRunning(false);
        actionLooper.cleanActions();
        liveRoom.getPlayer().getEventDispatcher().cleanBuffer();
        liveRoom.getPlayer().getEventDispatcher().stopVideo();

        resetState();

        // A negative progress becomes 0. Values above 1 are handled later by clampProgress.
        startProgress = progress < 0 ? 0 : progress;
        this.sessionId = sessionId;
        if (playbackMeta != null) {
            requestPlayback();
        } else {
            // The meta must arrive before a start time can be computed. mediaMetaCallback
            // continues the seek.
            liveRoom.sendMessage(UP_MEDIA_META, UpMediaMeta.getDefaultInstance().newBuilderForType().setSessionId(this.sessionId).build());
        }
    }

    @Override
    public void putAction(LiveAction action) {
        // actionLooper is null after release, so actions arriving afterwards are dropped.
        if (actionLooper != null) {
            actionLooper.putAction(action);
        }
    }

    private void resetState() {
        eof = false;
        canPlay = true;
        actionLooper.cleanActions();
        liveRoom.getPlayer().resetBuffer();
    }

    /**
     * 从已缓存到的时间点继续缓存
     */
    private void cacheAt(String sessionId) {
        LiveManager.logInfo(TAG, "mCachedTime = " + mCachedTime);
        doCache(sessionId, mCachedTime, mCachedTime + getCacheSpan(), TYPE_CACHE);

    }

    private void doCache(String sessionId, int startTime, int endTime, int playbackType) {
        // The state is set before sending so that a looper tick in between cannot issue a second
        // request.
        mCacheState = STATE_CACHING;
        LiveManager.logInfo(TAG, "doCache " + " mCacheState = " + mCacheState + " startTime:" + startTime + " endTime:" + endTime);
        liveRoom.sendMessage(UP_PLAYBACK, UpPlayback.getDefaultInstance().toBuilder()
                .setSessionId(sessionId)
                .setStartTl(startTime)
                .setEndTl(endTime)
                .setPlaybackType(playbackType)
                .build());
    }

    @Override
    public void cleanActions() {
        actionLooper.cleanActions();
    }

    /**
     * Requests only PLAY_WINDOW_MS (10 s) from the chosen start. Later ranges come from cacheAt.
     * With clipStart 2000, a duration of 60000 and progress 0.5, the range is 32000 to 42000.
     */
    private void requestPlayback() {
        clampProgress();
        LiveManager.logInfo(TAG, "getRealStartTime = " + getRealStartTime() + " mStartProgress = " + startProgress);
        doCache(sessionId, getRealStartTime(), getRealStartTime() + PLAY_WINDOW_MS, TYPE_SEEK);
    }

    private int getCacheSpan() {
        // Both branches currently give 30000 ms.
        return isLiveReady() ? DEFAULT_CACHE_SPAN_MS : CACHE_SPAN_MS;
    }

    private boolean isLiveReady() {
        return liveRoom.getDataSource().isSocketMode();
    }

    private int getRealStartTime() {
        // An absolute timeline value: clipStart plus the progress offset into the clip.
        return playbackMeta.getClipStart() + getStartOffset();
    }

    @Override
    public void stop() {
        actionLooper.cleanActions();
        actionLooper.setRunning(false);
    }

    @Override
    public boolean isEof() {
        return eof;
    }

    @Override
    public boolean isCaching() {
        return mCacheState == STATE_CACHING;
    }

    @Override
    public void release() {
        // After this, liveRoom and actionLooper are null, so any call other than putAction would
        // fail.
        actionLooper.release();
        actionLooper = null;
        liveRoom.removeListener(DOWN_MEDIA_META_RESPONSE, mediaMetaCallback);
        liveRoom.removeListener(DOWN_PLAYBACK_RESPONSE, playbackCallback);
        liveRoom.removeListener(DOWN_EOF, eofCallback);
        liveRoom = null;
        progressListener = null;
    }
}
