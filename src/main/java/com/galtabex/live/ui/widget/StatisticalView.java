package com.galtabex.live.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.galtabex.live.LiveManager;
import com.galtabex.live.model.proto.message.Point;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws one port's delay samples as a line. Sample i sits at x (i+1) * xStep and y delay * yScale.
 */
public class StatisticalView extends View {
    private static final String TAG = "StatisticalView";
    private PortStatistic stat = null;
    private float yScale = 1;
    private float xStep = 1;
    private boolean useLines;

    StatisticalView(Context context) {
        super(context);
        initView();
    }

    StatisticalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    StatisticalView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // flipped vertically so that larger delays are drawn higher
        setRotationX(180);
        useLines = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
        LiveManager.logInfo(TAG, "initLocal");
    }


    /**
     * yScale maps the shared maximum to the full height, e.g. height 300 and maxX 600 give 0.5, so
     * 400 ms draws at 200. Before the first measure the height is 0, so yScale stays 0 until the
     * next bind.
     */
    public void bind(PortStatistic stat, float maxX) {
        this.stat = stat;
        this.yScale = (float) this.getMeasuredHeight() / (float) maxX;
        invalidate();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Integer division: a width of 250 gives a step of 4, so 60 samples span 240 px.
        xStep = this.getMeasuredWidth() / 60;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (stat == null) return;
        if (useLines) {
            List<Point> rawPoints = new ArrayList<>();
            for (int i = 0; i < stat.delays.size(); i++) {
                int x = (int) ((i + 1) * xStep);
                // Point is used only as an x/y pair for the doubling below.
                rawPoints.add(Point.getDefaultInstance().toBuilder().setX(x).setY(stat.delays.get(i) * yScale).build());
            }
            // we should map the points for drawLines, because they actually set each 2 points pairwise
            // as start and end of line, as opposite it to path case, when they are connected all together
            List<Point> newPoints = new ArrayList<>();
            // Same doubling as in DrawView: samples s0,s1,s2 become segments s0-s1 and s1-s2.
            for (int i = 0; i < rawPoints.size(); i++) {
                if (i == 0 || i == rawPoints.size() - 1) {
                    // first and last points should be added as single points
                    newPoints.add(rawPoints.get(i));
                } else {
                    // all rest points should be added by 2 times
                    // because drawLine starts from first point
                    newPoints.add(rawPoints.get(i));
                    newPoints.add(rawPoints.get(i));
                }
            }
            // create lines array
            float[] pts = new float[newPoints.size() * 2]; // we have 2 coordinates per point now
            for (int i = 0; i < newPoints.size() * 2; i += 2) {
                int index = i / 2;
                pts[i] = newPoints.get(index).getX();
                pts[i + 1] = newPoints.get(index).getY();
            }
            canvas.drawLines(pts, stat.paint);
        } else {
            Path path = new Path();
            for (int i = 0; i < stat.delays.size(); i++) {
                int x = (int) ((i + 1) * xStep);
                if (i == 0) {
                    path.moveTo(x, stat.delays.get(i) * yScale);
                } else {
                    path.lineTo(x, stat.delays.get(i) * yScale);
                }
            }

            canvas.drawPath(path, stat.paint);
        }
    }

}
