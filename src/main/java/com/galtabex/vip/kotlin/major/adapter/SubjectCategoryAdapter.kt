/*
 * Shows the subject categories with a single checked entry. The checked flag is stored on each
 * category object and shown as the text's selected state. A tap marks only the tapped category
 * checked, redraws the list, and reports it to the callback.
 */
package com.galtabex.vip.kotlin.major.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.galtabex.vip.R
import com.galtabex.vip.kotlin.major.model.bean.SubjectCategory

/**
 * 选择目标学科：左侧的学科门类列表，点击后选中该门类
 */
class SubjectCategoryAdapter(private val onCategoryClick: (SubjectCategory) -> Unit) :
        RecyclerView.Adapter<SubjectCategoryAdapter.Holder>() {

    /**
     * Assigning the list redraws everything; setting checked flags from outside does not.
     */
    var data: List<SubjectCategory> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
            Holder(LayoutInflater.from(parent.context).inflate(R.layout.select_subject_category_item, parent, false))

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val category = data[position]
        holder.textView.text = category.name
        // The selected state goes on the text, not the row, so only the label's look changes.
        holder.textView.isSelected = category.checked
        holder.itemView.setOnClickListener {
            // The comparison is by reference, so only this exact object stays checked, even when
            // another category has equal fields.
            data.forEach { it.checked = it === category }
            notifyDataSetChanged()
            // The callback runs after the flags are updated, so it sees the new checked state.
            onCategoryClick(category)
        }
    }

    class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val textView: TextView = itemView.findViewById(R.id.textView)
    }
}
