/*
 * Adapts a MessageCenter, whose data source and player it reaches through getters, and a
 * KCRecorder to the LiveView interface. stop() must run first to build both and capture error
 * messages; mute() releases and nulls them, after which most methods would dereference null. Most
 * add*Listener methods bind a numeric message type to a MessageCallback and unwrap the payload.
 * Login runs through addPlayerStateListener and sendLogin, and the stored login response gates
 * outgoing requests and the upstream audio that requestSource wires up for online sources.
 */
package com.galtabex.live.model;

import static com.galtabex.live.LiveLog.logInfo;

import android.content.Context;
import android.os.Build;
import android.os.StatFs;
import android.view.SurfaceHolder;

import com.google.protobuf.GeneratedMessageV3;
import com.galtabex.live.model.bean.AnswerItem;
import com.galtabex.live.model.bean.LiveAction;
import com.galtabex.live.model.http.bean.Port;
import com.galtabex.live.model.http.bean.ReportTypeBufferEmpty;
import com.galtabex.live.model.http.bean.ReportTypeConnDisconnect;
import com.galtabex.live.model.http.bean.ReportTypeConnFail;
import com.galtabex.live.model.livedomain.MessageCenter;
import com.galtabex.live.model.livedomain.playback.ProgressListener;
import com.galtabex.live.model.livedomain.playback.RoomProgressStore;
import com.galtabex.live.model.livedomain.datasource.SourceType;
import com.galtabex.live.model.livedomain.datasource.index.IndexUtil;
import com.galtabex.live.model.livedomain.player.Player;
import com.galtabex.live.model.livedomain.player.audio.AudioMode;
import com.galtabex.live.model.livedomain.player.audio.KCRecorder;
import com.galtabex.live.model.livedomain.player.audio.KCRecorderImpl;
import com.galtabex.live.model.livedomain.protocol.PacketCodec;
import com.galtabex.live.model.livedomain.socket.ConnectionListener;
import com.galtabex.live.model.livedomain.socket.bean.DelayedPort;
import com.galtabex.live.model.livedomain.ver2.HeartBeatPingPong;
import com.galtabex.live.model.livedomain.ver2.HeartBeatType;
import com.galtabex.live.model.livedomain.ver2.MsgConstants;
import com.galtabex.live.model.proto.message.ChipMeta;
import com.galtabex.live.model.proto.message.DownAnnouncement;
import com.galtabex.live.model.proto.message.DownClassConfig;
import com.galtabex.live.model.proto.message.DownDiscuss;
import com.galtabex.live.model.proto.message.DownDiscussGag;
import com.galtabex.live.model.proto.message.DownDrawLine;
import com.galtabex.live.model.proto.message.DownDrawText;
import com.galtabex.live.model.proto.message.DownError;
import com.galtabex.live.model.proto.message.DownLiveOver;
import com.galtabex.live.model.proto.message.DownLocalLogin;
import com.galtabex.live.model.proto.message.DownLoginResponse;
import com.galtabex.live.model.proto.message.DownMediaMetaResponse;
import com.galtabex.live.model.proto.message.DownOnlineAudience;
import com.galtabex.live.model.proto.message.DownPPTPage;
import com.galtabex.live.model.proto.message.DownQuestionAnswer;
import com.galtabex.live.model.proto.message.DownQuestionClose;
import com.galtabex.live.model.proto.message.DownQuestionCreate;
import com.galtabex.live.model.proto.message.DownSpeakAllow;
import com.galtabex.live.model.proto.message.DownSpeakClose;
import com.galtabex.live.model.proto.message.DownSpeakCreate;
import com.galtabex.live.model.proto.message.DownSpeakOver;
import com.galtabex.live.model.proto.message.DownVideoEnd;
import com.galtabex.live.model.proto.message.DownVideoStart;
import com.galtabex.live.model.proto.message.DownWipeOff;
import com.galtabex.live.model.proto.message.NativeError;
import com.galtabex.live.model.proto.message.OneDiscuss;
import com.galtabex.live.model.proto.message.UpDiscuss;
import com.galtabex.live.model.proto.message.UpLogin;
import com.galtabex.live.model.proto.message.UpLogout;
import com.galtabex.live.model.proto.message.UpQuestionAnswer;
import com.galtabex.live.model.proto.message.UpSpeakAsk;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;
import io.reactivex.Observable;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class LiveModel implements LiveView {
    public static final int ROLE_STUDENT = 0x01;
    public static final int ROLE_TEACHER = 0x02;
    public static final int CLASS_CONFIG_MAX_LEVEL = 3;
    private static final String TAG = "LiveModel";
    public static final long MEGABYTE = 1024 * 1024L;

    private MessageCenter messageCenter;

    /**
     * Last error payload received under type 30001, kept so a disconnect can hand it to
     * roomCallback.onError; cleared on each successful connect.
     */
    private DownError lastError;

    /**
     * The login request last sent; its room id keys saved progress and is replaced when a type
     * 65534 message arrives, so those paths need sendLogin to have run first.
     */
    private UpLogin loginInfo;

    /**
     * Recorder created in stop() and nulled in mute(); its start, stop and send toggles are driven
     * by destroy, resume, reset and leaveRoom.
     */
    private KCRecorder audioPlayer;
    /**
     * Emitter of the upstream audio stream, captured when requestSource subscribes; framed packets
     * are pushed into it, and mute() completes it to end that stream.
     */
    ObservableEmitter audioSubject = null;
    /**
     * Session id as bytes from String.getBytes() with the platform default charset, set together
     * with loginResponse so any path guarded by isSeeking() can copy it.
     */
    private byte[] sessionIdBytes;

    private SourceType sourceType;
    /**
     * Non-null only between a login response and release(); isSeeking() tests exactly this.
     */
    private DownLoginResponse loginResponse;
    private StateListener listener;
    /**
     * Latches to true the first time a login response reports room state 1; nothing here resets
     * it, and isPlaying() returns it.
     */
    private boolean isLiveRoom = false;
    /**
     * ErrorListener from the latest selectPort call; nulled by mute() so late connection events
     * are dropped.
     */
    private ErrorListener roomCallback;

    /**
     * When true, discuss messages reach the callback with only entries of role 3 or 4.
     */
    private boolean filterDiscuss = false;
    /**
     * True between stop() and mute(); setPlayerCallback checks it before reporting buffer-empty
     * events.
     */
    private boolean initialized = false;

    /**
     * Does no work; the MessageCenter and recorder are built later in stop().
     */
    public LiveModel(final Context context) {
    }

    @Override
    public void stop() {
        // A fresh MessageCenter is built on each call, so listeners registered on an earlier
        // instance do not carry over; register listeners after this.
        messageCenter = new MessageCenter();
        // Sets the FileDownloader library's logging flag, which is global to the process.
        com.liulishuo.filedownloader.util.FileDownloadLog.NEED_LOG = true;
        // Records every type 30001 error so selectPort's disconnect handler can pass the most
        // recent one to onError.
        messageCenter.addListener(30001, new MessageCenter.MessageListener<DownError>() {
            @Override
            public void onMessage(LiveAction<DownError> action) {
                logInfo(TAG, "error = " + action);
                lastError = action.getPB();
            }
        });
        audioPlayer = new KCRecorderImpl();
        initialized = true;
    }

    @Override
    public boolean isReady() {
        return initialized;
    }

    @Override
    public DownLoginResponse getLoginResponse() {
        return loginResponse;
    }

    @Override
    public void addClassConfigListener(MessageCallback<DownClassConfig> callback) {
        addListener(31401, callback);
    }

    @Override
    public void addOnlineAudienceListener(MessageCallback<DownOnlineAudience> callback) {
        addListener(31201, callback);
    }

    @Override
    public DelayedPort getDelayedPort() {
        // These data-source getters read through messageCenter with no null check, so they need
        // stop() to have run and fail after mute().
        return messageCenter.getDataSource().getDelayedPort();
    }

    @Override
    public Observable<DelayedPort> getDelayedPortObservable() {
        return messageCenter.getDataSource().observePort();
    }

    @Override
    public boolean isBuffering() {
        return messageCenter.getDataSource().isOfflineMode();
    }

    /**
     * The value goes to the player's setSpeed; calls before stop(), after mute(), or before a
     * player exists do nothing.
     */
    @Override
    public void setVolume(float v) {
        if (messageCenter != null) {
            Player player = messageCenter.getPlayer();
            if (player != null) {
                player.setSpeed(v);
            }
        }
    }

    @Override
    public void addNativeErrorListener(MessageCallback<NativeError> callback) {
        addListener(65533, callback);
    }

    @Override
    public void reset() {
        // Starts sending recorder output; leaveRoom() is its counterpart.
        audioPlayer.startSend();
    }

    @Override
    public void addSpeakCreateListener(MessageCallback<DownSpeakCreate> callback) {
        addListener(31501, callback);
    }

    @Override
    public void requestSpeak() {
        // Sent only when logged in, because the request carries the session id from loginResponse;
        // otherwise the call does nothing.
        if (isSeeking()) {
            messageCenter.sendMessage(1503, UpSpeakAsk.getDefaultInstance().toBuilder()
                    .setSessionId(loginResponse.getSessionId())
                    .build());
        }
    }

    @Override
    public void addSpeakAllowListener(MessageCallback<DownSpeakAllow> callback) {
        addListener(31504, callback);
    }

    @Override
    public void addSpeakOverListener(MessageCallback<DownSpeakOver> callback) {
        addListener(31505, callback);
    }

    @Override
    public void addSpeakCloseListener(MessageCallback<DownSpeakClose> callback) {
        addListener(31502, callback);
    }

    @Override
    public void addVideoStartListener(MessageCallback<LiveAction<DownVideoStart>> callback) {
        // Uses addActionListener so the callback receives the whole LiveAction, which
        // handleVideoStart passes back to MessageCenter.startVideo.
        addActionListener(30031, callback);
    }

    @Override
    public void resume() {
        // Stops the recorder, then player buffering; destroy() performs the reverse order: restart
        // the player, start buffering, start the recorder.
        audioPlayer.stop();
        if (messageCenter != null) {
            Player player = messageCenter.getPlayer();
            if (player != null) {
                player.stopBuffering();
            }
        }
    }

    @Override
    public void setOnSeekListener(@NotNull Function1<? super Integer, Unit> callback) {
        // Skipped when the recorder is absent, before stop() or after mute(); the callback
        // receives Integer values from the recorder.
        if (audioPlayer != null) {
            audioPlayer.setRecorderVolumeCallback(callback);
        }
    }

    @Override
    public boolean isLive() {
        return audioPlayer.isRunning();
    }

    @Override
    public boolean isFullscreen() {
        return messageCenter.isPlaybackReady();
    }

    @Override
    public void clearCache() {
        messageCenter.getDataSource().reconnect();
    }

    @Override
    public boolean isConnected() {
        return messageCenter.getDataSource().isConnected();
    }

    @Override
    public void handleVideoStart(LiveAction<DownVideoStart> action) {
        messageCenter.startVideo(action);
    }

    @Override
    public void setSurfaceHolder(SurfaceHolder holder) {
        messageCenter.setSurface(holder);
    }

    @Override
    public void addVideoEndListener(MessageCallback<DownVideoEnd> callback) {
        addListener(30032, callback);
    }

    @Override
    public void enterRoom() {
        messageCenter.resumePlayback();
    }

    @Override
    public void setFrameCallback(Function1<Pair<byte[], Pair<Integer, Integer>>, Boolean> callback) {
        messageCenter.getPlayer().setFrameFilter(callback);
    }

    @Override
    public void addDiscussGagListener(MessageCallback<DownDiscussGag> callback) {
        addListener(31204, callback);
    }

    @Override
    public void leaveRoom() {
        audioPlayer.stopSend();
    }

    @Override
    public void destroy() {
        messageCenter.getPlayer().restart();
        messageCenter.getPlayer().startBuffering();
        audioPlayer.start();
    }

    @Override
    public boolean hasEnoughSpace() {
        // The cache directory is created if needed so StatFs has an existing path to measure.
        final String path = IndexUtil.INSTANCE.getFileDir();
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
        int freeSize = getFreeMegabytes(path);
        logInfo(TAG, "freeSize1:" + freeSize + "MB");

        // Below 100 MB free, IndexUtil's caches are cleaned; for example 80 MB triggers a clean,
        // 150 MB does not.
        if (freeSize < 100) {
            IndexUtil.INSTANCE.cleanCaches();
        }
        // Re-creates the directory in case cleaning removed it, so the second measurement has a
        // path to read.
        file.mkdirs();
        freeSize = getFreeMegabytes(path);
        logInfo(TAG, "freeSize2:" + freeSize + "MB");
        // Returns true only above 1 MB; a result of 1, or the 0 returned when StatFs fails, yields
        // false.
        return freeSize > 1;
    }

    @Override
    public void addStateListener(MessageCallback<HeartBeatPingPong> callback) {
        // Version-2 listeners use the separate MsgConstants type space; this one receives
        // pong-typed messages and addNetworkListener ping-typed ones.
        addVersion2Listener(MsgConstants.getMSG_TYPE_PONG(), callback);
    }

    @Override
    public void addNetworkListener(MessageCallback<HeartBeatPingPong> callback) {
        addVersion2Listener(MsgConstants.getMSG_TYPE_PING(), callback);
    }

    @Override
    public void refresh() {
        // Sends a heartbeat PONG with flag true as raw bytes, bypassing the protobuf message path;
        // startPlayback sends a PING with false the same way.
        HeartBeatPingPong p = new HeartBeatPingPong(HeartBeatType.PONG, true);
        messageCenter.sendBytes(p.getBytes());
    }

    @Override
    public long getDuration() {
        return messageCenter.getPlayer().getTimeline();
    }

    @Override
    public SourceType getSourceType() {
        return sourceType;
    }

    @Override
    public void addAnnouncementListener(MessageCallback<DownAnnouncement> callback) {
        addListener(31202, callback);
    }

    @Override
    public void setMuted(@Nullable Boolean mute) {
        // mute must be non-null: it is unboxed into filterDiscuss, and unboxing a null Boolean
        // throws NullPointerException.
        filterDiscuss = mute;
    }

    @Override
    public void setChipListener(@NotNull final Function1<? super ChipMeta, Unit> listener) {
        // Adapts the Kotlin function to a MessageCallback under type 65532; its Unit result is
        // ignored.
        addListener(65532, new MessageCallback<ChipMeta>() {
            @Override
            public void onMessage(ChipMeta chipMeta) {
                listener.invoke(chipMeta);
            }
        });
    }

    @Override
    public void addConnectionListener(MessageCallback<Boolean> callback) {
        // Passes the callback to the recorder's headSetChanged; nothing here touches the socket
        // connection.
        audioPlayer.headSetChanged(callback);
    }

    /**
     * Free space in whole megabytes, computed as availableBlocks * blockSize / 1024 / 1024 in long
     * arithmetic and cast to int. For example 25600 blocks of 4096 bytes is 104857600 bytes,
     * giving 100. Any exception is printed and yields 0.
     */
    private int getFreeMegabytes(String path) {
        try {
            StatFs stat = new StatFs(path);
            long blockSize;
            long availableBlocks;
            // The long getters exist from API 18; older devices use the int versions, whose values
            // widen to long before multiplying.
            if (Build.VERSION.SDK_INT >= 18) {
                blockSize = stat.getBlockSizeLong();
                availableBlocks = stat.getAvailableBlocksLong();
            } else {
                blockSize = stat.getBlockSize();
                availableBlocks = stat.getAvailableBlocks();
            }
            logInfo(TAG, "availableBlocks:" + availableBlocks + " blockSize:" + blockSize);
            return (int) (availableBlocks * blockSize / 1024 / 1024);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public void setRoomId2(String text) {
        // Sends text as a type 1203 discuss message; needs a login response, since the session id
        // is read from it.
        messageCenter.sendMessage(1203, UpDiscuss.getDefaultInstance().toBuilder()
                .setSessionId(loginResponse.getSessionId())
                .setText(text)
                .build());
    }

    @Override
    public void addDiscussListener(final MessageCallback<DownDiscuss> callback) {
        // The filter flag is checked per incoming message, so toggling setMuted affects later
        // messages, not ones already delivered.
        addListener(31203, new MessageCallback<DownDiscuss>() {
            @Override
            public void onMessage(DownDiscuss downDiscuss) {
                if (filterDiscuss) {
                    // Rebuilds the message keeping only role 3 or 4 entries in their original
                    // order, with other fields taken from toBuilder(); if none match, an empty
                    // discuss list is still delivered.
                    DownDiscuss.Builder builder = downDiscuss.toBuilder();
                    List<OneDiscuss> list = downDiscuss.getDiscussList();
                    List<OneDiscuss> filterList = new ArrayList<>();
                    for (int i = 0; i < list.size(); i++) {
                        OneDiscuss oneDiscuss = list.get(i);
                        if (oneDiscuss.getRole() == 3 || oneDiscuss.getRole() == 4) {
                            filterList.add(oneDiscuss);
                        }
                    }
                    builder.clearDiscuss();
                    builder.addAllDiscuss(filterList);
                    callback.onMessage(builder.build());
                } else {
                    callback.onMessage(downDiscuss);
                }
            }
        });
    }

    @Override
    public boolean isSeeking() {
        // Tests only for a stored login response; requestSpeak, encodeAndSend and the login
        // handler use it as the logged-in check.
        return loginResponse != null;
    }

    @Override
    public void setPlayerCallback(final Player.PlayerCallback callback) {
        // Every event is forwarded unchanged to the caller's callback; buffering starts
        // additionally trigger a report.
        messageCenter.setPlayerListener(new Player.PlayerCallback() {
            @Override
            public void onPrepared() {
                callback.onPrepared();
            }

            @Override
            public void onStopped() {
                callback.onStopped();
            }

            @Override
            public void onPaused() {
                callback.onPaused();
            }

            @Override
            public void onCompleted() {
                callback.onCompleted();
            }

            @Override
            public void onBuffering(boolean b) {
                callback.onBuffering(b);
                // Reports only when buffering begins, stop() has run and the data source is
                // connected, so stalls while disconnected are not reported; the caller's callback
                // runs first.
                if (initialized && messageCenter.getDataSource().isConnected() && b) {
                    reportBufferEmpty();
                }
            }

            @Override
            public void onBufferComplete() {
                callback.onBufferComplete();
            }
        });
    }

    /**
     * Sends the player's cached size, the port's ip, its delay and the session id, all as strings,
     * through Reporter; skipped without a login response, and getDelayedPort() must return a port
     * here since its fields are read directly.
     */
    private void reportBufferEmpty() {
        //向服务器上传卡顿
        if (loginResponse != null) {

            DelayedPort delayedPort = messageCenter.getDataSource().getDelayedPort();
            String sessionId = loginResponse.getSessionId();


            final ReportTypeBufferEmpty reportTypeBufferEmpty
                    = new ReportTypeBufferEmpty(messageCenter.getPlayer().getCachedSize() + "",
                    delayedPort.port.getIp() + "",
                    delayedPort.delay + "",
                    sessionId);
            Reporter.report(reportTypeBufferEmpty);
            logInfo(TAG, "reportTypeBufferEmpty = " + reportTypeBufferEmpty);
        }
    }

    @Override
    public boolean isPaused() {
        // && binds before ||, so this is (messageCenter present and play state 2) or isLiveRoom;
        // with isLiveRoom true it returns true whatever the player state, and with messageCenter
        // null it falls back to isLiveRoom.
        return messageCenter != null && messageCenter.getPlayer().getPlayState() == 2 || isPlaying();
    }

    @Override
    public void hideControls() {
        messageCenter.getPlayer().pause();
    }

    @Override
    public void showControls() {
        // Plays with the room id from the last login request, or null if sendLogin has not run.
        messageCenter.play(loginInfo != null ? loginInfo.getRoomId() : null);
    }

    @Override
    public void mute() {
        // Completing the emitter ends the upstream audio stream before the MessageCenter it sends
        // through is released.
        if (audioSubject != null) {
            audioSubject.onComplete();
        }
        messageCenter.release();
        audioPlayer.release();
        // Nulling these makes isReady() false and leaves most methods unusable until stop() builds
        // new instances; setVolume, setOnSeekListener and isPaused tolerate the nulls.
        messageCenter = null;
        audioPlayer = null;
        listener = null;
        roomCallback = null;
        initialized = false;
    }

    @Override
    public void addLiveOverListener(MessageCallback<LiveAction<DownLiveOver>> callback) {
        addActionListener(30021, callback);
    }

    @Override
    public void addErrorListener(MessageCallback<DownError> callback) {
        addListener(30001, callback);
    }

    @Override
    public boolean isAvailable() {
        // Asks MessageCenter itself, whereas isConnected() asks its data source.
        return messageCenter.isConnected();
    }

    @Override
    public int getPosition() {
        return messageCenter.getPlaybackPosition();
    }

    @Override
    public void setSpeed(float speedRatio) {
        // Saves the value as the room's progress under the last login room id; the login handler
        // reads it back through getSpeedRatio when room state is 3. Needs sendLogin to have run.
        RoomProgressStore.saveProgress(speedRatio, loginInfo.getRoomId());
    }

    @Override
    public void addWipeOffListener(MessageCallback<DownWipeOff> callback) {
        addListener(31103, callback);
    }

    @Override
    public void release() {
        // Logout carries the session id, so it is sent only while logged in; clearing
        // loginResponse then stops speak requests and upstream audio frames before the
        // MessageCenter is stopped.
        if (loginResponse != null) {
            messageCenter.sendMessage(102, UpLogout.getDefaultInstance().toBuilder()
                    .setSessionId(loginResponse.getSessionId())
                    .build());
        }
        loginResponse = null;
        messageCenter.stop();
    }

    @Override
    public void requestSource(String url, String sessionId, final MessageCallback<SourceType> callback) {
        messageCenter.loadSource(url, sessionId, new MessageCallback<SourceType>() {
            @Override
            public void onMessage(SourceType type) {
                // The type is published to AudioMode and kept in sourceType for getSourceType().
                AudioMode.INSTANCE.setSourceType(type);
                sourceType = type;
                logInfo(TAG, "mCurrSourceType:" + sourceType);
                if (sourceType == SourceType.ONLINE) {
                    // Player audio bytes go to the recorder's PCM callback, and the recorder
                    // follows player state through its buffer state listener.
                    messageCenter.getPlayer().setAudioCallback(new MessageCallback<byte[]>() {
                        @Override
                        public void onMessage(byte[] bytes) {
                            audioPlayer.getPcmCallback().invoke(bytes);
                        }
                    });
                    messageCenter.getPlayer().getStateSubject().addListener(audioPlayer.getBufferStateListener());
                    // Upstream send pipeline: packets pushed into the captured emitter are sent by
                    // messageCenter.sendBytes on a new thread, keeping socket writes off the
                    // frame-producing thread. With no subscribeOn, the create callback runs during
                    // subscribe(), so audioSubject is set before the recorder is hooked up below.
                    Observable.create(new ObservableOnSubscribe<byte[]>() {
                        @Override
                        public void subscribe(ObservableEmitter<byte[]> emitter) throws Exception {
                            audioSubject = emitter;
                        }
                    }).observeOn(io.reactivex.schedulers.Schedulers.newThread()).subscribe(new Consumer() {
                        @Override
                        public void accept(Object o) throws Exception {
                            writeAudio((byte[]) o);
                        }

                        public void writeAudio(byte[] value) throws Exception {
                            logInfo(TAG, "real write audio");
                            messageCenter.sendBytes(value);
                        }

                        //订阅接口实现2，响应错误事件
                    }, new Consumer() {
                        @Override
                        public void accept(Object o) throws Exception {
                            onError((Throwable) o);
                        }

                        // Errors are dropped; supplying this consumer keeps RxJava from raising
                        // OnErrorNotImplementedException.
                        public void onError(Throwable e) throws Exception {
                        }
                    });
                    try {
                        // The recorder hands each encoded frame to this consumer; a failure while
                        // registering it is printed and ignored, and the source type is still
                        // forwarded afterwards.
                        audioPlayer.getOpusBytesObservable(new Consumer() {
                            @Override
                            public void accept(Object o) throws Exception {
                                encodeAndSend((byte[]) o);
                            }

                            public void encodeAndSend(byte[] data) throws Exception {
                                // Frames are dropped until a login response exists; that same
                                // response set sessionIdBytes, so the copy below has data.
                                if (isSeeking()) {
                                    // 拼接会话ID、时间和音频数据
                                    byte[] uad = new byte[data.length + 17 + 1 + 2 + 1 + 8];
                                    // Layout: session id from offset 0, an 8-byte double at offset
                                    // 21, audio from offset 29; the buffer is data.length + 29
                                    // bytes (17 + 1 + 2 + 1 + 8), so a 40-byte frame gives a
                                    // 69-byte array.
                                    System.arraycopy(sessionIdBytes, 0, uad, 0, sessionIdBytes.length);

                                    ByteBuffer bb = ByteBuffer.allocate(8);
                                    bb.order(ByteOrder.LITTLE_ENDIAN);
                                    // The double written is the constant 100; ByteBuffer defaults
                                    // to big-endian, so little-endian order is set before writing.
                                    bb.putDouble(100);
                                    byte[] timeBytes = bb.array();
                                    System.arraycopy(timeBytes, 0, uad, 21, timeBytes.length);

                                    System.arraycopy(data, 0, uad, 29, data.length);

                                    // Wraps the assembled bytes with PacketCodec type 10 and
                                    // queues them on the send stream set up above.
                                    byte[] forSend = PacketCodec.encode(10, uad);
                                    logInfo(TAG, "forSend = " + forSend.length);

                                    audioSubject.onNext(forSend);
                                }
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                callback.onMessage(type);
            }
        });
    }

    @Override
    public void setBufferSize(float progress) {
        // Seeks using the session id, so a login response must exist; progress is passed on
        // unchanged.
        messageCenter.seekTo(loginResponse.getSessionId(), progress);
    }

    @Override
    public void addMediaMetaListener(MessageCallback<DownMediaMetaResponse> callback) {
        addListener(50002, callback);
    }

    @Override
    public void setSourceProvider(ProgressListener provider) {
        messageCenter.setProgressListener(provider);
    }

    @Override
    public boolean isPlaying() {
        return isLiveRoom;
    }

    @Override
    public void startPlayback() {
        HeartBeatPingPong p = new HeartBeatPingPong(HeartBeatType.PING, false);
        messageCenter.sendBytes(p.getBytes());
    }

    @Override
    public void addQuestionAnswerListener(MessageCallback<DownQuestionAnswer> callback) {
        addListener(31302, callback);
    }

    @Override
    public void addQuestionCloseListener(MessageCallback<DownQuestionClose> callback) {
        addListener(31303, callback);
    }

    @Override
    public void addQuestionCreateListener(MessageCallback<DownQuestionCreate> callback) {
        addListener(31301, callback);
    }

    @Override
    public void submitAnswer(AnswerItem item) {
        // Needs a login response for the session id; the answer field takes item.index, alongside
        // the item's widget and question ids.
        UpQuestionAnswer answer = UpQuestionAnswer.getDefaultInstance().toBuilder()
                .setSessionId(loginResponse.getSessionId())
                .setWidgetId(item.widgetId)
                .setQuestionId(item.questionId)
                .setAnswer(item.index)
                .build();
        messageCenter.sendMessage(1302, answer);
    }

    @Override
    public void addDrawTextListener(MessageCallback<DownDrawText> callback) {
        addListener(31102, callback);
    }

    @Override
    public void addDrawLineListener(MessageCallback<DownDrawLine> callback) {
        addListener(31101, callback);
    }

    @Override
    public String getPageUrl(DownPPTPage page) {
        logInfo(TAG, "mMessageCenter instance:" + messageCenter + " downPPTPage:" + page);
        return messageCenter.getPptPath(page);
    }

    @Override
    public void loadPptPage(DownPPTPage page, DownloadCallback callback) {
        messageCenter.loadPpt(page, callback);
    }

    @Override
    public boolean isPageLoaded(DownPPTPage page) {
        return messageCenter.hasPpt(page);
    }

    @Override
    public void addPptPageListener(final MessageCallback<DownPPTPage> callback) {
        addListener(31001, callback);
    }

    @Override
    public void addPlayerStateListener(StateListener stateListener) {
        // Call before sendLogin so the room id and login response messages are handled; the
        // listener is kept for onPause and onReady and cleared by mute().
        listener = stateListener;
        // Replaces only the room id in the stored login request; loginInfo must already be set by
        // sendLogin, or toBuilder() is called on null.
        messageCenter.addListener(65534, new MessageCenter.MessageListener<DownLocalLogin>() {
            @Override
            public void onMessage(LiveAction<DownLocalLogin> action) {
                loginInfo = loginInfo.toBuilder()
                        .setRoomId(action.getPB().getRoomid())
                        .build();
                logInfo(TAG, "roomid = " + action.getPB().getRoomid());
            }
        });

        messageCenter.addListener(30101, new MessageCenter.MessageListener<DownLoginResponse>() {
            @Override
            public void onMessage(LiveAction<DownLoginResponse> action) {
                logInfo(TAG, "MSG_DOWN_LOGIN_RESPONSE");
                // The response and session bytes are stored before any check, so isSeeking() and
                // encodeAndSend see them together.
                loginResponse = action.getPB();
                sessionIdBytes = loginResponse.getSessionId().getBytes();
                // Once a response with state 1 has been seen, later responses with other states
                // leave isLiveRoom true.
                if (!isLiveRoom) {
                    isLiveRoom = loginResponse.getRoomConfig().getState() == 1;
                }
                if (isSeeking()) {
                    // For state 3, playback starts from the progress saved for the room and the
                    // listener gets onPause before onReady; any other state only calls onReady.
                    if (loginResponse.getRoomConfig().getState() == 3) {
                        //获取本地的播放进度，启动播放
                        float roomProgress = getSpeedRatio(loginInfo.getRoomId());
                        logInfo(TAG, "mLogininfo.getRoomId() = " + loginInfo.getRoomId() + " roomProgress = " + roomProgress);
                        messageCenter.startPlayback(loginResponse.getSessionId(), roomProgress);

                        listener.onPause();
                    }
                    listener.onReady();
                }
            }
        });
    }

    @Override
    public float getSpeedRatio(String roomId) {
        // Reads the value saved by setSpeed for this room id.
        return RoomProgressStore.loadProgress(roomId);
    }

    @Override
    public void selectPort(Port port, final ErrorListener listener) {
        // The listener is kept in a field rather than captured, so mute() nulling it stops later
        // connection events from reaching it.
        roomCallback = listener;
        messageCenter.connect(port, new ConnectionListener() {
            @Override
            public void onConnected() {
                if (roomCallback != null) {
                    // A fresh connection discards any error from earlier attempts before
                    // onComplete.
                    lastError = null;
                    roomCallback.onComplete();
                }
            }

            @Override
            public void onDisconnected() {
                // After mute() messageCenter is null, so a late disconnect does nothing.
                if (messageCenter != null && messageCenter.getDataSource() != null) {
                    // Reports only while isLiveRoom is set: a disconnect if the port had
                    // connected, otherwise a connect failure, each with the port ip and delay as a
                    // string.
                    if (isPlaying()) {
                        //在直播过程中，才汇报
                        DelayedPort dp = messageCenter.getDataSource().getDelayedPort();
                        if (dp != null) {
                            if (dp.isConnecteded()) {
                                String sessionId = loginResponse != null ? loginResponse.getSessionId() : null;
                                Reporter.report(new ReportTypeConnDisconnect(dp.port.getIp(),
                                        dp.delay + "",
                                        sessionId));
                            } else {
                                Reporter.report(new ReportTypeConnFail(dp.port.getIp(),
                                        dp.delay + ""));
                            }
                        }
                    }
                    if (roomCallback != null) {
                        // onError gets the last 30001 error since the previous connect, or null if
                        // none arrived.
                        roomCallback.onError(lastError);
                    }
                }
            }

        });
    }

    @Override
    public void sendLogin(UpLogin upLogin) {
        // Kept so later room id lookups and the type 65534 room id update have a base.
        loginInfo = upLogin;
        messageCenter.sendMessage(101, loginInfo);
    }

    /**
     * Unwraps each LiveAction to its payload; the type number is not checked against D, so it must
     * match the payload class the callback expects.
     */
    public <D> void addListener(final int type, final MessageCallback<D> callback) {
        messageCenter.addListener(type, new MessageCenter.MessageListener<D>() {
            @Override
            public void onMessage(LiveAction<D> action) {
                callback.onMessage(action.getPB());
            }
        });
    }

    /**
     * Same unwrapping, registered in MessageCenter's version-2 table, whose type numbers come from
     * MsgConstants.
     */
    public <D> void addVersion2Listener(final int type, final MessageCallback<D> callback) {
        messageCenter.addVersion2Listener(type, new MessageCenter.MessageListener<D>() {
            @Override
            public void onMessage(LiveAction<D> action) {
                callback.onMessage(action.getPB());
            }
        });
    }


    /**
     * Passes the whole LiveAction rather than its payload; D is bounded to protobuf messages.
     */
    public <D extends GeneratedMessageV3> void addActionListener(final int type, final MessageCallback<LiveAction<D>> callback) {
        messageCenter.addListener(type, new MessageCenter.MessageListener<D>() {
            @Override
            public void onMessage(LiveAction<D> action) {
                callback.onMessage(action);
            }
        });
    }
}
