/*
 * Routes live and playback messages between a data source, a protocol writer, a player and
 * registered listeners. Incoming actions reach dispatchAction either from the data source callback
 * or from the socket receiver installed by connect. Code 30010 goes to the player via pbCallback,
 * and codes in MessageRegistry.broadcastTypes are queued on the active controller. All other codes
 * go to listeners keyed by message code, kept in separate maps for protocol versions 1 and 2.
 * Outgoing messages are encoded by the protocol writer and sent through the data source. release
 * nulls the player, controllers and writer.
 */
package com.galtabex.live.model.livedomain;

import android.text.TextUtils;
import android.view.SurfaceHolder;

import com.google.protobuf.GeneratedMessageV3;
import com.galtabex.live.AppConfig;
import com.galtabex.live.LiveManager;
import com.galtabex.live.model.LiveView;
import com.galtabex.live.model.MessageCallback;
import com.galtabex.live.model.bean.BasePb;
import com.galtabex.live.model.bean.LiveAction;
import com.galtabex.live.model.http.ApiService;
import com.galtabex.live.model.http.RetryableRetrofit;
import com.galtabex.live.model.http.RetrofitClient;
import com.galtabex.live.model.http.bean.BaseApi;
import com.galtabex.live.model.http.bean.InitInfo;
import com.galtabex.live.model.http.bean.Port;
import com.galtabex.live.model.livedomain.playback.PlaybackController;
import com.galtabex.live.model.livedomain.playback.PlaybackControllerImpl;
import com.galtabex.live.model.livedomain.playback.ProgressListener;
import com.galtabex.live.model.livedomain.playback.RoomProgressStore;
import com.galtabex.live.model.livedomain.datasource.DataSourceDelegate;
import com.galtabex.live.model.livedomain.datasource.SourceType;
import com.galtabex.live.model.livedomain.player.Player;
import com.galtabex.live.model.livedomain.player.PlayerImpl;
import com.galtabex.live.model.livedomain.player.PlayerStateHolder;
import com.galtabex.live.model.livedomain.protocol.DefaultProtocolWriter;
import com.galtabex.live.model.livedomain.protocol.PacketCodec;
import com.galtabex.live.model.livedomain.protocol.PacketProcessor;
import com.galtabex.live.model.livedomain.socket.ConnectionListener;
import com.galtabex.live.model.livedomain.ver2.ParserGroup;
import com.galtabex.live.model.proto.message.DownPPTPage;
import com.galtabex.live.model.proto.message.DownVideoStart;
import com.galtabex.live.model.proto.message.FileIndex;
import com.galtabex.live.model.proto.message.NativeError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;

public class MessageCenter {

    /**
     * The code placed in the NativeError that reportPlayerError builds.
     */
    public static final int PLAYER_ERROR_CODE = 9003;


    private static final String LOG_TAG = "MessageCenter";


    /**
     * Records every packet as lastPb, keeps the first one since the last reset as firstPb, and
     * forwards it to the player when one exists. It is given to the protocol writer and is also
     * called directly by dispatchAction for code 30010.
     */
    private final DefaultProtocolWriter.ProtocolCallback pbCallback = new DefaultProtocolWriter.ProtocolCallback() {
        @Override
        public void onPacket(BasePb basePb) {
            lastPb = basePb;
            // seekTo and resetPlayback clear firstPb, so the first packet after either one becomes
            // the new firstPb.
            if (firstPb == null) {
                firstPb = basePb;
            }
            if (player != null) {
                player.pushMessage(basePb);
            }
        }
    };


    /**
     * One listener list per message code. A code with no registration maps to null, which
     * dispatchToListeners treats as having no listeners.
     */
    private HashMap<Integer, ArrayList<MessageListener>> verOneListeners = new HashMap<>();

    private HashMap<Integer, ArrayList<MessageListener>> verTwoListeners = new HashMap<>();


    /**
     * Serves as the player callback when connect binds the player, and is passed to the playback
     * controller. release nulls it.
     */
    private PlayerStateHolder playerState = new PlayerStateHolder();


    // 回放用的控制器
    private PlaybackController playbackController = new PlaybackControllerImpl(this);

    /**
     * Receives intercepted actions until startPlayback sets started.
     */
    private LivePlayController localController = new LivePlayController(this);

    private BasePb lastPb;

    /**
     * Set to true only by startPlayback and never reset here. Once set, the playback controller
     * stays the active one.
     */
    private boolean started = false;
    private DataSourceDelegate dataSource = new DataSourceDelegate(this);
    private Player player = new PlayerImpl(this);
    /**
     * Must be declared after pbCallback, because field initializers run in order; declared
     * earlier, it would receive null.
     */
    private PacketProcessor protocolWriter = new DefaultProtocolWriter(pbCallback);

    private ConnectionListener socketListener;

    public BasePb getPb() {
        return lastPb;
    }


    /**
     * Registers a version-1 listener for code 30030 that hands each action's packet to
     * player.renderMessage. It also routes every action from the data source callback through
     * dispatchAction, the same path socket actions take.
     */
    public MessageCenter() {
        MessageListener<byte[]> byteListener = new MessageListener<byte[]>() {
            @Override
            public void onMessage(LiveAction<byte[]> action) {
                player.renderMessage(action.getBasePb());
            }
        };
        addListener(30030, byteListener);

        dataSource.liveCallback(new Function1() {
            @Override
            public Object invoke(Object o) {
                return onAction((LiveAction) o);
            }

            public Unit onAction(LiveAction<?> liveAction) {
                dispatchAction(liveAction);
                return null;

            }
        });
    }

    // 开始Playback
    public void startPlayback(String sessionId, float progress) {
        // Setting started first makes getActiveController return the playback controller. The live
        // controller is released before playback begins.
        started = true;
        localController.release();
        playbackController.play(sessionId, progress, playerState);
    }


    public Player getPlayer() {
        return player;
    }


    /**
     * Does nothing once release has nulled the player. The buffer size reported to the player is
     * read from the data source's status each time the player asks.
     */
    public void bindPlayer(final boolean isLowLantency, final Player.PlayerCallback callback) {

        if (player != null) {
            player.initialize(new Player.PlayerConfig() {

                @Override
                public boolean isLowLatency() {
                    return isLowLantency;
                }

                @Override
                public Player.PlayerCallback getCallback() {
                    return callback;
                }

                @Override
                public int getBufferSizeMs() {
                    return dataSource.getStatus();
                }
            });

        }
    }

    public void setProgressListener(ProgressListener listener) {
        if (playbackController != null) {
            playbackController.setProgressListener(listener);
        }
    }


    /**
     * A non-empty file path wins and loads the source locally. Otherwise a non-empty room id
     * fetches the room config, then initializes the remote source, or reports the failure through
     * the same callback. If both are empty, nothing happens and the callback is never called.
     */
    public void loadSource(final String filePath, String roomId, final MessageCallback<SourceType> callback) {

        if (!TextUtils.isEmpty(filePath)) {
            dataSource.initLocal(filePath, callback);
        } else  if (!TextUtils.isEmpty(roomId)){


            RetryableRetrofit.Companion.sendRequest(ParamsFactory.getRoomUserParams(roomId), new Function2() {
                @Override
                public Object invoke(Object o, Object o2) {
                    return call((ApiService) o, (Map) o2);
                }

                public Call<BaseApi<InitInfo>> call(ApiService apiService, Map<String, String> params) {
                    return apiService.getRoomConfig(params);

                }
            }, new RetrofitClient.ResultCallback<InitInfo>() {

                @Override
                public void onSuccess(InitInfo initInfo) {
                    // Stored app-wide so that report types and ParamsFactory can later read the
                    // user and room ids from it.
                    AppConfig.AppContext.setInitInfo(initInfo);
                    dataSource.initOther(callback);
                }

                @Override
                public void onError(int i, String s) {
                    LiveManager.logInfo(LOG_TAG, "errorcode:" + i + " message:" + s);
                    dataSource.initError(callback);
                }
            });
        }
    }

    public FileIndex getFileIndex() {
        return dataSource.getFileIndex();
    }

    public int getPlaybackPosition() {
        return dataSource.getRetryCount();
    }


    public void setPlayerListener(Player.PlayerCallback callback) {
        playerState.setCallback(callback);
    }

    public DataSourceDelegate getDataSource() {
        return dataSource;
    }

    public boolean isPlaybackReady() {
        return playbackController.isCaching();

    }

    public void startVideo(final LiveAction<DownVideoStart> action) {
        player.setEventListener(new Player.PlayerStats() {

            @Override
            public int getVideoWidth() {
                return (int) action.getPB().getResolution().getW();
            }

            @Override
            public int getVideoHeight() {
                return (int) action.getPB().getResolution().getH();
            }

            @Override
            public long getDuration() {
                return action.getBasePb().timeLine;
            }
        });
    }

    public void setSurface(SurfaceHolder surface) {
        player.setSurface(surface);
    }

    public void resumePlayback() {
        player.resetRenderer();
    }

    /**
     * Wraps the exception message in a NativeError, encodes it as a code-65533 packet and decodes
     * it back into an action. The action goes straight to dispatchToListeners, skipping the
     * interception step in dispatchAction.
     */
    public void reportPlayerError(Exception e) {
        BasePb basePb = PacketCodec.parse(PacketCodec.encode(65533, NativeError.newBuilder().setCode(PLAYER_ERROR_CODE)
                .setMsg("播放器加载失败:" + e.getMessage()).build().toByteArray()), true);
        dispatchToListeners(new LiveAction(ParserGroup.Companion.convertBasePbToDownMsg(basePb)));
    }

    public void loadPpt(DownPPTPage page, final LiveView.DownloadCallback callback) {
        dataSource.sendPage(page, callback);
    }

    public boolean hasPpt(DownPPTPage page) {
        return dataSource.hasPage(page);
    }

    public String getPptPath(DownPPTPage page) {
        return dataSource.getPageUrl(page);
    }

    public interface MessageListener<PB> {
        void onMessage(LiveAction<PB> action);
    }


    /**
     * Appends without checking for duplicates, so a listener added twice is called twice per
     * message. The put stores a newly created list; for an existing one it re-stores the same
     * list.
     */
    public <PB> void addListener(int messageCode, MessageListener<PB> listener) {
        ArrayList<MessageListener> list = verOneListeners.get(messageCode);
        if (list == null) {
            list = new ArrayList<>();
        }
        list.add(listener);
        verOneListeners.put(messageCode, list);
    }

    /**
     * Same as addListener, but for actions whose version is VER2.
     */
    public <PB> void addVersion2Listener(int messageCode, MessageListener<PB> listener) {

        ArrayList<MessageListener> list = verTwoListeners.get(messageCode);
        if (list == null) {
            list = new ArrayList<>();
        }
        list.add(listener);
        verTwoListeners.put(messageCode, list);
    }


    /**
     * Removes only from the version-1 map. When no list exists, the code ends up mapped to null,
     * which dispatchToListeners treats as empty.
     */
    public void removeListener(int messageCode, MessageListener<? extends GeneratedMessageV3> listener) {
        ArrayList<MessageListener> list = verOneListeners.get(messageCode);
        if (list != null) {

            if (list.contains(listener)) {
                list.remove(listener);
            }
        }
        verOneListeners.put(messageCode, list);
    }


    private BasePb firstPb;

    public BasePb getFirstPb() {
        return firstPb;
    }

    /**
     * Wires the data source to a receiver whose decoded actions go through dispatchAction. On
     * connect, the player is bound in low-latency mode with playerState and started, the caller is
     * notified, and the writer is reset. On disconnect, playback stops, the caller is notified and
     * the writer is reset. Both handlers do nothing once the player is null.
     */
    public void connect(Port port, ConnectionListener socketListener) {
        this.socketListener = socketListener;
        dataSource.connect(port,
                new BytesActionReceiver(protocolWriter) {
                    @Override
                    public void onReceiveAction(@NotNull LiveAction liveAction) {
                        dispatchAction(liveAction);
                    }

                    @Override
                    public void onConnected() {
                        LiveManager.logInfo(LOG_TAG, "onConnected");
                        if (player != null) {
                            bindPlayer(true, playerState);
                            player.play();
                            if (MessageCenter.this.socketListener != null) {
                                MessageCenter.this.socketListener.onConnected();
                            }
                            protocolWriter.reset();
                        }
                    }

                    @Override
                    public void onDisconnected() {
                        LiveManager.logInfo(LOG_TAG, "onDisconnected");
                        if (player != null) {
                            resetPlayback();
                            if (MessageCenter.this.socketListener != null) {
                                MessageCenter.this.socketListener.onDisconnected();
                                // Dropping the reference means later disconnects go unreported
                                // until connect is called again with a listener.
                                MessageCenter.this.socketListener = null;
                            }
                            if (protocolWriter != null) {
                                protocolWriter.reset();
                            }
                        }
                    }
                });
    }

    /**
     * Code 30010 goes only to pbCallback and is neither logged nor dispatched. Every other action
     * is logged, then either queued on the active controller or delivered to listeners, never
     * both.
     */
    private void dispatchAction(@NotNull LiveAction liveAction) {
        if (liveAction.getProtocolId() == 30010) {
            pbCallback.onPacket(liveAction.getBasePb());
        } else {
            LiveManager.logInfo(LOG_TAG, "receive liveAction:" + liveAction.getProtocolId());
            if (liveAction.getProtocolId() == 65532) {
                LiveManager.logInfo(LOG_TAG, "MSG_CHIP_META_DATA---- = " + liveAction.getPB() + " timeline:" + liveAction.getBasePb().timeLine);
            }
            if (shouldIntercept(liveAction)) {
                LiveManager.logInfo(LOG_TAG, "needIntercept:" + liveAction);
                if (getActiveController() != null) {
                    getActiveController().putAction(liveAction);
                }
            } else {
                dispatchToListeners(liveAction);
            }
        }
    }

    private PlaybackControl getActiveController() {
        return started ? playbackController : localController;
    }

    /**
     * An action is intercepted exactly when its protocol id is in MessageRegistry.broadcastTypes.
     */
    public boolean shouldIntercept(LiveAction liveAction) {
        return MessageRegistry.broadcastTypes.contains(liveAction.getProtocolId());
    }


    /**
     * Listeners run on the calling thread in registration order. An action whose version is
     * neither VER1 nor VER2 matches no case and reaches no one.
     */
    public void dispatchToListeners(LiveAction liveAction) {
        switch (liveAction.getVer()) {
            case VER1: {
                ArrayList<MessageListener> listeners = verOneListeners.get(liveAction
                        .getProtocolId());
                if (listeners != null && !listeners.isEmpty()) {
                    for (MessageListener listener : listeners) {
                        listener.onMessage(liveAction);
                    }
                }
                break;
            }
            case VER2: {
                ArrayList<MessageListener> listeners = verTwoListeners.get(liveAction
                        .getProtocolId());
                if (listeners != null && !listeners.isEmpty()) {
                    for (MessageListener listener : listeners) {
                        listener.onMessage(liveAction);
                    }
                }
                break;
            }
        }
    }


    /**
     * Progress of 1.0 or more is clamped to 0.999, so 1.0 becomes 0.999 while 0.5 stays 0.5;
     * values below zero pass unchanged. firstPb is cleared so the first packet after the seek is
     * recorded again.
     */
    public void seekTo(String sessionId, float progress) {
        firstPb = null;
        float correctProgress = progress >= 1.0f ? 0.999f : progress;
        playbackController.seekTo(sessionId, correctProgress);
        getPlayer().restart();
    }

    /**
     * Stops player state and transfer first, then releases and nulls the player, both controllers
     * and the writer, and clears both listener maps. After this, play, seekTo, startPlayback and
     * sendMessage must not be called, since they use fields nulled here without checks.
     */
    public void release() {
        LiveManager.logInfo(LOG_TAG, "release .....");
        playerState.release();
        playerState = null;
        dataSource.stopTransfer();
        if (player != null) {
            player.release();
            player = null;
        }
        playbackController.release();
        localController.release();
        if (protocolWriter != null) {
            protocolWriter.clear();
            protocolWriter = null;
        }
        playbackController = null;
        localController = null;
        verOneListeners.clear();
        verTwoListeners.clear();
    }

    /**
     * Sends without checking the connection, whereas sendBytes drops its bytes when the data
     * source is not connected.
     */
    public void sendMessage(int messageCode, com.google.protobuf.GeneratedMessageV3 message) {


        LiveManager.logInfo(LOG_TAG, "write = " + message.getClass().getSimpleName() + " " + message + " " + this);
        dataSource.sendData(protocolWriter.encode(messageCode, message.toByteArray()));
    }

    public void sendBytes(byte[] bytes) {
        if (dataSource.isConnected()) {
            dataSource.sendData(bytes);
        }
    }

    public boolean isConnected() {
        return dataSource != null && dataSource.isConnected();
    }

    /**
     * Restarts from the beginning only when a session id is given, the playback controller is at
     * its end, and that session's saved progress is above 0.99 or exactly 0. For example, a saved
     * 0.995 at the end seeks to 0, while a saved 0.5 just calls player.play(). The seek uses the
     * controller's own session id, not the argument.
     */
    public void play(String sessionId) {
        LiveManager.logInfo(LOG_TAG,"play");
        if (!TextUtils.isEmpty(sessionId) && playbackController.isEof() && (RoomProgressStore.loadProgress(sessionId) > 0.99 || RoomProgressStore.loadProgress(sessionId) == 0f)) {
            LiveManager.logInfo(LOG_TAG,"replay");
            seekTo(playbackController.getSessionId(), 0);
        } else {
            player.play();
        }
    }


    /**
     * Stops the active controller and the player, then restarts the data source transfer.
     */
    public void stop() {
        LiveManager.logInfo(LOG_TAG, "stop");
        resetPlayback();
        dataSource.startTransfer();
    }

    /**
     * Uses the controller chosen by started, so after startPlayback a disconnect stops the
     * playback controller, not the live one.
     */
    private void resetPlayback() {
        getActiveController().stop();
        if (player != null) {
            player.stop();
            firstPb = null;
        }
    }



}
