// Stand-in for Meituan Walle's WalleChannelReader (not served here): the real one reads the channel written into the
// installed APK's signing block; here no APK carries one, so there is no channel and it answers null, as the real one
// does for an APK without a channel.
package com.meituan.android.walle;

import android.content.Context;

public final class WalleChannelReader {
    private WalleChannelReader() {
    }

    public static String getChannel(Context context) {
        return null;
    }
}
