// Stand-in for Xiaomi push's MiPushMessage (vendor SDK, not served here): a push message as PushMessageReceiver
// builds it from a delivered Intent.
package com.xiaomi.mipush.sdk;

public class MiPushMessage {
    private final String mContent;

    MiPushMessage(String content) {
        mContent = content;
    }

    public String getContent() {
        return mContent;
    }
}
