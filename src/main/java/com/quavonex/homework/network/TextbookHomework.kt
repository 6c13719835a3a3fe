/*
 * A homework item whose raw release and end times are reformatted through formatTime each time
 * publishTime or endTime is read.
 */
package com.quavonex.homework.network

import com.google.gson.annotations.SerializedName
import com.quavonex.common.formatTime

data class TextbookHomework(
    val jobId: Int,
    @SerializedName("jobName")
    val name: String,
    val textbookName: String?,
    val releaseTime: String?,
    val overTime: String?,
) {
    val publishTime: String
        get() = releaseTime.formatTime()
    val endTime: String
        get() = overTime.formatTime()
}
