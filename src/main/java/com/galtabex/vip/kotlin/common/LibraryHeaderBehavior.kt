/*
 * Ties a header title to how far a CoordinatorLayout's header view has scrolled. One instance per
 * layout listens for scroll and global-layout events only while the layout is attached to a
 * window. It recomputes on each event and calls showTitle or hideTitle only when the result
 * changes. applyBehavior keeps the instance reachable through a weak map keyed by the layout,
 * reuses it for the same title interface and replaces it for a different one.
 */
package com.galtabex.vip.kotlin.common

import android.graphics.Rect
import android.support.design.widget.AppBarLayout
import android.support.design.widget.CoordinatorLayout
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import java.lang.ref.WeakReference
import java.util.WeakHashMap

/**
 * 标题栏（library 的 header）与页面大标题的联动：页面大标题是 CoordinatorLayout 里 AppBarLayout 的内容
 * （没有 AppBarLayout 时取 CoordinatorLayout 的第一个子 View）。大标题还有部分可见时调用 [CoordinatorLayoutTitleInterface.hideTitle]，
 * 完全滚出 CoordinatorLayout 后调用 [CoordinatorLayoutTitleInterface.showTitle]。
 */
class LibraryHeaderBehavior private constructor(
        private val titleInterface: CoordinatorLayoutTitleInterface,
        private val coordinatorLayout: CoordinatorLayout
) : ViewTreeObserver.OnScrollChangedListener, ViewTreeObserver.OnGlobalLayoutListener, View.OnAttachStateChangeListener {

    /** 标题栏当前是否显示标题，null 表示还没有通知过 */
    private var titleShown: Boolean? = null
    /**
     * Reused on every update so scroll events do not allocate new rectangles.
     */
    private val headerRect = Rect()
    private val parentRect = Rect()

    override fun onScrollChanged() {
        update()
    }

    override fun onGlobalLayout() {
        update()
    }

    override fun onViewAttachedToWindow(v: View) {
        register()
    }

    override fun onViewDetachedFromWindow(v: View) {
        unregister()
    }

    private fun register() {
        coordinatorLayout.viewTreeObserver.addOnScrollChangedListener(this)
        coordinatorLayout.viewTreeObserver.addOnGlobalLayoutListener(this)
        update()
    }

    private fun unregister() {
        coordinatorLayout.viewTreeObserver.removeOnScrollChangedListener(this)
        coordinatorLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }

    private fun update() {
        val header = findHeader() ?: return
        // A header with no size has not been laid out yet; skipping it avoids reporting a state
        // before the first measure.
        if (header.height == 0 && header.width == 0) {
            return
        }
        val show = isScrolledOut(header)
        if (show != titleShown) {
            titleShown = show
            if (show) titleInterface.showTitle() else titleInterface.hideTitle()
        }
    }

    private fun findHeader(): View? {
        for (i in 0 until coordinatorLayout.childCount) {
            val child = coordinatorLayout.getChildAt(i)
            if (child is AppBarLayout) {
                return child
            }
        }
        // An AppBarLayout anywhere among the children takes precedence; otherwise the first child
        // is used. An empty layout yields null, so update does nothing.
        return if (coordinatorLayout.childCount > 0) coordinatorLayout.getChildAt(0) else null
    }

    /**
     * 页面大标题是否已完全移出 CoordinatorLayout 的可见区域
     */
    private fun isScrolledOut(header: View): Boolean {
        // If the layout itself is not on screen, the header counts as not scrolled out, which
        // leads to hideTitle.
        if (!coordinatorLayout.getGlobalVisibleRect(parentRect)) {
            return false
        }
        if (!header.isShown || !header.getGlobalVisibleRect(headerRect)) {
            return true
        }
        // Example: with the layout top at 200 px and the header bottom at 180 px this returns
        // true, so the title is shown; a header bottom at 250 px returns false.
        return headerRect.bottom <= parentRect.top
    }

    companion object {
        /**
         * Values are wrapped in WeakReference because the behavior holds its layout strongly. A
         * strong value would keep the weak key reachable, and the entry would never be cleared.
         */
        private val behaviors = WeakHashMap<ViewGroup, WeakReference<LibraryHeaderBehavior>>()

        /**
         * 让 [titleInterface] 的标题栏随 [coordinatorLayout] 中页面大标题的滚动显示、隐藏标题；
         * 对同一个 CoordinatorLayout 重复调用时只重新通知一次当前状态
         */
        @JvmStatic
        fun applyBehavior(titleInterface: CoordinatorLayoutTitleInterface, coordinatorLayout: CoordinatorLayout) {
            val existing = behaviors[coordinatorLayout]?.get()
            if (existing != null && existing.titleInterface === titleInterface) {
                // Clearing the cached state forces update to notify again even if the result is
                // unchanged.
                existing.titleShown = null
                existing.update()
                return
            }
            existing?.let {
                it.unregister()
                coordinatorLayout.removeOnAttachStateChangeListener(it)
            }
            val behavior = LibraryHeaderBehavior(titleInterface, coordinatorLayout)
            behaviors[coordinatorLayout] = WeakReference(behavior)
            coordinatorLayout.addOnAttachStateChangeListener(behavior)
            // When the layout is not yet attached, onViewAttachedToWindow performs the
            // registration later.
            if (coordinatorLayout.isAttachedToWindow) {
                behavior.register()
            }
        }
    }
}
