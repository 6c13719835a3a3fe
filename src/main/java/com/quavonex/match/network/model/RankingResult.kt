/*
 * Bundles the user's own rank, the ranked users, the rule text and the board size from one
 * response.
 */
package com.quavonex.match.network.model

import com.google.gson.annotations.SerializedName

data class RankingResult(
    @SerializedName("myRanking")
    val rankInfo: RankInfo?,
    @SerializedName("ranking")
    val list: List<RankingItem>,
    val rankRule: String?,
    private val rankingCount:Int?//整个排行榜的人数
) {
    //整个排行榜的人数
    val rankCount: Int
        get() {
            // Without a count from the server, the board size is taken as 80.
            return rankingCount ?: 80
        }

}
