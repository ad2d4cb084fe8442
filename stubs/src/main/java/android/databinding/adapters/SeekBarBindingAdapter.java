// Stand-in for the Android data binding runtime's SeekBarBindingAdapter (not served here): sets a SeekBar's progress
// when it differs.
package android.databinding.adapters;

import android.widget.SeekBar;

public class SeekBarBindingAdapter {
    public static void setProgress(SeekBar view, int progress) {
        if (progress != view.getProgress()) {
            view.setProgress(progress);
        }
    }
}
