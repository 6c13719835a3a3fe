/*
 * Plain data holding a nullable video id and a nullable duration.
 */
package com.quavonex.course.ui.detail.catalog

data class PolyvVideoInfo(
    val vid: String?,
    val duration: Double?
)
