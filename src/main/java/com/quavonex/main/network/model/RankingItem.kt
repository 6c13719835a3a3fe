/*
 * One entry of the ranking list; Gson reads name, profilePath, totalQuestionCount and
 * totalRightQuestionCount into properties with other names.
 */
package com.quavonex.main.network.model

import com.google.gson.annotations.SerializedName

/**
 * The property rank holds the JSON "percentage" string, not a position number.
 */
data class RankingItem(
    val userId: Int?,
    /**
     * 姓名
     */
    @SerializedName("name")
    val nickname: String,

    @SerializedName("profilePath")
    val avatar: String?,

    /**
     * 练习题目总数量
     */
    @SerializedName("totalQuestionCount")
    val questionCount: Int?,

    /**
     * 正确率(百分比)
     */
    @SerializedName("percentage")
    val rank: String?,

    val schoolName: String?,

    @SerializedName("totalRightQuestionCount")
    val correctCount: Int?
)
