/*
 * Server payload for playback; observers only receive its nested result.
 */
package com.quavonex.course.ui.detail.catalog

data class CourseVideoParamsResult(
    val vid: String?,
    val progress: Double?,
    val userPhone: String?,
    val token: String?,
    val result: CourseVideoParams,
)
