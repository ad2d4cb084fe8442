/*
 * Turns raw RecyclerView touches into item taps and long presses reported by adapter position.
 * Every touch goes through onInterceptTouchEvent into a gesture detector. The detector's listener
 * hit-tests the touch point against the visible children and calls the subclass's onItemClick or
 * onItemLongClick.
 */
package com.galtabex.vip.common;

import android.support.v4.view.GestureDetectorCompat;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

//监听RecyclerView的item事件接口类
public abstract class RecyclerItemClickListener extends RecyclerView.SimpleOnItemTouchListener {

    //用GestureDetectorCompat监听单击和长按
    private GestureDetectorCompat gestureDetector;

    /**
     * 构造函数中实例化GestureDetectorCompat，传入的OnGestureListener为一个SimpleOnGestureListener
     */
    public RecyclerItemClickListener(final RecyclerView recyclerView) {
        gestureDetector = new GestureDetectorCompat(recyclerView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            public boolean onSingleTapUp(MotionEvent event) {
                // A touch in the gap between items finds no child, so no callback fires.
                View child = recyclerView.findChildViewUnder(event.getX(), event.getY());
                if (null != child) {
                    RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(child);
                    // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while an adapter
                    // change is still pending layout, so subclasses can receive -1.
                    RecyclerItemClickListener.this.onItemClick(holder.getAdapterPosition());
                }
                return true;
            }

            public void onLongPress(MotionEvent event) {
                View child = recyclerView.findChildViewUnder(event.getX(), event.getY());
                if (null != child) {
                    RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(child);
                    RecyclerItemClickListener.this.onItemLongClick(holder.getAdapterPosition());
                }
            }
        });
    }

    /**
     * 重写onInterceptTouchEvent（）函数，将监听交给GestureDetectorCompat
     */
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        // Returning false means the RecyclerView never takes over the gesture, so scrolling and
        // the items' own touch handling still work.
        return false;
    }

    /**
     * 两个接口，点击和长按
     */
    public abstract void onItemClick(int position);

    public abstract void onItemLongClick(int position);
}
