/*
 * Holds one practice record; Gson maps recordName, rightCount and questionCount to name,
 * correctCount and totalCount.
 */
package com.quavonex.main.network.model

import com.google.gson.annotations.SerializedName

data class PracticeRecordsItem(
    val id: Int,
    val recordId: Int?,
    @SerializedName("recordName") val name: String,
    @SerializedName("rightCount") val correctCount: Int,
    @SerializedName("questionCount") val totalCount: Int,
)
