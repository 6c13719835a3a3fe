package com.quavonex.common.util

/**
 * Groups toast entry points for points messages with three private settings that neither entry
 * point reads.
 */
object PointsToastUtil {

    private const val showAddPointsToast = true                     // 是否显示增加积分Toast
    private const val showPointLimitToastOnce = false               // 积分到达上限是否只显示一次
    private const val key = "POINTS_LIMIT_DATE_"                    // 记录弹窗时间的key

    fun toastCount(msg: String?) {
        // Intentionally no-op.
    }

    fun toastLimit(type: Int, msg: String) {
        // Intentionally no-op.
    }
}
