// Stand-in for Xiaomi push's MiPushCommandMessage (vendor SDK, not served here): the result of a push command
// ("register", "set-alias", ...) as PushMessageReceiver builds it from a delivered Intent.
package com.xiaomi.mipush.sdk;

public class MiPushCommandMessage {
    private final String mCommand;
    private final long mResultCode;

    MiPushCommandMessage(String command, long resultCode) {
        mCommand = command;
        mResultCode = resultCode;
    }

    public String getCommand() {
        return mCommand;
    }

    // 0 is success, as in the real SDK.
    public long getResultCode() {
        return mResultCode;
    }
}
