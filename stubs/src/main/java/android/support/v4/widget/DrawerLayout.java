// Stand-in for the Android support library's DrawerLayout (not served here): a FrameLayout whose children with a
// horizontal layout_gravity are drawers, hidden when closed and shown over a scrim when opened.
package android.support.v4.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public class DrawerLayout extends FrameLayout {

    public static final int LOCK_MODE_UNDEFINED = 3;
    public static final int LOCK_MODE_LOCKED_CLOSED = 1;
    private static final int LOCK_MODE_UNLOCKED = 0;
    private static final int LOCK_MODE_LOCKED_OPEN = 2;
    private static final int DEFAULT_SCRIM_COLOR = 0x99000000;

    private int scrimColor = DEFAULT_SCRIM_COLOR;
    private int lockMode = LOCK_MODE_UNLOCKED;
    private final Rect childRect = new Rect();

    public DrawerLayout(Context context) {
        this(context, null);
    }

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public void openDrawer(int gravity) {
        View drawer = findDrawerWithGravity(gravity);
        if (drawer == null) {
            throw new IllegalArgumentException("No drawer view found with gravity " + gravityToString(gravity));
        }
        // The drawer appears at once by becoming visible; the library's DrawerLayout slides it in
        // with an animation.
        drawer.setVisibility(VISIBLE);
        invalidate();
    }

    public void closeDrawer(int gravity) {
        View drawer = findDrawerWithGravity(gravity);
        if (drawer == null) {
            throw new IllegalArgumentException("No drawer view found with gravity " + gravityToString(gravity));
        }
        // The drawer is hidden at once, with no closing slide as in the library's DrawerLayout.
        drawer.setVisibility(INVISIBLE);
        invalidate();
    }

    public void setScrimColor(int color) {
        scrimColor = color;
        invalidate();
    }

    public void setDrawerLockMode(int mode) {
        lockMode = mode == LOCK_MODE_UNDEFINED ? LOCK_MODE_UNLOCKED : mode;
        if (lockMode == LOCK_MODE_LOCKED_CLOSED || lockMode == LOCK_MODE_LOCKED_OPEN) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (isDrawerView(child)) {
                    child.setVisibility(lockMode == LOCK_MODE_LOCKED_OPEN ? VISIBLE : INVISIBLE);
                }
            }
            invalidate();
        }
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (isDrawerView(child)) {
            // Drawers start closed.
            child.setVisibility(INVISIBLE);
        }
    }

    private boolean isDrawerView(View child) {
        return horizontalGravityOf(child) != 0;
    }

    private int horizontalGravityOf(View child) {
        int gravity = ((LayoutParams) child.getLayoutParams()).gravity;
        if (gravity == LayoutParams.UNSPECIFIED_GRAVITY) {
            return 0;
        }
        return Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
    }

    private View findDrawerWithGravity(int gravity) {
        int wanted = Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (horizontalGravityOf(child) == wanted) {
                return child;
            }
        }
        return null;
    }

    private View findOpenDrawer() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (isDrawerView(child) && child.getVisibility() == VISIBLE) {
                return child;
            }
        }
        return null;
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        boolean result = super.drawChild(canvas, child, drawingTime);
        if (!isDrawerView(child) && findOpenDrawer() != null && (scrimColor >>> 24) != 0) {
            canvas.save();
            canvas.clipRect(child.getLeft(), child.getTop(), child.getRight(), child.getBottom());
            // The scrim is always drawn at its full color, whereas the library's DrawerLayout
            // fades it with how far the drawer has slid open.
            canvas.drawColor(scrimColor);
            canvas.restore();
        }
        return result;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View openDrawer = findOpenDrawer();
        if (openDrawer != null && ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            openDrawer.getHitRect(childRect);
            if (!childRect.contains((int) ev.getX(), (int) ev.getY())) {
                // A touch on the scrim closes the drawer (unless it is locked open).
                return true;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View openDrawer = findOpenDrawer();
        // With no drawer open, touches pass on unchanged, so a swipe from the screen edge opens
        // nothing here, unlike the library's DrawerLayout, which lets such a swipe drag a drawer
        // open.
        if (openDrawer == null) {
            return super.onTouchEvent(ev);
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_UP && lockMode != LOCK_MODE_LOCKED_OPEN) {
            openDrawer.setVisibility(INVISIBLE);
            invalidate();
        }
        return true;
    }

    private static String gravityToString(int gravity) {
        if ((gravity & Gravity.LEFT) == Gravity.LEFT) {
            return "LEFT";
        }
        if ((gravity & Gravity.RIGHT) == Gravity.RIGHT) {
            return "RIGHT";
        }
        return Integer.toHexString(gravity);
    }
}
