package com.quavonex.course.ui.detail.catalog

/**
 * Carries the same vid, progress, phone and token fields as CourseVideoParamsResult, but its
 * params may be null.
 */
data class PolyvParams(
    val vid: String?,
    val progress: Double?,
    val userPhone: String?,
    val token: String?,
    val params: CourseVideoParams?,
)
