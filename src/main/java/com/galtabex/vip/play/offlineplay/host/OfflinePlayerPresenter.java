/*
 * Drives playback of a downloaded lesson: it reads the Lesson from the intent and picks an
 * ExoPlayer-based or shared CryptionPlayer. It loads the media on a background thread and reacts
 * to player callbacks by updating the view and saving progress through the model. createPlayer
 * must run before setDisplay, loadMediaInBackground or any playback call, because those use player
 * without a null check. The shared handler carries delayed and cross-thread work. release() hands
 * the file back to the player's encrypt step and stops model progress tracking.
 */
package com.galtabex.vip.play.offlineplay.host;

import android.os.AsyncTask;
import android.os.Handler;
import android.view.SurfaceHolder;

import com.galtabex.common.device.TimeUtils;
import com.galtabex.library.file.Logger2;
import com.galtabex.vip.KcApplication;
import com.galtabex.vip.common.HeadSetManager;
import com.galtabex.vip.common.presenter.BaseActivityPresenter;
import com.galtabex.vip.common.constant.NetworkContract;
import com.galtabex.vip.lesson.lessondetail.model.bean.Lesson;
import com.galtabex.vip.play.offlineplay.model.OfflinePlayPresenter;
import com.galtabex.vip.play.offlineplay.model.OfflinePlayPresenterImpl;
import com.galtabex.vip.play.offlineplay.player.CryptionPlayer;
import com.galtabex.vip.play.offlineplay.player.Player;
import com.galtabex.vip.play.offlineplay.player.PlaybackSupport;
import com.galtabex.vip.play.offlineplay.ui.OfflinePlayerView;
import com.galtabex.vip.setting.model.DownloadSettings;
import com.galtabex.vip.util.ToastUtil;

public class OfflinePlayerPresenter extends BaseActivityPresenter<OfflinePlayerView, OfflinePlayPresenter> implements NetworkContract {
    private static final String TAG = "OfflinePlayerPresenter";
    private CryptionPlayer player;
    private Handler handler = new Handler();
    /**
     * Despite its name this pauses playback; it is posted 5 s after onBuffering and removed by
     * most other callbacks, so playback pauses only when buffering goes on for 5 s with no other
     * event in between.
     */
    private Runnable hideControlsRunnable = new Runnable() {
        @Override
        public void run() {
            stopPlayback();
        }
    };
    private Player.PlayerListener playerListener = new Player.PlayerListener() {
        @Override
        public void onPrepared(Player mp) {
            try {
                // The view may have gone while the media was loading, so nothing is touched after
                // detach; isPrepared stays false and playOrShowLoading keeps showing the loading
                // toast.
                if (!isViewAttached()) return;
                isPrepared = true;
                int duration = mp.getDuration();
                // Duration is in milliseconds; dividing by 1000 gives seconds for the clock text,
                // e.g. 600000 ms becomes 600 s.
                getView().setTitle(TimeUtils.formatClock(duration / 1000));
                getView().setMaxProgress(duration);
                int prePosition = getModel().getLessonProgress(Integer.valueOf(getLesson().getLessonId()));
                Logger2.logInfoWithTag(TAG, "onPrepared duration = " + duration + " prePosition = " + prePosition);
                // A saved position is resumed only if it lies strictly inside the media: with
                // duration 600000, a saved 120000 seeks there, while 0 or 600000 falls back to the
                // start.
                if (prePosition > 0 && prePosition < duration) {
                    seekTo(prePosition);
                    getView().setSeekProgress(prePosition);
                } else {
                    seekTo(0);
                }
                getView().hideLoading();
                // Reapplies the speed the view currently shows, since a freshly prepared player
                // does not carry it over.
                player.setPlaybackSpeed(getView().getPlaybackSpeed());
                // Delayed 800 ms before the lock icon is hidden and the model starts tracking this
                // player; the view is checked again because it may detach during the delay.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isViewAttached()) {
                            getView().hideLockIcon();
                            getModel().bindPlayer(player, Integer.parseInt(getLesson().getLessonId()));
                        }
                    }
                }, 800);
                getView().enableControls();
            } catch (IllegalStateException e) {
                Logger2.logWarning("offline player persenter onPrepared error " + e.getMessage());
                onFailed(mp);
            }
        }

        @Override
        public void onStarted() {
            Logger2.logInfoWithTag(TAG, "onStart");
            getView().onPlaybackStarted();
            cancelHideControls();
        }

        @Override
        public void onPaused() {
            Logger2.logInfoWithTag(TAG, "onPause");
            getView().onPlaybackPaused();
            // Pausing saves the current position so reopening the lesson resumes from it.
            savePlaybackPosition();
        }

        @Override
        public void onStopped() {
            Logger2.logInfoWithTag(TAG, "onStop");
            savePlaybackPosition();
            cancelHideControls();
        }

        @Override
        public void onFailed(Player mp) {
            Logger2.logInfoWithTag(TAG, "onError");
            cancelHideControls();
            if (isViewAttached()) {
                getView().showPlayError();
            }
        }

        @Override
        public void onRetry() {
            Logger2.logInfoWithTag(TAG, "retry");
            cancelHideControls();
            savePlaybackPosition();
            // Saves the position first so that onPrepared can seek back to it after the media is
            // loaded again.
            loadMediaInBackground();
        }

        @Override
        public void onCompleted(Player player) {
            Logger2.logInfoWithTag(TAG, "onCompletion");
            if (isViewAttached()) {
                getView().enableControls();
                // Pausing first and then seeking to 0 leaves the player at the start, ready to
                // play again.
                stopPlayback();
                seekTo(0);
                getView().setSeekProgress(0);
            }
            cancelHideControls();
            //播放完成要显示初始状态
            savePosition(0);
        }

        @Override
        public void onResumed() {
            Logger2.logInfoWithTag(TAG, "onSeekComplete");
            // Re-enables the controls that seekTo disabled while the player was playing.
            OfflinePlayerPresenter.this.cancelHideControls();
            getView().enableControls();
        }

        @Override
        public void onBuffering() {
            Logger2.logInfoWithTag("ExoPlayerWrapper", "onBuffering");
            cancelHideControls();
            handler.postDelayed(hideControlsRunnable, 5000);
            // Controls stay disabled while buffering until onResumed or onCompleted enables them
            // again.
            getView().disableControls();
        }

        @Override
        public void onLoadFailed() {
            // Posted through handler so the toast runs on the looper that created the handler, not
            // on the thread that reported the failure.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (isViewAttached()) {
                        getView().showToast("资源不存在或者被损坏,请重新下载相关资源");
                    }
                }
            });
        }
    };
    private Lesson lesson;
    private boolean resumeAfterStart;
    /**
     * Pauses playback when a headset is unplugged; plugging one in does nothing. The field is
     * released in release().
     */
    private final HeadSetManager orientationHelper = new HeadSetManager(getActivity(), new HeadSetManager.Listener() {
        @Override
        public void onHeadSetIn() {
        }

        @Override
        public void onHeadSetOut() {
            if (isPlaying()) {
                stopPlayback();
            }
        }
    });
    private boolean isPrepared;

    @Override
    public OfflinePlayPresenter getModel() {
        return super.getModel();
    }

    public OfflinePlayerPresenter(OfflinePlayerView offlinePlayerView) {
        super(offlinePlayerView);
    }

    private void cancelHideControls() {
        handler.removeCallbacks(hideControlsRunnable);
    }

    private void savePlaybackPosition() {
        int currentPosition = getPosition();
        // A zero position is not saved, so a player that has not started or has just been reset
        // cannot overwrite a saved position.
        if (currentPosition != 0) { //进度为0时不记录
            savePosition(currentPosition);
        }
    }

    public void setDisplay(SurfaceHolder surface) {
        player.setDisplay(surface);
    }

    public void loadMediaInBackground() {
        // setMediaResource runs off the main thread; preparation is then reported through
        // playerListener.onPrepared.
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                try {
                    if (isViewAttached()) {
                        player.setMediaResource(getLesson());
                    }
                } catch (IllegalStateException e) {
                    // The failure toast is posted back through handler because doInBackground is
                    // not on the UI thread.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (isViewAttached()) {
                                getView().showToast("资源加载失败,请稍后重试.....");
                            }
                        }
                    });
                }
                return null;
            }
        }.execute();
    }

    public void playOrShowLoading() {
        // Until onPrepared has set isPrepared, a play request only shows a loading toast.
        if (!isPrepared) {
            if (isViewAttached())
                ToastUtil.showTextToast(KcApplication.instance.getAppContext(), "视频加载中...请稍后");
        } else {
            player.start();
        }
    }

    public void stopPlayback() {
        // Controls are enabled before pausing so the user can resume right away.
        getView().enableControls();
        player.pause();
    }

    public void startPlayback() {
        player.start();
    }

    public void togglePlayback() {
        // The position is saved before toggling, because a toggle that pauses may be followed by
        // user exit.
        savePlaybackPosition();
        player.togglePlayback();
    }

    public boolean isPlaying() {
        // player exists only after createPlayer, and the headset listener can ask before that.
        if (player != null) {
            return player.isPlaying();
        }else{
            return false;
        }
    }

    public void seekTo(int position) {
        Logger2.logInfoWithTag(TAG, "seekTo = " + position);
        // Controls are disabled only for a seek during playback; onResumed turns them back on.
        if (isPlaying()) {
            getView().disableControls();
        }
        player.seekTo(position);
    }

    public int getPosition() {
        return player.getCurrentPosition();
    }

    protected boolean allowScreenRotation() {
        return false;
    }

    @Override
    public void onCreate() {
        // Without a Lesson extra there is nothing to play, so the activity closes before any model
        // call.
        if (getLesson() == null) {
            getActivity().finish();
            return;
        }
        getModel().recordPlayedLesson(getLesson());
        // The speed control is shown only on the ExoPlayer path chosen by useHardwareDecode.
        if (useHardwareDecode()) {
            getView().showSpeedText();
        } else {
            getView().hideSpeedText();
        }
    }

    public void createPlayer() {
        if (isViewAttached()) {
            Logger2.logInfoWithTag(TAG, "readyPlayer");
            getView().disableControls();
            if (useHardwareDecode())
                player = CryptionPlayer.CryptionPlayerFactory.createWithExoPlayer(getLesson(), this, playerListener);
            else
                player = CryptionPlayer.CryptionPlayerFactory.createWithSharedPlayer(getLesson(), this, playerListener);
        }
    }

    private boolean useHardwareDecode() {
        // Both the device check and the user's offline speed setting must hold; otherwise the
        // shared player is used.
        return PlaybackSupport.isHardwareDecodeSupported() && DownloadSettings.getInstance().isOfflineVideoSpeed();
    }

    public Lesson getLesson() {
        // Read once from the intent under the key Lesson.class.getSimpleName() and cached; later
        // calls return the same object.
        if (lesson == null) {
            lesson = (Lesson) getIntent().getSerializableExtra(Lesson.class.getSimpleName());
        }
        return lesson;
    }

    public void savePosition(int position) {
        Logger2.logInfoWithTag(TAG, "savePosition = " + position);
        // Lesson ids are stored as strings and parsed here; the model keys progress by the int id.
        getModel().saveLessonProgress(Integer.parseInt(getLesson().getLessonId()), position);
    }

    public void setSpeed(Float progress) {
        player.setPlaybackSpeed(progress);
    }

    public void release() {
        if (player != null) {
            // player.encrypt() returns the media file to its stored form when the screen is done.
            player.encrypt();
        }
        getModel().stopProgress();
        orientationHelper.release();
    }

    @Override
    public void onResume() {
        super.onResume();
        // After a pause/resume cycle the view's current speed is applied to the player again, once
        // per resume.
        if (resumeAfterStart && isViewAttached()) {
            if (player != null) {
                player.setPlaybackSpeed(getView().getPlaybackSpeed());
            }
            resumeAfterStart = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        resumeAfterStart = true;
    }

    public void startProgressOffline() {
        getModel().startProgress();
    }

    public void pauseProgressOffline() {
        getModel().pauseProgress();
    }

    public OfflinePlayPresenter createModel() {
        return new OfflinePlayPresenterImpl(this);
    }
}
