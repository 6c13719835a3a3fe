/*
 * Wraps a nullable VideoItem list, so callers must handle null as well as empty.
 */
package com.quavonex.main.network.model

data class VideoListResult(
    val list: List<VideoItem>?
)
