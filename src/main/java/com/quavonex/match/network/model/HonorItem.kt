/*
 * API honor record with helpers for teacher-applied status, the displayed entry period and
 * conversion to AwardInfo.
 */
package com.quavonex.match.network.model

data class HonorItem(
        val id: Int,
        val theme: String?,
        val name: String?,
        val award: String?,
        val teacher: String?,   // 若没有，表示没申请
        val certificateUrl: String?,
        val startTime: String?,  // 参赛开始时间
        val endTime: String?,    // 参赛结束时间
        val year: Int?,
        val month: Int?    // 比赛月，如6
) {

    fun getApplied(): Boolean {
        return teacher != null && teacher.isNotEmpty()
    }

    fun getDesc(): String {
        val startTime = startTime?.replace("-", "/")
        val endTime = endTime?.replace("-", "/")
        // Dashes become slashes first, so a-b-c reads a/b/c; if either end is missing or empty,
        // the description is blank rather than half-filled.
        if (startTime.isNullOrEmpty() || endTime.isNullOrEmpty()) return ""
        return "参赛时间：$startTime-$endTime"
    }

    /**
     * Null fields become empty strings, and name maps to studentName and award to rank.
     */
    fun getInfo(): AwardInfo = AwardInfo(name ?: "", award ?: "", teacher ?: "", year?.toString() ?: "", month?.toString() ?: "")
}
