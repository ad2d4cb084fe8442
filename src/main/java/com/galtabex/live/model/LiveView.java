/*
 * Declares the model contract for a live or playback class session: picking a server line,
 * requesting a media source, controlling playback, volume, speed and the render surface, querying
 * player and connection state, sending login and answers, and loading slide pages. Most incoming
 * server messages reach callers through add...Listener methods that take a MessageCallback typed
 * by the message class. Player state, line-selection errors and page downloads instead use the
 * three nested interfaces. Kotlin function types carry seek, chip and frame callbacks.
 */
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

  /**
   * Reports the kind of source in use; requestSource delivers the same SourceType type
   * asynchronously through its callback.
   */
  SourceType getSourceType();

  /**
   * 设置线路
   *
   * @param port Port服务器返回
   */
  void selectPort(Port port, ErrorListener errorListener);

  void setSourceProvider(ProgressListener sourceProvider);

  void setPlayerCallback(Player.PlayerCallback playerCallback);


  /**
   * Resolves a source for the given url and etag and answers with its SourceType through the
   * callback rather than as a return value.
   */
  void requestSource(String url, String etag, MessageCallback<SourceType> callback);

  void reset();

  void stop();

  void destroy();

  void release();

  /**
   * Position is an int while getDuration returns a long, so arithmetic mixing the two should widen
   * the position first.
   */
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

  boolean hasEnoughSpace();

  boolean isReady();

  void startPlayback();

  void setSurfaceHolder(SurfaceHolder surfaceHolder);

  void clearCache();

  void requestSpeak();

  void resume();

  void hideControls();

  void showControls();

  void enterRoom();

  void leaveRoom();

  void refresh();

  void mute();

  void setVolume(float volume);

  void setSpeed(float speed);

  /**
   * Takes a Kotlin Function1, so a Java listener must implement invoke and return Unit.INSTANCE;
   * the annotation rules out passing null.
   */
  void setOnSeekListener(@NotNull Function1<? super Integer, Unit> listener);

  /**
   * This method and addNetworkListener both deliver HeartBeatPingPong values, so one callback type
   * serves both state and network updates.
   */
  void addStateListener(MessageCallback<HeartBeatPingPong> listener);

  void addNetworkListener(MessageCallback<HeartBeatPingPong> listener);

  void addDrawLineListener(MessageCallback<DownDrawLine> listener);

  void addDrawTextListener(MessageCallback<DownDrawText> listener);

  void addPptPageListener(MessageCallback<DownPPTPage> listener);

  void addWipeOffListener(MessageCallback<DownWipeOff> listener);

  void addOnlineAudienceListener(MessageCallback<DownOnlineAudience> listener);

  void sendLogin(UpLogin upLogin);

  void setMuted(@Nullable Boolean muted);

  /**
   * Buffer length is given in seconds as a float, so fractional values such as 0.5 can be
   * expressed.
   */
  void setBufferSize(float sec);

  void setRoomId2(String roomId2);

  /**
   * The AnswerItem's widget id, question id and option index identify which option is being
   * submitted.
   */
  void submitAnswer(AnswerItem answerItem);

  void addQuestionCreateListener(MessageCallback<DownQuestionCreate> listener);

  void addQuestionCloseListener(MessageCallback<DownQuestionClose> listener);

  void addQuestionAnswerListener(MessageCallback<DownQuestionAnswer> listener);

  void addSpeakCreateListener(MessageCallback<DownSpeakCreate> listener);

  void addSpeakCloseListener(MessageCallback<DownSpeakClose> listener);

  void addSpeakAllowListener(MessageCallback<DownSpeakAllow> listener);

  void addSpeakOverListener(MessageCallback<DownSpeakOver> listener);

  void addErrorListener(MessageCallback<DownError> listener);

  void addConnectionListener(MessageCallback<Boolean> connectionListener);

  void addNativeErrorListener(MessageCallback<NativeError> nativeErrorListener);

  /**
   * Video-start events, like live-over events, arrive wrapped in LiveAction, unlike most listeners
   * here that receive the bare message.
   */
  void addVideoStartListener(MessageCallback<LiveAction<DownVideoStart>> videoStartListener);

  void addVideoEndListener(MessageCallback<DownVideoEnd> videoEndListener);

  void addLiveOverListener(MessageCallback<LiveAction<DownLiveOver>> liveOverListener);

  void addClassConfigListener(MessageCallback<DownClassConfig> classConfigListener);

  void addAnnouncementListener(MessageCallback<DownAnnouncement> announcementListener);

  void addMediaMetaListener(MessageCallback<DownMediaMetaResponse> mediaMetaListener);

  void addDiscussGagListener(MessageCallback<DownDiscussGag> discussGagListener);

  void addDiscussListener(MessageCallback<DownDiscuss> discussListener);

  /**
   * This is the only add method here that takes something other than a MessageCallback; it reports
   * player ready, pause and end.
   */
  void addPlayerStateListener(StateListener stateListener);

  /**
   * Returns the login response as a plain value instead of delivering it through a callback.
   */
  DownLoginResponse getLoginResponse();

  DelayedPort getDelayedPort();

  /**
   * Exposes DelayedPort as an RxJava Observable for callers that subscribe, next to the plain
   * getDelayedPort getter.
   */
  Observable<DelayedPort> getDelayedPortObservable();

  /**
   * Takes the same LiveAction<DownVideoStart> type that addVideoStartListener callbacks receive,
   * so a received event can be passed straight in.
   */
  void handleVideoStart(LiveAction<DownVideoStart> liveAction);

  /**
   * Start, progress, completion and failure of the page load are reported through the nested
   * DownloadCallback.
   */
  void loadPptPage(DownPPTPage downPPTPage, DownloadCallback callback);

  /**
   * The callback receives a byte array paired with a pair of Integers and returns a Boolean; Java
   * callers implement invoke.
   */
  void setFrameCallback(
      Function1<Pair<byte[], Pair<Integer, Integer>>, Boolean> frameCallback);

  void setChipListener(@NotNull Function1<? super ChipMeta, Unit> listener);

  String getPageUrl(DownPPTPage downPptPage);

  boolean isPageLoaded(DownPPTPage downPPTPage);

  /**
   * Takes the line as a String, unlike selectPort, which takes a Port object.
   */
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

  /**
   * Used by loadPptPage; onProgress receives a float, and onFailure receives both the Throwable
   * and a status string.
   */
  interface DownloadCallback {

    void onStart();

    void onProgress(float progress);

    void onFinish();

    void onFailure(Throwable e, String status);
  }

}
