/*
 * Holds the chart state of one server keyed by IP. This is its delay samples, a stroke paint in
 * its assigned color, its city and business port, and whether it is the selected server.
 */
package com.galtabex.live.ui.widget;

import android.graphics.Paint;
import android.support.annotation.ColorRes;

import com.galtabex.live.AppConfig.AppContext;
import com.galtabex.live.R;

import java.util.ArrayList;
import java.util.List;

public class PortStatistic {
    public Paint paint = new Paint();
    /**
     * StatisticalParent keeps this to the newest 60 samples.
     */
    public List<Integer> delays = new ArrayList<>();
    public final String ip;
    public int colorRes;
    public String city;
    public String bussinessPort;
    public boolean selected;

    public PortStatistic(@ColorRes int color, String ip) {
        colorRes = color;
        // The color and stroke width are resolved from the application context here, so that
        // context must be set before any instance is built.
        paint.setColor(AppContext.getContext().getResources().getColor(color));
        paint.setStrokeWidth(AppContext.getContext().getResources().getDimensionPixelOffset(R.dimen.live_line_width));
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);

        this.ip = ip;
    }
}
