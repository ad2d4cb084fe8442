/*
 * Shows the target scores for the selected school. setItems replaces the adapter's own list and
 * redraws it, and each row shows a subject name and its score.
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
 * 我的志愿：所选目标院校的各科目标分数
 */
class ScoreAdapter : RecyclerView.Adapter<ScoreAdapter.Holder>() {

    /**
     * The adapter keeps its own copy, so it is unaffected by later changes to the caller's list.
     */
    private val items = ArrayList<TargetSchoolInfo.Score>()

    fun setItems(scores: List<TargetSchoolInfo.Score>) {
        items.clear()
        items.addAll(scores)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
            Holder(LayoutInflater.from(parent.context).inflate(R.layout.select_major_score_item, parent, false))

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val score = items[position]
        holder.textViewName.text = score.name
        // The score is converted with toInt before display, so the text carries no decimal part.
        holder.textViewScore.text = score.score.toInt().toString()
    }

    class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val textViewName: TextView = itemView.findViewById(R.id.textViewName)
        /**
         * The row layout must contain both textViewName and textViewScore.
         */
        val textViewScore: TextView = itemView.findViewById(R.id.textViewScore)
    }
}
