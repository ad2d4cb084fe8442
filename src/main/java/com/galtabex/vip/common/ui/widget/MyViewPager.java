/*
 * A ViewPager that counts a touch as its own swipe only when the gesture is mostly horizontal. The
 * start point is stored on ACTION_DOWN in onInterceptTouchEvent and reused by onTouchEvent. On
 * MOVE and UP, the pager's own result is replaced by the angle test in isScrollViewPager.
 */
package com.galtabex.vip.common.ui.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.galtabex.library.file.Logger2;

public class MyViewPager extends ViewPager {

    private float startX;
    private float startY;

    public MyViewPager(Context context) {
        super(context);
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        boolean onInterceptTouchEvent = super.onInterceptTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // This start point is shared with onTouchEvent, which never sets it, so
                // onTouchEvent depends on the DOWN event passing through here first.
                startX = event.getX();
                startY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                float x = event.getX();
                float y = event.getY();
                float distanceX = Math.abs(Math.abs(x) - Math.abs(startX));
                float distanceY = Math.abs(Math.abs(y) - Math.abs(startY));

                // On UP the superclass result is replaced by the angle test, and the start point
                // is then reset to the release point.
                onInterceptTouchEvent = isScrollViewPager(distanceX, distanceY);
                startX = event.getX();
                startY = event.getY();
                break;

            default:

                break;
        }
        return onInterceptTouchEvent;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        boolean onTouchEvent = super.onTouchEvent(ev);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_MOVE:
                float x = ev.getX();
                float y = ev.getY();
                float distanceX = Math.abs(Math.abs(x) - Math.abs(startX));
                float distanceY = Math.abs(Math.abs(y) - Math.abs(startY));

                // Distances are measured from the point last stored by onInterceptTouchEvent.
                onTouchEvent = isScrollViewPager(distanceX, distanceY);
                break;
            default:
                break;
        }
        return onTouchEvent;
    }

    private boolean isScrollViewPager(float distanceX, float distanceY) {

        // 移动方向与x轴夹角的余弦大于sqrt(2)/2（即夹角小于45度）时才认为是横向滑动
        boolean isViewScroll = false;
        // Example: dx 30 and dy 10 give a distance of about 31.6 and a ratio of about 0.95, which
        // is above 0.707, so the result is true. dx 10 and dy 30 fail the squared comparison and
        // give false. With no movement both are 0, the ratio is NaN, the comparison fails, and the
        // result is false.
        double distance = Math.sqrt(Math.pow(Math.abs(distanceX), 2) + Math.pow(Math.abs(distanceY), 2));
        double ratio = Math.abs(distanceX / distance);
        double lowerlimit = Math.sqrt(2) / 2;
        if (Math.pow(Math.abs(distanceX), 2) > Math.pow(Math.abs(distanceY), 2)) {
            if (ratio <= 1 && ratio > lowerlimit) {
                isViewScroll = true;
            } else {
                isViewScroll = false;
            }

        }
        // Logs every evaluation under a fixed tag.
        Logger2.logInfoWithTag("AAAA", " distanceX = " + distanceX + "    distanceY = " + distanceY + "  cosA=" + ratio + "  " + lowerlimit + " boolean : " + isViewScroll);
        return isViewScroll;
    }
}
