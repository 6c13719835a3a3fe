/*
 * Video data whose cover is read from the JSON key coverURL.
 */
package com.quavonex.course.ui.detail.catalog

import com.google.gson.annotations.SerializedName

data class VideoInfo(
    val videoId: String,
    val duration: Double?,
    @SerializedName("coverURL")
    val cover: String?
)
