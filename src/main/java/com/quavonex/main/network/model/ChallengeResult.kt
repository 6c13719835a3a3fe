/*
 * Carries a finished challenge's counts and points, mapping the JSON keys rightCount,
 * maxRightCount and point onto renamed properties.
 */
package com.quavonex.main.network.model

import com.google.gson.annotations.SerializedName

data class ChallengeResult(
    @SerializedName("rightCount") val correctCount: Int,
    @SerializedName("maxRightCount") val history: Int,
    @SerializedName("point") val points:Int
)
