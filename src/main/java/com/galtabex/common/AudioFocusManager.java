/*
 * Keeps one audio-focus change listener per Context, so each caller can request music-stream focus
 * and later abandon it. requestAudioFocus first abandons any earlier request for that Context. It
 * then wraps the caller's AudioFocusListener in a system listener that maps focus-change codes to
 * gain, loss or transient loss, stores that listener and asks AudioManager for focus.
 * abandonAudioFocus removes the stored listener and passes it back to AudioManager. Both methods
 * are synchronized on the class, so the map is never changed by two callers at once.
 */
package com.galtabex.common;

import android.content.Context;
import android.media.AudioManager;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * 音频焦点：播放前申请焦点，失去焦点（来电、其他应用播放）时通知播放方暂停，结束时放弃焦点。
 * 每个调用方（Context）持有一个焦点监听。
 */
public class AudioFocusManager {

    public interface AudioFocusListener {
        /** 重新获得焦点 */
        void audioFocusGain();

        /** 长期失去焦点 */
        void audioFocusLoss();

        /** 暂时失去焦点，默认按失去焦点处理 */
        default void audioFocusLossTransient() {
            audioFocusLoss();
        }
    }

    /**
     * Weak keys let an entry drop out once its Context is otherwise unreachable. The stored value
     * is the exact object AudioManager needs to abandon the focus later.
     */
    private static final Map<Context, AudioManager.OnAudioFocusChangeListener> focusListeners = new WeakHashMap<>();

    /**
     * 申请音乐流的音频焦点
     *
     * @return 是否获得焦点
     */
    public static synchronized boolean requestAudioFocus(Context context, final AudioFocusListener listener) {
        // Releases this Context's previous request first, so a repeated call does not leave an
        // older listener still registered for focus.
        abandonAudioFocus(context);
        AudioManager.OnAudioFocusChangeListener focusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
            @Override
            public void onAudioFocusChange(int focusChange) {
                switch (focusChange) {
                    case AudioManager.AUDIOFOCUS_GAIN:
                        listener.audioFocusGain();
                        break;
                    case AudioManager.AUDIOFOCUS_LOSS:
                        listener.audioFocusLoss();
                        break;
                    case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    // Ducking loss is handled like a transient loss, so the caller pauses instead
                    // of lowering its volume.
                    case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                        listener.audioFocusLossTransient();
                        break;
                    default:
                        break;
                }
            }
        };
        // Stored whatever the request result is, so a later abandonAudioFocus can still find and
        // unregister it.
        focusListeners.put(context, focusChangeListener);
        int result = getAudioManager(context).requestAudioFocus(focusChangeListener,
                AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        return result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }

    /**
     * 放弃该调用方申请的音频焦点
     */
    public static synchronized void abandonAudioFocus(Context context) {
        AudioManager.OnAudioFocusChangeListener focusChangeListener = focusListeners.remove(context);
        if (focusChangeListener != null) {
            getAudioManager(context).abandonAudioFocus(focusChangeListener);
        }
    }

    private static AudioManager getAudioManager(Context context) {
        // The service is looked up through the application context on each call.
        return (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }
}
