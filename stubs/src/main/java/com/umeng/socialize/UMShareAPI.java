// Stand-in for Umeng share's UMShareAPI (share SDK, not served here): the per-process entry point. The stand-in's
// shares finish at once, so no share ever waits for an activity result.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public class UMShareAPI {
    private static UMShareAPI sInstance;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (sInstance == null) {
            sInstance = new UMShareAPI();
        }
        return sInstance;
    }

    // The real SDK hands the result of the target app's activity to the share waiting for it. Here no share waits
    // (ShareAction.share() reports its outcome itself), so there is nothing to hand it to.
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
