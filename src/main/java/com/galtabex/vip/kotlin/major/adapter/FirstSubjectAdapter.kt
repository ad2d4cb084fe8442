/*
 * Shows the first-level subjects of the current category. Assigning data redraws every row, and a
 * tap hands the bound subject to the callback passed in at construction.
 */
package com.galtabex.vip.kotlin.major.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.galtabex.vip.R
import com.galtabex.vip.kotlin.major.model.bean.FirstSubject

/**
 * 选择目标学科：右侧当前门类下的一级学科列表，点击即选定
 */
class FirstSubjectAdapter(private val onSubjectClick: (FirstSubject) -> Unit) :
        RecyclerView.Adapter<FirstSubjectAdapter.Holder>() {

    /**
     * Assigning a new list redraws everything; changing items inside the current list does not.
     */
    var data: List<FirstSubject> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
            Holder(LayoutInflater.from(parent.context).inflate(R.layout.select_first_subject_item, parent, false))

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val subject = data[position]
        holder.textView.text = subject.name
        // The listener captures the subject bound at this position, so a rebind replaces it with
        // the new row's subject.
        holder.itemView.setOnClickListener { onSubjectClick(subject) }
    }

    class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The row layout must contain a TextView with id textView.
         */
        val textView: TextView = itemView.findViewById(R.id.textView)
    }
}
