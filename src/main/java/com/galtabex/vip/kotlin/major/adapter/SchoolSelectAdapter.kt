/*
 * Shows the target schools and keeps exactly one of them selected after a tap. The selection lives
 * in each item's selected flag and is reflected as the row's selected state. A tap clears every
 * other flag, redraws the list, and then reports the chosen school, its view and its position.
 */
package com.galtabex.vip.kotlin.major.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.galtabex.vip.R
import com.galtabex.vip.kotlin.major.model.bean.TargetSchoolInfo

/**
 * 我的志愿：目标院校横向列表，点击选中一所院校并查看它的目标分数
 */
class SchoolSelectAdapter(private val onSchoolSelected: (value: TargetSchoolInfo, view: View, position: Int) -> Unit) :
        RecyclerView.Adapter<SchoolSelectAdapter.Holder>() {

    /**
     * The list is public, so outside changes to it also need a notify call to show.
     */
    val items = ArrayList<TargetSchoolInfo>()

    fun setItems(schools: List<TargetSchoolInfo>) {
        items.clear()
        items.addAll(schools)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
            Holder(LayoutInflater.from(parent.context).inflate(R.layout.select_major_school_item, parent, false))

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val school = items[position]
        holder.textView.text = school.name
        // The selected state is applied to the whole row, so the row background can reflect it.
        holder.itemView.isSelected = school.selected
        holder.itemView.setOnClickListener {
            // The holder's current position is read at click time because the bound position can
            // be out of date. NO_POSITION (-1) falls outside the indices, so the click is ignored.
            val current = holder.adapterPosition
            if (current !in items.indices) {
                return@setOnClickListener
            }
            // Only the tapped index stays selected, and any earlier selection is cleared.
            items.forEachIndexed { index, item -> item.selected = index == current }
            notifyDataSetChanged()
            // The callback runs after the redraw is requested and receives the clicked view.
            onSchoolSelected(items[current], it, current)
        }
    }

    class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val textView: TextView = itemView.findViewById(R.id.textView)
    }
}
