/*
 * Score, ranking and work items, with the items read from the JSON key gameUserList.
 */
package com.quavonex.match.network.model

import com.google.gson.annotations.SerializedName

data class WorkResult(
    val score: Double?,
    val ranking: Int?,
    @SerializedName("gameUserList")
    val list: MutableList<WorkItem>?
)
