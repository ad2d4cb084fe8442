/*
 * Full-screen player for a lesson stored on the device. It builds its presenter through a page
 * factory and sizes a 4:3 surface. Once the surface exists and 1.5 s have passed, it asks the
 * presenter to create the player, attach the display and load the media in the background. The
 * presenter reports back through the OfflinePlayerView callbacks, which switch the controls, the
 * loading spinner and a once-per-second progress poll. All delayed work (auto-hiding the controls,
 * loading the source, progress ticks, the retry after an error and the double-tap toggle) is
 * posted on the presenter's handler, and onDestroy clears that handler. Touches go to a gesture
 * detector: horizontal drags seek, single taps show or hide the controls, and double taps toggle
 * playback.
 */
package com.galtabex.vip.play.offlineplay.ui;

import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Build;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.SeekBar;

import com.jaldavio.superadapter.base.ItemHolder;
import com.jaldavio.superadapter.databinding.DataBindingAdapter;
import com.galtabex.common.device.TimeUtils;
import com.galtabex.library.file.Logger2;
import com.galtabex.vip.KcApplication;
import com.galtabex.vip.R;
import com.galtabex.vip.common.constant.AnalyticsEvents;
import com.galtabex.vip.common.ui.BaseDatabindingActivity;
import com.galtabex.vip.common.ui.dialog.LandShareDialog;
import com.galtabex.vip.databinding.MediaPlayerBinding;
import com.galtabex.vip.databinding.SpeedListBinding;
import com.galtabex.vip.databinding.SpeedSpinnerItemBinding;
import com.galtabex.vip.lesson.lessondetail.model.bean.Lesson;
import com.galtabex.vip.play.offlineplay.host.OfflinePlayerPresenter;
import com.galtabex.vip.util.Md5Utils;
import com.galtabex.vip.util.PopupHelper;
import com.galtabex.vip.util.ToastUtil;

import java.util.Arrays;

public class OfflinePlayerActivity extends BaseDatabindingActivity<OfflinePlayerPresenter> implements AnalyticsEvents, OfflinePlayerView {

    /**
     * 左右手势的最大快进时长 ms
     */
    private static final long MAX_SEEK_MS = 4 * 60 * 1000;


    /**
     * 来源路径的 key
     */
    public static final String FROM_KEY = "from";

    private final String TAG = OfflinePlayerActivity.class.getSimpleName();


    /**
     * Each scheduleHideControls call restarts this 5 s countdown from zero.
     */
    private final int hideDelayMs = 5000;


    private MediaPlayerBinding playerBinding;
    /**
     * Milliseconds of seek per pixel of horizontal drag, set once in initPlayer.
     */
    private long msPerPixel;
    private int screenWidth;
    /**
     * Set on every ACTION_DOWN while controls are enabled and cleared when a drag seek is
     * committed; onScroll seeks only while it is true.
     */
    private boolean isSeeking;
    /**
     * Target position in ms during a drag seek. It is seeded from the player on touch down,
     * clamped to the progress bar range, and reset to 0 by finishSeek.
     */
    private long currentPosition = 0;
    /**
     * Created lazily on the first touch in onTouchEvent.
     */
    private GestureController gestureController;

    //分享dialog
    private Dialog infoDialog;
    //显示倍速的列表
    private PopupWindow speedPopup;

    /**
     * Rows for the speed popup. Each bind colours the row at speedIndex yellow and the others
     * white, and also rewrites the spinner label with the selected name, so redrawing the list
     * keeps the label in sync.
     */
    private DataBindingAdapter<String> speedAdapter = new DataBindingAdapter<String>(getActivity()) {
        @Override
        public ItemHolder<String, ViewDataBinding> getHolder(int viewType) {
            return new ItemHolder<String, ViewDataBinding>() {
                @Override
                public void bindData(String speedName, ViewDataBinding binding, int position) {
                    SpeedSpinnerItemBinding itemBinding = (SpeedSpinnerItemBinding) binding;
                    itemBinding.speedName.setText(speedName);
                    if (speedIndex == position) {
                        itemBinding.speedName.setTextColor(getResources().getColor(R.color.kc_yellow));
                    } else {
                        itemBinding.speedName.setTextColor(getResources().getColor(R.color.white));
                    }
                    playerBinding.spinnerText.setText((CharSequence) speedAdapter.getItem(speedIndex));
                    playerBinding.spinnerText.invalidate();
                }

                @Override
                public int getLayoutId() {
                    return R.layout.layout_speed_spinner_item;
                }

                @Override
                public void attachView(ViewDataBinding binding) {
                }
            };
        }
    };

    /**
     * Read by position through speedIndex, which is an index into speed_names. Both arrays must
     * therefore match in order and length, or getPlaybackSpeed reads a wrong entry or goes out of
     * bounds.
     */
    private String[] speedValues;
    private int speedIndex;

    /**
     * Prevents loading twice. It is set when loadSourceRunnable runs and cleared when the surface
     * is destroyed and the player released, so a recreated surface loads again.
     */
    private boolean sourceLoaded;
    private Runnable hideControlsRunnable = new Runnable() {
        @Override
        public void run() {
            hideControls();
        }
    };

    /**
     * 资源加载Runnable，surface创建后延迟执行
     */
    private Runnable loadSourceRunnable = new Runnable() {
        @Override
        public void run() {
            if (!sourceLoaded) {
                sourceLoaded = true;
                // The player must exist before setDisplay hands it the surface holder, and both
                // must happen before the background media load starts.
                getPresenter().createPlayer();
                getPresenter().setDisplay(playerBinding.surfaceView.getHolder());
                loadSource();
            }
        }
    };

    /**
     * 播放暂停按钮的点击事件
     */
    private View.OnClickListener playClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Logger2.logInfoWithTag(TAG, "click play");
            if (controlsEnabled) {
                getPresenter().togglePlayback();
                if (getPresenter().isPlaying()) {
                    onEvent("PlayLesson_Offline_clickPlay", getFromSource());
                } else {
                    onEvent("PlayLesson_Offline_clickPause", getFromSource());
                }
                scheduleHideControls();
            }
        }
    };

    /**
     * Ends a drag seek after the caller has already issued seekTo. It hides the drag overlay
     * flagged by controlsShown, resets the drag target and resumes playback, which onScroll
     * stopped during the drag.
     */
    private void finishSeek() {
        if (playerBinding.getControlsShown()) {
            playerBinding.setControlsShown(false);
        }
        currentPosition = 0;
        if (!getPresenter().isPlaying()) {
            getPresenter().start();
        }
    }

    /**
     * playerBinding is assigned only in finishCreateDataBinding, so initPlayer and everything else
     * that touches views relies on this hook having run.
     */
    @Override
    protected PageFactory createPageFactory() {
        return new PageFactory() {
            @Override
            public Object createPresenter() {
                return new OfflinePlayerPresenter(OfflinePlayerActivity.this);
            }

            @Override
            public int getContentLayout() {
                return R.layout.acty_media_player;
            }

            @Override
            public void finishCreateDataBinding(ViewDataBinding binding, Bundle savedInstanceState) {
                removeTitleLayout();
                playerBinding = (MediaPlayerBinding) binding;
                initPlayer();
            }
        };
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stays in force for the activity's whole life and is cleared again in onDestroy.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onResume() {
        // Showing the controls also starts their auto-hide timer; the full-screen flags are
        // reapplied on every resume.
        super.onResume();
        showControls();
        setFullscreenFlags();
        if (getPresenter() != null) {
            getPresenter().onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        playerBinding.setShowBottomBar(false);
        getPresenter().getHandler().removeCallbacks(hideControlsRunnable);
        scheduleHideControls();
        // Pauses a running player before the presenter gets its own onPause.
        if (getPresenter().isPlaying()) {
            Logger2.logInfoWithTag(TAG, "onPause activity");
            getPresenter().togglePlayback();
        }
        if (getPresenter() != null) {
            getPresenter().onPause();
        }
    }

    @Override
    public void finish() {
        // Every close reports RESULT_OK to the caller, including the back-button path.
        setResult(RESULT_OK);
        super.finish();
    }

    @Override
    public void onDestroy() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Dropping every pending runnable and message on the shared handler stops hide, progress,
        // load and retry tasks from running against destroyed views.
        getPresenter().getHandler().removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    protected void initPlayer() {
        screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        // Integer division: a display 1080 px wide gives 240000 / 1080 = 222 ms per pixel.
        msPerPixel = MAX_SEEK_MS / screenWidth;
        setupSurface();
        setupViews();
    }

    private void setupViews() {
        playerBinding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onEvent("OfflinePlayPage_ClickBackButton");
                finish();
            }
        });
        // With no lesson in the intent the screen closes and skips the rest of setup, because the
        // title, the share dialog and the cache key all read the lesson.
        if (getLesson() == null && getActivity() != null) {
            getActivity().finish();
            return;
        }
        playerBinding.setTitle(getLesson().getTitle());
        playerBinding.setShowSpinner(false);
        playerBinding.playButton.setOnClickListener(playClickListener);
        playerBinding.titleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Built on the first tap from the lesson's title and course and lesson ids, then
                // cached, so later taps show the same dialog.
                if (infoDialog == null) {
                    String title = getLesson().getTitle();
                    String shareId = "app_offlineplayer_" + getLesson().getCourseId() + "_" + getLesson().getLessonId();
                    String shareUrl = LandShareDialog.getLiveShareUrl(getLesson().getLessonId());
                    infoDialog = LandShareDialog.createLandDialog(OfflinePlayerActivity.this, title, shareId, shareUrl, getLesson().getWsType());
                }
                infoDialog.show();
            }
        });
        playerBinding.progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress is in milliseconds and formatClock receives whole seconds, so 125400 ms
                // becomes 125.
                playerBinding.setElapsedTime(TimeUtils.formatClock(progress / 1000));
                playerBinding.setProgress(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Cancelling the auto-hide keeps the controls up while the thumb is held.
                showLoading(true);
                getPresenter().getHandler().removeCallbacks(hideControlsRunnable);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                Logger2.logInfoWithTag(TAG, "onStopTrackingTouch");
                // Commits the drag: seeks, refreshes the labels, resumes if paused, restarts the
                // hide timer and hides the spinner.
                int progress = seekBar.getProgress();
                getPresenter().seekTo(progress);
                playerBinding.setProgress(progress);
                playerBinding.setElapsedTime(TimeUtils.formatClock(progress / 1000));
                if (!getPresenter().isPlaying()) {
                    getPresenter().start();
                }
                scheduleHideControls();
                showLoading(false);
                onEvent("PlayLesson_Offline_dragProgressBar", getFromSource());
            }
        });

        final String[] speedText = (getResources().getStringArray(R.array.speed_names));
        speedAdapter.setData(Arrays.asList(speedText));
        // The index of the last speed name. With four names, index 3 is selected at startup.
        final int speedPosition = speedText.length - 1;
        final SpeedListBinding listBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.layout_speed_list, null, false);
        View listView = listBinding.getRoot();
        speedPopup = PopupHelper.createPopupWindow(this, listView);
        listBinding.speedList.setAdapter(speedAdapter);
        speedValues = getResources().getStringArray(R.array.speed_values);
        listBinding.speedList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Updated first, because getPlaybackSpeed reads it to get the float passed to the
                // presenter.
                speedIndex = position;
                getPresenter().setSpeed(getPlaybackSpeed());
                playerBinding.spinnerText.setText((CharSequence) speedAdapter.getItem(speedIndex));
                speedAdapter.notifyDataSetChanged();
                speedPopup.dismiss();
                String speedKey = "1.0";
                // The analytics key is fixed for positions 0 to 3 and does not come from the
                // resource values; any other position reports the default "1.0".
                switch (speedIndex) {
                    case 0:
                        speedKey = "1.0";
                        break;
                    case 1:
                        speedKey = "1.3";
                        break;
                    case 2:
                        speedKey = "1.5";
                        break;
                    case 3:
                        speedKey = "2.0";
                        break;

                }
                onEvent("PlayLesson_Offline_clickSpeedButton", speedKey);
            }
        });
        // The initial selection is the last entry. notifyDataSetChanged then redraws the rows so
        // the highlight and the spinner label show it.
        speedIndex = speedPosition;
        speedAdapter.notifyDataSetChanged();
        playerBinding.spinnerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scheduleHideControls();
                int height = playerBinding.bottomBar.getMeasuredHeight();
                // Anchored at the window's bottom-end and lifted by the bottom bar's measured
                // height, so the popup sits just above the bar.
                speedPopup.showAtLocation(v, Gravity.BOTTOM | Gravity.END, 0, height);
            }
        });
        showControls();
    }

    /**
     * Removing before posting leaves at most one pending hide, so repeated calls extend the
     * countdown instead of stacking. Nothing happens if the presenter has no handler.
     */
    private void scheduleHideControls() {
        if (getPresenter().getHandler() != null) {
            getPresenter().getHandler().removeCallbacks(hideControlsRunnable);
            getPresenter().getHandler().postDelayed(hideControlsRunnable, hideDelayMs);
        }
    }

    private void showControls() {
        playerBinding.setShowBottomBar(true);
        scheduleHideControls();
        onEvent("PlayLesson_Offline_clickHideActionBar", getFromSource());
    }

    private void hideControls() {
        playerBinding.setShowBottomBar(false);
        // Hiding the controls also closes an open speed popup and cancels any pending hide.
        speedPopup.dismiss();
        getPresenter().getHandler().removeCallbacks(hideControlsRunnable);
        onEvent("PlayLesson_Offline_clickShowActionBar", getFromSource());
    }


    /**
     * Also serves as the retry path after a playback error.
     */
    private void loadSource() {
        Logger2.logInfoWithTag(TAG, "mLoadingSourceRunnable == null");
        getPresenter().loadMediaInBackground();
    }

    private void setupSurface() {
        showLoading(true);
        ViewGroup.LayoutParams layoutParams = playerBinding.surfaceView.getLayoutParams();
        layoutParams.height = getWindowManager().getDefaultDisplay()
                .getHeight();
        // The surface fills the display height at a 4:3 aspect; a display 1080 px high gives a
        // width of 1080 / 3 * 4 = 1440 px.
        layoutParams.width = (int) (layoutParams.height / 3.0 * 4.0);
        playerBinding.surfaceView.setLayoutParams(layoutParams);
        playerBinding.surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                Logger2.logInfoWithTag(TAG, "surfaceCreated = " + holder);
                // Removing the pending load first means a surface created again within 1.5 s
                // restarts the delay instead of queuing a second load.
                getPresenter().getHandler().removeCallbacks(loadSourceRunnable);
                disableControls();
                getPresenter().getHandler().postDelayed(loadSourceRunnable, 1500);
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                Logger2.logInfoWithTag(TAG, "surfaceChanged ");
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                Logger2.logInfoWithTag(TAG, "surfaceDestroyed");
                // The player is released only if a load ran, and the flag is reset so the next
                // surfaceCreated loads again.
                if (sourceLoaded) {
                    sourceLoaded = false;
                    getPresenter().release();
                }
            }
        });
        // Controls stay disabled until the presenter calls enableControls.
        disableControls();
    }

    /**
     * Applies a system UI visibility mask to the decor view, using one value on API 19 and above
     * and another below. It runs on every resume.
     */
    private void setFullscreenFlags() {
        int i;
        if (Build.VERSION.SDK_INT >= 19) {
            i = 2054;
        } else {
            i = 2 | 256;
        }
        getWindow().getDecorView().setSystemUiVisibility(i);
    }

    @Override
    public void showLoading(boolean toShown) {
        Logger2.logInfoWithTag(TAG, "showOrHiddenLoading = " + toShown);
        if (toShown) {
            // The linear interpolator gives the rotation a constant speed; hiding clears the
            // animation before the view is removed.
            Animation anim = AnimationUtils.loadAnimation(this, R.anim.rotating);
            LinearInterpolator lin = new LinearInterpolator();
            anim.setInterpolator(lin);
            playerBinding.loadingImage.setAnimation(anim);
            playerBinding.loadingImage.setVisibility(View.VISIBLE);
        } else {
            playerBinding.loadingImage.clearAnimation();
            playerBinding.loadingImage.setVisibility(View.GONE);
        }
    }

    /**
     * Polls the player position once a second while playing. It first removes any queued copy of
     * itself, so duplicate starts collapse into a single chain, then reposts. A position of 0 or
     * less shows the placeholder time string and empty progress.
     */
    private Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            getPresenter().getHandler().removeCallbacks(progressRunnable);
            int position = getPresenter().getPosition();
            if (position > 0) {
                playerBinding.setElapsedTime(TimeUtils.formatClock(position / 1000));
                playerBinding.setProgress(position);
            } else {
                playerBinding.setElapsedTime(getString(R.string.view_media_player_popwindow_time));
                playerBinding.setProgress(0);
            }
            getPresenter().getHandler().postDelayed(this, 1000);
        }
    };


    private void stopProgressUpdates() {
        if (getPresenter().getHandler() != null) {
            getPresenter().getHandler().removeCallbacks(progressRunnable);
        }
    }

    /**
     * The first tick comes after 1 s. Calling this twice before then queues two posts, but the
     * first run removes the other.
     */
    private void startProgressUpdates() {
        getPresenter().getHandler().postDelayed(progressRunnable, 1000);
    }

    /**
     * False until the presenter calls enableControls. While false, the play button and every touch
     * gesture are ignored.
     */
    private boolean controlsEnabled = false;

    @Override
    public void disableControls() {
        Logger2.logInfoWithTag(TAG, "disableControl");
        controlsEnabled = false;
        playerBinding.setInteractive(false);
        showLoading(true);
    }

    @Override
    public void enableControls() {
        Logger2.logInfoWithTag(TAG, "enableControl");
        controlsEnabled = true;
        playerBinding.setInteractive(true);
        showLoading(false);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (gestureController == null) {
            gestureController = new GestureController();
        }
        return gestureController.onTouchEvent(event);
    }

    /**
     * @return 来源的路径
     */
    public String getFromSource() {
        return getIntent().getStringExtra(FROM_KEY);
    }

    /**
     * @return 课程数据
     */
    public Lesson getLesson() {
        return (Lesson) getIntent().getSerializableExtra(Lesson.class.getSimpleName());
    }

    /**
     * MD5 of the lesson id joined to the last path segment of the lesson URL. For example, id 42
     * with a URL ending in "/video.mp4" hashes "42video.mp4". A URL with no "/" uses the whole
     * URL, since lastIndexOf returns -1.
     */
    public String getCacheKey() {
        Lesson lesson = getLesson();
        return Md5Utils.digest(lesson.getLessonId() + (lesson.getLessonUrl().substring(lesson.getLessonUrl().lastIndexOf("/") + 1)));
    }

    /**
     * 双击切换播放状态
     */
    public void postTogglePlayback() {
        // Posted to the handler instead of run inside the gesture callback; the hide timer is
        // restarted after the toggle.
        getPresenter().getHandler().post(new Runnable() {
            @Override
            public void run() {
                Logger2.logInfoWithTag(TAG, "postChangeStatus");
                getPresenter().togglePlayback();
                scheduleHideControls();
            }
        });
    }

    @Override
    public void showPlayError() {
        // The toast asks the user to re-download the possibly damaged file, and loading is retried
        // 500 ms later.
        ToastUtil.showTextToast(KcApplication.instance.getAppContext(), "资源可能已经被损坏,请重新下载相关资源");
        Logger2.logInfoWithTag(TAG, "onError");
        getPresenter().getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadSource();
            }
        }, 500);
    }

    @Override
    public void setTitle(String title) {
        // Writes the given text into the binding's duration field.
        playerBinding.setDuration(title);
    }

    @Override
    public void setMaxProgress(int max) {
        playerBinding.progressBar.setMax(max);
    }

    @Override
    public void setSeekProgress(int position) {
        playerBinding.progressBar.setProgress(position);
    }

    @Override
    public void hideLoading() {
        playerBinding.loadingImage.clearAnimation();
        playerBinding.loadingImage.setVisibility(View.GONE);
    }

    @Override
    public void hideSpeedText() {
        playerBinding.spinnerText.setVisibility(View.GONE);
    }

    @Override
    public void showSpeedText() {
        playerBinding.spinnerText.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLockIcon() {
        playerBinding.waitingView.setVisibility(View.GONE);
    }

    @Override
    public float getPlaybackSpeed() {
        // Parses the string in speedValues at speedIndex; "1.5" yields 1.5f, and a non-numeric
        // entry throws NumberFormatException.
        return Float.valueOf(speedValues[speedIndex]);
    }

    @Override
    public void onPlaybackStarted() {
        // Progress polling and screen-on run only while playing; onPlaybackPaused undoes both.
        startProgressUpdates();
        playerBinding.surfaceView.setKeepScreenOn(true);
        playerBinding.setPlaying(true);
    }

    @Override
    public void onPlaybackPaused() {
        stopProgressUpdates();
        playerBinding.surfaceView.setKeepScreenOn(false);
        playerBinding.setPlaying(false);
    }

    @Override
    public void showToast(String message) {
        ToastUtil.showTextToast(KcApplication.instance.getAppContext(),message);
    }


    /**
     * Detector for the player area that turns scrolls into seeks and taps into control and
     * playback toggles.
     */
    private class GestureController extends GestureDetector {

        public GestureController() {
            super(OfflinePlayerActivity.this, new SimpleOnGestureListener() {

                @Override
                public boolean onScroll(MotionEvent e1, MotionEvent e2,
                                        float sx, float sy) {
                    if (isSeeking) {
                        double distance = Math.sqrt(Math.pow(Math.abs(sx), 2) + Math.pow(Math.abs(sy), 2));
                        // cosA is the cosine of the drag angle from horizontal, and cos 45° is
                        // about 0.707. sx=30, sy=10 gives about 0.95 and seeks; sx=10, sy=30 gives
                        // about 0.32 and is ignored. A zero-length step gives NaN, which fails
                        // every comparison.
                        double cosA = Math.abs(sx) / distance;

                        Logger2.logInfoWithTag(TAG, "mCurrentPosition = " + currentPosition + " distanceX = " + sx + "    distanceY = " + sy + "  cosA=" + cosA + "  " + Math.sqrt(2.0) / 2 + " boolean : " + (Math.pow(Math.abs(sx), 2) > Math.pow(Math.abs(sy), 2) && (cosA <= 1.0) && (cosA > Math.sqrt(2.0) / 2)));

                        // 与水平方向夹角小于45度时按水平滑动距离快进/快退
                        if ((Math.pow(Math.abs(sx), 2) > Math.pow(Math.abs(sy), 2)) && (cosA <= 1.0) && (cosA > Math.sqrt(2.0) / 2)) {
                            if (!playerBinding.getControlsShown()) {
                                onEvent("PlayLesson_Offline_GestureDrag");
                                playerBinding.setControlsShown(true);
                            }
                            if (getPresenter().isPlaying()) {
                                // Playback stops during the drag; finishSeek restarts it after the
                                // seek is committed.
                                getPresenter().stopPlayback();
                            }
                            // sx is the scroll delta since the last event and is positive when the
                            // finger moves left, so moving right advances. With msPerPixel 222, sx
                            // -10 adds 2220 ms. The result is then clamped to 0 up to the bar's
                            // maximum.
                            currentPosition -= ((msPerPixel) * sx);
                            currentPosition = (currentPosition >= 0 ? currentPosition
                                    : 0);
                            currentPosition = currentPosition > playerBinding.progressBar.getMax() ? playerBinding.progressBar.getMax() : currentPosition;
                            if (!playerBinding.getShowBottomBar()) {
                                showControls();
                            }
                            scheduleHideControls();
                            playerBinding.setProgress((int) currentPosition);
                            playerBinding.setElapsedTime(TimeUtils.formatClock(currentPosition / 1000));
                            playerBinding.setForward(sx < 0);
                            playerBinding.setHint(TimeUtils.formatClock(currentPosition / 1000) + " / " + TimeUtils.formatClock(playerBinding.progressBar.getMax() / 1000));
                            return super.onScroll(e1, e2, sx, sy);
                        } else {
                            Logger2.logInfoWithTag(TAG, "角度超过45度停止快进.....");
                        }
                    }
                    return super.onScroll(e1, e2, sx, sy);
                }

                @Override
                public boolean onDoubleTapEvent(MotionEvent e) {
                    // Acting only on ACTION_UP gives one toggle per double tap, since this
                    // callback also receives the DOWN and MOVE events of the second tap.
                    if (e.getAction() == MotionEvent.ACTION_UP) {
                        postTogglePlayback();
                    }
                    return super.onDoubleTapEvent(e);
                }

                @Override
                public boolean onSingleTapConfirmed(MotionEvent e) {
                    if (playerBinding.getShowBottomBar()) {
                        hideControls();
                    } else {
                        showControls();
                    }
                    return super.onSingleTapConfirmed(e);
                }
            });
        }

        public void setSeekEnabled(boolean enabled) {
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            // While controls are disabled, every event is consumed without reaching the detector.
            if (!controlsEnabled) {
                return true;
            }
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    isSeeking = true;
                    currentPosition = getPresenter().getPosition();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // A seek is committed only when a horizontal drag has set controlsShown, so
                    // plain taps never seek.
                    if (playerBinding.getControlsShown() && isSeeking) {
                        isSeeking = false;
                        Logger2.logInfoWithTag(TAG, "onScroll finish");
                        getPresenter().seekTo((int) currentPosition);
                        finishSeek();
                    }
                    break;
            }
            return super.onTouchEvent(ev);
        }
    }
}
