package com.galtabex.live.model;

import android.view.SurfaceHolder;

import com.jaldavio.supermvp.model.BaseModel;
import com.galtabex.live.model.bean.AnswerItem;
import com.galtabex.live.model.bean.LiveAction;
import com.galtabex.live.model.http.bean.Port;
import com.galtabex.live.model.livedomain.playback.ProgressListener;
import com.galtabex.live.model.livedomain.datasource.SourceType;
import com.galtabex.live.model.livedomain.player.Player;
import com.galtabex.live.model.livedomain.socket.bean.DelayedPort;
import com.galtabex.live.model.livedomain.ver2.HeartBeatPingPong;
import com.galtabex.live.model.proto.message.ChipMeta;
import com.galtabex.live.model.proto.message.DownAnnouncement;
import com.galtabex.live.model.proto.message.DownClassConfig;
import com.galtabex.live.model.proto.message.DownDiscuss;
import com.galtabex.live.model.proto.message.DownDiscussGag;
import com.galtabex.live.model.proto.message.DownDrawLine;
import com.galtabex.live.model.proto.message.DownDrawText;
import com.galtabex.live.model.proto.message.DownError;
import com.galtabex.live.model.proto.message.DownLiveOver;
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
import com.galtabex.live.model.proto.message.UpLogin;

import io.reactivex.Observable;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface LiveView extends BaseModel {

  SourceType getSourceType();

  /**
   * 设置线路
   *
   * @param port Port服务器返回
   */
  void selectPort(Port port, ErrorListener errorListener);

  void setSourceProvider(ProgressListener sourceProvider);

  void setPlayerCallback(Player.PlayerCallback playerCallback);


  void requestSource(String url, String etag, DataCallback<SourceType> callback);

  void reset();

  void stop();

  void destroy();

  void release();

  int getPosition();

  long getDuration();

  boolean isLive();

  boolean isAvailable();

  boolean isBuffering();

  boolean isPlaying();

  boolean isPaused();

  boolean isSeeking();

  boolean isFullscreen();

  boolean isConnected();

  boolean isMuted();

  boolean isPrepared();

  void startPlayback();

  void setSurfaceHolder(SurfaceHolder surfaceHolder);

  void clearCache();

  void pause();

  void resume();

  void hideControls();

  void showControls();

  void enterRoom();

  void leaveRoom();

  void refresh();

  void mute();

  void setVolume(float volume);

  void setSpeed(float speed);

  void setOnSeekListener(@NotNull Function1<? super Integer, Unit> listener);

  void addStateListener(DataCallback<HeartBeatPingPong> listener);

  void addNetworkListener(DataCallback<HeartBeatPingPong> listener);

  void addDrawLineListener(DataCallback<DownDrawLine> listener);

  void addDrawTextListener(DataCallback<DownDrawText> listener);

  void addPptPageListener(DataCallback<DownPPTPage> listener);

  void addWipeOffListener(DataCallback<DownWipeOff> listener);

  void addOnlineAudienceListener(DataCallback<DownOnlineAudience> listener);

  void sendLogin(UpLogin upLogin);

  void setMuted(@Nullable Boolean muted);

  void setBufferSize(float sec);

  void setRoomId2(String roomId2);

  void submitAnswer(AnswerItem answerItem);

  void addQuestionCreateListener(DataCallback<DownQuestionCreate> listener);

  void addQuestionCloseListener(DataCallback<DownQuestionClose> listener);

  void addQuestionAnswerListener(DataCallback<DownQuestionAnswer> listener);

  void addSpeakCreateListener(DataCallback<DownSpeakCreate> listener);

  void addSpeakCloseListener(DataCallback<DownSpeakClose> listener);

  void addSpeakAllowListener(DataCallback<DownSpeakAllow> listener);

  void addSpeakOverListener(DataCallback<DownSpeakOver> listener);

  void addErrorListener(DataCallback<DownError> listener);

  void addConnectionListener(DataCallback<Boolean> connectionListener);

  void addNativeErrorListener(DataCallback<NativeError> nativeErrorListener);

  void addVideoStartListener(DataCallback<LiveAction<DownVideoStart>> videoStartListener);

  void addVideoEndListener(DataCallback<DownVideoEnd> videoEndListener);

  void addLiveOverListener(DataCallback<LiveAction<DownLiveOver>> liveOverListener);

  void addClassConfigListener(DataCallback<DownClassConfig> classConfigListener);

  void addAnnouncementListener(DataCallback<DownAnnouncement> announcementListener);

  void addMediaMetaListener(DataCallback<DownMediaMetaResponse> mediaMetaListener);

  void addDiscussGagListener(DataCallback<DownDiscussGag> discussGagListener);

  void addDiscussListener(DataCallback<DownDiscuss> discussListener);

  void addPlayerStateListener(StateListener stateListener);

  DownLoginResponse getLoginResponse();

  DelayedPort getDelayedPort();

  Observable<DelayedPort> getDelayedPortObservable();

  void handleVideoStart(LiveAction<DownVideoStart> liveAction);

  void loadPptPage(DownPPTPage downPPTPage, DownloadCallback callback);

  void setFrameCallback(
      Function1<Pair<byte[], Pair<Integer, Integer>>, Boolean> frameCallback);

  void setChipListener(@NotNull Function1<? super ChipMeta, Unit> listener);

  String getPageUrl(DownPPTPage downPptPage);

  boolean isPageLoaded(DownPPTPage downPPTPage);

  float getSpeedRatio(String port);

  interface ErrorListener {

    void onError(DownError downError);

    void onComplete();
  }

  interface StateListener {

    void onReady();

    void onPause();

    void onEnd();
  }

  interface DownloadCallback {

    void onStart();

    void onProgress(float progress);

    void onFinish();

    void onFailure(Throwable e, String status);
  }

}
