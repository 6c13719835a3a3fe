/*
 * Holds one record entry parsed from JSON by Gson, which maps the keys recordName, goalScore,
 * rightCount, questionCount and nodeNames onto differently named properties.
 */
package com.quavonex.main.network.model

import com.google.gson.annotations.SerializedName
import com.quavonex.teacher.network.model.QuestionSettingBean

data class CombineRecordsItem(
    val id: Int,
    val recordId: Int?,
    @SerializedName("recordName") val name: String,
    @SerializedName("goalScore") val score: Float?,
    val totalScore: Float?,
    @SerializedName("rightCount") val correctCount: Int,
    @SerializedName("questionCount") val totalCount: Int,
    val classificationName: String?,
    val createTime: String?,
    val questionTypeList: List<QuestionTypeItem>?,
    val typeList: List<QuestionSettingBean>?,
    @SerializedName("nodeNames") val questionUnitList: List<String>?,
) {

    val subjectName: String
        get() {
            // When classificationName is missing, this returns an empty string, so subjectName is
            // never null.
            return classificationName ?: ""
        }
}
