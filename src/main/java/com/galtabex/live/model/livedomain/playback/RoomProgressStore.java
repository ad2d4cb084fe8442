/*
 * Persists playback progress for each session in LocalStore as text, under "room_progress"
 * followed by the session id. It reads the value back as a float, giving 0 when nothing is stored
 * or the text does not parse.
 */
package com.galtabex.live.model.livedomain.playback;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.galtabex.live.AppConfig.AppContext;
import com.galtabex.live.log.LocalStore;

public class RoomProgressStore {
    public static final String PREFIX = "room_progress";

    public static void saveProgress(float progress, String sessionId) {
        LocalStore.put(AppContext.getContext(), keyFor(sessionId), String.valueOf(progress));
    }

    public static float loadProgress(String sessionId) {
        String progressString = LocalStore.get(AppContext.getContext(), keyFor(sessionId));
        float progress = 0;
        if (!TextUtils.isEmpty(progressString)) {
            try {
                progress = Float.valueOf(progressString);
            } catch (Exception e) {
            }
        }
        return progress;
    }

    @NonNull
    private static String keyFor(String sessionId) {
        // A null sessionId produces the key "room_progressnull" through string concatenation.
        return PREFIX + sessionId;
    }
}
