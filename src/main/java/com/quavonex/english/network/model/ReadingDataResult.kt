/*
 * Gson fills list from the JSON practiceInfo array, beside a nullable titleValue.
 */
package com.quavonex.english.network.model

import com.google.gson.annotations.SerializedName

data class ReadingDataResult(
    val titleValue: String?,
    @SerializedName("practiceInfo")
    val list: List<ReadingData>?,
)
