/*
 * Presenter for a live-classroom screen. It takes a Login from the launching intent and registers
 * listeners on the LiveView model, most of which post their work to the presenter's handler before
 * they update LiveRoomView. Control runs in this order: startRecord, then bindLiveData, then
 * loadDataSource, then connectSocket, then socketCallback.onComplete sends UpLogin, and the
 * model's onReady starts the heartbeat loop. The flags shouldRetry, liveOver, detached and
 * dataSourceReady are shared by the connect, reconnect and logout paths and decide which of them
 * may act. Slide pages, discussion batches and playback progress each pass through an Rx stream
 * before they reach the view.
 */
package com.galtabex.live.presenter;

import android.content.pm.PackageManager;
import android.databinding.ViewDataBinding;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListAdapter;
import android.widget.Toast;

import com.jaldavio.superadapter.base.AdapterFactory;
import com.jaldavio.superadapter.base.DataAdapter;
import com.jaldavio.superadapter.base.DataRecyclerAdapter;
import com.jaldavio.superadapter.base.ItemHolder;
import com.jaldavio.supermvp.android.databinding.activity.ActivityPresenter;
import com.jaldavio.supermvp.model.BaseModel;
import com.galtabex.live.AppConfig;
import com.galtabex.live.DebugLog;
import com.galtabex.live.LiveManager;
import com.galtabex.live.R;
import com.galtabex.live.Tracer;
import com.galtabex.live.databinding.AnswerItemBinding;
import com.galtabex.live.databinding.LiveDiscussItemBinding;
import com.galtabex.live.log.LocalStore;
import com.galtabex.live.log.ToolKt;
import com.galtabex.live.model.LiveModel;
import com.galtabex.live.model.LiveView;
import com.galtabex.live.model.MessageCallback;
import com.galtabex.live.model.Reporter;
import com.galtabex.live.model.bean.AnswerItem;
import com.galtabex.live.model.bean.LiveAction;
import com.galtabex.live.model.bean.Login;
import com.galtabex.live.model.http.bean.Port;
import com.galtabex.live.model.http.bean.ReportTypePptLoadFail;
import com.galtabex.live.model.livedomain.datasource.SourceType;
import com.galtabex.live.model.livedomain.playback.ProgressListener;
import com.galtabex.live.model.livedomain.player.Player;
import com.galtabex.live.model.livedomain.player.audio.AudioMode;
import com.galtabex.live.model.livedomain.player.audio.echo.bean.DelayConfig;
import com.galtabex.live.model.livedomain.player.audio.echo.bean.DelayItem;
import com.galtabex.live.model.livedomain.socket.bean.DelayedPort;
import com.galtabex.live.model.livedomain.ver2.HeartBeatPingPong;
import com.galtabex.live.model.proto.message.ClassRoomConfig;
import com.galtabex.live.model.proto.message.DeviceInfo;
import com.galtabex.live.model.proto.message.DownClassConfig;
import com.galtabex.live.model.proto.message.DownDiscuss;
import com.galtabex.live.model.proto.message.DownDiscussGag;
import com.galtabex.live.model.proto.message.DownDrawLine;
import com.galtabex.live.model.proto.message.DownDrawText;
import com.galtabex.live.model.proto.message.DownError;
import com.galtabex.live.model.proto.message.DownLiveOver;
import com.galtabex.live.model.proto.message.DownMediaMetaResponse;
import com.galtabex.live.model.proto.message.DownOnlineAudience;
import com.galtabex.live.model.proto.message.DownPPTPage;
import com.galtabex.live.model.proto.message.DownQuestionAnswer;
import com.galtabex.live.model.proto.message.DownQuestionClose;
import com.galtabex.live.model.proto.message.DownQuestionCreate;
import com.galtabex.live.model.proto.message.DownVideoEnd;
import com.galtabex.live.model.proto.message.DownVideoStart;
import com.galtabex.live.model.proto.message.DownWipeOff;
import com.galtabex.live.model.proto.message.NativeError;
import com.galtabex.live.model.proto.message.OneDiscuss;
import com.galtabex.live.model.proto.message.UpLogin;
import com.galtabex.live.ui.LiveRoomView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;

/**
 * Serves as the LiveManager.LiveHost for the controller once the data source is ready. The
 * controller then drives startLive, stopLive, onFinish, onRefresh, isMuted and isLandscape.
 */
public class LivePresenter extends ActivityPresenter<LiveRoomView, LiveView> implements LiveManager.LiveHost {

    public static final int RECONNECT_TIMEOUT = 20 * 1000;
    public static final int ROLE_STUDENT = 1;
    public static final int ROLE_TEACHER = 3;
    public static final int DEVICE_TYPE_PHONE = 2;
    public static final int STATE_ONLINE = 1;
    public static final int STATE_OFFLINE = 0;
    public static final int MAX_RECONNECT = 2;
    private static final String TAG = "LivePresenter";
    /**
     * Labels for question options, indexed by option position. Any option count above six is cut
     * to this length where answer rows are built.
     */
    private static String[] OPTION_LABELS = new String[]{"A", "B", "C", "D", "E", "F"};
    /**
     * Emitter captured by the slide stream built in the constructor. It stays null until that
     * stream is subscribed, and onDetachView completes it and nulls it.
     */
    private ObservableEmitter<DownPPTPage> pptEmitter;
    private ObservableEmitter<List<OneDiscuss>> discussEmitter;
    private Disposable pingDisposable;
    private String lastPptSource;
    /**
     * Latest slide page received from the model. downloadPpt and its callbacks read this field, so
     * a page that arrives mid-download replaces what onFinish will show.
     */
    private DownPPTPage currentPpt;

    /**
     * Returns the model from createLiveModel, a LiveModel built on the application context.
     */
    @Override
    public BaseModel createModel() {
        return createLiveModel();
    }

    private Login login;
    private ClassRoomConfig roomConfig;
    /**
     * When false, onError does not schedule a reconnect. logout clears it, and startLive,
     * onPingTimeout, changeAddress and a successful connect set it again.
     */
    private boolean shouldRetry = true;
    private Disposable heartBeatDisposable;
    /**
     * Number of automatic reconnects since the last successful connect. onError allows a retry
     * only while it is 0.
     */
    private int reconnectCount = 0;
    /**
     * Time of the last buffering-driven port-change prompt, or 0 if none. onBuffering ignores
     * buffer events for ten minutes after this time.
     */
    private long lastPortChangeTime = 0;
    /**
     * Times of recent buffering events. recordBufferEvent compares the newest entry with the third
     * newest.
     */
    private List<Long> bufferTimestamps = new ArrayList<>();
    /**
     * Time the last heartbeat was sent. The pong listener measures the round trip from here.
     */
    private long pingSentTime = 0;
    /**
     * Posted by onError two seconds after a retryable disconnect. It raises reconnectCount to 1
     * before connecting, so the next failure shows the reconnect dialog instead of retrying again.
     */
    private Runnable reconnectRunnable = new Runnable() {
        @Override
        public void run() {
            reconnectCount += 1;
            LiveManager.logInfo(TAG, "第" + reconnectCount + "次重连");
            connectSocket(null);
        }
    };
    private DownLiveOver liveOver;
    private boolean firstLogin = true;
    /**
     * Posted 400 ms after the progress provider resets. Removing it before each post means a burst
     * of resets runs it only once.
     */
    private Runnable seekCompleteRunnable = new Runnable() {
        @Override
        public void run() {
            LiveManager.logInfo(TAG, "SeekComplete");
            getView().hideNetworkTip();
            getView().showQuitDialog();
        }
    };
    /**
     * Set only after loadDataSource gets a usable source. It gates controller calls in onResume,
     * startLive, isLandscape and the release step in logout, and onDetachView clears it.
     */
    private boolean dataSourceReady = false;
    /**
     * Set when a DownDiscussGag names this user. From then on applyRoomConfig no longer overrides
     * the recording state from the room-wide gag flag.
     */
    private boolean gagged = false;
    /**
     * True between onDetach and the next onResume. onReady and socketCallback.onComplete log out
     * instead of proceeding while it is set.
     */
    private boolean detached = false;

    public LivePresenter(LiveRoomView view) {
        super(view);
        // Loads per-device delay settings from a raw resource. A null result skips the device
        // setup.
        DelayConfig delayConfig = LocalStore.fromRaw(AppConfig.AppContext.getContext(), R.raw.test_delay, DelayConfig.class);
        if (delayConfig != null) {
            LiveManager.logInfo(TAG, "delayConfig:" + delayConfig.getList().size());
            DelayItem delayItem = delayConfig.getDelayByDeviceModel(android.os.Build.MODEL);
            // Stores the device entry if no delay item is set yet, or replaces an existing one
            // when the entry forces WebRTC or system echo cancellation.
            if (AppConfig.AppContext.getDelayItem() == null || delayItem.getForceWebrtc() || delayItem.getForceSystemAec()) {
                AppConfig.AppContext.setDelayItem(delayItem);
            }
            LiveManager.logInfo(TAG, "delayByDeviceModel:" + delayItem);
        }
        // Slide stream. showPPT feeds pptEmitter, and debounce keeps only the last page of any
        // burst that has 250 ms gaps or less. For example, pages at 0, 100 and 200 ms show only
        // the third page, 250 ms after it arrived. The page is then shown on the main thread.
        Observable.create(new ObservableOnSubscribe<DownPPTPage>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<DownPPTPage> e) throws Exception {
                LivePresenter.this.pptEmitter = e;
            }
        }).doOnNext(new Consumer<DownPPTPage>() {
            @Override
            public void accept(@NonNull DownPPTPage downPPTPage) throws Exception {
                LiveManager.logInfo(TAG, "show ppt = " + downPPTPage);
            }
        }).debounce(250L, TimeUnit.MILLISECONDS).switchMap(new Function<DownPPTPage, ObservableSource<DownPPTPage>>() {
            @Override
            public ObservableSource<DownPPTPage> apply(@NonNull DownPPTPage pptPage) throws Exception {
                return Observable.just(pptPage);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<DownPPTPage>() {
            @Override
            public void accept(@NonNull DownPPTPage downPPTPage) throws Exception {
                LiveManager.logInfo(TAG, "show ppt go to show view");
                showPage(downPPTPage);
            }
        });
        // Discussion stream. The discuss listener pushes filtered batches into discussEmitter, and
        // they are appended to the list on the main thread.
        Observable.create(new ObservableOnSubscribe<List<OneDiscuss>>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<List<OneDiscuss>> e) throws Exception {
                discussEmitter = e;
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<OneDiscuss>>() {
            @Override
            public void accept(@NonNull List<OneDiscuss> discusses) throws Exception {
                // Skips empty batches, such as a batch whose messages were all the user's own and
                // were filtered out while playing.
                if (!discusses.isEmpty()) {
                    appendDiscuss(discusses);
                }
            }
        });
    }

    /**
     * Version name from the package manager for the login device info. It is an empty string if
     * the package lookup fails.
     */
    private String getAppVersion() {
        PackageManager manager = getActivity().getPackageManager();
        try {
            return manager.getPackageInfo(getActivity().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * A disconnect is retried only when all three hold: it came with no server error, no logout
     * has cleared shouldRetry, and no live-over signal has been received.
     */
    private boolean isRetryable(DownError error) {
        return error == null //被动
                && shouldRetry //如果是锁屏或暂停 则不重连
                && liveOver == null; //没有下课指令
    }

    /**
     * Shows a debounced slide page, and does nothing until the model is ready.
     */
    private void showPage(@NonNull DownPPTPage pptPage) {
        if (!getModel().isReady()) {
            return;
        }
        String pageUrl = getModel().getPageUrl(pptPage);
        if (!TextUtils.isEmpty(pageUrl)) {
            // A new page URL loads a new source through setTimeLabel. The same URL as before only
            // moves the page index, so a page turn within one file does not reload it.
            if (!pageUrl.equals(lastPptSource)) {
                lastPptSource = pageUrl;
                getView().setTimeLabel(lastPptSource, pptPage.getPageIndex());
            } else {
                getView().setPageIndex(pptPage.getPageIndex());
            }
        } else {
            // An empty URL shows a retry dialog, and retrying calls showPage again with the same
            // page.
            getView().checkServer("ppt文件不存在", new MessageCallback<Integer>() {
                @Override
                public void onMessage(Integer data) {
                    showPage(pptPage);
                }
            });
        }
    }

    /**
     * Messages pushed from LiveManager become a server dialog whose retry is
     * reconnectErrorCallback.
     */
    @Override
    public void onMessage(String data) {
        getView().checkServer(data, reconnectErrorCallback);
    }

    /**
     * Appends discussion messages to the list adapter. It does nothing once onDetachView has
     * nulled the adapter.
     */
    private void appendDiscuss(List<OneDiscuss> discusses) {
        if (discussAdapter == null) {
            return;
        }
        List<OneDiscuss> old = discussAdapter.getData();
        // keep only the latest 200 messages once the list has grown past that
        if (old.size() > 200) {
            // Trims only when the list already holds more than 200, so it can pass 200 for one
            // batch first. For example, 205 old and 3 new messages make 208, and the last 200 are
            // kept in a fresh list.
            old.addAll(discusses);
            List<OneDiscuss> newData = old.subList(old.size() - 200, old.size());
            discussAdapter.setData(new ArrayList<OneDiscuss>(newData));
        } else {
            discussAdapter.addData(discusses);
        }
        getView().hideHelp();
    }

    /**
     * 启动播放
     */
    public void startRecord() {
        // Playback starts only if the model reports enough storage. Otherwise the low-space
        // dialog's retry calls startRecord again.
        if (getModel().hasEnoughSpace()) {
            bindLiveData();
            getView().showError();
        } else {
            getView().checkServer("空间不足，请清理空间后重试！", new MessageCallback<Integer>() {
                @Override
                public void onMessage(Integer data) {
                    startRecord();
                }
            });
        }
    }

    /**
     * 数据绑定 监听准备
     */
    private void bindLiveData() {
        // Stops the model before any listeners are registered, so a repeated startRecord starts
        // from a stopped model.
        getModel().stop();
        //取值 加载以后的流程
        login = (Login) getIntent().getSerializableExtra(Login.class.getSimpleName());
        if (login != null) {
            if (AppConfig.AppContext.getLogin() == null) {
                AppConfig.AppContext.setLogin(login);
            }
        } else {
            // Without a Login no listeners are registered and no source is loaded.
            getView().showPlayer();
            return;
        }
        getView().removeDrawingOf(login.className);
        getView().showToast(login.teacherName);

        // The progress stream is created here, and progressEmitter is set once the buffer below
        // subscribes to it.
        final Observable<Float> floatObservable = Observable.create(new ObservableOnSubscribe<Float>() {
            @Override
            public void subscribe(ObservableEmitter<Float> e) throws Exception {
                progressEmitter = e;
            }
        });

        // Groups progress updates into one-second windows and keeps only the last value of each. A
        // window with no updates emits nothing, because lastElement on an empty list completes
        // without a value.
        floatObservable.buffer(1, TimeUnit.SECONDS).flatMap(new Function<List<Float>, ObservableSource<Float>>() {
            @Override
            public ObservableSource<Float> apply(List<Float> floats) throws Exception {
                return Observable.fromIterable(floats).lastElement().toObservable();
            }
        }).subscribe(new Consumer<Float>() {
            @Override
            public void accept(final Float progress) throws Exception {
                // A progress above 0.999 is sent to setSpeed as 0. For example, 1.0 becomes 0 and
                // 0.5 stays 0.5.
                getModel().setSpeed(progress > 0.999 ? 0 : progress);
                // The view update is posted to the handler because this consumer runs on the
                // buffer's timer thread.
                if (isViewAttached() && !getModel().isFullscreen()) {
                    getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            getView().setDrawScale(progress);
                        }
                    });
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

            }
        });

        // Bridges the model's progress and reset events into the presenter.
        getModel().setSourceProvider(new ProgressListener() {
            @Override
            public void onReset() {
                // Reset leaves fullscreen and shows the seek-complete UI after a short delay.
                if (!isViewAttached()) {
                    return;
                }
                getView().exitFullscreen();
                getHandler().removeCallbacks(seekCompleteRunnable);
                getHandler().postDelayed(seekCompleteRunnable, 400);
            }

            @Override
            public void onProgress(float progress) {
                // Progress is dropped once the emitter is disposed or has been nulled in
                // onDetachView.
                if (progressEmitter != null && !progressEmitter.isDisposed()) {
                    progressEmitter.onNext(progress);
                }
            }
        });

        getModel().addMediaMetaListener(postToMainThread(new MessageCallback<DownMediaMetaResponse>() {
            @Override
            public void onMessage(DownMediaMetaResponse data) {
                // The countdown gets the clip length as clip end minus clip start.
                getView().setCountdown(data.getClipEnd() - data.getClipStart());
            }
        }));

        // A slide page is shown at once if the model already holds it, or downloaded first. Both
        // paths reach showPPT and the 250 ms debounce.
        getModel().addPptPageListener(postToMainThread(
                new MessageCallback<DownPPTPage>() {
                    @Override
                    public void onMessage(DownPPTPage downPPTPage) {
                        currentPpt = downPPTPage;
                        getView().showPptPage(currentPpt);
                        LiveManager.logInfo(TAG, "receive ppt signal");
                        if (!getModel().isPageLoaded(currentPpt)) {
                            LiveManager.logInfo(TAG, "no ppt,go to download");
                            downloadPpt();
                        } else {
                            LiveManager.logInfo(TAG, "has ppt go to display");
                            getView().showSidebar();
                            showPPT(currentPpt);
                        }
                    }
                }));

        getModel().addQuestionCreateListener(postToMainThread(new MessageCallback<DownQuestionCreate>() {
            @Override
            public void onMessage(DownQuestionCreate downQuestionCreate) {
                LiveManager.logInfo(TAG, "DownQuestionCreate");
                List<AnswerItem> list = new ArrayList<>();
                // create answer view
                int optionCount = Math.min(downQuestionCreate.getOptionCount(), OPTION_LABELS.length);
                // Builds one answer row per option, capped at six. For example, an optionCount of
                // 8 gives rows A to F only.
                for (int i = 0; i < optionCount; i++) {
                    AnswerItem answer = new AnswerItem(
                            downQuestionCreate.getWidgetId(),
                            downQuestionCreate.getQuestionId(),
                            i,
                            OPTION_LABELS[i]
                    );
                    list.add(answer);
                }
                // Replacing the data drops any earlier selection and vote counts.
                answerAdapter.setData(list);
                // While playing, the view is reset for a fresh answer. Otherwise the dialog is
                // dismissed.
                if (getModel().isPlaying()) {
                    getView().resetView();
                } else {
                    getView().dismissDialog();
                }
                getView().hideStatistics();
            }
        }));

        getModel().addQuestionCloseListener(postToMainThread(new MessageCallback<DownQuestionClose>() {
            @Override
            public void onMessage(final DownQuestionClose downQuestionClose) {
                // Clears each option's selection and the answered flag, so the next question
                // starts unanswered. buffer(size) gathers every row into one list, so the view
                // reset and refresh run once.
                if (!answerAdapter.getData().isEmpty()) {
                    Observable.fromIterable(answerAdapter.getData()).map(new Function<AnswerItem, AnswerItem>() {
                        @Override
                        public AnswerItem apply(@NonNull AnswerItem it) throws Exception {
                            it.selected = false;
                            return it;
                        }
                    }).buffer(answerAdapter.getData().size()).doOnNext(new Consumer<List<AnswerItem>>() {
                        @Override
                        public void accept(@NonNull List<AnswerItem> list) throws Exception {
                            hasAnswered = false;
                            if (getModel().isPlaying()) {
                                getView().resetView();
                            } else {
                                getView().dismissDialog();
                            }
                            answerAdapter.notifyDataSetChanged();
                        }
                    }).subscribe();
                }
                // finishLive runs even when no question rows exist.
                getView().finishLive();
            }
        }));

        getModel().addWipeOffListener(postToMainThread(new MessageCallback<DownWipeOff>() {
            @Override
            public void onMessage(DownWipeOff downWipeOff) {
                getView().showSettings();
            }
        }));

        getModel().addDrawTextListener(postToMainThread(new MessageCallback<DownDrawText>() {
            @Override
            public void onMessage(DownDrawText data) {
                LiveManager.logInfo(TAG, "addText");
                getView().addDrawText(data);
            }
        }));

        getModel().addQuestionAnswerListener(postToMainThread(new MessageCallback<DownQuestionAnswer>() {
            @Override
            public void onMessage(DownQuestionAnswer downQuestionAnswer) {
                LiveManager.logInfo(TAG, "DownQuestionAnswer = " + downQuestionAnswer + " hasAnswered = " + hasAnswered + " getModel().isOnline() = " + getModel().isPlaying() + " mAnswerAdatper.getDatas().size() = " + answerAdapter.getData().size());
                // If no question was created first, rows are built from the number of counts
                // received, capped at six.
                if (answerAdapter.getData().isEmpty()) {
                    List<AnswerItem> list = new ArrayList<>();
                    int optionCount = Math.min(downQuestionAnswer.getAnswerCountList().size(), OPTION_LABELS.length);
                    for (int i = 0; i < optionCount; i++) {
                        list.add(new AnswerItem(
                                downQuestionAnswer.getWidgetId(),
                                downQuestionAnswer.getQuestionId(),
                                i,
                                OPTION_LABELS[i]
                        ));
                    }
                    answerAdapter.setData(list);
                }
                // Counts are copied only if the user has answered or is not playing, and only when
                // rows and counts match in size. For example, 8 counts against 6 capped rows are
                // not applied.
                if ((hasAnswered || !getModel().isPlaying()) && answerAdapter.getData().size() == downQuestionAnswer.getAnswerCountList().size()) {
                    for (int i = 0; i < downQuestionAnswer.getAnswerCountList().size(); i++) {
                        answerAdapter.getData().get(i).selectCount = downQuestionAnswer.getAnswerCountList().get(i);
                    }
                    answerAdapter.notifyDataSetChanged();
                    getView().dismissDialog();
                }
            }
        }));

        getModel().addDrawLineListener(postToMainThread(new MessageCallback<DownDrawLine>() {
            @Override
            public void onMessage(DownDrawLine data) {
                getView().addDrawLine(data);
            }
        }));

        // Player-state callbacks are not wrapped in postToMainThread, so they run on whichever
        // thread the model uses.
        getModel().addPlayerStateListener(new LiveView.StateListener() {
            @Override
            public void onReady() {
                LiveManager.logInfo(TAG, "onLogin");
                // If the screen detached while logging in, the session is ended instead of being
                // set up.
                if (!detached) {
                    // The heartbeat runs only for an online source. Offline files get no ping
                    // loop.
                    if (getModel().getSourceType() == SourceType.ONLINE) {
                        startHeartBeatOnLogin();
                    }
                    getView().setMicMuted(!getModel().isPlaying());
                    // Applies the room config carried in the login response. This also sets
                    // roomConfig, which the live-over listener reads.
                    applyRoomConfig(getModel().getLoginResponse().getRoomConfig());
                    getView().showStatistics();
                    getView().clearDrawing();
                    updateCurrentDelay();
                } else {
                    logout();
                }
            }

            @Override
            public void onPause() {

            }

            // End of playback stops the pending heartbeat.
            @Override
            public void onEnd() {
                cancelHeartBeat();
            }
        });

        // Pong handler. It cancels the 15-second timeout set by sendHeartBeat. A round trip under
        // 15 s schedules the next ping in 5 s, and a longer one counts as a timeout. For example,
        // a pong 800 ms after the ping schedules the next ping at 5000 ms.
        getModel().addStateListener(postToMainThread(new MessageCallback<HeartBeatPingPong>() {
            @Override
            public void onMessage(HeartBeatPingPong data) {
                long passed = System.currentTimeMillis() - pingSentTime;
                LiveManager.logInfo(TAG, "receive pong:" + passed);
                if (heartBeatDisposable != null) {
                    heartBeatDisposable.dispose();
                }
                if (passed < 15000) {
                    getHandler().removeCallbacks(pingRunnable);
                    getHandler().postDelayed(pingRunnable, 5000);
                } else {
                    onPingTimeout();
                }
            }
        }));

        // A ping from the server makes the model refresh, but only when the model reports itself
        // available.
        getModel().addNetworkListener(new MessageCallback<HeartBeatPingPong>() {
            @Override
            public void onMessage(HeartBeatPingPong data) {
                LiveManager.logInfo(TAG, "receive ping");
                if (getModel().isAvailable()) {
                    getModel().refresh();
                }
            }
        });

        getModel().addErrorListener(postToMainThread(new MessageCallback<DownError>() {
            @Override
            public void onMessage(DownError downError) {
                LiveManager.logInfo(TAG, "DownError = " + downError);
                // A server error tears down playback and logs out, which clears shouldRetry. It
                // then shows an error page whose retry goes through reconnectErrorCallback.
                getView().showQuitDialog();
                getView().hidePlayer();
                logout();
                getView().requestPage(downError.getErrorCode(), reconnectErrorCallback);
            }
        }));
        getModel().addLiveOverListener(postToMainThread(new MessageCallback<LiveAction<DownLiveOver>>() {
            @Override
            public void onMessage(LiveAction<DownLiveOver> action) {
                // Relies on roomConfig having been set by applyRoomConfig before the live-over
                // signal arrives.
                if (roomConfig.getMute()) {
                    getView().hideDrawing();
                }
                // Keeping the live-over message blocks further connectSocket calls and makes
                // isRetryable false.
                liveOver = action.getPB();
                // Delays logout until local playback reaches the live-over timeline point, and
                // never delays by less than 0 ms. For example, timeLine 5000 against duration 3200
                // gives 1800 ms. A duration past the timeline gives no delay.
                long buffered = action.getBasePb().timeLine - getModel().getDuration();
                if (buffered < 0) {
                    buffered = 0;
                }
                LiveManager.logInfo(TAG, "receive downLiveOver = " + action + " liveover delay:" + buffered);
                getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getView().hideDrawing();
                        logout();
                    }
                }, buffered);
            }
        }));
        getModel().setPlayerCallback(new Player.PlayerCallback() {
            @Override
            public void onPrepared() {
                getView().showRoster();
            }

            @Override
            public void onStopped() {
                getView().showChat();
            }

            @Override
            public void onPaused() {
                getView().hideNotice();
            }

            @Override
            public void onCompleted() {
                LiveManager.logInfo(TAG, "onEnd");
                getView().hideSidebar();
            }

            // Buffering after live-over ends the session at once. Otherwise, UI buffering events
            // while the model reports itself connected feed the port-change check, unless a prompt
            // was shown in the last ten minutes.
            @Override
            public void onBuffering(boolean needUI) {
                LiveManager.logInfo(TAG, "onBuffering mDownLiveOver = " + liveOver + " needUI = " + needUI + " System.currentTimeMillis() - mChangePortTipsTime = " + (System.currentTimeMillis() - lastPortChangeTime));
                if (liveOver != null) {
                    getView().hideDrawing();
                    logout();
                } else if (needUI) {
                    getView().hideChat();
                    if (getModel().isConnected()) {
                        if (lastPortChangeTime == 0 || (System.currentTimeMillis() - lastPortChangeTime > 10 * 60 * 1000)) {
                            recordBufferEvent();
                        }
                    }
                }
            }

            @Override
            public void onBufferComplete() {
                getView().showNotice();
            }
        });

        //返回讨论
        getModel().addDiscussListener(postToMainThread(new MessageCallback<DownDiscuss>() {
            @Override
            public void onMessage(DownDiscuss downDiscuss) {
                Observable.fromIterable(
                        downDiscuss.getDiscussList()
                ).filter(new Predicate<OneDiscuss>() {
                    @Override
                    public boolean test(@NonNull OneDiscuss item) throws Exception {
                        // While playing, the user's own messages are dropped because sendMessage
                        // has already appended them locally. When not playing, every message is
                        // kept.
                        return !getModel().isPlaying() || !item.getUid().equals(login.userId);
                    }
                }).toList().observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<OneDiscuss>>() {
                    @Override
                    public void accept(@NonNull List<OneDiscuss> data) throws Exception {
                        // The emitter is null or disposed after onDetachView, and then the batch
                        // is dropped.
                        if (discussEmitter != null && !discussEmitter.isDisposed()) {
                            discussEmitter.onNext(data);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        LiveManager.logInfo(TAG, "throwable = " + Log.getStackTraceString(throwable));
                    }
                });
            }
        }));

        getModel().addClassConfigListener(postToMainThread(new MessageCallback<DownClassConfig>() {
            @Override
            public void onMessage(DownClassConfig downClassConfig) {
                LiveManager.logInfo(TAG, "downClassConfig = " + downClassConfig);
                // A class-config push goes through the same path as the login config.
                applyRoomConfig(downClassConfig.getRoomConfig());
            }
        }));

        getModel().addOnlineAudienceListener(postToMainThread(new MessageCallback<DownOnlineAudience>() {
            @Override
            public void onMessage(DownOnlineAudience data) {
                // The online audience count is shown through setVolume.
                getView().setVolume(data.getCount());
            }
        }));

        // Native errors tear down like server errors. The dialog text comes from the view's title
        // for the code, or from the error message when that title is empty.
        getModel().addNativeErrorListener(postToMainThread(new MessageCallback<NativeError>() {
            @Override
            public void onMessage(NativeError data) {
                LiveManager.logInfo(TAG, "NativeError");
                getView().showQuitDialog();
                getView().hidePlayer();
                logout();
                getView().requestCourseInfo(data.getCode(), TextUtils.isEmpty(getView().getCourseTitle(data.getCode())) ? data.getMsg() : getView().formatTime(data.getCode()), new MessageCallback<Integer>() {
                    @Override
                    public void onMessage(Integer data) {
                        // start play
                        connectSocket(null);
                        // A retry result of 9003 also calls showStatistics after reconnecting.
                        if (data == 9003) {
                            getView().showStatistics();
                        }
                    }
                });
            }
        }));

        // Video start is handled by the model on the calling thread. Only the resolution update is
        // posted to the handler.
        getModel().addVideoStartListener(new MessageCallback<LiveAction<DownVideoStart>>() {
            @Override
            public void onMessage(final LiveAction<DownVideoStart> action) {
                LiveManager.logInfo(TAG, "video start");
                getModel().handleVideoStart(action);
                getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        getView().setVideoSize(action.getPB().getResolution());
                    }
                });
            }
        });

        getModel().addVideoEndListener(new MessageCallback<DownVideoEnd>() {
            @Override
            public void onMessage(DownVideoEnd data) {
                LiveManager.logInfo(TAG, "DownVideoEnd");
                // Video end re-enters the room in the model before the player view is hidden.
                getModel().enterRoom();
                getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        getView().hidePlayer();
                    }
                });
            }
        });

        getModel().addDiscussGagListener(new MessageCallback<DownDiscussGag>() {
            @Override
            public void onMessage(DownDiscussGag data) {
                // Only a gag aimed at this user's id sets the personal gag flag, and the flag is
                // not cleared anywhere here.
                if (login.userId.equals(data.getUserId())) {
                    gagged = true;
                    getView().setRecording(true);
                }
            }
        });
        // Posted, so loading the source starts in a later handler turn, after every listener above
        // is registered.
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                loadDataSource();
            }
        });
    }

    /**
     * Asks the model for the source using the login's file path and room id. Each failure type
     * shows its own retry dialog.
     */
    private void loadDataSource() {
        getModel().requestSource(login.filePath, login.roomId, new MessageCallback<SourceType>() {
            @Override
            public void onMessage(SourceType type) {
                LiveManager.logInfo(TAG, "DataSource:" + type);
                switch (type) {
                    case LOCAL_ERROR:
                        getView().checkServer("打开离线文件失败", new MessageCallback<Integer>() {
                            @Override
                            public void onMessage(Integer data) {
                                getView().showStatistics();
                                loadDataSource();
                            }
                        });
                        // Failure leaves dataSourceReady false and skips registration and
                        // connecting until a retry succeeds.
                        return;
                    case ONLINE_ERROR:
                        getView().checkServer("获取教室信息失败", new MessageCallback<Integer>() {
                            @Override
                            public void onMessage(Integer data) {
                                getView().showStatistics();
                                loadDataSource();
                            }
                        });
                        return;
                    default:
                        // The camera is turned on only for the ONLINE type. Any other non-error
                        // type continues with it off.
                        getView().setCameraOn(type == SourceType.ONLINE);
                        break;
                }
                dataSourceReady = true;
                // Registers as the controller's host before the first connect, because
                // connectSocket asks the controller whether it can connect.
                LiveManager.controller.register(LivePresenter.this);
                connectSocket(null);
            }
        });
    }

    private void recordBufferEvent() {
        bufferTimestamps.add(System.currentTimeMillis());
        LiveManager.logInfo(TAG, "flagBuffer = " + Arrays.toString(bufferTimestamps.toArray()));
        // Three buffer events within two minutes trigger the port-change prompt. For example,
        // events at 0 s, 40 s and 90 s span 90 s, which is under 120 s, so it fires. Events at 0
        // s, 70 s and 150 s do not.
        int realCount = 3;
        if (bufferTimestamps.size() >= realCount) {
            Long last = bufferTimestamps.get(bufferTimestamps.size() - 1);
            Long first = bufferTimestamps.get(bufferTimestamps.size() - realCount);
            if (last - first < 2 * 60 * 1000) {
                LiveManager.logInfo(TAG, "show change port");
                getView().hideSettings();
                // Clearing the list and stamping the time starts the ten-minute quiet period that
                // onBuffering checks.
                bufferTimestamps.clear();
                lastPortChangeTime = System.currentTimeMillis();
            }
        }
    }

    private void applyRoomConfig(ClassRoomConfig config) {
        LiveManager.logInfo(TAG, "roomConfig = " + config);
        // Stored for the live-over listener, which reads getMute from it.
        this.roomConfig = config;
        getView().setSpeakerOn(config.getTeacherOnline());
        getView().setHandUp(config.getMute());
        // The room-wide gag flag drives recording only while this user has no personal gag.
        if (!gagged)
            getView().setRecording(config.getGag());
    }

    /**
     * 下载PPT
     */
    private void downloadPpt() {
        // Downloads the page held in currentPpt. Each callback returns early once the view has
        // detached.
        getModel().loadPptPage(currentPpt, new LiveView.DownloadCallback() {
            @Override
            public void onStart() {
                LiveManager.logInfo(TAG, "onDownloadStart");
                if (!isViewAttached()) {
                    return;
                }
                // Playback is stopped in the view while the slide downloads.
                getView().stopPlayback();
            }

            @Override
            public void onFinish() {
                LiveManager.logInfo(TAG, "onDownloaded");
                if (!isViewAttached()) {
                    return;
                }
                getView().showSidebar();
                showPPT(currentPpt);
            }

            @Override
            public void onFailure(Throwable e, String path) {
                LiveManager.logInfo(TAG, "onDownload error = " + e.getMessage());
                if (!isViewAttached()) {
                    return;
                }
                getView().checkServer("PPT加载失败", new MessageCallback<Integer>() {
                    @Override
                    public void onMessage(Integer data) {
                        downloadPpt();
                        getView().showStatistics();
                    }
                });
                // The failure report includes the session id if a login response exists, or null
                // otherwise.
                String sessionId = null;
                if (getModel().getLoginResponse() != null) {
                    sessionId = getModel().getLoginResponse().getSessionId();
                }
                Reporter.report(new ReportTypePptLoadFail(path, sessionId));
            }

            @Override
            public void onProgress(float progress) {
                if (!isViewAttached()) {
                    return;
                }
                // Progress arrives as a fraction and is shown as a whole percent. For example,
                // 0.427 becomes 42.
                progress *= 100;
                LiveManager.logInfo(TAG, "progress = " + (int) progress);
                getView().setNetworkLevel((int) progress);
            }
        });
    }

    /**
     * Clears detached and keeps the screen on. The controller and audio resume only once a data
     * source is ready.
     */
    @Override
    public void onResume() {
        super.onResume();
        detached = false;
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (dataSourceReady) {
            LiveManager.controller.onResume();
            AudioMode.INSTANCE.resume();
        }
    }

    /**
     * Controller-driven resume. It re-enables retries and connects, and does nothing before the
     * data source is ready.
     */
    @Override
    public void startLive() {
        LiveManager.logInfo(TAG, "resumePlay dataSourceInited:" + dataSourceReady);
        if (dataSourceReady) {
            shouldRetry = true;
            connectSocket(null);
            getView().setLoading(false);
        }
    }

    /**
     * Controller-driven stop. Logging out clears shouldRetry, so the disconnect this causes is not
     * retried.
     */
    @Override
    public void stopLive() {
        getView().setLoading(true);
        logout();
    }

    @Override
    public void onFinish() {
        // Controls are hidden only when the model is ready, not playing and paused.
        if (getModel().isReady() && !getModel().isPlaying() && getModel().isPaused()) {
            getModel().hideControls();
        }
    }

    @Override
    public void onRefresh() {
        getModel().showControls();
    }

    /**
     * Reports the model's paused state.
     */
    @Override
    public boolean isMuted() {
        return getModel().isPaused();
    }

    /**
     * Returns the model's buffering state once the data source is ready, and false before that.
     */
    @Override
    public boolean isLandscape() {
        boolean offline;
        Tracer.trace("LivePresenterisOffline", 15);
        if (dataSourceReady) {
            offline = getModel().isBuffering();
        } else {
            offline = false;
        }
        LiveManager.logInfo(TAG, "isOffline:" + offline);
        return offline;
    }

    @Override
    protected boolean isViewPersistent() {
        return false;
    }

    /**
     * Removes any queued ping. It does not dispose the 15-second timeout in heartBeatDisposable.
     */
    private void cancelHeartBeat() {
        if (isViewAttached()) {
            getHandler().removeCallbacks(pingRunnable);
        }
    }

    private void startHeartBeatOnLogin() {
        if (isViewAttached()) {
            sendHeartBeat();
        }
    }

    /**
     * Acts only while isConnected, which reports the model's isSeeking state. It logs out and then
     * restores shouldRetry, because logout clears it, and reconnects with the retry count reset.
     */
    private void onPingTimeout() {
        if (isConnected()) {
            LiveManager.logInfo(TAG, "timeout");
            logout();
            shouldRetry = true;
            reConnect();
        }
    }

    /**
     * Posted five seconds after each timely pong to send the next heartbeat.
     */
    private Runnable pingRunnable = new Runnable() {
        @Override
        public void run() {
            sendHeartBeat();
        }
    };

    private void sendHeartBeat() {
        // Stamps the send time before startPlayback, which is the model call made for each
        // heartbeat here. The pong handler measures from this stamp.
        pingSentTime = System.currentTimeMillis();
        getModel().startPlayback();
        if (heartBeatDisposable != null) {
            heartBeatDisposable.dispose();
        }
        // Replaces any earlier timer, so only one 15-second timeout is pending. A pong disposes
        // it, and without a pong it calls onPingTimeout on the main thread.
        heartBeatDisposable = Observable.timer(15000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                if (isConnected()) {
                    onPingTimeout();
                }
            }
        });
        DebugLog.INSTANCE.log("LivePresenter", "sendHeartBeat");
    }

    /**
     * 显示PPT
     */
    private void showPPT(DownPPTPage downPPTPage) {
        LiveManager.logInfo(TAG, "showPPT");
        // Pages are dropped once the emitter is disposed or nulled on detach.
        if (pptEmitter != null && !pptEmitter.isDisposed())
            pptEmitter.onNext(downPPTPage);
    }

    /**
     * Connects only when the model is ready, its position is 0, no live-over has arrived and the
     * controller allows it. A null port leaves the choice to the model, and changeAddress passes a
     * chosen one.
     */
    private void connectSocket(Port port) {
        if (!getModel().isReady()) {
            return;
        }
        LiveManager.logInfo(TAG, "connectSocket1 = " + getModel().getPosition());
        if (getModel().getPosition() == 0 && liveOver == null && LiveManager.controller.canConnect()) {
            LiveManager.logInfo(TAG, "connectSocket2");
            getView().startPlayback();
            getModel().selectPort(port, socketCallback);
        }
    }

    /**
     * Logs the view and activity, then builds the model on the application context.
     */
    public LiveView createLiveModel() {
        LiveManager.logInfo(TAG, "getview = " + getView() + " getactivity = " + getActivity());
        return new LiveModel(getActivity().getApplicationContext());
    }

    public RecyclerView.Adapter getAnswerAdapter() {
        return answerAdapter;
    }

    /**
     * Socket connection outcomes. onComplete logs in, and onError decides whether to retry.
     */
    private LiveView.ErrorListener socketCallback = new LiveView.ErrorListener() {
        @Override
        public void onComplete() {
            LiveManager.logInfo(TAG, "onConnected");
            // A connect that finishes after onDetach is logged out at once.
            if (detached) {
                logout();
                return;
            }
            if (!isViewAttached()) {
                return;
            }
            LiveManager.logInfo(TAG, "isViewAttached");
            // A successful connect resets the retry budget and re-enables retries.
            reconnectCount = 0;
            shouldRetry = true;
            // A null room id is sent as an empty string.
            String roomId = login.roomId;
            if (roomId == null) {
                roomId = "";
            }
            // Force is 0 on the first login of this presenter and 1 on every later one. firstLogin
            // ^ true is false while firstLogin is true and true once it is false.
            final UpLogin.Builder builder = UpLogin.newBuilder().setRoomId(roomId)
                    .setUserId(login.userId)
                    .setUserName(login.userName)
                    .setUserRole(2)
                    .setForce(firstLogin ^ true ? 1 : 0)
                    .setDevice(3)
                    .setDeviceInfo(
                            DeviceInfo.newBuilder()
                                    .setAgent(Build.MODEL + " " + Build.VERSION.RELEASE)
                                    .setAppVersion(getAppVersion())
                                    .setSdkVersion("2.0.1.224")
                                    .build()
                    );
            // Signature fields are added only when the login carries them.
            if (login.klive != null) {
                LiveManager.logInfo(TAG, "klive:" + login.klive.getSign());
                builder.setSver(login.klive.getVer())
                        .setSign(login.klive.getSign())
                        .setTs(login.klive.getTs());
            }
            final UpLogin upLogin = builder.build();
            // Cleared before sending, so any reconnect after this logs in with force 1.
            firstLogin = false;
            getModel().sendLogin(upLogin);
        }

        @Override
        public void onError(final DownError error) {
            if (!isViewAttached()) {
                return;
            }
            // Clears the speaker and hand-up state and stops heartbeats before the retry decision.
            getView().setSpeakerOn(false);
            getView().setHandUp(false);
            cancelHeartBeat();
            LiveManager.logInfo(TAG, "onDisConnected error = " + error + " connectstate = " + getModel().getPosition());
            if (isRetryable(error)) {
                // Only one automatic retry, two seconds later. reconnectRunnable raises the count
                // to 1, so a second failure before a successful connect shows the failure dialog
                // instead.
                if (reconnectCount < 1) {
                    LiveManager.logInfo(TAG, "reconnect = " + reconnectCount);
                    getHandler().removeCallbacks(reconnectRunnable);
                    getHandler().postDelayed(reconnectRunnable, 2000);
                } else {
                    LiveManager.logInfo(TAG, "reConnect fail");
                    getView().checkServer("重连失败", reconnectErrorCallback);
                }
            } else {
                LiveManager.logInfo(TAG, "can't retry");
            }
        }
    };

    /**
     * Formats each message's creation time as hours and minutes on a 24-hour clock. For example,
     * 14:05 shows as 14:05.
     */
    private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");

    //讨论
    private DataAdapter<OneDiscuss> discussAdapter = AdapterFactory.createBindingAdapter(getActivity(), new ItemHolder<OneDiscuss, ViewDataBinding>() {
        // Discussion row layout. Rows bind the whole message plus a formatted time.
        @Override
        public int getLayoutId() {
            return R.layout.layout_live_discuss_item;
        }

        @Override
        public void attachView(ViewDataBinding layoutX) {
        }

        @Override
        public void bindData(OneDiscuss data, ViewDataBinding layoutX, int position) {
            LiveDiscussItemBinding binding = (LiveDiscussItemBinding) layoutX;
            binding.setDiscuss(data);
            binding.timeText.setText(timeFormat.format(new Date(data.getCtime())));
        }
    });
    /**
     * Retry for server dialogs. It acts only when the model's position is 0, then releases the
     * model and reconnects with the retry count reset.
     */
    private MessageCallback<Integer> reconnectErrorCallback = new MessageCallback<Integer>() {
        @Override
        public void onMessage(Integer data) {
            if (getModel().getPosition() == 0) {
                getModel().release();
                reConnect();
                getView().showStatistics();
            }
        }
    };
    /**
     * True after a successful submitAnswer. It switches answer rows to show counts and lets vote
     * counts be applied. A question close resets it.
     */
    private boolean hasAnswered = false;
    /**
     * Answer rows are either clickable for choosing or read-only with vote counts. The row is
     * read-only when the user has answered or is not playing.
     */
    private DataRecyclerAdapter<AnswerItem> answerAdapter = AdapterFactory.createBindingRecyclerAdapter(getActivity(),
            new ItemHolder<AnswerItem, ViewDataBinding>() {
                @Override
                public int getLayoutId() {
                    return R.layout.layout_answer_item;
                }

                @Override
                public void attachView(ViewDataBinding layoutX) {
                }

                @Override
                public void bindData(final AnswerItem answer, ViewDataBinding layoutX, int position) {
                    AnswerItemBinding binding = (AnswerItemBinding) layoutX;
                    binding.setSelected(answer.selected);
                    binding.setDescription(answer.text);
                    if (hasAnswered || !getModel().isPlaying()) {
                        layoutX.getRoot().setOnClickListener(null);
                        binding.titleView.setVisibility(View.VISIBLE);
                        binding.setTitle(answer.selectCount + "");
                    } else {
                        // A click clears every row's selection, then selects this one, so at most
                        // one row is selected through clicks.
                        layoutX.getRoot().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Observable.fromIterable(answerAdapter.getData()).forEach(new Consumer<AnswerItem>() {
                                    @Override
                                    public void accept(@NonNull AnswerItem answerItem) throws Exception {
                                        answerItem.selected = false;
                                    }
                                });
                                answer.selected = true;
                                answerAdapter.notifyDataSetChanged();
                            }
                        });
                        binding.titleView.setVisibility(View.INVISIBLE);
                    }
                }
            });

    /**
     * Exposes the discussion adapter. It is null after onDetachView.
     */
    public ListAdapter getListAdapter() {
        return discussAdapter;
    }

    /**
     * Sends the text from the view's input and appends it locally at once. A three-second cooldown
     * then blocks further sends.
     */
    public void sendMessage() {
        if (canSendMessage) {
            String content = getView().getRoomId();
            if (!TextUtils.isEmpty(content)) {
                getModel().setRoomId2(content);
                // Builds a local copy of the message with role 2, the same role the login uses.
                // The server copy of it is filtered out while playing.
                List<OneDiscuss> list = Arrays.asList(
                        OneDiscuss.getDefaultInstance().toBuilder()
                                .setCtime(System.currentTimeMillis())
                                .setText(content)
                                .setUid(login.userId)
                                .setUsername(login.userName)
                                .setRole(2)
                                .build()
                );
                appendDiscuss(list);
                getView().showDrawing();
            } else {
                // Empty input returns before the cooldown starts, so the user can retry at once.
                Toast.makeText(getActivity(), "输入文字不能为空", Toast.LENGTH_LONG).show();
                return;
            }
            // The cooldown flag is cleared by a three-second timer on RxJava's computation
            // scheduler. For example, a message at t=0 blocks sends until t=3 s.
            canSendMessage = false;
            Observable.timer(3, TimeUnit.SECONDS).subscribe(new Consumer<Long>() {
                @Override
                public void accept(Long aLong) throws Exception {
                    canSendMessage = true;
                }
            });
        } else {
            Toast.makeText(getActivity(), "发言太频繁了，稍等一会儿吧~", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Set when the progress buffer in bindLiveData subscribes, and fed by the model's progress
     * listener.
     */
    private ObservableEmitter<Float> progressEmitter = null;

    /**
     * Starts a repeating port-latency probe. Each result updates the delay view and the whole
     * seconds since the call began. For example, 3400 ms shows 3. After each run completes it
     * waits one second and then resubscribes, until stopPing disposes it.
     */
    public void startPing() {
        long startTime = System.currentTimeMillis();
        updateCurrentDelay();
        getView().hideStatistics();
        if (pingDisposable != null) {
            pingDisposable.dispose();
        }
        pingDisposable = getModel().getDelayedPortObservable().subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<DelayedPort>() {
                    @Override
                    public void accept(@NonNull DelayedPort delayedPort) throws Exception {
                        int pingtime = (int) ((System.currentTimeMillis() - startTime) / 1000);
                        LiveManager.logInfo(TAG, "pingtime = " + pingtime + " delayedPort = " + delayedPort);
                        getView().updateDelay(delayedPort);
                        getView().setPageNo(pingtime);
                    }
                })
                .delay(1, TimeUnit.SECONDS)
                .repeat()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                    }
                })
                .subscribe(new Consumer<DelayedPort>() {
                    @Override
                    public void accept(@NonNull DelayedPort delayedPort) throws Exception {
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        Toast.makeText(getActivity(), "ping error = " + throwable.getMessage(), Toast.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * Shows the model's current port, if it has one.
     */
    private void updateCurrentDelay() {
        DelayedPort delayedPort = getModel().getDelayedPort();
        if (delayedPort != null) {
            getView().setCurrentPort(delayedPort.port);
        }
    }

    /**
     * Disposes the latency probe, if one was started.
     */
    public void stopPing() {
        if (pingDisposable != null) {
            pingDisposable.dispose();
        }
    }

    public void seekTo(float progress) {
        // Acts only when the model reports seeking and the view reports playing. It then resets
        // the UI, passes the progress to setBufferSize and clears the discussion list.
        if (getModel().isSeeking() && getView().isPlaying()) {
            getView().showNetworkTip();
            getView().showHelp();
            getView().hidePlayer();
            getView().showSettings();
            getModel().setBufferSize(progress);
            discussAdapter.setData(null);
        }
    }

    /**
     * Resets the retry budget before connecting, so onError will again allow one automatic retry.
     */
    public void reConnect() {
        LiveManager.logInfo(TAG, "reConnect");
        reconnectCount = 0;
        connectSocket(null);
    }

    /**
     * Paused hides controls. Otherwise the controller is told to play, and the presenter shows
     * controls if the model is available or starts the live session if not.
     */
    public void clickPlay() {
        LiveManager.logInfo(TAG, "clickPlay");
        getView().showHelp();
        if (getModel().isPaused()) {
            getModel().hideControls();
        } else {
            LiveManager.controller.onPlay();
            if (getModel().isAvailable()) {
                getModel().showControls();
            } else {
                startLive();
            }
        }
    }

    /**
     * Counts the selected rows first and submits only when at least one is selected. singleOrError
     * then yields that one row, which click handling keeps unique.
     */
    public void submitAnswer() {
        final Observable<AnswerItem> answerItems = Observable.fromIterable(answerAdapter.getData()).filter(new Predicate<AnswerItem>() {
            @Override
            public boolean test(@NonNull AnswerItem answerItem) throws Exception {
                return answerItem.selected;
            }
        });
        answerItems.count().toObservable().doOnNext(new Consumer<Long>() {
            @Override
            public void accept(@NonNull Long aLong) throws Exception {
                if (aLong > 0) {
                    answerItems.singleOrError().doOnSuccess(new Consumer<AnswerItem>() {
                        @Override
                        public void accept(@NonNull AnswerItem answerItem) throws Exception {
                            getModel().submitAnswer(answerItem);
                            getView().dismissDialog();
                            // Marks the question answered, so rows re-bind read-only and later
                            // vote counts are applied.
                            hasAnswered = true;
                        }
                    }).subscribe();
                }
            }
        }).subscribe();
    }

    /**
     * Cleared for three seconds after each sent message.
     */
    private boolean canSendMessage = true;


    public LiveView getLiveModel() {
        return getModel();
    }

    public boolean isPlaying() {
        return getModel().isPlaying();
    }

    /**
     * Reports the model's isSeeking state. The heartbeat timeout paths check this before
     * reconnecting.
     */
    public boolean isConnected() {
        return getModel().isSeeking();
    }

    /**
     * Reports the model's isFullscreen state.
     */
    public boolean isReady() {
        return getModel().isFullscreen();
    }

    public Login getLogin() {
        return login;
    }

    public void setVolume(float progress) {
        getModel().setVolume(progress);
    }

    /**
     * True once a live-over message has arrived. It is never cleared here.
     */
    public boolean isLiveOver() {
        return liveOver != null;
    }

    /**
     * Switches to the given port unless the model's position is 1. It logs out first and
     * reconnects 600 ms later.
     */
    public void changeAddress(final Port port) {
        LiveManager.logInfo(TAG, "changeAddress");
        if (getModel().getPosition() != 1) {
            logout();
            getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    connectSocket(port);
                    // Set after connectSocket returns. Retries stay off during that call, which
                    // logout disabled.
                    shouldRetry = true;
                }
            }, 600);
        }
    }

    /**
     * Wraps a callback so each message is delivered in a handler post instead of on the caller's
     * thread.
     */
    private <D> MessageCallback<D> postToMainThread(final MessageCallback<D> callback) {
        return new MessageCallback<D>() {
            @Override
            public void onMessage(final D data) {
                getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onMessage(data);
                    }
                });
            }
        };
    }

    /**
     * Full teardown. It unregisters from the controller, logs out, mutes the model, stops the
     * probe, completes the three Rx emitters and drops the adapters and callbacks.
     */
    @Override
    protected void onDetachView() {
        super.onDetachView();
        LiveManager.controller.unregister();
        LiveManager.logInfo(TAG, "onDetachView");
        // Logout runs before the fields are nulled, while the model and view are still reachable.
        logout();
        if (getModel().isReady()) {
            try {
                getModel().mute();
            } catch (Exception e) {
                LiveManager.logInfo(TAG, "release error:" + ToolKt.getInfo(e));
            }
        }
        stopPing();
        if (pptEmitter != null) {
            pptEmitter.onComplete();
        }
        if (discussEmitter != null) {
            discussEmitter.onComplete();
        }
        if (progressEmitter != null) {
            progressEmitter.onComplete();
        }
        // Nulling the emitters makes later model events fail their null checks instead of pushing
        // into completed streams.
        progressEmitter = null;
        discussEmitter = null;
        pptEmitter = null;
        answerAdapter = null;
        discussAdapter = null;
        socketCallback = null;
        reconnectErrorCallback = null;
        // Clearing this stops a later onResume or startLive from driving the controller until the
        // source is loaded again.
        dataSourceReady = false;
    }

    /**
     * Marks the screen detached, so pending connects and logins log out. It also drops the
     * keep-screen-on flag, cancels any queued reconnect, and pauses the controller and audio.
     */
    @Override
    public void onDetach() {
        super.onDetach();

        detached = true;
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getHandler().removeCallbacks(reconnectRunnable);
        LiveManager.controller.onPause();
        AudioMode.INSTANCE.pause();
    }

    /**
     * Left empty, so teardown happens in onDetach and onDetachView.
     */
    @Override
    public void onDestroy() {
    }

    public void setSurface(SurfaceHolder holder) {
        getModel().setSurfaceHolder(holder);
    }

    /**
     * Passes the frame callback through to the model unchanged.
     */
    public void setDataCallback(Function1<Pair<byte[], Pair<Integer, Integer>>, Boolean> callback) {
        getModel().setFrameCallback(callback);
    }

    /**
     * Ends the session. It blocks retries and cancels queued pings. When a source is loaded and
     * the model is ready, it also releases, re-enters the room and resumes. It is synchronized
     * because it is called from handler posts and from unwrapped model callbacks.
     */
    private synchronized void logout() {
        LiveManager.logInfo(TAG, "logout");
        // Must come before any disconnect this causes, so onError sees shouldRetry as false and
        // does not reconnect.
        shouldRetry = false;
        cancelHeartBeat();
        getView().clearStatistics();
        if (dataSourceReady) {
            if (getModel().isReady()) {
                getModel().release();
                getModel().enterRoom();
                getModel().resume();
            }
        }
    }
}
