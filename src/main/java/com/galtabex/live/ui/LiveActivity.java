/*
 * Runs the screen for a live or recorded lesson. It binds the layout, wires every control to
 * LivePresenter, and implements LiveRoomView, whose callbacks let the presenter push state into
 * binding variables and views. Startup goes in this order: finishCreateDataBinding binds the
 * layout, then requests permissions, and startLive then calls the presenter's startRecord. Later
 * the presenter's call to showError() creates the view models and registers seekCallback for
 * decoded frames. The flags progressUpdating, dragging and flagProgress are shared between the
 * seek bar, the horizontal-swipe gesture and the presenter's progress updates, so that a user drag
 * is not overwritten. Every delayed task is posted on the presenter's handler.
 */
package com.galtabex.live.ui;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Instrumentation;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import com.jaldavio.supermvp.android.databinding.activity.DataBindingActivity;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.galtabex.live.LiveManager;
import com.galtabex.live.LiveUtilsKt;
import com.galtabex.live.R;
import com.galtabex.live.AppConfig.AppContext;
import com.galtabex.live.AppConfig.ErrorCodes;
import com.galtabex.live.databinding.DialogEditDiscussBinding;
import com.galtabex.live.databinding.LayoutLiveBinding;
import com.galtabex.live.databinding.PermissionDiedDialogBinding;
import com.galtabex.live.databinding.PermissionPreDialogBinding;
import com.galtabex.live.log.KeyboardUtils;
import com.galtabex.live.model.MessageCallback;
import com.galtabex.live.model.bean.Login;
import com.galtabex.live.model.http.bean.Port;
import com.galtabex.live.model.livedomain.player.audio.AudioMode;
import com.galtabex.live.model.livedomain.socket.bean.DelayedPort;
import com.galtabex.live.model.proto.message.DownDrawLine;
import com.galtabex.live.model.proto.message.DownDrawText;
import com.galtabex.live.model.proto.message.DownPPTPage;
import com.galtabex.live.model.proto.message.Size;
import com.galtabex.live.presenter.AnnouncementViewModel;
import com.galtabex.live.presenter.ChatPresenter;
import com.galtabex.live.presenter.HotSpotViewModel;
import com.galtabex.live.presenter.LivePresenter;
import com.galtabex.live.ui.widget.StatisticalParent;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.io.File;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * The presenter talks to this screen through the LiveRoomView callbacks, and this screen forwards
 * user actions by casting getPresenter() to LivePresenter.
 */
public class LiveActivity extends DataBindingActivity implements LiveRoomView {
    private static final String TAG = "LiveActivity";

    /**
     * Used only as tapHideDelay / 20, which is a 200 ms wait before a single tap toggles the
     * controls, leaving room for a double tap to cancel it.
     */
    public static final int tapHideDelay = 4000;
    /**
     * Milliseconds after the last interaction before hideControlsRunnable fires;
     * scheduleHideControls restarts this countdown.
     */
    public static final int controlsHideDelay = 3000;
    /**
     * Scale of both progress bars. A playback fraction p maps to p * maxProgress, so 0.25 becomes
     * 2500.
     */
    public static final int maxProgress = 10000;
    /**
     * Four minutes in the same unit as duration. It caps progressStep, so a swipe across the full
     * screen width moves the position by at most this much time.
     */
    public static final int maxDuration = 4 * 60 * 1000;
    /**
     * Step for the software PCM volume in onKeyDown. Going down from 1.0 gives 0.66, then 0.32,
     * then -0.02, which is clamped to 0.
     */
    public static final float speedStep = 0.34f;
    /**
     * Sentinel for flagProgress meaning that no fast-forward or rewind direction has been chosen
     * yet for the current seek.
     */
    private static final int FLAG_NONE = 0;
    /**
     * Last size given to setVideoSize. layoutVideo does nothing while this is null.
     */
    private Size videoSize;
    private GestureDetector gestureDetector;
    private HotSpotViewModel hotSpotViewModel;
    /**
     * True while presenter updates may move the progress bar. Both seek-bar tracking and the swipe
     * gesture set it to false, and set it back to true when the touch ends.
     */
    private boolean progressUpdating = true;
    /**
     * Progress value at which the seek direction was last decided. updateProgress reads it, and
     * seekToCurrentPosition resets it to FLAG_NONE after each seek.
     */
    private int flagProgress;
    /**
     * Acts only when no drag is in progress. It sets speedMode true through setControlsVisible,
     * which also closes the answer panel, and then clears the speed menus.
     */
    private Runnable hideControlsRunnable = new Runnable() {
        @Override
        public void run() {
            if (progressUpdating) {
                setControlsVisible(true);
                hideControls();
            }
        }
    };
    /**
     * Set by setCountdown. Its level is reused so that every formatted time shares the total
     * duration's format, and formatTime(float) returns an empty string while this is null.
     */
    private FormattedTime timeInfo;
    private LayoutLiveBinding binding;

    /**
     * Registered with the presenter in showError(). It passes the byte array and the two integers
     * of the pair to yuvView.updateFrame and reports whether yuvView is shown. onDestroy sets it
     * to null.
     */
    private Function1<Pair<byte[], Pair<Integer, Integer>>, Boolean> seekCallback = new Function1<Pair<byte[], Pair<Integer, Integer>>, Boolean>() {
        @Override
        public Boolean invoke(Pair<byte[], Pair<Integer, Integer>> pair) {
            binding.yuvView.updateFrame(pair.getFirst(), pair.getSecond().getFirst(),
                    pair.getSecond().getSecond());
            return binding.yuvView.isShown();
        }
    };
    /**
     * Total length from setCountdown. While it is 0, both double-tap play and swipe seeking are
     * disabled.
     */
    private int duration;
    /**
     * Refreshed at the end of adjustLayoutForOrientation, so it holds the display width once
     * bindLayout has run. setCountdown divides by it.
     */
    private int screenWidth;
    /**
     * Time per pixel of horizontal swipe. With duration 120000 and screenWidth 1080, the int
     * division gives 111.
     */
    private float progressStep;
    /**
     * Built once in initDiscussDialog around discussBinding's root view. It is shown from
     * interactLayout and dismissed on rotation, on back, and by showDrawing.
     */
    private AlertDialog discussDialog;
    /**
     * Set once a swipe passes 50 px horizontally. While it is set, ACTION_MOVE updates the
     * progress and ACTION_UP seeks.
     */
    private boolean dragging;
    /**
     * Pixels per dp, used by isKeyboardShowing to compare the hidden height in dp.
     */
    private float density;
    /**
     * 总共有几页
     */
    private int pageCount;

    /**
     * Every getPresenter() cast in this screen depends on this returning the LivePresenter built
     * by newPresenter with this activity as its view.
     */
    @Override
    public com.jaldavio.supermvp.android.MvpPresenter createPresenter() {
        return newPresenter();
    }

    public LivePresenter newPresenter() {
        return new LivePresenter(this);
    }

    /**
     * The layout must be bound first, because the permission dialogs and startLive need binding
     * and the presenter's adapters to be in place.
     */
    @Override
    public void finishCreateDataBinding(ViewDataBinding mBinding, final Bundle savedInstanceState) {
        bindLayout((LayoutLiveBinding) mBinding);
        requestPermissions();
    }

    /**
     * Stores the binding, sizes the layout for the current orientation and attaches every click,
     * seek and touch handler. It also starts the spinners, builds the discuss dialog and schedules
     * the first hide of the controls.
     */
    private void bindLayout(LayoutLiveBinding mBinding) {
        binding = mBinding;
        binding.setPptVisible(usePdfViewer());
        // Inflated without a parent, because it becomes the content of discussDialog. It must
        // exist before the listeners below touch discussBinding and before initDiscussDialog runs.
        discussBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.dialog_edit_discuss, null, false);
        // hotSpotViewModel is still null at this point, so the hotspot update inside is skipped
        // until initViewModels has run.
        adjustLayoutForOrientation();
        // Returning true consumes every touch, so the user cannot swipe the PDF. Pages change only
        // through setTimeLabel and setPageIndex.
        binding.livePdfView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        binding.rotate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleFullscreen();
            }
        });
        // The answer options scroll horizontally, and the presenter owns their adapter.
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        llm.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.answerList.setLayoutManager(llm);
        binding.answerList.setAdapter(((LivePresenter) getPresenter()).getAnswerAdapter());
        // Submission goes to the presenter. dismissDialog and resetView later switch this button
        // between its submitted and editable states.
        binding.answerCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((LivePresenter) getPresenter()).submitAnswer();
            }
        });
        density = getResources().getDisplayMetrics().density;
        // Seek-bar dragging uses the same direction logic and the same final seek as the swipe
        // gesture on playParent.
        binding.progressSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // Progress from the previous callback, compared with the new value to decide between
            // fast-forward and rewind.
            private int lastProgress;

            // Acts only during a user drag. Changes that the binding pushes while progressUpdating
            // is true are not treated as seeks.
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (!progressUpdating) {
                    updateProgress(progress, lastProgress);
                    lastProgress = progress;
                    syncSeekBar((float) progress / maxProgress);
                    scheduleHideControls();
                }
            }

            // Stops presenter progress updates and shows the dual-screen preview. It seeds
            // lastProgress from the binding so the first move has a base to compare with.
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                LiveManager.logInfo(TAG, "onStartTrackingTouch");
                progressUpdating = false;
                binding.setDualScreen(true);
                lastProgress = binding.getProgress();
                Rect rect = new Rect();
                seekBar.getGlobalVisibleRect(rect);
                scheduleHideControls();
            }

            // Seeks before progressUpdating is set back to true. This way the presenter receives
            // the bar's position before setDrawScale can overwrite it.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                LiveManager.logInfo(TAG, "seekbar enable = " + binding.progressSeekBar.isEnabled());
                binding.setDualScreen(false);
                seekToCurrentPosition();
                progressUpdating = true;
                scheduleHideControls();
            }
        });


        // Tapping the error text asks the presenter to reconnect.
        binding.errorText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((LivePresenter) getPresenter()).reConnect();
            }
        });
        binding.playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((LivePresenter) getPresenter()).clickPlay();
            }
        });

        // The discussion list adapter also comes from the presenter. hideHelp scrolls this list to
        // its last entry.
        binding.discuss.setAdapter(((LivePresenter) getPresenter()).getListAdapter());
        // Sending is ignored until pptReady is true and while locked is set. showError sets
        // locked, and showStatistics clears it.
        discussBinding.titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!binding.isPptReady() || binding.isLocked()) {
                    return;
                }
                ((LivePresenter) getPresenter()).sendMessage();
            }
        });

        // Hides the video before toggling playback through the presenter.
        binding.finishPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hidePlayer();
                ((LivePresenter) getPresenter()).clickPlay();
            }
        });
        binding.hotspotLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleFullscreen();
            }
        });

        // The listener handles taps. The anonymous subclass overrides onTouchEvent to add
        // horizontal-swipe seeking on top of normal gesture detection.
        gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            // Set by a double tap, so that the single-tap runnable queued by the first tap
            // consumes the flag instead of toggling the controls.
            public boolean skipTap;
            private Runnable singleTapRunnable = new Runnable() {
                @Override
                public void run() {
                    if (!skipTap) {
                        toggleControls();
                    } else {
                        skipTap = false;
                    }
                }
            };

            // Removing the pending runnable before posting it again means only the latest tap
            // toggles the controls, 200 ms later.
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                ((LivePresenter) getPresenter()).getHandler().removeCallbacks(singleTapRunnable);
                ((LivePresenter) getPresenter()).getHandler().postDelayed(singleTapRunnable, tapHideDelay / 20);
                scheduleHideControls();
                return super.onSingleTapUp(e);
            }

            // Acts only when the presenter is connected and not playing and a duration is known. A
            // locked screen still shows the controls but does not start playback. Returning false
            // leaves the event unconsumed.
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (((LivePresenter) getPresenter()).isConnected()
                        && !((LivePresenter) getPresenter()).isPlaying() && duration != 0) {
                    if (!binding.isScreenLocked()) {
                        ((LivePresenter) getPresenter()).clickPlay();
                    }
                    setControlsVisible(false);
                    skipTap = true;
                    scheduleHideControls();
                }
                return false;
            }
        }) {
            // -1 means no ACTION_DOWN has been recorded for the current gesture.
            private float downX = -1;
            // Progress captured when the drag starts. Movement is added to it.
            private int startProgress;

            // Seeking by swipe works only while the presenter is connected and paused, the seek
            // bar is enabled, a duration is known and the screen is unlocked. Otherwise events go
            // straight to the normal detector.
            @Override
            public boolean onTouchEvent(MotionEvent event) {
                if (!((LivePresenter) getPresenter()).isConnected()
                        || ((LivePresenter) getPresenter()).isPlaying()
                        || !binding.progressSeekBar.isEnabled() || duration == 0 || binding.isScreenLocked()) {
                    return super.onTouchEvent(event);
                }
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downX = event.getX();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (downX != -1) {
                            if (dragging) {
                                int lastProgress = binding.getProgress();
                                // Worked example: with progressStep 111, duration 120000 and a 100
                                // px move, change is 11100, which adds 11100 * 10000 / 120000 =
                                // 925 to startProgress.
                                float change = (event.getX() - downX) * progressStep;
                                int progress = (int) (startProgress + change * maxProgress / duration);
                                LiveManager.logInfo(TAG, "mProgressStep = " + progressStep);
                                // Keeps the value within the bar's scale at the upper end.
                                if (progress > maxProgress) {
                                    progress = maxProgress;
                                }
                                updateProgress(progress, lastProgress);
                            } else if (Math.abs(event.getX() - downX) > 50) {
                                progressUpdating = false;
                                dragging = true;
                                binding.setDualScreen(true);
                                startProgress = binding.progressSeekBar.getProgress();
                            }
                        }
                        break;
                    // A seek is issued only if a drag actually started. The flags are reset on
                    // every release so that presenter updates resume.
                    case MotionEvent.ACTION_UP:
                        if (dragging) {
                            dragging = false;
                            seekToCurrentPosition();
                        }
                        binding.setDualScreen(false);
                        progressUpdating = true;
                        downX = -1;
                        break;
                }
                // Every event still reaches the base detector, so taps and double taps keep
                // working during a swipe.
                return super.onTouchEvent(event);
            }
        };
        // Returning true keeps receiving the whole gesture. The null check covers touches that
        // arrive after onDestroy clears the detector.
        binding.playParent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (gestureDetector != null) {
                    gestureDetector.onTouchEvent(event);
                }
                return true;
            }
        });
        // Opens the discuss dialog only when the PPT is ready, the screen is not locked and the
        // presenter reports that the live session has not ended. Focus is then moved to the input.
        binding.interactLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!binding.isPptReady() || binding.isLocked()) {
                    return;
                }
                if (!((LivePresenter) getPresenter()).isLiveOver()) {
                    //弹出对话框
                    discussDialog.show();
                    KeyboardUtils.setInputFocus(discussBinding.editText);
                }
            }
        });

        discussBinding.editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // getRoomId returns the trimmed input text, so input of only whitespace leaves the
            // send title disabled and grey.
            @Override
            public void afterTextChanged(Editable s) {
                boolean canCommit = !TextUtils.isEmpty(getRoomId());
                discussBinding.titleView.setEnabled(canCommit);
                if (canCommit) {
                    discussBinding.titleView.setTextColor(getResources().getColor(R.color.can_commit_discuss));
                } else {
                    discussBinding.titleView.setTextColor(getResources().getColor(R.color.cant_commit_discuss));
                }
            }
        });
        binding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The two spinners start here and keep repeating without a set end.
        startRotateAnimations();
        initDiscussDialog();
        // Shows the hotspot area, resets speed1x and starts the presenter's ping. Tapping
        // pptLayout reverses both.
        binding.networkError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scheduleHideControls();
                binding.setHotspotVisible(true);
                binding.setSpeed1x(false);
                ((LivePresenter) getPresenter()).startPing();
            }
        });
        binding.pptLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.setHotspotVisible(false);
                ((LivePresenter) getPresenter()).stopPing();
            }
        });
        // Despite its name, this button only flips the binding's fullscreen flag.
        binding.closeAnwserPanel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.setFullscreen(!binding.isFullscreen());
            }
        });
        // Toggles the speed1x flag and restarts the hide countdown.
        binding.moreBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scheduleHideControls();
                binding.setSpeed1x(!binding.isSpeed1x());
            }
        });
        // Default label for the rate menu, matching a 1.0 rate.
        binding.setAnswerText("1.0x");
        // Opens or closes the rate menu.
        binding.answerTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.setSpeedMenu(!binding.isSpeedMenu());
                scheduleHideControls();
            }
        });
        // Turns the selected route from the statistics panel into a Port, which the presenter uses
        // to switch addresses.
        binding.statisticalParent.setOnChangePort(new MessageCallback<StatisticalParent.SelectedPort>() {
            @Override
            public void onMessage(StatisticalParent.SelectedPort message) {
                Port port = new Port();
                port.setIp(message.ip);
                port.setBussinessPort(message.bussinessPort);
                ((LivePresenter) getPresenter()).changeAddress(port);
            }
        });
        // Each child's tag must be a numeric string. For example, a tag of "1.5" gives the label
        // "1.5x", marks that child as selected and sends 1.5 to presenter.setVolume. Float.valueOf
        // throws if the tag is not a number.
        for (int i = 0; i < binding.playProgress.getChildCount(); i++) {
            final View item = binding.playProgress.getChildAt(i);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String targetText = (String) item.getTag();
                    Float target = Float.valueOf(targetText);
                    binding.setAnswerText(target + "x");
                    clearSpeedSelection();
                    item.setSelected(true);
                    scheduleHideControls();
                    ((LivePresenter) getPresenter()).setVolume(target);
                    binding.setSpeedMenu(false);
                }
            });
        }
        // Flips the lock: locking also locks the right drawer closed, and unlocking restores its
        // default mode.
        binding.lockScreenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSidebarVisible(!binding.isScreenLocked());
                setControlsVisible(false);
                scheduleHideControls();
            }
        });

        // Opens the right-hand drawer, which holds the hotspot list. Its transparent scrim leaves
        // the video undimmed.
        binding.fullscreenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.drawerLayout.openDrawer(Gravity.RIGHT);
            }
        });
        binding.drawerLayout.setScrimColor(Color.TRANSPARENT);
        binding.HotspotListId.closeDrawer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.drawerLayout.closeDrawer(Gravity.RIGHT);
            }
        });
        // Called when pdfParent changes size. After 500 ms it redraws the current page. It does
        // this only while the presenter is attached, so nothing is posted once the view has
        // detached.
        binding.pdfParent.setChangeSizeCallback(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                if (((LivePresenter) getPresenter()).isAttached()) {
                    ((LivePresenter) getPresenter()).getHandler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            LiveManager.logInfo(TAG, "refresh pdf");
                            if (usePdfViewer()) {
                                binding.livePdfView.jumpTo(binding.livePdfView.getCurrentPage());
                            } else {
                                binding.newPdfView.refresh();

                            }
                        }
                    }, 500);
                }
                return null;
            }
        });
        // Starts the first countdown, so the initial controls hide without any interaction.
        scheduleHideControls();
    }

    /**
     * A true value marks the screen as locked and keeps the drawer closed. A false value unlocks
     * both.
     */
    private void setSidebarVisible(boolean b) {
        binding.setScreenLocked(b);
        binding.drawerLayout.setDrawerLockMode(b ? DrawerLayout.LOCK_MODE_LOCKED_CLOSED :
                DrawerLayout.LOCK_MODE_UNDEFINED);
    }

    /**
     * A true value sets speedMode and closes the answer panel. A false value clears speedMode and
     * opens the answer panel, but only in landscape.
     */
    private void setControlsVisible(boolean b) {
        binding.setSpeedMode(b);
        binding.setAnswerPanelOpen(!b && isLandscape());
    }

    /**
     * Before Android M, or when every required permission is already granted, the lesson starts at
     * once. Otherwise a pre-dialog is shown first, and the system request runs when it is
     * dismissed. On denial, an error screen is shown whose button calls this method again, along
     * with a dialog pointing to the settings.
     */
    private void requestPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            final RxPermissions helper = new RxPermissions(this);
            final String[] permissions = getRequiredPermissions();
            if (hasDeniedPermission(permissions, helper)) {
                //如果在请求权限之前先预显示dialog
                showPermissionPreDialog(new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        helper.request(permissions).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer() {
                            @Override
                            public void accept(@io.reactivex.annotations.NonNull Object o) throws Exception {
                                handleResult((Boolean) o);
                            }

                            // RxPermissions emits true only if all requested permissions were
                            // granted.
                            public void handleResult(@io.reactivex.annotations.NonNull Boolean o) throws Exception {
                                if (o) {
                                    startLive();
                                } else {
                                    checkServer("权限请求失败", new MessageCallback<Integer>() {
                                        @Override
                                        public void onMessage(Integer message) {
                                            LiveActivity.this.showStatistics();
                                            LiveActivity.this.requestPermissions();
                                        }
                                    });
                                    showPermissionDeniedDialog();
                                }
                            }
                        }, new Consumer() {
                            @Override
                            public void accept(Object o) throws Exception {
                                handleError((Throwable) o);
                            }

                            // Logs the first 10 stack frames. Its retry button likewise clears the
                            // lock and asks again.
                            public void handleError(Throwable throwable) {
                                LiveManager.logInfo(TAG, "权限请求失败 error:" + LiveUtilsKt.getInvokePathString(throwable.getStackTrace(), 10));
                                checkServer("权限请求失败 error", new MessageCallback<Integer>() {
                                    @Override
                                    public void onMessage(Integer message) {
                                        LiveActivity.this.showStatistics();
                                        LiveActivity.this.requestPermissions();
                                    }
                                });
                            }
                        });
                        return null;
                    }
                });
            } else {
                startLive();
            }
        } else {
            startLive();
        }
    }

    /**
     * Stops at the first permission that is not granted. An empty array yields false.
     */
    private boolean hasDeniedPermission(String[] permissions, RxPermissions helper) {
        for (String permission : permissions) {
            if (!helper.isGranted(permission))
                return true;
        }
        return false;
    }


    /**
     * The settings button opens this package's application details page in a new task and then
     * closes the dialog.
     */
    private void showPermissionDeniedDialog() {
        final PermissionDiedDialogBinding dialogBinding = DataBindingUtil.inflate(getLayoutInflater(),
                R.layout.layout_dialog_permission_died, null, false);
        final AlertDialog dialog = new AlertDialog.Builder(this, R.style.Dialog)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                    }
                })
                .setView(dialogBinding.getRoot())
                .show();
        dialogBinding.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialogBinding.goSettingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent appDetailsIntent = new Intent();
                appDetailsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                appDetailsIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                appDetailsIntent.setData(uri);
                startActivity(appDetailsIntent);
                dialog.dismiss();
            }
        });
    }

    /**
     * onDismiss runs on every dismissal, whether from the close button, the confirm button or
     * cancelling, so the permission request always follows.
     */
    private void showPermissionPreDialog(final Function0<Unit> onDismiss) {
        final PermissionPreDialogBinding dialogBinding = DataBindingUtil.inflate(getLayoutInflater(),
                R.layout.layout_dialog_permission_pre, null, false);
        final AlertDialog dialog = new AlertDialog.Builder(this, R.style.Dialog)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        onDismiss.invoke();
                    }
                })
                .setView(dialogBinding.getRoot())
                .show();
        dialogBinding.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialogBinding.sureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * The storage permissions are added only when AppContext requires them. Recording audio and
     * Bluetooth are always requested.
     */
    private String[] getRequiredPermissions() {
        return AppContext.isStorageRequired() ? new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.BLUETOOTH} : new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.BLUETOOTH};
    }

    /**
     * Reached only once the permissions are granted or not needed.
     */
    private void startLive() {
        ((LivePresenter) getPresenter()).startRecord();
    }


    /**
     * Runs from showError(). Until it runs, chatPresenter and hotSpotViewModel stay null. The
     * announcement model comes from ViewModelProviders, so it is scoped to this activity.
     */
    private void initViewModels() {
        chatPresenter = new ChatPresenter((LivePresenter) getPresenter());
        chatPresenter.init();
        final AnnouncementViewModel announcementViewModel = ViewModelProviders.of(this).get(AnnouncementViewModel.class);
        announcementViewModel.setAnnouncement(((LivePresenter) getPresenter()).getLiveModel());
        announcementViewModel.bindLifecycle(this);
        binding.LayoutAnnouncementId.setViewModel(announcementViewModel);
        binding.LayoutMicPanelId.setPresenter(chatPresenter);

        hotSpotViewModel = new HotSpotViewModel((LivePresenter) getPresenter());
        binding.HotspotListId.setViewModel(hotSpotViewModel);
        // The hotspot model reports through this callback whether hotspots exist, and the answer
        // sets the binding's recording flag.
        hotSpotViewModel.setHasHotpotCallback(new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean aBoolean) {
                binding.setRecording(aBoolean);
                return null;
            }
        });
        // Lets the hotspot model clear speedMode (which opens the answer panel in landscape) and
        // restart the hide countdown.
        hotSpotViewModel.setShowControll(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                LiveManager.logInfo(TAG, "ShowControll");
                setControlsVisible(false);
                scheduleHideControls();
                return null;
            }
        });
        // Both time labels start at zero until setCountdown supplies the real duration text.
        binding.setPageTitle("00:00");
        binding.setPageNumber("00:00");
    }

    /**
     * Converts bar progress to a fraction: 2500 out of 10000 is sent as 0.25. Resetting
     * flagProgress lets the next seek pick its direction from scratch.
     */
    private void seekToCurrentPosition() {
        ((LivePresenter) getPresenter()).seekTo((float) binding.progressSeekBar.getProgress() / maxProgress);
        LiveManager.logInfo(TAG, "seekToCurrPosition = " + System.currentTimeMillis() + " getPresenter().isSeeking() = " + ((LivePresenter) getPresenter()).isReady() +
                " mDataBinding.seekBar.getProgress() = " + binding.progressSeekBar.getProgress());
        flagProgress = FLAG_NONE;
    }

    private void clearSpeedSelection() {
        for (int i = 0; i < binding.playProgress.getChildCount(); i++) {
            View childAt = binding.playProgress.getChildAt(i);
            childAt.setSelected(false);
        }
    }

    private void syncSeekBar(float p) {
        int progressBarWith = binding.progressSeekBar.getMeasuredWidth() - binding.progressSeekBar.getPaddingLeft() - binding.progressSeekBar.getPaddingRight();
        Rect progressRect = new Rect();
        binding.progressSeekBar.getGlobalVisibleRect(progressRect);
    }

    /**
     * If speedMode is false, the speed menus close at once and speedMode turns on. If speedMode is
     * true, speedMode turns off and the hide countdown restarts.
     */
    private void toggleControls() {
        boolean show = !binding.isSpeedMode();
        if (!show) {
            scheduleHideControls();
        } else {
            hideControls();
        }
        setControlsVisible(show);
    }

    /**
     * Closes the rate menu and the more panel. speedMode itself is changed through
     * setControlsVisible.
     */
    private void hideControls() {
        binding.setSpeed1x(false);
        binding.setSpeedMenu(false);
    }

    /**
     * Keeps at most one pending hide. Every interaction that calls this pushes the hide a full 3
     * seconds out.
     */
    private void scheduleHideControls() {
        ((LivePresenter) getPresenter()).getHandler().removeCallbacks(hideControlsRunnable);
        ((LivePresenter) getPresenter()).getHandler().postDelayed(hideControlsRunnable, controlsHideDelay);
    }

    /**
     * 初始化对话框的相关内容
     */
    private void initDiscussDialog() {
        // The window feature is requested before the dialog is first shown, because requestFeature
        // fails once content has been added. The window is pinned to the bottom, stretched to full
        // width and left undimmed.
        discussDialog = new AlertDialog.Builder(this, R.style.Dialog)
                .setView(discussBinding.getRoot())
                .setCancelable(true)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        onDiscussDialogDismissed();
                    }
                })
                .create();
        Window dialogWindow = discussDialog.getWindow();
        dialogWindow.requestFeature(Window.FEATURE_NO_TITLE);
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
    }

    /**
     * Waits 400 ms for the dialog to close. If the keyboard is still taking up space, it sends a
     * synthetic BACK key to close it.
     */
    private void onDiscussDialogDismissed() {
        ((LivePresenter) getPresenter()).getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                boolean keyBoardShowing = isKeyboardShowing();
                LiveManager.logInfo(TAG, "keyBoardShowing = " + keyBoardShowing);
                if (keyBoardShowing) {
                    // Instrumentation.sendKeyDownUpSync refuses to run on the main thread, so the
                    // key is sent from a new thread, and any failure is only logged.
                    final Thread sendKeyThread = new Thread() {
                        @Override
                        public void run() {
                            try {
                                Instrumentation inst = new Instrumentation();
                                inst.sendKeyDownUpSync(KeyEvent.KEYCODE_BACK);
                            } catch (Exception e) {
                                LiveManager.logInfo("Exception when onBack", e.toString());
                            }
                        }
                    };
                    sendKeyThread.start();
                }
            }
        }, 400);
    }

    /**
     * Compares the root view height with the visible window frame. Worked example: a 2000 px root,
     * 1200 px visible and density 2.5 give 800 / 2.5 = 320 dp, which is more than 200, so the
     * keyboard counts as shown.
     */
    private boolean isKeyboardShowing() {
        Rect r = new Rect();
        ViewGroup contentView = (ViewGroup) findViewById(android.R.id.content);
        View childAt = contentView.getChildAt(0);
        childAt.getWindowVisibleDisplayFrame(r);
        int screenHeight = childAt.getRootView().getHeight();

        int heightDifference = (screenHeight - (r.bottom - r.top));

        return heightDifference / density > 200;
    }


    /**
     * Spins the PPT loading and buffering icons one full turn every 800 ms at a constant speed,
     * restarting without end.
     */
    private void startRotateAnimations() {
        ObjectAnimator rotate = ObjectAnimator.ofFloat(binding.loadPptAnim, "rotation",
                0f, 360f);
        rotate.setDuration(800);
        rotate.setRepeatCount(ValueAnimator.INFINITE);
        rotate.setRepeatMode(ObjectAnimator.RESTART);
        rotate.setInterpolator(new LinearInterpolator());
        rotate.start();


        final ObjectAnimator bufferRotate = ObjectAnimator.ofFloat(binding.bufferAnim, "rotation", 0, 360f);
        bufferRotate.setDuration(800);
        bufferRotate.setRepeatCount(ValueAnimator.INFINITE);
        bufferRotate.setRepeatMode(ObjectAnimator.RESTART);
        bufferRotate.setInterpolator(new LinearInterpolator());
        bufferRotate.start();
    }


    /**
     * Clears and closes the discuss dialog through showDrawing, then requests the opposite
     * orientation. Portrait goes to sensor landscape, and anything else goes to portrait.
     */
    private void toggleFullscreen() {
        scheduleHideControls();
        showDrawing();
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * Sizes the PDF, player and drawing containers for the current orientation. In both
     * orientations it then sets the hotspot width, copies the player size to the drawer, lays out
     * the video and records the display width.
     */
    private void adjustLayoutForOrientation() {
        if (isLandscape()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            int screenHeight = getScreenHeight();
            ViewGroup.LayoutParams layoutParams = binding.pdfParent.getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            LiveManager.logInfo(TAG, "layoutParams.height = " + layoutParams.height + " screen height:" + screenHeight + " layoutParams.width:" + layoutParams.width);
            binding.pdfParent.setLayoutParams(layoutParams);
            // A measure with zero specs is unspecified in both directions. Its result is only
            // logged.
            binding.pdfParent.measure(0, 0);

            LiveManager.logInfo(TAG, "measure height:" + binding.pdfParent.getMeasuredHeight());
            ViewGroup.LayoutParams playParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            binding.playParent.setLayoutParams(playParams);
            binding.playParent.requestLayout();

            ViewGroup.LayoutParams drawViewParams = binding.drawView.getLayoutParams();
            drawViewParams.width = layoutParams.width;
            binding.drawView.setLayoutParams(drawViewParams);
            binding.drawView.requestLayout();
            // In landscape the answer panel is open whenever speedMode is off, which matches
            // setControlsVisible.
            binding.setAnswerPanelOpen(!binding.isSpeedMode());
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            int screenWidth = getWindowManager().getDefaultDisplay().getWidth();
            ViewGroup.LayoutParams layoutParams = binding.pdfParent.getLayoutParams();
            // Portrait uses a 4:3 area: a 1080 px wide display gives an 810 px tall PDF area.
            layoutParams.height = (int) (screenWidth * 0.75f);
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            LiveManager.logInfo(TAG, "layoutParams.height = " + layoutParams.height);

            binding.pdfParent.setLayoutParams(layoutParams);
            binding.pdfParent.requestLayout();

            // The same LayoutParams object is shared by pdfParent and playParent, so both keep
            // identical portrait sizes.
            binding.playParent.setLayoutParams(layoutParams);
            binding.playParent.requestLayout();

            ViewGroup.LayoutParams drawViewParams = binding.drawView.getLayoutParams();
            drawViewParams.width = screenWidth;
            binding.drawView.setLayoutParams(drawViewParams);
            binding.drawView.requestLayout();

            binding.setAnswerPanelOpen(false);
            // Leaving landscape also unlocks the screen and the drawer.
            setSidebarVisible(false);
        }
        ViewGroup.LayoutParams hsParams = binding.hotspotLayout.getLayoutParams();
        hsParams.width = getResources().getDimensionPixelOffset(R.dimen.hotspot_width);
        binding.hotspotLayout.setLayoutParams(hsParams);
        if (hotSpotViewModel != null) {
            hotSpotViewModel.update();
        }
        LiveManager.logInfo(TAG, "pdf layout:" + binding.livePdfView.getMeasuredHeight() + " new:" + binding.newPdfView.getMeasuredHeight());
        // The drawer takes a copy of playParent's width and height, so it covers exactly the
        // player area.
        binding.drawerLayout.setLayoutParams(new LinearLayout.LayoutParams(binding.playParent.getLayoutParams()));
        binding.drawerLayout.requestLayout();
        layoutVideo(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE);
        // Stored after the layout so that setCountdown computes progressStep from the current
        // orientation's width.
        screenWidth = getWindowManager().getDefaultDisplay().getWidth();
    }

    private boolean isLandscape() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * getRealSize reports the full display, including system bars, so this is the physical height
     * of the current orientation.
     */
    private int getScreenHeight() {
        Point size = new Point();
        getWindowManager().getDefaultDisplay().getRealSize(size);
        return size.y;
    }

    /**
     * Returns 0 when the platform defines no status_bar_height dimension.
     */
    private int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    @Override
    public int getContentLayout() {
        return R.layout.layout_live;
    }


    /**
     * The dialog is dismissed before the relayout so it does not stay attached to the old sizing.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        discussDialog.dismiss();
        adjustLayoutForOrientation();
    }


    /**
     * Loads the PDF at path and opens the 1-based pageIndex as a 0-based page, so page 3 opens
     * index 2. When loading ends, pageCount is stored and the status shows "3/N". On error, an
     * error screen is shown whose retry calls this method again with the same arguments.
     */
    @Override
    public void setTimeLabel(final String path, final int pageIndex) {
        LiveManager.logInfo(TAG, "showPPT2 pageIndex = " + pageIndex);
        binding.setMicOn(true);
        // The playing flag is raised here only while the video is not shown, and showPageIndicator
        // lowers it 300 ms after the page is ready.
        if (!binding.isDrawing()) {
            binding.setPlaying(true);
        }
        if (usePdfViewer()) {
            binding.livePdfView.fromFile(new File(path))
                    .defaultPage(pageIndex - 1)
                    .swipeHorizontal(true)
                    .onLoad(new OnLoadCompleteListener() {
                        @Override
                        public void loadComplete(int nbPages) {
                            LiveManager.logInfo(TAG, "loadComplete nbPages = " + nbPages);
                            pageCount = nbPages;
                            showPageIndicator(pageIndex);
                        }
                    })
                    .onError(new OnErrorListener() {
                        @Override
                        public void onError(Throwable t) {
                            LiveManager.logInfo(TAG, "old show ppt error:" + t.getMessage());
                            showError(-1, "ppt显示失败", new MessageCallback<Integer>() {
                                @Override
                                public void onMessage(Integer message) {
                                    setTimeLabel(path, pageIndex);
                                }
                            });
                        }
                    })
                    .load();
        } else {
            binding.newPdfView
                    .onError(new Function1<Exception, Unit>() {
                        @Override
                        public Unit invoke(Exception e) {
                            LiveManager.logInfo(TAG, "new show ppt error:" + e.getMessage());
                            showError(-1, "ppt显示失败", new MessageCallback<Integer>() {
                                @Override
                                public void onMessage(Integer message) {
                                    setTimeLabel(path, pageIndex);
                                }
                            });
                            return null;
                        }
                    })
                    .onLoad(new Function0<Unit>() {
                        @Override
                        public Unit invoke() {
                            pageCount = binding.newPdfView.getPdfRenderer().getPageCount();
                            return null;
                        }
                    })
                    .fromFile(new File(path))
                    .showPage(pageIndex - 1, new Function0<Unit>() {
                        @Override
                        public Unit invoke() {
                            LiveManager.logInfo(TAG, "finish load pdf");
                            showPageIndicator(pageIndex);
                            return null;
                        }
                    });
        }
    }

    /**
     * Shows "page/count", then clears playing after 300 ms. The handler check skips that step if
     * the presenter no longer has a handler.
     */
    private void showPageIndicator(final int page) {
        binding.setStatusText(page + "/" + pageCount);
        if (((LivePresenter) getPresenter()).getHandler() != null) {
            ((LivePresenter) getPresenter()).getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    binding.setPlaying(false);
                }
            }, 300);
        }
    }

    /**
     * Sets pptReady, which gates sending and the discuss dialog.
     */
    @Override
    public void clearDrawing() {
        LiveManager.logInfo(TAG, "hideLoadDatas");
        binding.setPptReady(true);
    }


    /**
     * Clears pptReady, sets downloading to false through showQuitDialog and finishLive, and hides
     * the video.
     */
    @Override
    public void startPlayback() {
        LiveManager.logInfo(TAG, "showLoadDatas");
        binding.setPptReady(false);
        showQuitDialog();
        hidePlayer();
    }

    @Override
    public void stopPlayback() {
        // Both this method and showSidebar only set the binding's handUp flag.
        binding.setHandUp(true);
    }

    @Override
    public void showSidebar() {
        binding.setHandUp(false);
    }

    /**
     * Posted to the UI thread because the presenter may call it from elsewhere. It enters draw
     * mode and shows the play icon.
     */
    @Override
    public void hideSidebar() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                binding.setDrawMode(true);
                binding.playButton.setImageResource(R.drawable.ic_play);
            }
        });
    }

    @Override
    public void showHelp() {
        binding.setDrawMode(false);
    }

    /**
     * Scrolls the discussion list to its newest entry. An empty adapter gives -1, and that case is
     * skipped.
     */
    @Override
    public void hideHelp() {
        int lastIndex = binding.discuss.getAdapter().getCount() - 1;
        if (lastIndex != -1) {
            binding.discuss.setSelection(lastIndex);
        }
    }

    /**
     * 显示是否在回放
     */
    @Override
    public void setMicMuted(boolean playback) {
        LiveManager.logInfo(TAG, "setPlayBack:" + playback);
        binding.setCurrentPersonShown(playback);
    }

    @Override
    public void setSpeakerOn(boolean isTeacherOnline) {
        LiveManager.logInfo(TAG, "teacherOnline = " + isTeacherOnline);
        binding.setTeacherOnline(isTeacherOnline);
    }

    /**
     * 当前音量
     */
    @Override
    public void setVolume(int progress) {
        binding.setVolume(progress);
    }

    /**
     * Returns the trimmed text of the discuss input. The text watcher uses it to enable sending.
     */
    @Override
    public String getRoomId() {
        return discussBinding.editText.getText().toString().trim();
    }


    /**
     * Empties the input and closes the discuss dialog, and toggleFullscreen relies on this before
     * rotating.
     */
    @Override
    public void showDrawing() {
        LiveManager.logInfo(TAG, "clearDiscussText");
        discussBinding.editText.setText("");
        discussDialog.dismiss();
    }

    @Override
    public void setNetworkLevel(int value) {
        binding.downloadPptProgressbar.setProgress(value);
    }

    /**
     * Logs the 10 frames of the calling stack before showing the toolbar.
     */
    @Override
    public void hideDrawing() {
        LiveManager.logInfo(TAG, "showLiveOver");
        LiveUtilsKt.logInvocationPath(this, 10);
        binding.setShowToolbar(true);
    }

    /**
     * Picks between the two PDF views for every caller, and returning true selects livePdfView.
     */
    private boolean usePdfViewer() {
        return true;
    }

    @Override
    public void removeDrawingOf(String courseName) {
        binding.setCourseName(courseName);
    }

    @Override
    public void showToast(String duration) {
        binding.setDuration(duration);
    }


    /**
     * Disabling the seek bar also blocks swipe seeking and makes isPlaying() return false, since
     * both read isEnabled.
     */
    @Override
    public void showNetworkTip() {
        binding.drawerLayout.closeDrawer(Gravity.RIGHT);
        binding.progressSeekBar.setEnabled(false);
    }

    @Override
    public void hideNetworkTip() {
        binding.progressSeekBar.setEnabled(true);
    }

    /**
     * Clears the locked flag that showError sets, which lets sending and the discuss dialog work
     * again.
     */
    @Override
    public void showStatistics() {
        binding.setLocked(false);
    }

    @Override
    public void setHandUp(boolean handup) {
        binding.setMuted(handup);
    }


    @Override
    public void setCurrentPort(Port server) {
        binding.statisticalParent.setCurrServer(server);
    }

    @Override
    public void setCameraOn(boolean isOn) {
        binding.setNetworkError(isOn);
    }

    @Override
    public void updateDelay(DelayedPort delayedPort) {
        binding.statisticalParent.onDelayUpdate(delayedPort);
    }

    /**
     * 改变收到的page_no
     */
    @Override
    public void setPageNo(int balance) {
        binding.statisticalParent.getDataBinding().setPageNo(balance);
    }

    @Override
    public void hideStatistics() {
        binding.statisticalParent.clearPorts();
    }


    /**
     * Marks the answer as submitted and blocks a second submission until resetView re-enables the
     * button.
     */
    @Override
    public void dismissDialog() {
        binding.answerCommit.setText("已提交");
        binding.answerCommit.setEnabled(false);
    }

    @Override
    public void resetView() {
        binding.answerCommit.setText("提交");
        binding.answerCommit.setEnabled(true);
    }

    @Override
    public void finishLive() {
        binding.setDownloading(false);
    }

    /**
     * Hides the chat panel if it exists and clears pptReady.
     */
    @Override
    public void enterFullscreen() {
        if (chatPresenter != null) {
            chatPresenter.getVisible().set(false);
        }
        binding.setPptReady(false);
    }

    @Override
    public void setLoading(boolean shown) {
        binding.setPptLoaded(shown);
    }

    @Override
    public void exitFullscreen() {
        binding.setMicOn(false);
    }

    /**
     * Sets the interactive flag on the main layout and the locked flag on the discuss dialog
     * binding to the same value.
     */
    @Override
    public void setRecording(boolean isRecording) {
        binding.setInteractive(isRecording);
        discussBinding.setLocked(isRecording);
    }

    @Override
    public void showSettings() {
        binding.drawView.clearDrawing();
    }

    /**
     * The toast is posted to the UI thread, so callers on other threads can use it.
     */
    @Override
    public void hideSettings() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(LiveActivity.this, "观看课程不太流畅？请点击右上角切换线路", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Takes the size only while yuvView is not visible. It then lays out the video, sets drawing
     * and clears playing.
     */
    @Override
    public void setVideoSize(Size size) {
        if (binding.yuvView.getVisibility() != View.VISIBLE) {
            this.videoSize = size;
            layoutVideo(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE);
            binding.setDrawing(true);
            binding.setPlaying(false);
        }
    }

    /**
     * Sizes yuvView from videoSize. In portrait, and in landscape when the video is relatively
     * wider than the screen, it fills the width and derives the height from the height/width
     * ratio. Otherwise it fills the height and derives the width.
     */
    private void layoutVideo(boolean isLandscape) {
        if (this.videoSize!=null) {
            int screenHeight = getScreenHeight();
            ViewGroup.LayoutParams videoViewParams = binding.yuvView.getLayoutParams();
            if (isLandscape) {
                float widthHeightRatio = videoSize.getH() / videoSize.getW();
                float screenRatio = (float) screenHeight / getWindow().getWindowManager().getDefaultDisplay().getWidth();
                // screenRatio divides the real height by the display width, so in landscape it is
                // the short side over the long side.
                if (widthHeightRatio > screenRatio) {
                    videoViewParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    videoViewParams.width = (int) (screenHeight * (videoSize.getW() / videoSize.getH()));
                } else {
                    videoViewParams.height = (int) (getWindow().getWindowManager().getDefaultDisplay().getWidth() * (videoSize.getH() / videoSize.getW()));
                    videoViewParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                }
            } else {
                videoViewParams.height = (int) (getWindow().getWindowManager().getDefaultDisplay().getWidth() * (videoSize.getH() / videoSize.getW()));
                videoViewParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            }
            binding.yuvView.setLayoutParams(videoViewParams);
        }
    }

    /**
     * Logs the calling path and clears the drawing flag, which is what makes setVideoSize accept a
     * new size again.
     */
    @Override
    public void hidePlayer() {
        LiveManager.logInfo(TAG, "hideVideoView");
        LiveUtilsKt.logInvocationPath(this, 10);
        binding.setDrawing(false);
    }

    /**
     * Despite its name, this closes the activity.
     */
    @Override
    public void showPlayer() {
        finish();
    }

    /**
     * Jumps to a 1-based page without reloading the file. The status uses whatever pageCount the
     * last load stored.
     */
    @Override
    public void setPageIndex(final int pageIndex) {
        LiveManager.logInfo(TAG, "showPPT1 pageIndex = " + pageIndex);
        binding.setMicOn(true);
        if (usePdfViewer()) {
            binding.livePdfView.jumpTo(pageIndex - 1);
        } else {
            binding.newPdfView.showPage(pageIndex - 1, new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    return null;
                }
            });
        }
        binding.setStatusText(pageIndex + "/" + pageCount);
    }


    @Override
    public void addDrawLine(DownDrawLine downDrawLine) {
        binding.drawView.addDrawLine(downDrawLine);
    }

    /**
     * Removes the drawings that belong to the widget id carried by the page message.
     */
    @Override
    public void showPptPage(DownPPTPage downPPTPage) {
        binding.drawView.removeByWidgetId(downPPTPage.getWidgetId());
    }

    @Override
    public void addDrawText(DownDrawText downDrawText) {
        binding.drawView.addDrawText(downDrawText);
    }


    /**
     * Sets the downloading flag and logs the current locked and pptReady states.
     */
    @Override
    public void clearStatistics() {
        binding.setDownloading(true);
        LiveManager.logInfo(TAG, "showerror = " + binding.isLocked() + " loging = " + binding.isPptReady());
    }

    /**
     * Values above 1 are clamped. The bar moves only when no drag is active, the presenter's
     * isReady is false and the fraction is above 0. For example, 0.5 sets progress 5000 and shows
     * half the duration. hotSpotViewModel comes from initViewModels, which must have run before
     * this branch is reached.
     */
    @Override
    public void setDrawScale(float progress) {
        if (progress > 1f) {
            progress = 1f;
        }
        LiveManager.logInfo(TAG, "progress = " + progress + " " + System.currentTimeMillis() +
                " getPresenter().isSeeking() = " + ((LivePresenter) getPresenter()).isReady());
        if (progressUpdating && !((LivePresenter) getPresenter()).isReady() && progress > 0f) {
            binding.setProgress((int) (maxProgress * progress));
            // With a float argument, this resolves to the time formatter, not to the int overload
            // that returns error text.
            String time = formatTime(progress);
            binding.playBackTime.setText(time);
            hotSpotViewModel.setProgress(progress);
        }
    }

    /**
     * Shared by seek-bar tracking and swipe seeking. It decides the fast-forward or rewind icon,
     * then sets the progress and the preview time.
     */
    private void updateProgress(int progress, int lastProgress) {
        // The first call after a reset records the position and takes the direction from it. A
        // first value of 0 leaves the flag at FLAG_NONE, so the next call decides again.
        if (flagProgress == FLAG_NONE) {
            flagProgress = progress;
            binding.setFastForward(progress > lastProgress);
        }
        if (flagProgress > FLAG_NONE) {
            LiveManager.logInfo(TAG, "progress = " + progress + " flagProgress = " + flagProgress);
            // Requiring more than 2 units of movement stops the icon from flickering. With the
            // flag at 5000, a move to 5001 changes nothing, while a move to 4997 re-anchors the
            // flag at 4997 and, being below the last value, shows rewind.
            if (Math.abs(progress - flagProgress) > 2) {
                flagProgress = progress;
                if (progress > lastProgress) {
                    binding.setFastForward(true);
                } else {
                    binding.setFastForward(false);
                }
            }
        }
        binding.setProgress(progress);
        String time = formatTime((float) progress / maxProgress);
        binding.setPageTitle(time);
        syncSeekBar((float) progress);
    }

    /**
     * Multiplies the total duration by the fraction, so 600000 at 0.25 gives 150000, which is
     * formatted at the level that setCountdown chose. It returns an empty string before
     * setCountdown has run.
     */
    private String formatTime(float progress) {
        return timeInfo != null ? TimeFormatUtil.formatDuration((long) (duration * progress),
                timeInfo.level).text : "";
    }


    /**
     * Stores the duration, derives the swipe step, chooses the time format level from the full
     * length, shows total and zero times, and sets both bars to the 10000-step scale.
     */
    @Override
    public void setCountdown(int duration) {
        this.duration = duration;
        // The division is between ints, so the fraction is dropped. For example, 600000 is first
        // capped to 240000, and 240000 / 1080 gives 222.
        this.progressStep = (duration < maxDuration ? duration : maxDuration) / screenWidth;
        timeInfo = TimeFormatUtil.formatDuration(this.duration, 0);
        binding.setPageNumber(timeInfo.text);
        binding.playBackTime.setText(TimeFormatUtil.formatDuration(0, timeInfo.level).text);
        binding.progressSeekBar.setMax(maxProgress);
        binding.playbackProgress.setMax(maxProgress);
    }

    /**
     * Only clears the downloading flag, through finishLive.
     */
    @Override
    public void showQuitDialog() {
        finishLive();
    }

    /**
     * Shows the error screen and also hides the video.
     */
    @Override
    public void requestCourseInfo(final int errorCode, final String errorText, final MessageCallback<Integer> callback) {
        showError(errorCode, errorText, callback);
        hidePlayer();
    }

    /**
     * Uses the default error code from ErrorCodes with the given text.
     */
    @Override
    public void checkServer(String s, MessageCallback<Integer> messageCallback) {
        showError(ErrorCodes.INSTANCE.defaultErrorCode(), s, messageCallback);
    }

    /**
     * Builds the message from the error code through getCourseTitle before showing it, and logs 10
     * frames of the calling stack.
     */
    @Override
    public void requestPage(final int errorCode, final MessageCallback<Integer> callback) {
        LiveUtilsKt.logInvocationPath(this, 10);
        LiveManager.logInfo(TAG, "onError:" + errorCode);
        String errorText = getCourseTitle(errorCode);
        showError(errorCode, errorText, callback);
    }

    /**
     * Does nothing once the presenter is detached. Otherwise it hides the chat and, through the
     * presenter's handler, fills in the message and button, wires the button to the callback with
     * the same code, and sets locked, which blocks sending and the discuss dialog until
     * showStatistics clears it.
     */
    private void showError(final int errorCode, final String errorText, final MessageCallback<Integer> callback) {
        LiveManager.logInfo(TAG, "showError:" + errorCode + " errorText:" + errorText);
        if (((LivePresenter) getPresenter()).isAttached()) {
            if (chatPresenter != null) {
                chatPresenter.getVisible().set(false);
            }
            ((LivePresenter) getPresenter()).getHandler().post(new Runnable() {
                @Override
                public void run() {
                    binding.errorText.setText(errorText + "(errorCode:" + errorCode + ")");
                    binding.errorBtn.setText(getErrorButtonText(errorCode));
                    binding.errorBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            callback.onMessage(errorCode);
                        }
                    });
                    binding.setLocked(true);
                    showNotice();
                }
            });


        }
    }

    /**
     * Login expiry and kick-out both get the re-login label. Every other code gets the reload
     * label.
     */
    private String getErrorButtonText(int errorCode) {
        if (errorCode == ErrorCodes.INSTANCE.loginExpiredCode()) {
            return "重新登录";
        } else if (errorCode == ErrorCodes.INSTANCE.kickOutCode()) {
            return "重新登录";
        } else {
            return "重新加载";
        }
    }


    /**
     * Passing an int selects formatTime(int), which looks the code up in ErrorStr. An empty result
     * falls back to a generic service-error message.
     */
    @Override
    public String getCourseTitle(int errorCode) {
        String errorText = formatTime(errorCode);
        if (TextUtils.isEmpty(errorText)) {
            errorText = "服务异常!";
        }
        final String errorText1 = errorText;
        return errorText1;
    }

    /**
     * The view models must exist before frames arrive, so they are created before the seek
     * callback is handed to the presenter.
     */
    @Override
    public void showError() {
        initViewModels();
        ((LivePresenter) getPresenter()).setDataCallback(seekCallback);
    }

    /**
     * Reports whether the seek bar is enabled, which showNetworkTip and hideNetworkTip toggle.
     */
    @Override
    public boolean isPlaying() {
        return binding.progressSeekBar.isEnabled();
    }

    @NonNull
    @Override
    public String formatTime(int errorCode) {
        return ErrorStr.INSTANCE.getErrorStr(errorCode);
    }

    /**
     * Shows the pause icon. showChat and hideNotice both switch back to the play icon.
     */
    @Override
    public void showRoster() {
        binding.playButton.setImageResource(R.drawable.ic_pause);
    }

    @Override
    public void showChat() {
        binding.playButton.setImageResource(R.drawable.ic_play);
    }

    @Override
    public void hideNotice() {
        binding.playButton.setImageResource(R.drawable.ic_play);
    }


    /**
     * Sets loading and leaves draw mode. showNotice clears loading, and showError calls it once
     * the error is displayed.
     */
    @Override
    public void hideChat() {
        binding.setLoading(true);
        binding.setDrawMode(false);
    }

    @Override
    public void showNotice() {
        binding.setLoading(false);
        binding.setDrawMode(false);
    }

    /**
     * The chat presenter is resumed only once initViewModels has created it. A landscape screen is
     * sent back to portrait on every resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (chatPresenter != null) {
            chatPresenter.resume();
        }
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (chatPresenter != null)
            chatPresenter.pause();
    }

    /**
     * Closes the discuss dialog and hides its keyboard first. In landscape, back only returns to
     * portrait. In portrait, the controller can block leaving, and otherwise the activity closes
     * normally.
     */
    @Override
    public void onBackPressed() {
        LiveManager.logInfo(TAG, "onBackPressed");
        if (discussDialog.isShowing()) {
            KeyboardUtils.hideKeyboard((View) discussBinding.editText);
            discussDialog.dismiss();
        }
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else if (LiveManager.controller.isBackBlocked()) {
            return;
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Posted 1500 ms after each volume change by showVolumePanel, which removes the previous post,
     * so the bar hides 1.5 s after the last key press.
     */
    Runnable hideVolumeRunnable = new Runnable() {
        @Override
        public void run() {
            binding.volSeekBar.setVisibility(View.GONE);
        }
    };

    /**
     * Saves the presenter's Login under the simple class name as its key. putSerializable requires
     * the Login object to be Serializable.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(Login.class.getSimpleName(), ((LivePresenter) getPresenter()).getLogin());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        /**
         * 处理pcm音量的调换问题，当为通话模式时，此时无法控制媒体音量，我们就
         * 直接控制pcm音量，否则控制媒体音量
         */
        AudioTrack audioTrack = AudioMode.INSTANCE.getAudioTrack();
        // Without an AudioTrack from AudioMode, volume keys fall through to the default handling.
        if (audioTrack != null) {
            AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            int originMode = audioManager.getMode();
            int call = audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL);
            int music = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            LiveManager.logInfo(TAG, "voice_call:" + call + " music:" + music + " originMode:" + originMode);
            switch (keyCode) {
                case KeyEvent.KEYCODE_VOLUME_UP:
                    // At voice-call volume index 1, raising first fills the software PCM gain in
                    // 0.34 steps up to 1. Only after that does the system stream volume go up.
                    if (audioTrack.getStreamType() == AudioManager.STREAM_VOICE_CALL && audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL) == 1 && AudioMode.INSTANCE.getPcmVolume() < 1f) {
                        float pcmVolume = AudioMode.INSTANCE.getPcmVolume() + speedStep;
                        if (pcmVolume > 1) {
                            pcmVolume = 1f;
                        }
                        AudioMode.INSTANCE.setPcmVolume(pcmVolume);
                    } else {
                        AudioMode.INSTANCE.setPcmVolume(1.0f);
                        // The mode is switched to normal just around the adjustment and then
                        // restored. The flag suppresses the system sound and vibration.
                        audioManager.setMode(AudioManager.MODE_NORMAL);
                        audioManager.adjustStreamVolume(audioTrack.getStreamType(),
                                AudioManager.ADJUST_RAISE, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
                        audioManager.setMode(originMode);
                    }
                    showVolumePanel(audioTrack, audioManager);
                    // 返回true，就消费了该事件
                    return true;
                case KeyEvent.KEYCODE_VOLUME_DOWN:
                    // At voice-call index 1, lowering reduces only the PCM gain, stopping at 0
                    // rather than lowering the stream further. On any other stream or index, the
                    // gain resets to 1 and the stream moves down one step.
                    if (audioTrack.getStreamType() == AudioManager.STREAM_VOICE_CALL && audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL) == 1) {
                        if (AudioMode.INSTANCE.getPcmVolume() > 0f) {
                            float pcmVolume = AudioMode.INSTANCE.getPcmVolume() - speedStep;
                            if (pcmVolume < 0) {
                                pcmVolume = 0;
                            }
                            AudioMode.INSTANCE.setPcmVolume(pcmVolume);
                        }
                    } else {
                        AudioMode.INSTANCE.setPcmVolume(1.0f);
                        audioManager.setMode(AudioManager.MODE_NORMAL);
                        audioManager.adjustStreamVolume(audioTrack.getStreamType(),
                                AudioManager.ADJUST_LOWER, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
                        audioManager.setMode(originMode);
                    }
                    showVolumePanel(audioTrack, audioManager);
                    return true;
                default:
                    break;
            }
        } else {
            LiveManager.logInfo(TAG, "audiotrack error");
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Shows the volume bar on a 0 to 100 scale and schedules it to hide.
     */
    private void showVolumePanel(AudioTrack audioTrack, AudioManager audioManager) {
        binding.volSeekBar.setVisibility(View.VISIBLE);
        float currVol = (float) audioManager.getStreamVolume(audioTrack.getStreamType())
                / audioManager.getStreamMaxVolume(audioTrack.getStreamType());
        // A PCM gain below 1 replaces the stream ratio. For example, with a maximum of 7, a gain
        // of 0.66 shows 0.66 / 7 = 0.094, which is 9.
        if (AudioMode.INSTANCE.getPcmVolume() != 1.0f) {
            currVol = AudioMode.INSTANCE.getPcmVolume() * (1.0f / audioManager.getStreamMaxVolume(audioTrack.getStreamType()));
        }
        // With a maximum of 7 and an index of 3, the ratio 0.428 becomes 42 after the int cast
        // drops the fraction.
        binding.volSeekBar.setProgress((int) (currVol * 100));
        ((LivePresenter) getPresenter()).getHandler().removeCallbacks(hideVolumeRunnable);
        ((LivePresenter) getPresenter()).getHandler().postDelayed(hideVolumeRunnable, 1500);

        LiveManager.logInfo(TAG, "pcmvol:" + AudioMode.INSTANCE.getPcmVolume() + " currVol:" + currVol);

    }

    /**
     * Created in bindLayout and used by the discuss dialog, its text watcher and getRoomId.
     */
    private DialogEditDiscussBinding discussBinding;
    /**
     * Null until initViewModels and again after onDestroy, which is why every use is null-checked.
     */
    private ChatPresenter chatPresenter;

    /**
     * Clearing these references makes the touch listener's null check skip gesture handling after
     * destruction.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        chatPresenter = null;
        seekCallback = null;
        gestureDetector = null;
    }

}
