/*
 * Exam record whose display times are derived from its raw push and end time strings.
 */
package com.quavonex.teacher.network.model

import com.quavonex.common.formatTime

data class ExamRecordsItem(
    val id: Int = 0,
    val name: String = "",
    val pushTime: String? = null,
    val endTime: String? = null,
    var isSelected: Boolean = false
) {
    /**
     * Computed from pushTime through formatTime on every read, never stored.
     */
    val publishTime: String
        get() {
            return formatTime(pushTime)
        }

    /**
     * Formatted endTime, computed on each read.
     */
    val time: String
        get() {
            return formatTime(endTime)
        }
}
