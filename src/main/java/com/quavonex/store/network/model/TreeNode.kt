package com.quavonex.store.network.model

/**
 * 树结构数据
 */
data class TreeNode(
        val id: Int,
        val name: String,
        val children: List<TreeNode>?
)
