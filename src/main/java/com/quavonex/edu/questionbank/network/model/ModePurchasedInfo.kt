/*
 * Gson-mapped goods flags: isShow and isBuy arrive as integers and are exposed as booleans that
 * are true only for 1.
 */
package com.quavonex.edu.questionbank.network.model

import com.google.gson.annotations.SerializedName

/**
 * The raw flags are renamed so the boolean properties can keep the JSON names.
 */
data class ModePurchasedInfo(
    val goodsId: Int,
    val goodsType: Int,
    @SerializedName("isShow")
    val showTag: Int,
    @SerializedName("isBuy")
    val purchasedTag: Int,
) {
    /**
     * 显示标识true-显示
     */
    val isShow: Boolean
        get() = showTag == 1

    /**
     * 购买标识 true-已购
     */
    val hasPurchased: Boolean
        get() = purchasedTag == 1
}
