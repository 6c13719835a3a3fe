/*
 * Holds the user's own ranking row from JSON; duration and accuracy replace missing strings with
 * fixed fallbacks for display.
 */
package com.quavonex.match.network.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 排行信息
 */
data class RankInfo(
    @SerializedName("profilePath")
    val avatar: String?,//头像地址
    val name: String?,//用户名
    @SerializedName("percentage")
    val rank: String?,
    val correct: String?,//正确率
    val durationStr: String?,//刷题时间
    val ranking: Int?//排行
):Serializable{
    val duration:String
        get() {
            return durationStr ?: ""
        }
    //正确率
    val accuracy: String
        get() {
            // A null correct gives the literal "%0" as written.
            return correct ?: "%0"
        }
}
