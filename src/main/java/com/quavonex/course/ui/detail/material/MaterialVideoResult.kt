/*
 * Data holder carrying an optional CourseVideoParams in its auth field.
 */
package com.quavonex.course.ui.detail.material

import com.quavonex.course.ui.detail.catalog.CourseVideoParams

data class MaterialVideoResult(
    val auth: CourseVideoParams?
)
