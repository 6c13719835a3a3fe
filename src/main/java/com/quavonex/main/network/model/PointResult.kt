/*
 * Pairs the points total, read from "integral", with its history entries.
 */
package com.quavonex.main.network.model

import com.google.gson.annotations.SerializedName

data class PointResult(
    @SerializedName("integral")
    val point: Int?,
    val list: List<PointItem>?
)
