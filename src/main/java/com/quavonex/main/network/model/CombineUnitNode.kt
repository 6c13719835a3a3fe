/*
 * Recursive tree node where child nests further nodes and parentId may be null.
 */
package com.quavonex.main.network.model

data class CombineUnitNode(
    val id: Int,
    val parentId: Int?,
    val name: String,
    val child: List<CombineUnitNode>?,
)
