/*
 * Shows a class's comments in a RecyclerView, optionally followed by one extra "more" row whose
 * click goes to the listener given at construction. setData replaces the comment list and the
 * showMore flag together and then redraws every row, so callers must pass the full list each time.
 * The extra row has no data behind it. Its position is always comments.size, and the view type,
 * holder class and binding are all chosen by whether a position falls inside the comment list.
 */
package com.galtabex.vip.mall.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.galtabex.common.device.TimeUtils
import com.galtabex.vip.R
import com.galtabex.vip.mall.bean.ClassComment

/**
 * 班级详情中的学员评价，评价较多时末尾有“查看更多”
 */
class CommentsAdapter(private val layoutInflater: LayoutInflater,
                      private val onMoreClickListener: View.OnClickListener) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val TYPE_COMMENT = 0
        private const val TYPE_MORE = 1
    }

    private val comments = ArrayList<ClassComment>()
    private var showMore = false

    fun setData(list: List<ClassComment>, showMore: Boolean) {
        comments.clear()
        comments.addAll(list)
        this.showMore = showMore
        notifyDataSetChanged()
    }

    /**
     * With 5 comments and showMore true the count is 6, and position 5 is the more row.
     */
    override fun getItemCount(): Int = comments.size + if (showMore) 1 else 0

    /**
     * Any position at or past the end of the comment list maps to the more row. This holds only
     * because getItemCount adds at most one extra row.
     */
    override fun getItemViewType(position: Int): Int = if (position < comments.size) TYPE_COMMENT else TYPE_MORE

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            if (viewType == TYPE_COMMENT) {
                CommentHolder(layoutInflater.inflate(R.layout.activity_vip_comment_item_layout, parent, false))
            } else {
                MoreHolder(layoutInflater.inflate(R.layout.item_vip_mall_comment_more, parent, false))
            }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Chooses the binding by holder class rather than by view type, so the else branch covers
        // MoreHolder.
        if (holder is CommentHolder) {
            val comment = comments[position]
            holder.name.text = comment.name
            // ctime is read as epoch milliseconds and shown as month.day hour:minute, with no
            // year.
            holder.time.text = TimeUtils.formatMillis(comment.ctime, "MM.dd HH:mm")
            holder.content.text = comment.content
        } else {
            holder.itemView.setOnClickListener(onMoreClickListener)
        }
    }

    private class CommentHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val name: TextView = itemView.findViewById(R.id.vip_comment_item_name)
        val time: TextView = itemView.findViewById(R.id.vip_comment_item_ctime)
        val content: TextView = itemView.findViewById(R.id.vip_comment_item_content)
    }

    private class MoreHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
