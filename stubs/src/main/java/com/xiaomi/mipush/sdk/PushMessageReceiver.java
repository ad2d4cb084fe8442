// Stand-in for Xiaomi push's PushMessageReceiver (vendor SDK, not served here): turns a delivered broadcast into a
// MiPushMessage or MiPushCommandMessage and calls the matching callback, so a test can deliver a push by a broadcast.
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * The callbacks keep the obfuscated names that the app's XiaomiPushReceiver overrides:
 * <ul>
 * <li>{@link #a(Context, MiPushMessage)}: onNotificationMessageClicked (the user tapped a push notification);</li>
 * <li>{@link #a(Context, MiPushCommandMessage)}: onCommandResult (the result of a command such as "register");</li>
 * <li>{@link #b(Context, MiPushMessage)}: onNotificationMessageArrived (a push notification was shown).</li>
 * </ul>
 * Intents this receiver understands (the stand-in's own format; the real SDK carries an encoded payload):
 * <ul>
 * <li>action {@link #ACTION_MESSAGE_ARRIVED} with extra {@link #EXTRA_CONTENT}: a notification arrived;</li>
 * <li>action {@link #ACTION_RECEIVE_MESSAGE} with extra {@link #EXTRA_CONTENT}: a notification was clicked;</li>
 * <li>action {@link #ACTION_RECEIVE_MESSAGE} with extras {@link #EXTRA_COMMAND} (String) and
 * {@link #EXTRA_RESULT_CODE} (a number; 0 is success): a command result.</li>
 * </ul>
 * Other intents are ignored.
 */
public abstract class PushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION_RECEIVE_MESSAGE = "com.xiaomi.mipush.RECEIVE_MESSAGE";
    public static final String ACTION_MESSAGE_ARRIVED = "com.xiaomi.mipush.MESSAGE_ARRIVED";
    public static final String EXTRA_CONTENT = "content";
    public static final String EXTRA_COMMAND = "command";
    public static final String EXTRA_RESULT_CODE = "result_code";

    private static final String TAG = "PushMessageReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (ACTION_MESSAGE_ARRIVED.equals(action)) {
            b(context, new MiPushMessage(intent.getStringExtra(EXTRA_CONTENT)));
        } else if (ACTION_RECEIVE_MESSAGE.equals(action)) {
            if (intent.hasExtra(EXTRA_COMMAND)) {
                Object resultCode = intent.getExtras().get(EXTRA_RESULT_CODE);
                if (!(resultCode instanceof Number)) {
                    Log.w(TAG, "command result without a numeric " + EXTRA_RESULT_CODE + " ignored");
                    return;
                }
                a(context, new MiPushCommandMessage(intent.getStringExtra(EXTRA_COMMAND), ((Number) resultCode).longValue()));
            } else {
                a(context, new MiPushMessage(intent.getStringExtra(EXTRA_CONTENT)));
            }
        } else {
            Log.w(TAG, "unknown action ignored: " + action);
        }
    }

    // onNotificationMessageClicked
    public void a(Context context, MiPushMessage message) {
    }

    // onCommandResult
    public void a(Context context, MiPushCommandMessage message) {
    }

    // onNotificationMessageArrived
    public void b(Context context, MiPushMessage message) {
    }
}
