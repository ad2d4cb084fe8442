// Stand-in for ExoPlayer r2.1's SimpleExoPlayer (not served here), plain: nothing is decoded or drawn. It opens a local
// MP4 as ExoPlayer's extractor does — the file must begin with an ftyp box, else no extractor reads it and preparing
// fails — takes the media's length from moov/mvhd, and then keeps the playback clock: play, pause, seek, speed, the
// position and the end, reporting loading, state and errors to its listeners on the main thread. Streaming sources
// (DASH, SmoothStreaming, HLS) fail: there is no network.
package com.google.android.exoplayer2;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.SurfaceHolder;

import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.concurrent.CopyOnWriteArraySet;

public class SimpleExoPlayer implements ExoPlayer {

    private final CopyOnWriteArraySet<EventListener> listeners = new CopyOnWriteArraySet<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable ended = new Runnable() {
        @Override
        public void run() {
            positionMs = getCurrentPosition();
            playingSince = -1;
            setPlaybackState(STATE_ENDED);
        }
    };

    private boolean prepared;
    private boolean playWhenReady;
    private int playbackState = STATE_IDLE;
    private float playbackSpeed = 1f;
    private long durationMs = C.TIME_UNSET;
    /** The position when the clock last stopped or was set. */
    private long positionMs;
    /** SystemClock.uptimeMillis() when playing began, or -1 while not playing. */
    private long playingSince = -1;

    SimpleExoPlayer(Context context) {
    }

    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    public void prepare(MediaSource mediaSource) {
        stopClock();
        prepared = false;
        positionMs = 0;
        durationMs = C.TIME_UNSET;
        if (!(mediaSource instanceof ExtractorMediaSource)) {
            notifyError(new IOException("Streaming media needs the network, which is not available: " + mediaSource));
            return;
        }
        setLoading(true);
        setPlaybackState(STATE_BUFFERING);
        final Uri uri = ((ExtractorMediaSource) mediaSource).getUri();
        final long length;
        try {
            length = readMp4Duration(new File(uri.getPath()));
        } catch (IOException e) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    notifyError(e);
                }
            });
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                durationMs = length;
                prepared = true;
                setLoading(false);
                setPlaybackState(STATE_READY);
                startClock();
            }
        });
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady == playWhenReady) {
            return;
        }
        stopClock();
        this.playWhenReady = playWhenReady;
        startClock();
        for (EventListener listener : listeners) {
            listener.onPlayerStateChanged(playWhenReady, playbackState);
        }
    }

    public void setPlaybackSpeed(float speed) {
        stopClock();
        playbackSpeed = speed;
        startClock();
    }

    public void setVideoSurfaceHolder(SurfaceHolder holder) {
    }

    public void seekTo(long positionMs) {
        if (!prepared) {
            return;
        }
        stopClock();
        this.positionMs = Math.max(0, durationMs == C.TIME_UNSET ? positionMs : Math.min(positionMs, durationMs));
        if (playbackState == STATE_ENDED) {
            setPlaybackState(STATE_READY);
        }
        startClock();
    }

    public long getDuration() {
        return prepared ? durationMs : C.TIME_UNSET;
    }

    public long getCurrentPosition() {
        if (!prepared) {
            return 0;
        }
        long position = positionMs;
        if (playingSince >= 0) {
            position += (long) ((SystemClock.uptimeMillis() - playingSince) * playbackSpeed);
        }
        return durationMs == C.TIME_UNSET ? position : Math.min(position, durationMs);
    }

    public void release() {
        stopClock();
        prepared = false;
        playbackState = STATE_IDLE;
        listeners.clear();
    }

    /** Runs the clock while prepared, asked to play and not at the end; the end is reported when reached. */
    private void startClock() {
        if (!prepared || !playWhenReady || playbackState != STATE_READY) {
            return;
        }
        playingSince = SystemClock.uptimeMillis();
        if (durationMs != C.TIME_UNSET) {
            handler.postDelayed(ended, (long) Math.ceil((durationMs - positionMs) / playbackSpeed));
        }
    }

    private void stopClock() {
        handler.removeCallbacks(ended);
        positionMs = getCurrentPosition();
        playingSince = -1;
    }

    /**
     * The length in ms of a local MP4 from its moov/mvhd box (C.TIME_UNSET when it has none); an IOException when the
     * file cannot be read or is no MP4 (it does not begin with an ftyp box).
     */
    private static long readMp4Duration(File file) throws IOException {
        try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
            long size = in.length();
            if (size < 8 || boxSize(in, 0) < 8 || !"ftyp".equals(boxType(in, 0))) {
                throw new IOException("None of the available extractors could read the stream: " + file);
            }
            for (long at = 0; at + 8 <= size; at += boxSize(in, at)) {
                if (boxSize(in, at) < 8) {
                    break;
                }
                if ("moov".equals(boxType(in, at))) {
                    for (long inner = at + 8; inner + 8 <= at + boxSize(in, at); inner += boxSize(in, inner)) {
                        if (boxSize(in, inner) < 8) {
                            break;
                        }
                        if ("mvhd".equals(boxType(in, inner))) {
                            in.seek(inner + 8);
                            int version = in.readUnsignedByte();
                            in.skipBytes(3 + (version == 1 ? 16 : 8));
                            long timescale = in.readInt() & 0xffffffffL;
                            long duration = version == 1 ? in.readLong() : in.readInt() & 0xffffffffL;
                            return timescale == 0 ? C.TIME_UNSET : duration * 1000 / timescale;
                        }
                    }
                }
            }
            return C.TIME_UNSET;
        }
    }

    private static long boxSize(RandomAccessFile in, long at) throws IOException {
        in.seek(at);
        return in.readInt() & 0xffffffffL;
    }

    private static String boxType(RandomAccessFile in, long at) throws IOException {
        byte[] type = new byte[4];
        in.seek(at + 4);
        in.readFully(type);
        return new String(type, "ISO-8859-1");
    }

    private void setLoading(boolean loading) {
        for (EventListener listener : listeners) {
            listener.onLoadingChanged(loading);
        }
    }

    private void setPlaybackState(int state) {
        playbackState = state;
        for (EventListener listener : listeners) {
            listener.onPlayerStateChanged(playWhenReady, state);
        }
    }

    private void notifyError(IOException cause) {
        setLoading(false);
        playbackState = STATE_IDLE;
        ExoPlaybackException error = ExoPlaybackException.createForSource(cause);
        for (EventListener listener : listeners) {
            listener.onPlayerError(error);
        }
    }
}
