/*
 * A knowledge tree node with children in list and a parent reference, whose expanded state spreads
 * down to its subtree.
 */
package com.galtabex.vip.knowledge.model.bean

data class KnowledgeTreeBean(
        var id: Int,
        var name: String,
        var reviewedCount: Int = 0,
        var totalCount: Int = 0,
        var list: List<KnowledgeTreeBean>?,
        var reviewed: Boolean = false,
        var pid: Int = -1,
        var parent: KnowledgeTreeBean?,//父节点
        private var level: Int = 0,//层级
        private var isExpand: Boolean = false//展开标识
) {
    fun isRoot(): Boolean = parent == null

    /**
     * A root has no parent, so it reports false.
     */
    fun isParentExpand() = parent?.isExpand ?: false

    /**
     * A null list and an empty list both count as a leaf.
     */
    fun isLeaf(): Boolean = (list ?: emptyList<KnowledgeTreeBean>()).isEmpty()

    /**
     * The depth comes from walking the parent chain rather than the stored level field: a root is
     * 0, its child 1, a grandchild 2.
     */
    fun getLevel(): Int = parent?.let {
        it.getLevel() + 1
    } ?: 0

    fun isExpand() = isExpand
    fun setExpand(isExpand: Boolean) {
        this.isExpand = isExpand
        //所有子节点随当前节点一起展开或收起
        list?.forEach { it.setExpand(isExpand) }
    }
}
