// Stand-in for Fresco's AbstractDraweeController (Fresco's drawee needs its native pipeline): shows what its
// subclass loads in the view it is attached to, or nothing when loading fails (the failure is logged).
package com.facebook.drawee.controller;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.widget.ImageView;

import java.io.IOException;

public abstract class AbstractDraweeController {

    private static final String TAG = "AbstractDraweeController";

    /** The image to show, or null for none; throws what went wrong. */
    protected abstract Drawable loadDrawable(Context context) throws IOException;

    /** Called by the view that takes this controller: loads the image into it (synchronously). */
    public void onAttach(ImageView view) {
        Drawable drawable = null;
        try {
            // Loads on the calling thread; Fresco loads in the background.
            drawable = loadDrawable(view.getContext());
        } catch (IOException | RuntimeException e) {
            Log.w(TAG, "Image load failed: " + e.getMessage(), e);
        }
        view.setImageDrawable(drawable);
    }
}
