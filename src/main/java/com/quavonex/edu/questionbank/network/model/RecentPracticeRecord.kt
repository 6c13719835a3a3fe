/*
 * Maps a recent practice record from JSON under several renamed server fields, and derives two
 * flags from its module id and submit status.
 */
package com.quavonex.edu.questionbank.network.model

import com.google.gson.annotations.SerializedName

data class RecentPracticeRecord(
        val id: Int,
        val name: String,
        @SerializedName("belongMode") val moduleId: Int,
        @SerializedName("belongModeName") val moduleName: String,
        @SerializedName("rightCount") val correctCount: Int,
        @SerializedName("questionCount") val totalCount: Int,
        @SerializedName("recordUpdateTime") val recordDate: String?,
        val submitStatus: Int?,
        val recordId: Int?) {
    /**
     * True only when moduleId is 3; any other id, such as 1, gives false.
     */
    fun isExam(): Boolean {
        return moduleId == 3
    }

    /**
     * A null submitStatus, like any value other than 1, gives false.
     */
    fun getShowAnalysis(): Boolean {
        return submitStatus == 1
    }
}
