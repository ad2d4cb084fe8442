/*
 * Forwards taps and long presses on a RecyclerView's children to the two abstract callbacks,
 * passing along each view's tag. Listeners are installed when a child is attached to the window
 * and cleared when it is detached.
 */
package com.galtabex.library.adapter

import android.support.v7.widget.RecyclerView
import android.view.View

/**
 * RecyclerView ChildView点击事件监听, 输出事件的tag
 */
abstract class OnRecyclerViewAttachItemClickListener : RecyclerView.OnChildAttachStateChangeListener {
    abstract fun onItemClickEvent(data: Any)
    abstract fun onItemLongClickEvent(data: Any)

    override fun onChildViewAttachedToWindow(view: View) {
        view.setOnClickListener { onItemClickEvent(getData(view)) }
        // Returning false leaves the long press unconsumed, so a regular click may still follow
        // when the finger lifts.
        view.setOnLongClickListener { onItemLongClickEvent(getData(view));false }
    }

    override fun onChildViewDetachedFromWindow(view: View) {
        // Clearing the listeners means a detached view no longer holds a reference to this object.
        view.setOnClickListener(null)
        view.setOnLongClickListener(null)
    }

    private fun getData(view: View): Any = view.tag
}
