package com.quavonex.course.ui.detail.material

/**
 * Data holder for a single video identifier string, videoId.
 */
data class VideoInfo(
    val videoId: String
)
