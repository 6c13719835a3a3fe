/*
 * Describes one ranked user in the ranking list, parsed from JSON with the name and profilePath
 * fields renamed.
 */
package com.quavonex.match.network.model

import com.google.gson.annotations.SerializedName

data class RankingItem(
    val userId: Int?,//学生ID
    @SerializedName("name")
    val nickname: String,//用户名
    @SerializedName("profilePath")
    val avatar: String?,//头像地址
    val correct: String?,//正确率
    val schoolName: String?
){
    //正确率
    val accuracy: String
        get() {
            // A null correct gives "%0", as in RankInfo.
            return correct ?: "%0"
        }
}
