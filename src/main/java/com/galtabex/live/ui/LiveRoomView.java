/*
 * Declares what a live-room screen offers its LivePresenter. This covers loading and error states,
 * server checks and delay statistics, playback and player visibility, and slide pages with their
 * drawings. It also covers timers, volume and media toggles, and showing or hiding panels such as
 * chat, sidebar, notice, help, settings and statistics. checkServer, requestPage and
 * requestCourseInfo answer through a MessageCallback of Integer instead of a return value.
 */
package com.galtabex.live.ui;

import android.support.annotation.NonNull;

import com.jaldavio.supermvp.android.databinding.DataBindingView;
import com.galtabex.live.model.MessageCallback;
import com.galtabex.live.model.http.bean.Port;
import com.galtabex.live.model.livedomain.socket.bean.DelayedPort;
import com.galtabex.live.model.proto.message.DownDrawLine;
import com.galtabex.live.model.proto.message.DownDrawText;
import com.galtabex.live.model.proto.message.DownPPTPage;
import com.galtabex.live.model.proto.message.Size;
import com.galtabex.live.presenter.LivePresenter;

public interface LiveRoomView extends DataBindingView<LivePresenter> {
    void setLoading(boolean loading);

    void showError();

    /**
     * The result arrives later through the callback, so nothing about the check is known when this
     * call returns.
     */
    void checkServer(String host, MessageCallback<Integer> callback);

    void requestPage(int page, final MessageCallback<Integer> callback);

    void requestCourseInfo(int page, String id, final MessageCallback<Integer> callback);

    void setCurrentPort(Port port);

    boolean isPlaying();

    void updateDelay(final DelayedPort port);

    void clearStatistics();


    void startPlayback();

    void showToast(String text);

    void setPageNo(int i);

    void setTimeLabel(String label, int type);

    void setVolume(int progress);

    void setHandUp(boolean isHandUp);

    void setNetworkLevel(int level);

    void showSettings();

    void hideSettings();

    void stopPlayback();

    void finishLive();

    void showPptPage(final DownPPTPage page);

    void setPageIndex(int page);

    void setDrawScale(float scale);

    void setVideoSize(Size size);

    void showPlayer();

    void hidePlayer();


    void enterFullscreen();

    void exitFullscreen();

    /**
     * Takes the same DownDrawLine message type that DrawView.addDrawLine stores and draws.
     */
    void addDrawLine(DownDrawLine line);

    /**
     * Takes the same DownDrawText message type that DrawView.addDrawText stores and draws.
     */
    void addDrawText(DownDrawText text);

    void clearDrawing();

    void dismissDialog();

    void removeDrawingOf(String widgetId);

    void setCountdown(int time);

    /**
     * Implementations must return a non-null title for any page number asked for.
     */
    @NonNull
    String getCourseTitle(int pageNo);

    String formatTime(int time);

    void showChat();

    void showRoster();

    void hideChat();

    void showQuitDialog();

    void showSidebar();

    void hideSidebar();

    void showNotice();

    void hideNotice();

    void showHelp();

    void hideHelp();

    void showDrawing();

    void hideDrawing();

    void resetView();

    String getRoomId();

    void showNetworkTip();

    void showStatistics();

    void hideNetworkTip();

    void hideStatistics();

    void setMicMuted(boolean mute);

    void setCameraOn(boolean cameraOn);

    void setRecording(boolean recording);

    void setSpeakerOn(boolean speakerOn);
}
