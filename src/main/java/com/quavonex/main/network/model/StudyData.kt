/*
 * Holds study statistics parsed by Gson and derives overall practice accuracy as a percentage of
 * correct answers over total questions practised.
 */
package com.quavonex.main.network.model

import com.google.gson.annotations.SerializedName

/**
 * @Description：学习数据
 */
data class StudyData(
    @SerializedName("totalStudyDuration")val totalStudyDuration: Int?, //总学习时长
    @SerializedName("todayStudyDuration")val todayStudyDuration: Int?, //今日学习时长
    @SerializedName("totalQuestionCount")val totalPracticeCount: Int?, // 总刷题数
    @SerializedName("todayQuestionCount")val todayPracticeCount: Int?,  //今日刷题数
    @SerializedName("totalRightQuestionCount")val totalCorrectCount: Int?  //总正确题数
) {
    /**总刷题正确率（%）*/
    val practiceAccuracy: Float
        get() {
            val practiceCount = totalPracticeCount ?: 0
            // A missing or zero practice count gives 0f, avoiding division by zero.
            if (practiceCount <= 0) return 0f
            // A missing correct count counts as 0; for example, 45 correct of 60 gives 4500 / 60 =
            // 75.0.
            return (totalCorrectCount ?: 0) * 100f / (totalPracticeCount ?: 0)
        }
}
