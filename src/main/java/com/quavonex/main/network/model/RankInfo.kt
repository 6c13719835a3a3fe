/*
 * The current user's ranking entry; Gson maps profilePath, totalRightQuestionCount and ranking
 * onto avatar, correctCount and rank.
 */
package com.quavonex.main.network.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class RankInfo(

    @SerializedName("profilePath")
    val avatar: String?,

    val name: String?,

    @SerializedName("totalRightQuestionCount")
    val correctCount: Int?,

    @SerializedName("ranking")
    val rank: Int?


): Serializable
