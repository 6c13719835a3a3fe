package com.quavonex.edu.questionbank.network.model

import com.google.gson.annotations.SerializedName

// 练习分享数据
data class PracticeShareData(
    /**
     * 做题总量
     */
    @SerializedName("answeredCount")
    val questionCount: Int?,

    /**
     * 正确作答数量
     */
    @SerializedName("rightCount")
    val correctCount: Int?,
    /**
     * 练习用时
     */
    @SerializedName("duration")
    val duration: String?,
    /**
     * 头像
     */
    @SerializedName("userCover")
    val avatar: String?,
    /**
     * 昵称
     */
    @SerializedName("username")
    val nickname: String?,
    /**
     * 下载链接
     */
    @SerializedName("androidDownloadUrl")
    val link: String?,
    /**
     * 教材名
     */
    @SerializedName("textbook")
    val textbook: String?,
    /**
     * 章节名
     */
    @SerializedName("catalog")
    val catalog: String?,
)
