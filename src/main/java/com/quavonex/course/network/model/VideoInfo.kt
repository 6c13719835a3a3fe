/*
 * Video record whose cover Gson reads from the JSON key coverURL.
 */
package com.quavonex.course.network.model

import com.google.gson.annotations.SerializedName

data class VideoInfo(
        val videoId: String,
        val duration: Double?,
        @SerializedName("coverURL")
        val cover: String?)
