/*
 * Holds one goods entry with nullable fields and derives display values from them: first cover,
 * non-empty tags and a formatted old price.
 */
package com.quavonex.store.network.model

import com.quavonex.common.util.StringUtil

data class GoodsItem(
    val id: Int,
    val name: String = "",
    val price: Double = 0.0,
    val oldPrice: Double? = 0.0,
    val tagList: MutableList<String>? = mutableListOf(),
    val coverList: MutableList<String>? = mutableListOf(),
    val type: Int? = 0,
    val refundStatus: Int? = 0,
    val expressStatus: Int? = 0
) {
    val cover: String get() {
        return coverList?.firstOrNull() ?: ""
    }

    val tags: MutableList<String> get() {
        return tagList?.filter { it.isNotEmpty() } as MutableList<String>? ?: mutableListOf()
    }

    val originalPrice: String get() {
        return if (oldPrice == null) "" else {
            // An old price that is null, zero or negative gives an empty string rather than a
            // formatted price.
            if (oldPrice <= 0.0) "" else StringUtil.formatPrice("\uffe5%s", oldPrice)
        }
    }

    val addToCartEnable get() = true
}
