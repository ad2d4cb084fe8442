/*
 * Bridges JavaScript calls into one Java listener: each annotated method logs itself and forwards
 * to the matching Callback2 method when a callback is set, and does nothing when none is set. Drag
 * events are additionally throttled through the shared lastDragTime, so bursts of drags reach the
 * listener at most about once per second.
 */
package com.galtabex.vip.play.onlineplay;

import android.webkit.JavascriptInterface;

import com.galtabex.library.file.Logger2;

public class PlayerJsInterface {
    private static final String TAG = "a";
    private Callback2 callback;
    /**
     * Starts at 0, so the first drag always passes the throttle check because the current time
     * minus 0 exceeds 1000 ms.
     */
    private long lastDragTime;
    private long DRAG_INTERVAL_MS = 1000;

    public interface Callback2 {
        String SDK_NAME = "Duobeiyun";

        void onBack();

        void onClickPlay();

        void onClickPause();

        void onShowActionBar();

        void onHideActionBar();

        void onDragProgress();
    }

    public void setCallback(Callback2 callback) {
        this.callback = callback;
    }

    /**
     * Methods marked this way are invoked by the web page's script, usually off the main thread,
     * so the callback must not assume it is on the UI thread.
     */
    @JavascriptInterface
    public void back() {
        Logger2.logInfoWithTag(TAG, "PlayerJSInterface:back...");
        if (callback != null) {
            callback.onBack();
        }
    }


    @JavascriptInterface
    public void clickPlay() {
        Logger2.logInfoWithTag(TAG, "PlayerJSInterface:clickPlay...");
        if (callback != null) {
            callback.onClickPlay();
        }
    }

    @JavascriptInterface
    public void clickPause() {
        Logger2.logInfoWithTag(TAG, "PlayerJSInterface:clickPause...");
        if (callback != null) {
            callback.onClickPause();
        }
    }

    @JavascriptInterface
    public void clickShowActionBar() {
        Logger2.logInfoWithTag(TAG, "PlayerJSInterface:clickShowActionBar...");
        if (callback != null) {
            callback.onShowActionBar();
        }
    }

    @JavascriptInterface
    public void clickHideActionBar() {
        Logger2.logInfoWithTag(TAG, "PlayerJSInterface:clickHideActionBar...");
        if (callback != null) {
            callback.onHideActionBar();
        }
    }

    @JavascriptInterface
    public void dragProgressBar() {
        Logger2.logInfoWithTag(TAG, "PlayerJSInterface:dragProgressBar...");
        // A drag is forwarded only if more than 1000 ms passed since the last accepted one; with
        // an accepted drag at t=5000, a drag at 5600 is dropped and one at 6001 is accepted. The
        // time is recorded even when no callback is set.
        if (System.currentTimeMillis() - lastDragTime > DRAG_INTERVAL_MS) {
            lastDragTime = System.currentTimeMillis();
            if (callback != null) {
                callback.onDragProgress();
            }
        }
    }
}
