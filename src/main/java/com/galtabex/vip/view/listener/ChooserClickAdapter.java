/*
 * Forwards a view click to a callback together with a position fixed at construction, so one
 * callback can serve many list items.
 */
package com.galtabex.vip.view.listener;

import android.view.View;

public final class ChooserClickAdapter implements View.OnClickListener {
    final ChooserClickCallback callback;
    final int position;
    public interface ChooserClickCallback {
        public void onPositionClick(int position, View view);
    }
    public ChooserClickAdapter(ChooserClickCallback callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        callback.onPositionClick(position, view);
    }
}
