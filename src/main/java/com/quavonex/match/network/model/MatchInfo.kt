/*
 * Holds the nullable fields of one contest's detail response and turns them into non-null,
 * display-ready values through computed getters. No getter caches anything; each read works from
 * the constructor values again. The participation getters combine the time status, the user
 * status, the contest type and the remaining join count, so a change to any one of these codes
 * affects the label and the enabled state together.
 */
package com.quavonex.match.network.model

import com.blankj.utilcode.util.TimeUtils

/**
 * 类说明：竞赛详情
 */
data class MatchInfo(
    private val theme: String?,
    private val title: String?,
    private val coverPic: String?,
    private val require: String?,
    private val gameRulerulesOfAContest: String?,
    private val startTime: String?,
    private val endTime: String?,
    /** 时间状态：0-未开始,1-进行中,2-已结束,3-已补报(只适用于智词挑战赛) */
    private val gameTimeStatus: Int?,
    /** 用户状态（0 无，1 报名，2 报名 参与）*/
    private val userStatus: Int?,
    /** 是否有奖：0-否，1-是*/
    private val isAwards: Int?,
    /** 每句对话答复时长，单位：秒*/
    private val respondenceTime: Int?,
    /** 智词挑战赛参与剩余次数*/
    private val remainingJoinCount: Int?,
    /** 1：才艺展示：2：智词挑战赛*/
    private val typeId: Int?,
    /** 是否打开文字转语音  0关闭 1开启*/
    private val openWordVoice: Int?,
    val wordIds: String?,
    val schoolName: String?
) {

    val matchTitle: String
        get() = theme ?: ""

    val cover: String
        get() = coverPic ?: ""

    val notStart: Boolean
        get() = gameTimeStatus == 0

    private val finished: Boolean
        get() = gameTimeStatus == 2

    val belated: Boolean
        get() = isWordsMatch && gameTimeStatus == 3

    /**
     * Only status 0 excludes the user, so a null userStatus counts as being in the list.
     */
    val inParticipantList: Boolean
        get() = userStatus != 0

    private val participated: Boolean
        get() = userStatus == 2

    //智词挑战赛：有剩余次数时显示剩余次数，否则显示已参与
    val participateText: String
        get() {
            return when {
                // A finished contest ignores the remaining count: user status 2 shows "已参与", while
                // 0, 1 or null shows "未参与".
                finished -> if (!participated) "未参与" else "已参与"
                isWordsMatch -> {
                    // For the words contest the remaining count decides the label, not the user
                    // status: remainCount 3 gives "立即参与（剩余3次机会）", and 0 or a null count gives
                    // "已参与".
                    if (remainCount > 0) "立即参与（剩余${remainCount}次机会）" else "已参与"
                }
                else -> if (!participated) "立即参与" else "已参与"
            }
        }

    /**
     * Example: not finished, userStatus 2 and remainCount 0 gives false; the same state with
     * remainCount 1 gives true.
     */
    val participateEnable: Boolean
        get() = !finished && inParticipantList && (!participated || remainCount > 0)

    val remainCount: Int
        get() = remainingJoinCount ?: 0

    val isWordsMatch: Boolean
        get() = typeId == 2

    val requires: String
        get() = require ?: ""

    val question: String
        get() = title ?: ""

    val rule: String
        get() = gameRulerulesOfAContest ?: "无其它规则"

    val time: String
        get() {
            // If either time is missing or fails to parse, the whole range is empty rather than
            // half shown.
            val start = startTime?.let { TimeUtils.string2Date(it) } ?: return ""
            val end = endTime?.let { TimeUtils.string2Date(it) } ?: return ""
            // Both ends use the same pattern and are joined by a single hyphen with no spaces.
            return TimeUtils.date2String(start, "yyyy/MM/dd HH:mm").plus("-")
                .plus(TimeUtils.date2String(end, "yyyy/MM/dd HH:mm"))
        }

    val showResult: Boolean
        get() = isAwards == 1

    val duration: Int
        get() = respondenceTime ?: 60

    val audioEnable: Boolean
        get() = openWordVoice == 1
}
