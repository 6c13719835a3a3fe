/*
 * Holds one delivery address. Its getters turn null fields into empty strings, and
 * isDefaultAddress is true only when isDefault is 1, so a null flag reads as not default.
 */
package com.quavonex.store.network.model

import com.google.gson.Gson
import java.io.Serializable

data class AddressInfo(
        val id: Int,
        private val receiveName: String?,
        private val receivePhone: String?,
        private val receiveAddress: String?,
        private val receiveAddressInfo: String?,
        val areaId: Int?,
        private val isDefault: Int? = 0
) : Serializable {
    val name: String
        get() = receiveName ?: ""

    val mobile: String
        get() = receivePhone ?: ""

    val area: String
        get() = receiveAddress ?: ""

    /**
     * 获取详细地址，去掉前缀区域信息
     */
    val detail: String
        get() {
            // A null detail gives "" at once. A null area becomes "", which every string starts
            // with, so the detail then comes back whole.
            val info = receiveAddressInfo ?: return ""
            val address = receiveAddress ?: ""
            
            // 如果详细地址以区域名称开头，则去掉前缀
            return if (info.startsWith(address)) {
                // For example, area "AB" with detail "ABC 7" gives "C 7", and a detail equal to
                // the area gives "".
                info.substring(receiveAddress?.length ?: 0)
            } else {
                info
            }
        }

    /**
     * 是否是默认收货地址
     * 1 - 默认
     */
    val isDefaultAddress: Boolean
        get() = isDefault == 1

    fun convertToParams(): String? {
        return try {
            val map = mapOf(
                    "receiveName" to receiveName,
                    "receivePhone" to receivePhone,
                    "receiveAddress" to receiveAddress,
                    "receiveAddressInfo" to receiveAddressInfo,
            )
            // Only the four receive fields are written, not id, areaId or isDefault, and by
            // default Gson leaves out map entries whose value is null.
            Gson().toJson(map)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
