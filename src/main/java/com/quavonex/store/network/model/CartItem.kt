/*
 * Models one shopping-cart entry read by Gson; the SerializedName annotations map the JSON keys
 * coverPath, payCount and totalQuantity onto cover, count and stockCount.
 */
package com.quavonex.store.network.model

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken

data class CartItem(
    val id: Int,
    val goodsId: Int,
    val name: String = "",
    val price: Double = 0.0,
    @SerializedName("coverPath")
    val cover: String = "",
    val tags: String = "",
    val commodityType: Int? = 0,
    @SerializedName("payCount")
    var count: Int = 1,
    @SerializedName("totalQuantity")
    val stockCount: Int = 0,
    var isSelected: Boolean = false
) {
    val tagList: List<String>
        get() {
            // Parses tags, a JSON array string, again on every read; any parse exception is
            // printed and gives an empty list.
            return try {
                val type = object : TypeToken<List<String>>() {}.type
                Gson().fromJson(tags, type)
            } catch (e: Exception) {
                e.printStackTrace()
                arrayListOf()
            }
        }
}
