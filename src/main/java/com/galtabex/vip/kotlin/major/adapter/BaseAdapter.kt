/*
 * Base RecyclerView adapter for a selection list capped at three items. Assigning data rebuilds a
 * wrapped copy that adds a prompt row when the list is empty, or a select-another row while fewer
 * than three items are chosen. Counts, lookups and binding all read that wrapped copy, and each
 * row reports taps and delete taps to the Callback.
 */
package com.galtabex.vip.kotlin.major.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.galtabex.vip.R
import com.galtabex.vip.common.isInvalidClick
import com.galtabex.vip.common.visibleElseGone as setVisibleOrGone
import com.galtabex.vip.kotlin.major.model.bean.IItem

/**
 * @desc: 选择列表Adapter基类
 *
 */

abstract class BaseAdapter<T : IItem>(val callback: Callback<T>) : RecyclerView.Adapter<BaseAdapter.Holder>() {


    var data: MutableList<T> = arrayListOf()
        set(value) {
            // Only reassigning the property rebuilds the displayed rows; changing the existing
            // list in place shows nothing until data is assigned again.
            field = value
            setWrapData(field)
        }

    /**
     * Starts with only the empty prompt, so one prompt row shows before any data is assigned.
     */
    private val wrapData: MutableList<T> = mutableListOf(getEmptyItem())

    // 空列表显示占位项，未达上限时在末尾追加“再选一个”项
    private fun setWrapData(list: List<T>) {
        wrapData.clear()
        wrapData.addAll(list)
        if (wrapData.isEmpty()) {
            wrapData.add(getEmptyItem())
        } else if (list.size < DEFAULT_MAX_NUMBER) {
            wrapData.add(getMoreItem())
        }
        notifyDataSetChanged()
    }

    fun getMaxItem(): Int {
        return DEFAULT_MAX_NUMBER
    }

    abstract fun getEmptyItem(): T
    abstract fun getMoreItem(): T

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.select_major_city_item, parent, false)
        return Holder(view)
    }


    override fun getItemCount() = wrapData.size

    fun getItem(position: Int): T {
        return wrapData[position]
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = getItem(position)
        // Prompt rows show their name as a hint. Clearing the text stops a recycled holder from
        // keeping a previous item's name.
        if (item.isDeleteAble) {
            holder.textView.text = item.name
        } else {
            holder.textView.hint = item.name
            holder.textView.text = null
        }


        holder.itemView.setOnClickListener {
            if (it.isInvalidClick()) {
                return@setOnClickListener
            }
            // The position counts wrapped rows, so real items keep their index in data, and a
            // prompt row sits at data.size.
            callback.onItemClick(item, position)
        }

        holder.buttonDelete.setVisibleOrGone(item.isDeleteAble)
        holder.buttonDelete.setOnClickListener {
            callback.onItemDelete(item, position)
        }
    }


    class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val textView: TextView = itemView.findViewById(com.linglukaoyan.R.id.textView)
        val buttonDelete: View = itemView.findViewById(com.linglukaoyan.R.id.buttonDelete)
    }

    companion object {
        private const val DEFAULT_MAX_NUMBER = 3
    }

    interface Callback<T> {
        fun onItemClick(item: T, position: Int)
        fun onItemDelete(item: T, position: Int)
    }
}
