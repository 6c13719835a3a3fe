/*
 * Gson wrapper that maps the records array to a list of study history items.
 */
package com.quavonex.main.network.model

import com.google.gson.annotations.SerializedName

data class StudyRecordResult(
    @SerializedName("records") val list: List<StudyRecordItem>
)
