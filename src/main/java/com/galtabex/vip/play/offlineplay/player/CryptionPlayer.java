/*
 * Wraps a media player so that a downloaded lesson file is decrypted before the player loads it,
 * and the same object can encrypt the file again. A nested factory picks the wrapped player by
 * platform level: the shared legacy player below API 17, and an ExoPlayer-based one from API 17
 * up. Playback calls are logged and forwarded, and start, pause and stop notify the listener
 * first. setMediaResource decrypts on the calling thread and then hands loading to the thread that
 * built the object.
 */
package com.galtabex.vip.play.offlineplay.player;

import android.os.Handler;
import android.view.SurfaceHolder;

import com.galtabex.library.file.FileLogger;
import com.galtabex.vip.lesson.db.IDownloadLesson;
import com.galtabex.vip.lesson.db.LessonDb;
import com.galtabex.vip.play.offlineplay.host.OfflinePlayerPresenter;

import java.io.IOException;

import static com.galtabex.library.file.Logger2.logInfoWithTag;

/**
 * Encrypt and Decrypt your media file.
 * <p>
 * all encrypt/decrypt operation should be called on a background thread
 * <p>
 */
public class CryptionPlayer implements Cryptor, Player<IDownloadLesson> {

    private static final String TAG = "CryptionPlayer";

    private final Player player;

    /**
     * Created in the constructor for the constructor's lesson, so decrypt always works on that
     * lesson, not on the one later passed to setMediaResource.
     */
    protected Cryptor cryptor;

    /**
     * Handler of the creating thread, the wrapped player is loaded through it.
     */
    private Handler handler = new Handler();

    /**
     * Kept apart from the wrapped player's listener. Start, pause, stop and load failures always
     * report here, even after setListener gives the wrapped player a different listener.
     */
    private final PlayerListener listener;

    /**
     * The wrapped player gets the same listener at once, so its own callbacks (prepared,
     * buffering, completion and so on) reach the caller without a separate setListener call.
     */
    public CryptionPlayer(IDownloadLesson lesson, Player player, PlayerListener listener) {
        cryptor = new LessonFileEncryptor(lesson);
        this.player = player;
        this.listener = listener;
        this.player.setListener(this.listener);
    }

    public static class CryptionPlayerFactory {

        /**
         * Below API 17 the lesson database is cast to IDownloadLesson and served by the shared
         * legacy player. From API 17 up, an ExoPlayerWrapper is built around the presenter; for
         * example, API 16 takes the first branch and API 21 the second.
         */
        public static CryptionPlayer create(LessonDb db, OfflinePlayerPresenter presenter, PlayerListener listener) {
            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
                //ExoPlayer SDK的版本适用  API 17+
                return createWithSharedPlayer((IDownloadLesson) db, presenter, listener);
            } else {
                return createWithExoPlayer(db, presenter, listener);
            }
        }

        /**
         * The presenter is not used here, because the adapter reaches the process-wide
         * SharedPlayer singleton.
         */
        public static CryptionPlayer createWithSharedPlayer(IDownloadLesson lesson, OfflinePlayerPresenter presenter, PlayerListener listener) {
            return new CryptionPlayer(lesson, new SharedPlayerAdapter(), listener);
        }

        public static CryptionPlayer createWithExoPlayer(IDownloadLesson lesson, OfflinePlayerPresenter presenter, PlayerListener listener) {
            return new CryptionPlayer(lesson, new ExoPlayerWrapper(presenter), listener);
        }
    }

    @Override
    public void encrypt() {
        logInfoWithTag(TAG, "encryptFile");
        cryptor.encrypt();
    }

    @Override
    public void decrypt() {
        logInfoWithTag(TAG, "decryptFile");
        cryptor.decrypt();
    }

    @Override
    public void setListener(PlayerListener listener) {
        logInfoWithTag(TAG, "setListener");
        player.setListener(listener);
    }


    @Override
    public void setPlaybackSpeed(float speed) {
        logInfoWithTag(TAG, "setNetSpeedText");
        player.setPlaybackSpeed(speed);
    }

    @Override
    public int getDuration() {
        logInfoWithTag(TAG, "getDuration");
        return player.getDuration();
    }

    @Override
    public boolean isReady() {
        return player.isReady();
    }

    @Override
    public void setDisplay(SurfaceHolder holder) {
        logInfoWithTag(TAG, "setDisplay");
        player.setDisplay(holder);
    }

    @Override
    public void setMediaResource(final IDownloadLesson lesson) {
        // Decryption runs synchronously on the caller's thread and must finish first, because
        // loading reads the file afterwards. The load is posted to the creating thread's handler,
        // and an IOException there becomes onLoadFailed instead of reaching the caller, who has
        // already returned.
        logInfoWithTag(TAG, "setMediaResource");

        //在子线程中处理文件的解密
        decrypt();

        //回到主线程中进行播放器的加载
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    player.setMediaResource(lesson);
                } catch (IOException e) {
                    listener.onLoadFailed();
                }
            }
        });
    }


    @Override
    public void start() {
        logInfoWithTag(TAG, "start");
        // The listener hears about the start before the wrapped player acts, so onStarted fires
        // even when the wrapped player has no instance to start.
        if (listener != null) {
            listener.onStarted();
        }
        player.start();
    }

    @Override
    public void pause() {
        logInfoWithTag(TAG, "pause");
        if (listener != null) {
            listener.onPaused();
        }
        player.pause();
    }

    @Override
    public void stop() {
        logInfoWithTag(TAG, "stop");
        if (listener != null) {
            listener.onStopped();
        }
        player.stop();
    }

    @Override
    public void seekTo(int position) {
        logInfoWithTag(TAG, "seekTo");
        player.seekTo(position);
    }

    @Override
    public void togglePlayback() {
        logInfoWithTag(TAG, "changePlayerStatus");
        // Goes through this class's own pause and start so the matching listener callback fires.
        // For example, while playing it calls pause, which reports onPaused and then pauses the
        // wrapped player.
        if (isPlaying()) {
            pause();
        } else {
            start();
        }
    }

    @Override
    public int getCurrentPosition() {
        return player.getCurrentPosition();
    }

    @Override
    public boolean isPlaying() {
        FileLogger.getInstance().postLine("isPlaying");
        return player.isPlaying();
    }

}
