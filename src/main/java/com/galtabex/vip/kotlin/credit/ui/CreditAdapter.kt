/*
 * Lists credit change records. setData swaps the adapter's own backing list and redraws every row,
 * and each row's holder binds one record.
 */
package com.galtabex.vip.kotlin.credit.ui

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.galtabex.vip.R
import com.galtabex.vip.kotlin.credit.model.CreditItem

/**
 * 积分记录列表
 */
class CreditAdapter(private val inflater: LayoutInflater) : RecyclerView.Adapter<CreditItemViewHolder>() {

    /**
     * The adapter keeps its own list, so later changes to the caller's list do not reach the rows
     * until setData is called again.
     */
    private val items = ArrayList<CreditItem>()

    fun setData(data: List<CreditItem>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CreditItemViewHolder {
        // Passing false leaves attaching the row to the RecyclerView.
        return CreditItemViewHolder(inflater.inflate(R.layout.activity_vip_credit_item_layout, parent, false))
    }

    override fun onBindViewHolder(holder: CreditItemViewHolder, position: Int) {
        holder.bindData(items[position])
    }

    override fun getItemCount(): Int = items.size
}
