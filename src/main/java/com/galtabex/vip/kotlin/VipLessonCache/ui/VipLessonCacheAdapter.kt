/*
 * Renders each cached-lesson row, re-reading the row's download status from the view model at bind
 * time. Any lesson whose status is above zero gets a grey title, a hidden selection icon and a
 * status label. The two helper methods scan the adapter's items for statuses below zero. The view
 * model gives that value to lessons with no recorded status, so the helpers decide whether a
 * download can start and which lessons to offer for it.
 */
package com.galtabex.vip.kotlin.VipLessonCache.ui

import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.galtabex.library.adapter.MultiTypeRecyclerViewAdapter
import com.galtabex.library.adapter.RecyclerDelegate
import com.galtabex.library.file.FileUtil
import com.galtabex.vip.KcApplication
import com.galtabex.vip.R
import com.galtabex.vip.kotlin.VipLessonCache.bean.VipLessonCacheItem
import com.galtabex.vip.kotlin.VipLessonCache.vm.VipLessonCacheViewModel

class VipLessonCacheAdapter(recyclerview: RecyclerView, val viewModel: VipLessonCacheViewModel) : MultiTypeRecyclerViewAdapter<VipLessonCacheItem>(recyclerview) {

    override fun getItemFactory(): RecyclerDelegate<VipLessonCacheItem> = object : RecyclerDelegate<VipLessonCacheItem> {
        override val itemLayoutResId: Int get() = R.layout.activity_vip_lesson_cache_item_layout

        override fun onBindItem(view: View, data: VipLessonCacheItem, position: Int) {
            // The status is fetched again on every bind and written back into the item. The checks
            // below, and the helper scans, therefore see whatever value the last bind or page load
            // stored.
            data.downloadStatus = viewModel.getLessonDownloadStatus(data.lessonId.toString())
            view.findViewById<ImageView>(R.id.vip_lesson_cache_select_icon)?.setImageResource(if (data.checked) R.drawable.ic_download_selected else R.drawable.ic_download_select)
            view.findViewById<TextView>(R.id.vip_lesson_cache_index)?.text = data.index.toString()
            view.findViewById<TextView>(R.id.vip_lesson_cache_title)?.text = data.title
            view.findViewById<TextView>(R.id.vip_lesson_cache_size)?.text = FileUtil.formatSize(data.androidSize)
            // Any positive status, for example 1 or 3, greys the title, and the next line hides
            // the icon so the row cannot be picked again. Statuses of 0 or below keep black text
            // and a visible icon.
            view.findViewById<TextView>(R.id.vip_lesson_cache_title)?.setTextColor(KcApplication.sApp.resources.getColor(if (data.downloadStatus > 0) R.color.gray_aa else R.color.black))
            view.findViewById<ImageView>(R.id.vip_lesson_cache_select_icon)?.visibility = if (data.downloadStatus > 0) View.INVISIBLE else View.VISIBLE

            // 1: downloaded, 2..4: still in progress
            val downloadStatus = when (data.downloadStatus) {
                1 -> {
                    "[已下载]"
                }
                2, 3, 4 -> {
                    "[正在下载]"
                }
                else -> {
                    ""
                }
            }
            view.findViewById<TextView>(R.id.vip_lesson_cache_status)?.text = downloadStatus
            // Any status outside 1 to 4, such as -1 or 0, gives an empty label, and the view is
            // set to GONE so it takes no layout space.
            view.findViewById<TextView>(R.id.vip_lesson_cache_status)?.visibility = if (TextUtils.isEmpty(downloadStatus)) View.GONE else View.VISIBLE
        }


    }


    /**
     * Returns true as soon as one item has a negative status. With no items it returns false.
     */
    fun checkEnableDownloadLesson(): Boolean {
        return items.any { it is VipLessonCacheItem && it.downloadStatus < 0 }
    }

    /**
     * Collects the same item objects, in adapter order, whose status is negative. The result is an
     * empty list when every lesson has a status of 0 or more.
     */
    fun getNoDownloadLesson(): ArrayList<VipLessonCacheItem> {
        val reList: ArrayList<VipLessonCacheItem> = ArrayList()
        items.forEach {
            if (it is VipLessonCacheItem && it.downloadStatus < 0) {
                reList.add(it)
            }
        }
        return reList
    }
}
