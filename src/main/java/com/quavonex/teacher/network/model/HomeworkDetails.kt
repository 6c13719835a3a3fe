/*
 * Groups a homework's textbook, deadline text, node and catalog modules, and the users' job
 * states.
 */
package com.quavonex.teacher.network.model

data class HomeworkDetails(
    val textbookId: Int?,
    val overTime: String?,
    val nodeModuleList: List<HomeworkNodeBean>,
    val catalogModuleList: List<HomeworkNodeBean>,
    val userJobStateList: List<UserJobState>
)
