/*
 * Exchanged textbook record whose cover, publishDate and exchangeDate fields read JSON keys
 * coverPath, publishTime and exchangedTime.
 */
package com.quavonex.main.network.model

import com.google.gson.annotations.SerializedName

data class ExchangedTextbookItem(
    val id: Int,
    @SerializedName("coverPath")
    val cover: String?,
    val name: String?,
    @SerializedName("publishTime")
    val publishDate: String?,
    val price: Double?,
    @SerializedName("exchangedTime")
    val exchangeDate: String?
)
