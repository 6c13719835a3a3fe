/*
 * A homework entry in a list, with its name read from jobName and its raw time strings formatted
 * again on each read. isSelected is mutable so the entry can track its own selection.
 */
package com.quavonex.teacher.network.model

import com.google.gson.annotations.SerializedName
import com.quavonex.common.formatTime

data class HomeworkItem(
    val id: Int = 0,
    val textbookId: Int = 0,
    @SerializedName("jobName")
    val name: String = "",
    val releaseTime: String? = null,
    val overTime: String? = null,
    val textbookName: String = "",
    private val isEnglish: Int? = null,
    var isSelected: Boolean = false
) {
    val publishTime
        get() = releaseTime.formatTime()

    val endTime
        get() = overTime.formatTime()

    /**
     * A missing flag counts as English, and only an explicit 0 gives false.
     */
    fun isEnglish(): Boolean =
        isEnglish == null || isEnglish != 0
}
