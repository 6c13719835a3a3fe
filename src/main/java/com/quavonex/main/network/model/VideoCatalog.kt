/*
 * Catalog entry whose isSelected flag defaults to false and stays mutable.
 */
package com.quavonex.main.network.model

data class VideoCatalog(
    val id: Int,
    val name: String?,
    val cover: String?,
    val videoId: String?,
    var isSelected: Boolean = false
)
