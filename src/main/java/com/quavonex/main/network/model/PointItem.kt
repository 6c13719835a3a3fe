/*
 * Formats one points-history entry, treating a missing integral as zero.
 */
package com.quavonex.main.network.model

import android.graphics.Color

data class PointItem(
    private val type: Int,
    private val integral: Int?,
    private val typeName: String?,
    private val createTime: String?,
) {
    val name: String get() = typeName ?: ""
    val time: String get() = createTime ?: ""
    /**
     * For example, 5 gives "+5", 0 gives "+0", and -3 keeps its own minus sign as "-3".
     */
    val amount: String get() = "${if ((integral?:0) >= 0) "+" else ""}${integral?:0}"
    val amountColor: Int
        get() =
            if ((integral ?: 0) >= 0)
                Color.parseColor("#FE4C38")
            else
                Color.parseColor("#00D090")
}
