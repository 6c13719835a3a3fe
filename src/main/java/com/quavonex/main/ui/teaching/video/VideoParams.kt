/*
 * Response wrapper that holds optional course video params in result.
 */
package com.quavonex.main.ui.teaching.video

import com.quavonex.course.ui.detail.catalog.CourseVideoParams

data class VideoParams(
    val result: CourseVideoParams?
)
