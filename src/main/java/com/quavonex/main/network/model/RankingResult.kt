/*
 * A ranking response: the user's own RankInfo from myRanking, the ranking list and an optional
 * rule text.
 */
package com.quavonex.main.network.model

import com.google.gson.annotations.SerializedName

data class RankingResult(

    @SerializedName("myRanking")
    val rankInfo: RankInfo?,

    @SerializedName("ranking")
    val list: List<RankingItem>,

    val rankRule: String?
)
