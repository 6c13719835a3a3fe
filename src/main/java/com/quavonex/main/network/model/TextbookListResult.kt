/*
 * Wraps the textbookList array; list is null when that key is absent.
 */
package com.quavonex.main.network.model

import com.google.gson.annotations.SerializedName

data class TextbookListResult(
    @SerializedName("textbookList")
    val list: List<TextbookItem>?
)
