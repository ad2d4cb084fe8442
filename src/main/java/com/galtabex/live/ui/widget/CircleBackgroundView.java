/*
 * Draws a filled circle in a color given as a resource id. setColor stores the id and requests a
 * redraw. While the id is 0, nothing beyond the base view is drawn.
 */
package com.galtabex.live.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.ColorRes;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

public class CircleBackgroundView extends View {
    /**
     * A resource id, resolved to an actual color on each draw; 0 means no circle.
     */
    @ColorRes
    private int colorRes;

    public CircleBackgroundView(Context context) {
        super(context);
    }

    public CircleBackgroundView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleBackgroundView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (colorRes != 0) {
            int y = getHeight() / 2;
            int x = getWidth() / 2;
            // The radius comes from the width alone. A view taller than wide gets a circle
            // spanning its width; a view wider than tall gets a circle reaching past its top and
            // bottom edges.
            int radius = getWidth() / 2;

            Paint paint = new Paint();
            paint.setAntiAlias(false);
            paint.setColor(getResources().getColor(colorRes));
            canvas.drawCircle(x, y, radius, paint);
        }
    }

    public void setColor(@ColorRes int colorRes) {
        this.colorRes = colorRes;
        invalidate();
    }
}
