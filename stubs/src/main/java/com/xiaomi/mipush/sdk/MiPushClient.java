// Stand-in for Xiaomi push's MiPushClient (vendor SDK, not served here): remembers the aliases set in this process
// instead of registering them with Xiaomi's push server; nothing is sent, so no "set-alias" command result follows.
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class MiPushClient {
    private static final Set<String> ALIASES = new LinkedHashSet<>();

    private MiPushClient() {
    }

    public static void setAlias(Context context, String alias, String category) {
        if (TextUtils.isEmpty(alias)) {
            return;
        }
        synchronized (ALIASES) {
            ALIASES.add(alias);
        }
    }

}
