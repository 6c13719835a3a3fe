/*
 * Models a goods detail payload read by Gson and turns its nullable fields into display-ready
 * values. Status fields stay private, and getters turn them into booleans or fixed text, falling
 * back to empty strings or lists when values are null.
 */
package com.quavonex.store.network.model

import com.google.gson.annotations.SerializedName
import com.quavonex.common.util.StringUtil

data class GoodsDetail (
    val id: Int,
    val name: String = "",
    val description: String? = "",
    val price: Double = 0.0,
    val oldPrice: Double? = 0.0,
    private val tagList: List<String>? = arrayListOf(),
    val coverList: List<String>? = arrayListOf(),
    private val type: Int? = 0,
    private val refundStatus: Int? = 0,
    private val expressStatus: Int? = 0,
    private val collectStatus: Int? = 0,
    @SerializedName("totalQuantity")
    val stockCount: Int = 0,
    val author: String?
) {
    val cover: String get() {
        return coverList?.firstOrNull() ?: ""
    }

    val originalPrice: String get() {
        // Gives an empty string when oldPrice is null or not positive, so 0.0 yields "", while
        // 12.5 is formatted through StringUtil with the ￥ pattern.
        if (oldPrice == null) return ""
        if (oldPrice <= 0) return ""
        return StringUtil.formatPrice("￥%s", oldPrice)
    }

    fun getIntroduction(): String {
        return description ?: ""
    }

    fun isCollected(): Boolean {
        // Only a collectStatus of exactly 1 counts as collected; null or any other value gives
        // false.
        collectStatus?.let { if (it == 1) return true }
        return false
    }

    fun isVirtualGoods(): Boolean {
        // Only a type of 0 marks virtual goods; a null type does not.
        return type != null && type == 0
    }

    fun getAddToCartEnable(): Boolean {
        return true
    }

    fun getTags(): List<String> {
        return tagList?.filter { it.isNotEmpty() } ?: arrayListOf()
    }

    fun getCarriage(): String {
        // A null or nonzero expressStatus gives the first message; only 0 gives the second.
        return if (expressStatus == null || expressStatus != 0)
            "包邮（新疆、西藏、港澳台地区除外）" else "不包邮"
    }

    fun getRefundRule(): String {
        // The refund status is read but every status yields the same rule
        refundStatus?.let {
        }
        return "暂不支持退货"
    }
}
