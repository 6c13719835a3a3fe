/*
 * Identifies one node and its parent, along with the check states it carries.
 */
package com.quavonex.homework.network

import java.io.Serializable

data class HomeworkNodeBean(
    val nodeParentId:Int = 0,
    val nodeId:Int = 0,
    val checkTypes: List<HomeworkState>,
):Serializable
