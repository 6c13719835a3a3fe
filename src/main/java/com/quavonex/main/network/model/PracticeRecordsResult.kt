/*
 * Gson fills list from the JSON "records" array; list is null when that key is absent.
 */
package com.quavonex.main.network.model

import com.google.gson.annotations.SerializedName

data class PracticeRecordsResult(
    @SerializedName("records")
    val list: List<PracticeRecordsItem>?
)
