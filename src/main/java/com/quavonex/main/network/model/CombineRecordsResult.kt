/*
 * Wraps the JSON records array as list, which is null when absent.
 */
package com.quavonex.main.network.model

import com.google.gson.annotations.SerializedName

data class CombineRecordsResult(
    @SerializedName("records") val list: List<CombineRecordsItem>?,
)
