/*
 * Describes a book; Gson fills cover from the JSON field coverPath.
 */
package com.quavonex.main.network.model

import com.google.gson.annotations.SerializedName

data class BookItem(
    val id: Int,
    @SerializedName("coverPath")
    val cover: String?,
    val name: String?
)
