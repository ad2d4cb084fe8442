/*
 * Shows a loading view over an activity's content by hiding each existing content child and adding
 * an inflated loading layout. On dismiss, the children's visibilities are restored and the loading
 * view is removed. The original visibilities are kept in a WeakHashMap stored as the loading
 * view's tag. Dismiss finds that view by its library_loading_view id, so show and dismiss must
 * target the same activity.
 */
package com.galtabex.vip.common

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.galtabex.vip.R
import java.util.WeakHashMap

class LoadingDialogCompat {
    companion object {
        @JvmStatic
        fun showLoadingDialog(activity: Activity) {
            val window = activity.window
            val contentViewGroup = window.decorView.findViewById<ViewGroup>(android.R.id.content)
            var loadingViewLayout = contentViewGroup.findViewById<View>(R.id.library_loading_view)
            // Returning early on a repeated show keeps the saved visibilities from being
            // overwritten with INVISIBLE.
            if (loadingViewLayout != null) return

            val viewTags = WeakHashMap<View, Int>()
            for (i in 0..contentViewGroup.childCount) {
                contentViewGroup.getChildAt(i)?.let {
                    viewTags[it] = it.visibility
                    it.visibility = View.INVISIBLE
                }
            }
            if (loadingViewLayout == null) {
                // The loading view is added only after the hiding loop, so it stays visible and is
                // not recorded in the map.
                loadingViewLayout = activity.layoutInflater.inflate(R.layout.library_view_loading_layout, contentViewGroup, false)
                contentViewGroup.addView(loadingViewLayout)
            }
            loadingViewLayout.tag = viewTags
        }

        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun dismissLoadingDialog(activity: Activity) {
            val window = activity.window
            val contentViewGroup = window.decorView.findViewById<ViewGroup>(android.R.id.content)
            val loadingViewLayout = contentViewGroup.findViewById<View>(R.id.library_loading_view)
            // The saved visibilities are restored before the loading view is removed, since the
            // map lives only in its tag.
            loadingViewLayout?.let {
                (loadingViewLayout.tag as WeakHashMap<View, Int>?)?.entries?.forEach { (view, visibility) ->
                    view?.visibility = visibility
                }
            }
            contentViewGroup.removeView(loadingViewLayout)
        }
    }
}
