/*
 * Gift code details with flags derived from the fields: expiry compares overTime with the current
 * time, and type values 2 and 3 mark used and voided codes.
 */
package com.quavonex.main.network.model

import com.blankj.utilcode.constant.TimeConstants
import com.blankj.utilcode.util.TimeUtils

data class RedeemCodeInfo(
    /**
     * 礼品码名称
     */
    val name: String,
    val overTime: String?,
    val type: Int?
){








    /**
     * 当前是否过期
     */
    val isOutOfDate: Boolean
        get() {
            // The local copy lets the null check below narrow it to String.
            val overTime = overTime
            // A code with no end time never counts as expired.
            if (overTime.isNullOrEmpty()) return false
            return try {
                // 大于 0 表示 overTime 的时间还未到
                TimeUtils.getTimeSpanByNow(overTime, TimeConstants.MSEC) <= 0L
            } catch (e: Exception) {
                e.printStackTrace()
                // Any failure while computing the time span is logged, and the code is then
                // reported as not expired.
                false
            }
        }

    /**
     * [type] 是否已经被使用过了
     */
    val isUsed: Boolean get() = type?.let { it == 2 } ?: false

    /**
     * [type] 是否已经作废过了
     */
    val isInvalid: Boolean get() = type?.let { it == 3 } ?: false
}
