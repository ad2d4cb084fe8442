/*
 * Renders whiteboard strokes and text from DownDrawLine and DownDrawText messages. Their
 * coordinates are in a 4000x3000 design space, scaled by the view's measured height. addDrawLine
 * and addDrawText append to two lists. clearDrawing empties both lists, and removeByWidgetId drops
 * matching entries. Every change invalidates the view, so onDraw repaints all stored items.
 * onMeasure recomputes the scale and hands it to the TextSize helper, which supplies each
 * message's text size.
 */
package com.galtabex.live.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Build;
import android.support.annotation.Nullable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.galtabex.live.LiveManager;
import com.galtabex.live.R;
import com.galtabex.live.model.proto.message.DownDrawLine;
import com.galtabex.live.model.proto.message.DownDrawText;
import com.galtabex.live.model.proto.message.Point;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DrawView extends View {
    public static final int DESIGN_WIDTH = 4000;
    /**
     * Scale is measured height over this value. A 750 px tall view gives 0.25, so design point
     * (4000, 3000) lands at (1000, 750).
     */
    public static final int DESIGN_HEIGHT = 3000;
    private static final String TAG = "DrawView";
    /**
     * Stays 1 until the first measure; every design coordinate is multiplied by it in onDraw.
     */
    private float scale = 1;
    private List<DownDrawLine> lines = new ArrayList<>();
    private List<DownDrawText> texts = new ArrayList<>();
    private Paint textPaint;
    private Paint linePaint;
    private TextSize textScaler;
    /**
     * On KitKat or later onDraw uses drawLines; below it builds a Path.
     */
    private boolean supportsDrawLines;

    public DrawView(Context context) {
        super(context);
        initPaints();
    }

    public DrawView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public DrawView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    /**
     * Both paints are red and stroked with the live_line_width dimension. textScaler is created
     * with the initial scale of 1 and is updated later from onMeasure.
     */
    private void initPaints() {
        linePaint = new Paint();
        linePaint.setColor(Color.RED);
        linePaint.setStrokeWidth(getResources().getDimensionPixelOffset(R.dimen.live_line_width));
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setAntiAlias(true);

        textPaint = new TextPaint();
        textPaint.setStrokeWidth(getResources().getDimensionPixelOffset(R.dimen.live_line_width));
        textPaint.setColor(Color.RED);
        textPaint.setAntiAlias(true);

        textScaler = new TextSize(getContext(), scale);

        supportsDrawLines = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        LiveManager.logInfo(TAG, "height:" + getMeasuredHeight());
        // The float casts keep heights below 3000 from dividing to 0.
        float scale = (float) getMeasuredHeight() / (float) DESIGN_HEIGHT;
        // Only a changed scale updates the text helper and forces a redraw.
        if (this.scale != scale) {
            this.scale = scale;
            textScaler.setScale(scale);

            invalidate();
        }
    }

    public void addDrawLine(DownDrawLine line) {
        // Null messages are ignored. There is no duplicate check, so the same message added twice
        // is drawn twice.
        if (line == null) return;
        lines.add(line);
        invalidate();
    }

    public void addDrawText(DownDrawText text) {
        if (text == null) return;
        texts.add(text);
        invalidate();
    }

    public void clearDrawing() {
        texts.clear();
        lines.clear();

        invalidate();
    }

    public void removeByWidgetId(String widgetId) {
        // Iterator removal allows deleting during traversal. equals is called on each item's own
        // id, so every stored item needs a non-null widget id.
        Iterator<DownDrawText> textIterator = texts.iterator();
        Iterator<DownDrawLine> lineIterator = lines.iterator();
        while (textIterator.hasNext()) {
            if (textIterator.next().getWidgetId().equals(widgetId)) {
                textIterator.remove();
            }
        }

        while (lineIterator.hasNext()) {
            if (lineIterator.next().getWidgetId().equals(widgetId)) {
                lineIterator.remove();
            }
        }

        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (!lines.isEmpty()) {
            for (DownDrawLine line : lines) {
                List<Point> rawPoints = line.getPointsList();
                if (supportsDrawLines) {
                    // we should map the points for drawLines, because they actually set each 2 points pairwise
                    // as start and end of line, as opposite it to path case, when they are connected all together
                    List<Point> newPoints = new ArrayList<>();
                    // Example: points A, B, C become A, B, B, C, which drawLines reads as segments
                    // A-B and B-C. A single point yields only two floats, fewer than the four one
                    // segment needs.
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
                    // pts holds x, y pairs in view pixels, each design coordinate multiplied by
                    // scale.
                    for (int i = 0; i < newPoints.size() * 2; i += 2) {
                        int index = i / 2;
                        pts[i] = newPoints.get(index).getX() * scale;
                        pts[i + 1] = newPoints.get(index).getY() * scale;
                    }
                    canvas.drawLines(pts, linePaint);
                } else {
                    // The Path fallback joins all points in order, so no point duplication is
                    // needed.
                    Path path = new Path();
                    for (int i = 0; i < rawPoints.size(); i++) {
                        if (i == 0) {
                            path.moveTo(rawPoints.get(i).getX() * scale, rawPoints.get(i).getY() * scale);
                        } else {
                            path.lineTo(rawPoints.get(i).getX() * scale, rawPoints.get(i).getY() * scale);
                        }
                    }
                    canvas.drawPath(path, linePaint);
                }
            }
        }

        if (!texts.isEmpty()) {
            for (DownDrawText text : texts) {
                // The text size is set per message, because each text can call for a different
                // size.
                textPaint.setTextSize(textScaler.getTextSize(text));
                // This is a horizontal fit factor: box design width times view scale, divided by
                // the text's measured width. For example, width 800 at scale 0.25 over a measured
                // 100 px gives 2.0, doubling the glyphs.
                float scale = (text.getNormalSize().getW() * this.scale) / textPaint.measureText(text.getText());
                Paint.FontMetrics fm = textPaint.getFontMetrics();
                float x = text.getStartPoint().getX() * this.scale;
                // With a positive box height, the baseline sits at the scaled box bottom, raised
                // by the font's bottom extent times the fit factor. Otherwise it sits one text
                // size below the start point.
                float y = text.getNormalSize().getH() > 0
                        ? text.getStartPoint().getY() * this.scale + text.getNormalSize().getH() * this.scale - fm.bottom * scale
                        : text.getStartPoint().getY() * this.scale + textPaint.getTextSize();

                // save and restore confine each text's translate and scale, so the next text
                // starts from an unchanged canvas.
                canvas.save();
                canvas.translate(x, y);
                // Scaling is skipped for a zero factor, so the text is then drawn at its plain
                // size.
                if (scale != 0) {
                    canvas.scale(scale, scale);
                }
                canvas.drawText(text.getText(), 0, 0, textPaint);
                canvas.restore();
            }
        }
    }
}
