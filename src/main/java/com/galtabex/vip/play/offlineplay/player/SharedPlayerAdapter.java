/*
 * Exposes the SharedPlayer singleton through the Player interface by forwarding each call to
 * SharedPlayer.getInstance(). The instance is looked up on every call instead of being held, so
 * after destroyInstance the next call reaches a newly created player. setPlaybackSpeed is empty,
 * so speed changes have no effect on this path.
 */
package com.galtabex.vip.play.offlineplay.player;

import android.view.SurfaceHolder;

import com.galtabex.vip.lesson.db.IDownloadLesson;

import java.io.IOException;

public class SharedPlayerAdapter implements Player<IDownloadLesson> {

    @Override
    public void setPlaybackSpeed(float speed) {

    }

    @Override
    public void setListener(PlayerListener listener) {
        // Passes this adapter as the second argument, so the shared player receives the adapter
        // along with the listener.
        SharedPlayer.getInstance().setListener(listener, this);
    }

    @Override
    public int getDuration() {
        return SharedPlayer.getInstance().getDuration();
    }

    @Override
    public boolean isReady() {
        return SharedPlayer.getInstance().isReady();
    }

    @Override
    public void setDisplay(SurfaceHolder holder) {
        SharedPlayer.getInstance().setDisplay(holder);
    }

    @Override
    public void setMediaResource(IDownloadLesson lesson) throws IOException {
        SharedPlayer.getInstance().setMediaResource(lesson);
    }

    @Override
    public void start() {
        SharedPlayer.getInstance().start();
    }

    @Override
    public void pause() {
        SharedPlayer.getInstance().pause();
    }

    @Override
    public void stop() {
        SharedPlayer.getInstance().stop();
    }

    @Override
    public void seekTo(int position) {
        SharedPlayer.getInstance().seekTo(position);
    }

    @Override
    public void togglePlayback() {
        SharedPlayer.getInstance().togglePlayback();
    }

    @Override
    public int getCurrentPosition() {
        return SharedPlayer.getInstance().getCurrentPosition();
    }

    @Override
    public boolean isPlaying() {
        return SharedPlayer.getInstance().isPlaying();
    }
}
