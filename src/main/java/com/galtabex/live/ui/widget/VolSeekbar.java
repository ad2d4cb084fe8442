/*
 * Declares only the three standard View constructors, so it behaves exactly as SeekBar; the
 * two-argument one lets layouts inflate it from XML.
 */
package com.galtabex.live.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * 音量条: 调节音量时短暂显示当前音量 (0..100)
 */
public class VolSeekbar extends SeekBar {

    public VolSeekbar(Context context) {
        super(context);
    }

    public VolSeekbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VolSeekbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
