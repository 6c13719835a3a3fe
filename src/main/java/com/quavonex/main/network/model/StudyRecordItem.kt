package com.quavonex.main.network.model

import com.google.gson.annotations.SerializedName

/**
 * @Description：学习历史记录
 */

data class StudyRecordItem(
    @SerializedName("belongDay") val date: String?,        // 日期
    @SerializedName("questionCount") val totalCount: Int?,     // 刷题总数
    @SerializedName("rightQuestionCount") val correctCount: Int?, // 正确题数
    @SerializedName("errorQuestionCount") val incorrectCount: Int?,  // 错误题数
    @SerializedName("studyDuration") val studyDuration: Int?    // 学习时长
)
