/*
 * Holds one ranking string that Gson reads from JSON field comprehensiveRanking.
 */
package com.quavonex.english.network.model

import com.google.gson.annotations.SerializedName

data class LearningResult(
    @SerializedName("comprehensiveRanking") val rank: String?,
)
