package com.quavonex.main.network.model

/**
 * Only id is nullable; schoolName is expected from every entry.
 */
data class SchoolItem(
    val id: Int?,
    val schoolName: String,
)
