/*
 * Watches headset plug broadcasts from construction until release. The constructor registers a
 * receiver on the application context. The receiver maps the state extra to onHeadSetIn or
 * onHeadSetOut. release unregisters the receiver, and the registered flag makes later calls do
 * nothing.
 */
package com.galtabex.vip.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * 耳机插拔监听：创建时注册耳机插拔广播，插入时回调 {@link Listener#onHeadSetIn()}，拔出时回调
 * {@link Listener#onHeadSetOut()}；{@link #release()} 后不再回调
 */
public class HeadSetManager {

    public interface Listener {
        void onHeadSetIn();

        void onHeadSetOut();
    }

    private final Context context;
    private final Listener listener;
    private boolean registered;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // the plug broadcast is sticky: the one delivered on registering is the current state, not a change
            if (isInitialStickyBroadcast() || !Intent.ACTION_HEADSET_PLUG.equals(intent.getAction())) {
                return;
            }
            // A state of 1 means plugged in. Any other value, including a missing extra that
            // defaults to 0, is reported as unplugged.
            if (intent.getIntExtra("state", 0) == 1) {
                listener.onHeadSetIn();
            } else {
                listener.onHeadSetOut();
            }
        }
    };

    public HeadSetManager(Context context, Listener listener) {
        // Holding the application context ties the registration to the process rather than to the
        // caller's activity.
        this.context = context.getApplicationContext();
        this.listener = listener;
        this.context.registerReceiver(receiver, new IntentFilter(Intent.ACTION_HEADSET_PLUG));
        registered = true;
    }

    public void release() {
        // Because of the flag, a second release call skips unregisterReceiver, which would
        // otherwise throw IllegalArgumentException for a receiver that is no longer registered.
        if (registered) {
            registered = false;
            context.unregisterReceiver(receiver);
        }
    }
}
