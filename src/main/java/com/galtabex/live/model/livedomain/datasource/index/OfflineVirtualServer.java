/*
 * Plays an offline recording as if it were a live server, answering the client's upstream protocol
 * messages from a local file index instead of a network socket. connect hands the listener to the
 * local dispatcher. It then gets the FileIndex, either by loading it directly or, while a download
 * is still running, by waiting for the loader to deliver it, and it reports the connection once
 * the index is stored. The dispatcher callbacks registered in the constructor answer login (101),
 * media metadata (20002) and playback seeks (20001), and all of them read fileIndex, so they rely
 * on connect having finished. A seek asks SeekHelper for the actions at the requested point and
 * replies with the audio time range. It then encodes every action on a new thread and feeds the
 * bytes back through the dispatcher, sending EOF when the result is marked ended.
 */
package com.galtabex.live.model.livedomain.datasource.index;

import android.text.TextUtils;
import android.util.Log;

import com.google.protobuf.GeneratedMessageV3;
import com.galtabex.live.LiveManager;
import com.galtabex.live.model.MessageCallback;
import com.galtabex.live.model.bean.LiveAction;
import com.galtabex.live.model.LiveView.DownloadCallback;
import com.galtabex.live.model.http.bean.Port;
import com.galtabex.live.model.livedomain.MessageRegistry;
import com.galtabex.live.model.livedomain.datasource.DataSource;
import com.galtabex.live.model.livedomain.datasource.LocalMessage;
import com.galtabex.live.model.livedomain.protocol.DefaultProtocolWriter;
import com.galtabex.live.model.livedomain.socket.DataSocketListener;
import com.galtabex.live.model.proto.message.ClassRoomConfig;
import com.galtabex.live.model.proto.message.DownEOF;
import com.galtabex.live.model.proto.message.DownLocalLogin;
import com.galtabex.live.model.proto.message.DownLoginResponse;
import com.galtabex.live.model.proto.message.DownMediaMetaResponse;
import com.galtabex.live.model.proto.message.DownPPTPage;
import com.galtabex.live.model.proto.message.DownPlaybackResponse;
import com.galtabex.live.model.proto.message.FileIndex;
import com.galtabex.live.model.proto.message.NativeError;
import com.galtabex.live.model.proto.message.UpLogin;
import com.galtabex.live.model.proto.message.UpMediaMeta;
import com.galtabex.live.model.proto.message.UpPlayback;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class OfflineVirtualServer implements FileIndexSource {
    /**
     * Session id put into the login response, so the client side sees one fixed session for every
     * offline playback.
     */
    public static final String OFFLINE_ID = "offline_id";
    public static final String TAG = "VirtualServer";
    private final LocalMessage dispatcher = new LocalMessage();
    private DataSource<SeekResult, SeekHelper.SeekRequest> seeker;
    /**
     * Holds the running seek subscription, so a new playback request can dispose the previous one
     * before starting its own.
     */
    private Disposable seekDisposable;
    private IndexSource indexSource;
    private DefaultProtocolWriter encoder;
    /**
     * Null until connect receives the index; the message callbacks and getPageUrl read it without
     * a check, so connect must have completed first.
     */
    private FileIndex fileIndex;
    private Disposable sendDisposable;
    public static final int STATE_LOADING = 1;

    /**
     * 0 when idle or after any error, STATE_LOADING while connect waits for the index, and 2 once
     * the index is stored.
     */
    private int state = 0;

    /**
     * Starts empty and is replaced only when the index source reports that it is loading; connect
     * uses it only in that case.
     */
    private Observable<FileIndex> cachedIndex;

    public OfflineVirtualServer(String url) {
        cachedIndex = Observable.empty();
        indexSource = IndexUtil.INSTANCE.pullIndexCacher(url);
        // Subscribed in the constructor, so cachedIndex is prepared before connect checks the same
        // loading flag; an error here ends in the shared playback-failure report.
        indexSource.isLoading().subscribe(new Consumer() {
            @Override
            public void accept(Object object) throws Exception {
                Boolean loading = (Boolean) object;
                if (loading) {
                    // while the index is still loading, hand out the one the loader delivers later
                    cachedIndex = Observable.create(new ObservableOnSubscribe<FileIndex>() {
                        @Override
                        public void subscribe(@NonNull final ObservableEmitter<FileIndex> emitter) throws Exception {
                            // Each subscription installs a consumer that emits the first index the
                            // loader hands over and then completes, so a waiting connect gets
                            // exactly one value from it.
                            indexSource.setConsumer(new Consumer() {
                                @Override
                                public void accept(Object o) throws Exception {
                                    FileIndex fileIndex = (FileIndex) o;
                                    emitter.onNext(fileIndex);
                                    emitter.onComplete();
                                }
                            });
                        }
                    });
                }
            }
        }, new Consumer() {
            @Override
            public void accept(Object object) throws Exception {
                Throwable e = (Throwable) object;
                LiveManager.logInfo(TAG, "throwable4 = " + Log.getStackTraceString(e));
                reportPlaybackError();
            }
        });
        seeker = new SeekHelper();
        encoder = new DefaultProtocolWriter(null);
        // Answers a metadata request with the duration and clip bounds from the loaded index, as
        // reply type 50002.
        dispatcher.setCallBack(20002, new MessageCallback<UpMediaMeta>() {
            @Override
            public void onMessage(UpMediaMeta msg) {
                send(50002, DownMediaMetaResponse.newBuilder()
                        .setDuration(fileIndex.getMetaData().getDuration())
                        .setClipStart(fileIndex.getMetaData().getClipStart())
                        .setClipEnd(fileIndex.getMetaData().getClipEnd())
                        .build());
            }
        });
        dispatcher.setCallBack(20001, new MessageCallback<UpPlayback>() {
            @Override
            public void onMessage(UpPlayback msg) {
                // Cancels any seek still running, so an older request cannot reply after this
                // newer one.
                disposeQuietly(seekDisposable);
                final long startTime = System.currentTimeMillis();
                LiveManager.logInfo(TAG, "find " + msg);
                // The request carries both the client's message and the loaded index, so the seek
                // works on the same index connect stored.
                seekDisposable = seeker.fetch(new SeekHelper.SeekRequest(msg, fileIndex))
                        .subscribe(new Consumer() {
                            @Override
                            public void accept(Object o) throws Exception {
                                final SeekResult result = (SeekResult) o;
                                LiveManager.logInfo(TAG, "seek1 time = " + (System.currentTimeMillis() - startTime));
                                // the first and last audio actions give the playback time range
                                final Observable<LiveAction> actions = Observable.fromIterable(result.actions).filter(new Predicate<LiveAction>() {
                                    @Override
                                    public boolean test(@NonNull LiveAction liveAction) throws Exception {
                                        return liveAction.getProtocolId() == 30010;
                                    }
                                });
                                // isEmpty picks the branch: with no action of type 30010 the
                                // stream fails with "audio empty", the error handler reports a
                                // playback failure, and the completion step below never runs, so
                                // no actions are encoded.
                                actions.isEmpty().flatMapObservable(new Function<Boolean, ObservableSource<? extends List<LiveAction>>>() {
                                    @Override
                                    public ObservableSource<? extends List<LiveAction>> apply(@NonNull Boolean empty) throws Exception {
                                        if (!empty) {
                                            return actions.firstOrError()
                                                    .zipWith(
                                                            actions.lastOrError(),
                                                            new BiFunction<LiveAction, LiveAction, List<LiveAction>>() {
                                                                @Override
                                                                public List<LiveAction> apply(@NonNull LiveAction liveAction, @NonNull LiveAction liveAction2) throws Exception {
                                                                    return liveAction == null || liveAction2 == null
                                                                            ? null
                                                                            : new ArrayList<>(Arrays.asList(liveAction, liveAction2));
                                                                }
                                                            }
                                                    ).toObservable();
                                        }
                                        return Observable.error(new Throwable("audio empty"));
                                    }
                                }).subscribe(new Consumer<List<LiveAction>>() {
                                    @Override
                                    public void accept(@NonNull List<LiveAction> list) throws Exception {
                                        // Example: audio actions at timelines 1000, 2500 and 4000
                                        // give fixedTl 1000 and endTl 4000; a single audio action
                                        // gives the same value for both. Timelines are cast to
                                        // int.
                                        send(50001, DownPlaybackResponse
                                                .getDefaultInstance()
                                                .toBuilder()
                                                .setPlaybackType(result.playbackType)
                                                .setFixedTl((int) list.get(0).getBasePb().timeLine)
                                                .setEndTl((int) list.get(1).getBasePb().timeLine)
                                                .build());
                                    }
                                }, new Consumer<Throwable>() {
                                    @Override
                                    public void accept(@NonNull Throwable throwable) throws Exception {
                                        LiveManager.logInfo(TAG, "throwable2 = " + Log.getStackTraceString(throwable));
                                        reportPlaybackError();
                                    }
                                }, new Action() {
                                    // Runs after the playback response has been sent, so the
                                    // client gets the time range before any action data arrives.
                                    @Override
                                    public void run() throws Exception {
                                        // Stops any action stream from an earlier seek so two
                                        // seeks do not interleave their bytes in the dispatcher.
                                        disposeQuietly(sendDisposable);
                                        sendDisposable =   encodeActions(result)
                                                .doOnComplete(new Action() {
                                                    @Override
                                                    public void run() throws Exception {
                                                        LiveManager.logInfo(TAG, "seek2 time = " + (System.currentTimeMillis() - startTime));
                                                        // EOF goes out only after every action has been
                                                        // pushed, and only when the seek result is marked as
                                                        // ended.
                                                        if (result.ended) {
                                                            send(30020, DownEOF.getDefaultInstance().toBuilder().build());
                                                        }
                                                    }
                                                })
                                                .subscribe();
                                    }
                                });
                            }
                        }, new Consumer() {
                            @Override
                            public void accept(Object object) throws Exception {
                                Throwable e = (Throwable) object;
                                LiveManager.logInfo(TAG, "throwable1 = " + Log.getStackTraceString(e));
                                reportPlaybackError();
                            }
                        }, new Action() {
                            @Override
                            public void run() throws Exception {
                                LiveManager.logInfo(TAG, "complete seek");
                            }
                        });
            }
        });
        // Login is answered locally, with no server round trip.
        dispatcher.setCallBack(101, new MessageCallback<UpLogin>() {
            @Override
            public void onMessage(UpLogin msg) {
                // Falls back to the protocol file's name when the metadata has no room id; for
                // example, a path ending in lesson.dat gives "lesson.dat".
                String ppt = fileIndex.getMetaData().getRoomId();
                if (TextUtils.isEmpty(ppt)) {
                    ppt = new File(fileIndex.getProtocalFile()).getName();
                }
                LiveManager.logInfo(TAG, "MSG_UP_LOGIN");
                // The local-login message is sent before the login response, which carries
                // OFFLINE_ID and a fixed room config with state 3 and the teacher online.
                send(65534, DownLocalLogin.getDefaultInstance().toBuilder().setRoomid(ppt).build());
                send(30101, DownLoginResponse.getDefaultInstance().toBuilder()
                        .setSessionId(OFFLINE_ID)
                        .setRoomConfig(ClassRoomConfig.getDefaultInstance().toBuilder()
                                .setGag(false)
                                .setMute(false)
                                .setState(3)
                                .setTeacherOnline(true)
                                .build())
                        .build()
                );
            }
        });
    }

    /**
     * Cold stream: nothing is encoded until the caller subscribes. Each action's protobuf is
     * encoded on its own and handed to the dispatcher in list order. subscribeOn moves both the
     * encoding and the onData calls onto a new thread.
     */
    private Observable<byte[]> encodeActions(SeekResult result) {
        return Observable.fromIterable(result.actions)
                .flatMap(new Function<LiveAction, ObservableSource<byte[]>>() {
                    @Override
                    public ObservableSource<byte[]> apply(@NonNull LiveAction liveAction) throws Exception {
                        // Question-type actions are only logged here; they are encoded the same
                        // way as all the others.
                        if (MessageRegistry.questionTypes.contains(liveAction.getProtocolId())) {
                            LiveManager.logInfo(TAG, "spliteAndSendLiveActions question = " + liveAction);
                        }
                        return Observable.just(encoder.encodePb(liveAction
                                .getBasePb()));
                    }
                })
                .subscribeOn(Schedulers.newThread())
                .doOnNext(new Consumer<byte[]>() {
                    @Override
                    public void accept(@NonNull byte[] bytes) throws Exception {
                        dispatcher.onData(bytes);
                    }
                });
    }

    /**
     * Null-safe and skips subscriptions already disposed, so it can run before any seek or send
     * has started.
     */
    private void disposeQuietly(Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /**
     * Replies go to the local dispatcher, not to a network socket.
     */
    public void send(int type, GeneratedMessageV3 message) {
        this.dispatcher.sendMessage(type, message);
    }

    @Override
    public FileIndex getFileIndex() {
        return fileIndex;
    }

    @Override
    public int getStatus() {
        return state;
    }

    /**
     * No network link is involved, so there is never a retry to count.
     */
    @Override
    public int getRetryCount() {
        return 0;
    }

    /**
     * Always reports connected, whatever the current state or whether the index has loaded yet.
     */
    @Override
    public boolean isConnected() {
        return true;
    }

    /**
     * The listener is stored before loading starts, so both onConnected and any error reply reach
     * it.
     */
    @Override
    public void connect(Port port, DataSocketListener listener) {
        state = STATE_LOADING;
        final long startTime = System.currentTimeMillis();
        this.dispatcher.setSocketCallBack(listener);
        indexSource.isLoading()
                .flatMap(new Function<Boolean, ObservableSource<FileIndex>>() {
                    @Override
                    public ObservableSource<FileIndex> apply(@NonNull Boolean loading) throws Exception {
                        // When the source is not loading, the index is loaded directly; while it
                        // is loading, cachedIndex waits for the loader to deliver it.
                        return !loading ? indexSource.load() : cachedIndex;
                    }
                })
                .subscribe(new Consumer<FileIndex>() {
                    @Override
                    public void accept(@NonNull FileIndex fileIndex1) throws Exception {
                        fileIndex = fileIndex1;
                        LiveManager.logInfo(TAG,
                                "fileindex = " + fileIndex1.getAudioList().size() + " " + fileIndex1.getNormalList().size() + " meta = " + fileIndex.getMetaData().toString() + " time = " + (System.currentTimeMillis() - startTime));
                        // The state becomes 2 before onConnected, so a status check made from the
                        // listener already sees the index as ready.
                        state = 2;
                        dispatcher.onConnected();
                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object object) throws Exception {
                        Throwable e = (Throwable) object;
                        LiveManager.logInfo(TAG, "throwable3 = " + Log.getStackTraceString(e));
                        reportPlaybackError();
                    }
                });
    }

    /**
     * Every error path in this class ends here. It resets the state to 0 and sends a native error
     * with code 1, whose text asks the user to download the offline file again.
     */
    private void reportPlaybackError() {
        state = 0;
        send(65533, NativeError.getDefaultInstance().toBuilder()
                .setCode(1)
                .setMsg("播放失败，请尝试重新下载离线文件")
                .build());
    }

    @Override
    public void stopTransfer() {

    }

    @Override
    public void sendData(byte[] bytes) {
        // Bytes from the client side are written to the local dispatcher instead of a socket.
        this.dispatcher.write(bytes);
    }

    @Override
    public void sendPage(DownPPTPage page, DownloadCallback callback) {

    }

    /**
     * Matches a page to a PDF by file name without ".pdf"; for example, "/files/c12.pdf" matches
     * courseware id "c12". The first match wins, and null means none matched. replace strips every
     * ".pdf" in the name, not only the suffix.
     */
    @Override
    public String getPageUrl(DownPPTPage page) {
        for (String pdfFile : fileIndex.getPdfFilesList()) {
            if (new File(pdfFile).getName().replace(".pdf", "")
                    .equals(page.getCoursewareId())) {
                return pdfFile;
            }
        }
        return null;
    }

    @Override
    public boolean hasPage(DownPPTPage page) {
        // Reports every page as present, even one for which getPageUrl returns null.
        return true;
    }

    @Override
    public void reconnect() {

    }

    /**
     * Tears the session down: the state returns to 0, any running seek and action encoding are
     * disposed, and the dispatcher is told the link is gone.
     */
    @Override
    public void startTransfer() {
        state = 0;
        disposeQuietly(seekDisposable);
        disposeQuietly(sendDisposable);
        this.dispatcher.onDisconnected();
    }
}
