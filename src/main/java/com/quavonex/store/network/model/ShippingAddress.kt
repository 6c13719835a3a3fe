package com.quavonex.store.network.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 收货地址
 */
data class ShippingAddress(
        var id: Int,
        /**
         * 收货人
         */
        @SerializedName("receiveName")
        var name: String,
        @SerializedName("receivePhone")
        /**
         * 手机号
         */
        var mobile: String,
        /**
         * 区域
         */
        @SerializedName("receiveAddress")
        var area: String = "",
        /**
         * 地址
         */
        @SerializedName("receiveAddressInfo")
        var detail: String = "",
        /**
         *  是否默认： 0 否 1 是
         */
        @SerializedName("isDefault")
        var defaultTag: Int = 0,
        val areaId: Int? = null
) : Serializable {
    /**
     * 完整的地址
     */
    val address: String
        get() = if (detail.startsWith(area)) detail else area + detail
    /**
     * 是否是默认地址
     */
    val isDefault: Boolean
        get() = defaultTag == 1
}
