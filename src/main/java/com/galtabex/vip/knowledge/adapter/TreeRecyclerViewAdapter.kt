/*
 * Shows a knowledge tree as a flat RecyclerView list, with a separate row layout for levels 0, 1
 * and 2. allNodes holds every node in the order TreeHelper.getSortedNodes gives. nodes holds the
 * subset that TreeHelper.filterVisibleNode picks, and positions, view types and the item count all
 * read from nodes. Tapping a level-0 row runs expendOrCollapse, which flips that node's expand
 * flag, refilters, and lets DiffUtil dispatch the changes. Rows whose fields changed are rebound
 * through the payload overload with a Bundle naming those fields, and the tap is then passed to
 * onTreeNodeClickListener.
 */
package com.galtabex.vip.knowledge.adapter

import android.content.Context
import android.os.Bundle
import android.support.v7.util.DiffUtil
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.galtabex.vip.R
import com.galtabex.vip.knowledge.model.bean.KnowledgeTreeBean

class TreeRecyclerViewAdapter(var context: Context, var datas: MutableList<KnowledgeTreeBean>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Rows currently shown. Positions in every callback index into this list, and it is replaced
     * on each expand or collapse.
     */
    private var nodes: MutableList<KnowledgeTreeBean> = mutableListOf()
    /**
     * Every node, visible or not. Expand flags are toggled on these objects, so refiltering this
     * list reflects the new state.
     */
    private var allNodes: MutableList<KnowledgeTreeBean> = mutableListOf()

    init {
        allNodes = TreeHelper.getSortedNodes(datas, 0)
        nodes = TreeHelper.filterVisibleNode(allNodes)
    }

    /**
     * Optional. It is called after the tapped row has already been expanded or collapsed.
     */
    var onTreeNodeClickListener: OnTreeNodeClickListener? = null

    private val inflater: LayoutInflater = LayoutInflater.from(this.context)

    companion object {
        private const val VIEW_TYPE_UN_KNOW = -1
        private const val VIEW_TYPE_0 = 0
        private const val VIEW_TYPE_1 = 1
        private const val VIEW_TYPE_2 = 2

        // Bundle keys written by getChangePayload and read by the payload bind; only their
        // presence matters, not the stored values.
        private const val KEY_IS_EXPAND = "isExpand"
        private const val KEY_NAME = "name"
        private const val KEY_REVIEWED = "reviewed"
    }

    class FirstLevelViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var ivFold: ImageView = itemView.findViewById(R.id.iv_fold)
        var tvName: TextView = itemView.findViewById(R.id.tv_name)
        var tvReviewedText: TextView = itemView.findViewById(R.id.tv_reviewed_text)
    }

    class SecondLevelViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvName: TextView = itemView.findViewById(R.id.tv_name)
    }

    class ThirdLevelViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvName: TextView = itemView.findViewById(R.id.tv_name)
        var ivReviewed: ImageView = itemView.findViewById(R.id.iv_reviewed)
    }

    /**
     * A view type outside 0 to 2, including VIEW_TYPE_UN_KNOW, still gets the third-level layout,
     * so a holder is always returned.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_0 -> FirstLevelViewHolder(inflater.inflate(R.layout.knowledge_level_one_list_item, parent, false))
            VIEW_TYPE_1 -> SecondLevelViewHolder(inflater.inflate(R.layout.knowledge_level_two_list_item, parent, false))
            VIEW_TYPE_2 -> ThirdLevelViewHolder(inflater.inflate(R.layout.knowledge_level_three_list_item, parent, false))
            else -> ThirdLevelViewHolder(inflater.inflate(R.layout.knowledge_level_three_list_item, parent, false))
        }
    }

    /**
     * A node's level picks its type; for example, level 1 gives VIEW_TYPE_1 and a
     * SecondLevelViewHolder. Levels above 2 give VIEW_TYPE_UN_KNOW.
     */
    override fun getItemViewType(position: Int): Int {
        return when (nodes[position].getLevel()) {
            0 -> VIEW_TYPE_0
            1 -> VIEW_TYPE_1
            2 -> VIEW_TYPE_2
            else -> VIEW_TYPE_UN_KNOW
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Reads holder.adapterPosition instead of position, so the node and the view type come
        // from the same index.
        val node = nodes[holder.adapterPosition]
        when (getItemViewType(holder.adapterPosition)) {
            VIEW_TYPE_0 -> {
                (holder as FirstLevelViewHolder).ivFold.setImageResource(if ((node.isExpand())) R.drawable.ic_knowledge_point_fold else R.drawable.ic_knowledge_point_unfold)
                holder.tvName.text = node.name
                // For example, 3 reviewed out of 10 shows "已掌握3/10".
                holder.tvReviewedText.text = "已掌握${node.reviewedCount}/${node.totalCount}"
                holder.itemView?.setOnClickListener {
                    // A row that is being removed has no position; indexing nodes with it would
                    // fail.
                    if (holder.adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                    expendOrCollapse(holder.adapterPosition)
                    // Passes the node captured at bind time with the row's current position, which
                    // the expand or collapse has not moved.
                    onTreeNodeClickListener?.onTreeNodeClick(node, holder.adapterPosition)
                }
            }
            VIEW_TYPE_1 -> {
                (holder as SecondLevelViewHolder).tvName.text = node.name
            }
            VIEW_TYPE_2 -> {
                (holder as ThirdLevelViewHolder).tvName.text = node.name
                holder.ivReviewed.setImageResource(if (node.reviewed) R.drawable.ic_knowledge_point_mastery else R.drawable.ic_knowledge_point_doubt)
            }
        }
    }

    /**
     * DiffUtil sends one Bundle from getChangePayload. Only the keys present are redrawn, and
     * their values are read from the current bean rather than from the Bundle.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            // With no payload, the base class falls back to the full onBindViewHolder.
            super.onBindViewHolder(holder, position, payloads)
        } else {
            val bundle = payloads[0] as Bundle
            val bean = nodes[holder.adapterPosition]
            when (getItemViewType(holder.adapterPosition)) {
                VIEW_TYPE_0 -> {
                    val firstLevelViewHolder = holder as FirstLevelViewHolder
                    bundle.keySet().forEach {
                        when (it) {
                            KEY_IS_EXPAND -> firstLevelViewHolder.ivFold.setImageResource(if ((bean.isExpand())) R.drawable.ic_knowledge_point_fold else R.drawable.ic_knowledge_point_unfold)
                            KEY_NAME -> firstLevelViewHolder.tvName.text = bean.name
                        }
                    }
                }
                VIEW_TYPE_1 -> {
                    val secondLevelViewHolder = holder as SecondLevelViewHolder
                    bundle.keySet().forEach {
                        when (it) {
                            KEY_NAME -> secondLevelViewHolder.tvName.text = bean.name
                        }
                    }
                }
                VIEW_TYPE_2 -> {
                    val thirdLevelViewHolder = holder as ThirdLevelViewHolder
                    bundle.keySet().forEach {
                        when (it) {
                            KEY_REVIEWED -> thirdLevelViewHolder.ivReviewed.setImageResource(if (bean.reviewed) R.drawable.ic_knowledge_point_mastery else R.drawable.ic_knowledge_point_doubt)
                            KEY_NAME -> thirdLevelViewHolder.tvName.text = bean.name
                        }
                    }
                }
            }
        }
    }

    /**
     * Only reached from a level-0 click. It rebuilds nodes and animates the difference between the
     * old and new visible lists.
     */
    private fun expendOrCollapse(position: Int) {
        val n = nodes[position]
        // Leaves have nothing to show or hide, so no diff is computed.
        if (n.isLeaf()) {
            return
        }
        // Keeps a reference to the list that is on screen; nodes is reassigned below, so this
        // reference becomes the "old" side of the diff.
        val oldNodes = nodes
        //新生成一个节点，原本看成的不起作用
        val indexof = oldNodes.indexOf(n)
        oldNodes.removeAt(indexof)
        // The old list gets a copy holding the pre-toggle expand state. Otherwise both lists would
        // share n, and the diff could not see that isExpand changed.
        oldNodes.add(indexof, KnowledgeTreeBean(n.id, n.name, n.reviewedCount, n.totalCount, n.list, n.reviewed, n.pid, n.parent, n.getLevel(), n.isExpand()))

        //修改标志要其展开还是关闭
        n.setExpand(!n.isExpand())
        //从新过滤节点为可见的节点
        nodes = TreeHelper.filterVisibleNode(allNodes)
        // The callbacks compare the snapshot in oldNodes with the freshly filtered nodes.
        val diffResult = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                // Items are matched by level alone, so any two rows of the same level count as the
                // same item and are then compared by content.
                return oldNodes[oldItemPosition].getLevel() == nodes[newItemPosition].getLevel()
            }

            override fun getOldListSize(): Int {
                return oldNodes.size
            }

            override fun getNewListSize(): Int {
                return nodes.size
            }

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return oldNodes[oldItemPosition] == nodes[newItemPosition]
            }

            // For example, if a collapsed node became expanded, the Bundle holds only isExpand,
            // and the payload bind just swaps the fold icon.
            override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
                val old = oldNodes[oldItemPosition]
                val new = nodes[newItemPosition]
                val diff = Bundle()
                if (old.isExpand() != new.isExpand()) {
                    diff.putBoolean(KEY_IS_EXPAND, new.isExpand())
                }
                if (old.name != new.name) {
                    diff.putString(KEY_NAME, new.name)
                }
                if (old.reviewed != new.reviewed) {
                    diff.putBoolean(KEY_REVIEWED, new.reviewed)
                }
                return diff
            }
        })
        // Sends inserts, removals and changes to this adapter; changed rows reach the payload
        // overload of onBindViewHolder.
        diffResult.dispatchUpdatesTo(this)
    }

    override fun getItemCount(): Int {
        return nodes.size
    }

    interface OnTreeNodeClickListener {
        fun onTreeNodeClick(node: KnowledgeTreeBean, position: Int)
    }
}
