/*
 * Describes one line item of an order, mapping Gson keys to shorter names, with Kotlin default
 * values for most fields.
 */
package com.quavonex.store.network.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class OrderGoods(
    @SerializedName("itemId") val id: Int,
    @SerializedName("commodityName") val name: String = "",
    @SerializedName("commodityPrice") val price: Double = 0.0,
    @SerializedName("commodityCover") val cover: String = "",
    @SerializedName("commodityCount") val count: Int? = 1,
    val commodityTabs: List<String>? = null
) : Serializable {
    /**
     * Returns an empty list when commodityTabs is null.
     */
    val tagList: List<String>
        get() = commodityTabs ?: mutableListOf()
}
