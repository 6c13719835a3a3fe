/*
 * Wraps exchanged textbook items, which are read from the JSON key conversionList.
 */
package com.quavonex.main.network.model

import com.google.gson.annotations.SerializedName

data class ExchangedTextbookResult(
    @SerializedName("conversionList")
    val list: List<ExchangedTextbookItem>
)
