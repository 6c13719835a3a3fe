/*
 * Pairs a node id and its parent id with its check types.
 */
package com.quavonex.teacher.network.model

data class HomeworkNodeBean(
    val nodeParentId: Int = 0,
    val nodeId: Int = 0,
    val checkTypes: List<HomeworkState>
)
