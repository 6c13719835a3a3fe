/*
 * Textbook entry read by Gson, mapping coverPath to cover and publishTime to publishDate.
 */
package com.quavonex.main.network.model

import com.google.gson.annotations.SerializedName

data class TextbookItem(
    val id: Int,
    @SerializedName("coverPath")
    val cover: String?,
    val name: String?,
    @SerializedName("publishTime")
    val publishDate: String?,
    val price: Double?,
    val progress: String?,
    var isBasicKnowledge: Boolean
)
