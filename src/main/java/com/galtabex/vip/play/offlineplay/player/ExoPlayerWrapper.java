/*
 * Adapts ExoPlayer to the Player interface for offline lessons, and builds the player on the main
 * thread only while the presenter's view is attached. setListener installs one ExoPlayer event
 * listener that turns player states and errors into PlayerListener callbacks, drives the view's
 * loading indicator, debounces completion and retries failed playback a limited number of times.
 * One Handler times the retry, retry-reset and completion callbacks. stop releases the player
 * after saving the position to the presenter. Later setDisplay or setMediaResource calls create a
 * fresh player and reapply the stored speed and event listener.
 */
package com.galtabex.vip.play.offlineplay.player;

import android.net.Uri;
import android.os.Handler;
import android.support.annotation.MainThread;
import android.text.TextUtils;
import android.view.SurfaceHolder;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.dash.DefaultDashChunkSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.DefaultSsChunkSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveVideoTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.galtabex.vip.download.DownloadManager;
import com.galtabex.vip.lesson.db.IDownloadLesson;
import com.galtabex.vip.play.offlineplay.host.OfflinePlayerPresenter;
import com.galtabex.vip.play.offlineplay.ui.OfflinePlayerView;

import static com.galtabex.library.file.Logger2.logErrorWithTag;
import static com.galtabex.library.file.Logger2.logInfoWithTag;
import static com.galtabex.library.file.Logger2.logWarning;

public class ExoPlayerWrapper implements Player<IDownloadLesson> {

    public static final String TAG = "ExoPlayerWrapper";

    /**
     * Static, so one bandwidth meter is shared by every wrapper and by each player rebuilt after
     * release.
     */
    private static final DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();

    private final OfflinePlayerPresenter host;

    private SimpleExoPlayer player;
    private MappingTrackSelector trackSelector;
    private TrackSelection.Factory trackSelectionFactory;
    private DefaultDataSourceFactory dataSourceFactory;
    private String userAgent;
    /**
     * Mirrors the last value sent through start or pause. isPlaying reports this flag, not
     * ExoPlayer's actual playback state.
     */
    private boolean playWhenReady;
    private PlayerListener listener;
    /**
     * Kept so that initPlayer can attach it again to each player rebuilt after release.
     */
    private ExoPlayer.EventListener eventListener;
    private Handler handler = new Handler();
    /**
     * False until the first STATE_READY after creation or stop. It separates onPrepared from later
     * onResumed calls.
     */
    private boolean started;
    /**
     * 实际设置给Player的值
     */
    private float playbackSpeed = 1F;
    /**
     * Counts errors since the last quiet spell. canRetry caps it at 3, and resetRetryRunnable
     * clears it 3 seconds after the latest retried error.
     */
    private int retryCount = 0;

    /**
     * If the view is not attached yet, initPlayer builds nothing and player stays null until a
     * later setDisplay or setMediaResource.
     */
    public ExoPlayerWrapper(OfflinePlayerPresenter presenter) {
        host = presenter;
        initPlayer();
    }


    @Override
    public void setListener(PlayerListener l) {
        this.listener = l;
        // Each call builds a new event listener, stores it for future rebuilds and adds it to the
        // current player, which must already exist here.
        eventListener = new ExoPlayer.EventListener() {
            @Override
            public void onTimelineChanged(Timeline timeline, Object manifest) {

            }

            @Override
            public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

            }

            @Override
            public void onLoadingChanged(boolean isLoading) {
                // Loading indicator updates are skipped while no view is attached.
                if (host.isViewAttached()) {
                    logInfoWithTag(TAG, "isLoading = " + isLoading);
                    if (!isLoading) {
                       ((OfflinePlayerView) host.getView()).showLoading(false);
                    } else {
                        ((OfflinePlayerView) host.getView()).showLoading(true);
                    }
                }
            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                logInfoWithTag(TAG, "playbackState = " + playbackState);
                // Every state callback is dropped while the presenter has no view attached.
                if (host.isViewAttached()) {
                    if (playbackState == ExoPlayer.STATE_READY) {
                        // The first READY after creation or stop reports onPrepared. Any later
                        // READY, for example after buffering or a seek, reports onResumed.
                        if (!started) {
                            started = true;
                            ExoPlayerWrapper.this.listener.onPrepared(ExoPlayerWrapper.this);
                        } else {
                            ExoPlayerWrapper.this.listener.onResumed();
                        }
                    } else if (playbackState == ExoPlayer.STATE_ENDED) {
                        scheduleCompletionCheck();
                    } else if (playbackState == ExoPlayer.STATE_BUFFERING) {
                        int currentPosition = getCurrentPosition();
                        int duration = getDuration();
                        // Buffering within the last second counts as the end of playback. With
                        // duration 60000 and position 59500 the gap is 500, below 1000, so
                        // completion is scheduled instead of onBuffering. A zero position or
                        // unknown duration falls through to onBuffering.
                        if (currentPosition != 0 && duration != 0 && (duration - currentPosition < 1000)) {
                            scheduleCompletionCheck();
                        } else {
                            ExoPlayerWrapper.this.listener.onBuffering();
                        }
                    }

                }
            }

            @Override
            public void onPlayerError(ExoPlaybackException error) {
                logInfoWithTag(TAG, "playerror : " + error.getMessage() + error);
                // Up to three errors in a row are retried. Each one pushes back the 3-second
                // reset, and onRetry reaches the listener half a second later. A fourth error
                // before any 3-second quiet gap (errors at 0, 1, 2 and 2.5 s, say) finds
                // retryCount at 3 and reports onFailed.
                if (canRetry()) {
                    retryCount++;
                    handler.removeCallbacks(resetRetryRunnable);
                    handler.postDelayed(resetRetryRunnable, 3000);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            listener.onRetry();
                        }
                    }, 500);
                } else {
                    logWarning("ExoPlayer error " + error.getMessage());
                    listener.onFailed(ExoPlayerWrapper.this);
                    // Cleared so that isPlaying reports false once playback has failed.
                    playWhenReady = false;
                }
            }

            @Override
            public void onPositionDiscontinuity() {

            }
        };
        player.addListener(eventListener);
    }

    /**
     * Runs 3 seconds after the latest retried error, so errors in a burst count toward the limit
     * and isolated ones do not.
     */
    private Runnable resetRetryRunnable = new Runnable() {
        @Override
        public void run() {
            retryCount = 0;
        }
    };

    private Runnable completionRunnable = new Runnable() {
        @Override
        public void run() {
            listener.onCompleted(ExoPlayerWrapper.this);
        }
    };

    /**
     * Debounces completion. Each call cancels the pending callback and restarts the 500 ms wait,
     * so repeated ENDED or near-end BUFFERING states produce one onCompleted.
     */
    private void scheduleCompletionCheck() {
        handler.removeCallbacks(completionRunnable);
        handler.postDelayed(completionRunnable, 500);
    }

    private boolean canRetry() {
        return retryCount < 3;
    }


    @Override
    public void setPlaybackSpeed(float speed) {
        // Stored even when no player exists, so initPlayer applies it to the next player it
        // builds. A speed the player rejects with IllegalArgumentException is only logged, and the
        // field still keeps it.
        this.playbackSpeed = speed;
        if (player != null) {
            try {
                player.setPlaybackSpeed(speed);
            } catch (IllegalArgumentException exception) {
                exception.printStackTrace();
                logErrorWithTag(TAG, "Exo Player setPlaybackSpeed Error :" + exception.toString());
            }
        }

    }

    @Override
    public int getDuration() {
        // C.TIME_UNSET, reported before the length is known, becomes 0, and the long is narrowed
        // to int. This reads the player without a null check, so it needs a live player.
        long duration = player.getDuration();
        if (duration == C.TIME_UNSET) {
            return 0;
        }
        return (int) duration;
    }

    @Override
    public boolean isReady() {
        // Reports only that a player instance exists, not that media is prepared.
        return player != null;
    }

    @Override
    public void setDisplay(SurfaceHolder holder) {
        // Recreates the player after stop; if the view is detached, initPlayer leaves it null.
        if (player == null) {
            initPlayer();
        }
        player.setVideoSurfaceHolder(holder);
    }

    @Override
    @MainThread
    public void setMediaResource(IDownloadLesson lesson) {
        if (player == null) {
            initPlayer();
        }
        if (player != null) {
            // The lesson's download path is parsed as a URI with no extension override, so the
            // media type comes from the path's last segment.
            MediaSource mediaSource = buildMediaSource(Uri.parse(DownloadManager.LessonDownloadHolder.getInstance().getDownloadPath(lesson)), "");
            player.prepare(mediaSource);
        }
    }


    @Override
    public void start() {
        if (player != null) {
            playWhenReady = true;
            player.setPlayWhenReady(true);
        }
    }

    @Override
    public void pause() {
        if (player != null) {
            playWhenReady = false;
            player.setPlayWhenReady(false);
        }
    }

    @Override
    public void stop() {
        // Resets started so that the next READY after a rebuild reports onPrepared again.
        started = false;
        release();
    }

    @Override
    public void seekTo(int position) {
        if (player != null) {
            player.seekTo(position);
        }
    }

    @Override
    public void togglePlayback() {
        if (isPlaying()) {
            pause();
        } else {
            start();
        }
    }

    private void release() {
        if (player == null) {
            return;
        }
        // The position is saved before release, because afterwards getCurrentPosition returns 0
        // for the null player.
        this.host.savePosition(this.getCurrentPosition());
        player.release();
        player = null;
        playWhenReady = false;
        started = false;
        trackSelector = null;
    }

    /**
     * 对于Exoplayer的所有操作 都需要在UI线程中进行，包括资源的创建。。。等
     */
    @MainThread
    private void initPlayer() {
        // Everything is built from the host's context, so nothing is created while no view is
        // attached and player then stays null.
        if (host.isViewAttached()) {
            userAgent = Util.getUserAgent(host.getContext(), "ExoPlayer");
            dataSourceFactory = new DefaultDataSourceFactory(host.getContext(), userAgent, bandwidthMeter);

            trackSelectionFactory = new AdaptiveVideoTrackSelection.Factory(bandwidthMeter);

            trackSelector = new DefaultTrackSelector(trackSelectionFactory);

            player = ExoPlayerFactory.newSimpleInstance(
                    host.getContext(), trackSelector, new DefaultLoadControl(), null,
                    1);

            // The new player starts paused with the stored speed. The saved event listener is
            // added again so callbacks survive a release and rebuild.
            player.setPlayWhenReady(false);
            player.setPlaybackSpeed(playbackSpeed);
            if (eventListener != null) {
                player.addListener(eventListener);
            }
        }
    }

    private MediaSource buildMediaSource(Uri uri, String overrideExtension) {
        // A non-empty override extension wins; otherwise the type is inferred from the URI's last
        // path segment. For example, a name ending in .m3u8 selects HLS and a plain .mp4 file
        // falls to the extractor case.
        int type = !TextUtils.isEmpty(overrideExtension) ?
                Util.inferContentType("." + overrideExtension) :
                Util.inferContentType(uri.getLastPathSegment());
        switch (type) {
            case 0: // DASH
                // DASH and SmoothStreaming fetch their manifests through a fresh data source
                // factory without the bandwidth meter, while chunks use the shared metered
                // factory.
                return new DashMediaSource(uri,
                        new DefaultDataSourceFactory(host.getContext(), userAgent),
                        new DefaultDashChunkSource.Factory(dataSourceFactory), handler, null);
            case 1: // SmoothStreaming
                return new SsMediaSource(uri, new DefaultDataSourceFactory(host.getContext(), userAgent),
                        new DefaultSsChunkSource.Factory(dataSourceFactory), handler, null);
            case 2: // HLS
                return new HlsMediaSource(uri, dataSourceFactory, handler, null);
            case 3: // other
                return new ExtractorMediaSource(uri, dataSourceFactory, new DefaultExtractorsFactory(),
                        handler, null);
            default: {
                // Any other inferred type fails fast with IllegalStateException.
                throw new IllegalStateException("Unsupported type: " + type);
            }
        }
    }

    @Override
    public int getCurrentPosition() {
        // Returns 0 when no player exists or ExoPlayer reports an unset time, so release and the
        // near-end check get a plain number.
        long position = player != null ? player.getCurrentPosition() : 0;
        if (position == C.TIME_UNSET) {
            return 0;
        }
        return (int) position;
    }

    @Override
    public boolean isPlaying() {
        return playWhenReady;
    }
}
