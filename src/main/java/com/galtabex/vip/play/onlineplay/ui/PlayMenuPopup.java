/*
 * A popup menu with three entries: refresh, line switch and feedback. Each entry calls an optional
 * listener and then closes the popup. The layout is inflated through data binding with its visible
 * variable taken from liveMode, and the popup is 125 dp wide with a wrapped height.
 */
package com.galtabex.vip.play.onlineplay.ui;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.galtabex.library.file.DensityUtil;
import com.galtabex.vip.R;
import com.galtabex.vip.databinding.LiveMenuPopBinding;

public class PlayMenuPopup extends PopupWindow {
    private PlayMenuListener listener;
    private boolean liveMode = false;

    public PlayMenuPopup(Context context, boolean liveMode, PlayMenuListener listener) {
        super();
        this.liveMode = liveMode;
        this.listener = listener;
        LiveMenuPopBinding menu = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_live_menu_pop, null, false);
        // The layout decides which views the visible variable affects; PlayActivity passes false.
        menu.setVisible(this.liveMode);
        setContentView(menu.getRoot());
        // 125 dp is converted to pixels for the current screen density, so the menu keeps the same
        // physical width on every screen.
        setWidth(DensityUtil.dip2px(context, 125f));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        menu.playerRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PlayMenuPopup.this.listener != null) {
                    PlayMenuPopup.this.listener.onRefreshClick();
                }
                // Dismissed even when no listener is set, so a tap on any entry always closes the
                // menu.
                dismiss();
            }
        });
        menu.label.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PlayMenuPopup.this.listener != null) {
                    PlayMenuPopup.this.listener.onSwitchLine();
                }
                dismiss();
            }
        });
        menu.playerFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PlayMenuPopup.this.listener != null) {
                    PlayMenuPopup.this.listener.onFeedbackClick();
                }
                dismiss();
            }
        });
    }

    public interface PlayMenuListener {
        void onRefreshClick();

        void onSwitchLine();

        void onFeedbackClick();
    }
}
