/*
 * Flattens a knowledge-point tree into a pre-order list and filters that list down to the rows
 * that should currently show. For roots A and E, where A has children B (which has child C) and D,
 * getSortedNodes yields A, B, C, D, E.
 */
package com.galtabex.vip.knowledge.adapter

import com.galtabex.vip.knowledge.model.bean.KnowledgeTreeBean

/**
 * 知识点树的整理：排成先序（每个节点后紧跟它的子节点），以及筛出当前可见的节点
 */
object TreeHelper {

    /**
     * 从各个根节点（parent 为空）开始按先序排列所有节点，层级小于 defaultExpandLevel 的节点展开
     *
     * @param datas 树上的节点，至少包含各个根节点
     */
    fun getSortedNodes(datas: List<KnowledgeTreeBean>, defaultExpandLevel: Int): MutableList<KnowledgeTreeBean> {
        val result = mutableListOf<KnowledgeTreeBean>()
        datas.filter { it.isRoot() }.forEach { addNode(result, it, defaultExpandLevel) }
        return result
    }

    private fun addNode(nodes: MutableList<KnowledgeTreeBean>, node: KnowledgeTreeBean, defaultExpandLevel: Int) {
        nodes.add(node)
        // This only ever sets expanded; nodes whose level is not below defaultExpandLevel keep
        // whatever expand state they already had.
        if (node.getLevel() < defaultExpandLevel) {
            node.setExpand(true)
        }
        node.list?.forEach {
            // Setting parent here is what lets isParentExpand answer for these nodes in
            // filterVisibleNode.
            it.parent = node
            addNode(nodes, it, defaultExpandLevel)
        }
    }

    /**
     * 可见的节点：根节点，以及父节点展开了的节点
     */
    fun filterVisibleNode(nodes: List<KnowledgeTreeBean>): MutableList<KnowledgeTreeBean> {
        return nodes.filter { it.isRoot() || it.isParentExpand() }.toMutableList()
    }
}
