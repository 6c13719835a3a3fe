/*
 * Gson wrapper that maps classificationList to a nullable subject list.
 */
package com.quavonex.main.network.model

import com.google.gson.annotations.SerializedName

data class SubjectListResult(
    @SerializedName("classificationList") val list: List<SubjectItem>?
)
