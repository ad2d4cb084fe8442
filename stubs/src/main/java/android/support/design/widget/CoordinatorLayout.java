// Stand-in for the design library's CoordinatorLayout (not served here): lays its children out as a FrameLayout does
// (layout_gravity and margins honoured); there are no behaviors.
package android.support.design.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CoordinatorLayout extends FrameLayout {

    public CoordinatorLayout(Context context) {
        this(context, null);
    }

    public CoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
