/*
 * One collection record; the JSON keys recordName and recordCount fill name and count.
 */
package com.quavonex.main.network.model

import com.google.gson.annotations.SerializedName

data class WrongCollectionItem(
    val id: Int,
    @SerializedName("recordName") val name: String,
    @SerializedName("recordCount") val count: Int
)
