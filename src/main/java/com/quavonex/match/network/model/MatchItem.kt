/*
 * Represents one entry of the contest list and turns its nullable fields into non-null display
 * values. The status getters read the raw time and user codes directly, and timeString uses
 * notStart to choose which time to show.
 */
package com.quavonex.match.network.model

import com.blankj.utilcode.util.TimeUtils

data class MatchItem(
        val id: Int,
        private val typeId: Int?,
        private val theme: String?,
        private val coverPic: String?,
        private val startTime: String?,
        private val endTime: String?,
        /**
         * 时间状态：0-未开始,1-进行中,2-已结束, 3-已补报(只适用于智词挑战赛)
         */
        private val gameTimeStatus: Int?,
        /**
         * 用户状态（0,1报名中，2.已报名）
         */
        private val userStatus: Int?
) {
    /**
     * A missing type is treated as type 1.
     */
    val matchType: Int
        get() = typeId ?: 1

    val title: String
        get() = theme ?: ""

    val cover: String
        get() = coverPic ?: ""

    val inParticipantList: Boolean
        get() = userStatus != 0

    val participated: Boolean
        get() = userStatus == 2

    val notStart: Boolean
        get() = gameTimeStatus == 0

    /**
     * Status 3 counts as ongoing, so a late-joined entry shows like a running one; null, 0 and 2
     * do not.
     */
    val ongoing: Boolean
        get() = gameTimeStatus == 1 || gameTimeStatus == 3

    val finished: Boolean
        get() = gameTimeStatus == 2

    val timeString: String
        get() {
            val start = startTime?.let { TimeUtils.string2Date(it) }
            val end = endTime?.let { TimeUtils.string2Date(it) }
            // Only status 0 shows the start time; every other status, including null, shows the
            // end time. A missing or unparseable time leaves only the label.
            return if (notStart) {
                "开始时间：".plus(start?.let { TimeUtils.date2String(it, "yyyy/MM/dd HH:mm") } ?: "")
            }else {
                "截止时间：".plus(end?.let { TimeUtils.date2String(it, "yyyy/MM/dd HH:mm") } ?: "")
            }
        }
}
