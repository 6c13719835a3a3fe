/*
 * A video's id, name, cover and videoId; only id is non-nullable.
 */
package com.quavonex.main.network.model

data class VideoItem(
    val id: Int,
    val name: String?,
    val cover: String?,
    val videoId: String?
)
