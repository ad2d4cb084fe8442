/*
 * Sits between the player and the real receiver of its state events. The player keeps this single
 * object, while setCallback swaps the receiver and release detaches it. Each event is forwarded to
 * the current receiver, or dropped when there is none.
 */
package com.galtabex.live.model.livedomain.player;

/**
 * 播放器状态回调的中转: 播放器只认这一个回调, 真正的接收者可以随时更换
 */
public class PlayerStateHolder implements Player.PlayerCallback {

    private Player.PlayerCallback callback;

    public void setCallback(Player.PlayerCallback callback) {
        this.callback = callback;
    }

    public void release() {
        // Events that arrive after this are ignored instead of reaching a stale receiver.
        callback = null;
    }

    @Override
    public void onPrepared() {
        // The field is read once into a local, so a setCallback or release on another thread
        // between the check and the call cannot cause a null call.
        Player.PlayerCallback cb = callback;
        if (cb != null) {
            cb.onPrepared();
        }
    }

    @Override
    public void onPaused() {
        Player.PlayerCallback cb = callback;
        if (cb != null) {
            cb.onPaused();
        }
    }

    @Override
    public void onStopped() {
        Player.PlayerCallback cb = callback;
        if (cb != null) {
            cb.onStopped();
        }
    }

    @Override
    public void onCompleted() {
        Player.PlayerCallback cb = callback;
        if (cb != null) {
            cb.onCompleted();
        }
    }

    @Override
    public void onBuffering(boolean needBufferEmpty) {
        Player.PlayerCallback cb = callback;
        if (cb != null) {
            // The flag is forwarded unchanged; its meaning belongs to the receiver.
            cb.onBuffering(needBufferEmpty);
        }
    }

    @Override
    public void onBufferComplete() {
        Player.PlayerCallback cb = callback;
        if (cb != null) {
            cb.onBufferComplete();
        }
    }
}
