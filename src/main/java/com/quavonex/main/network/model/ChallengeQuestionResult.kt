/*
 * Wraps the fetched challenge questions, read from the key questions, and a record id.
 */
package com.quavonex.main.network.model

import com.google.gson.annotations.SerializedName

data class ChallengeQuestionResult(
    @SerializedName("questions") val list: List<ChallengeQuestion>?,
    val recordId: Int?
)
