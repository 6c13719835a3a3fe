package com.quavonex.common.util

/**
 * One aggregated row: how many times an event occurred on a date.
 */
data class UploadData(
    val eventCode: Int?,
    val count: Int,
    val date: String,
)
