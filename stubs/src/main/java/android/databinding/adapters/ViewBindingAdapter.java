// Stand-in for the Android data binding runtime's ViewBindingAdapter (not served here): sets a view's background and
// its click listener with its clickable state.
package android.databinding.adapters;

import android.graphics.drawable.Drawable;
import android.view.View;

public class ViewBindingAdapter {
    public static void setBackground(View view, Drawable drawable) {
        // This always calls setBackground, unlike the library, which uses setBackgroundDrawable
        // below API 16.
        view.setBackground(drawable);
    }

    public static void setOnClick(View view, View.OnClickListener clickListener, boolean clickable) {
        view.setOnClickListener(clickListener);
        view.setClickable(clickable);
    }
}
