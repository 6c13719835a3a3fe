/*
 * Holds one order's detail as parsed by Gson, keeping the raw server fields private and exposing
 * them through computed properties. These properties turn null numbers into 0.0 and null strings
 * into empty strings. orderType combines orderStatus and refundStatus into one state. The refund
 * getters read from ordersRefund, a mutable property outside the constructor.
 */
package com.quavonex.store.network.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class OrderDetail(
    val id: Int,
    @SerializedName("tradeNo") val orderNo: String?,
    val createTime: String?,
    val payTime: String?,
    val overTime: String?,
    @SerializedName("mallOrdersReceiveAddressVo") val address: ShippingAddress?,
    private val payType: Int?, // 1支付宝 2微信
    private val type: Int,
    private val orderStatus: Int, // 0:未支付 1:已取消 2:待发货 4:已完成
    private val refundStatus: Int?, // 退款状态:0无退款 1待退款 2已退款
    private val courierNumber: String?,
    private val courierCompany: String?,
    private val payIntegral: Double?,  // 总共抵扣的积分
    private val integralPrice: Double?, // 积分抵扣的金额
    private val price: Double?,
    private val freightPrice: Double?,
    private val isEntity: Int?,
    val itemInfoList: List<OrderGoods>?
) : Serializable {
    /**
     * Not set by the constructor; while it is null, refundAuditTime, auditReason, refundApplyTime
     * and refundReason all return empty strings.
     */
    var ordersRefund: OrderRefund? = null
    var cancelTime = ""
    var finishTime = ""

    // 是否为虚拟商品
    val isVirtualGoods: Boolean
        get() = isEntity == null || isEntity != 1

    val orderType: OrderType
        get() {
            // The order of these checks matters: statuses 0 and 1 win over any refund, and a
            // positive refundStatus wins over statuses 2 to 4, so orderStatus 4 with refundStatus
            // 2 yields TYPE_REFUND.
            if (orderStatus == 0) return OrderType.TYPE_UNPAID
            if (orderStatus == 1) return OrderType.TYPE_CANCELED
            if ((refundStatus ?: 0) > 0) return OrderType.TYPE_REFUND
            if (orderStatus == 2) return OrderType.TYPE_WAIT_FOR_DELIVER
            if (orderStatus == 3) return OrderType.TYPE_WAIT_FOR_RECEIVING
            if (orderStatus == 4) return OrderType.TYPE_FINISHED

            // Any other status falls back to unpaid.
            return OrderType.TYPE_UNPAID
        }

    val goodsList: List<OrderGoods>
        get() = itemInfoList ?: mutableListOf()

    val payWay: String
        get() = when (payType) {
            1 -> "支付宝"
            2 -> "微信"
            else -> ""
        }

    val expressageCompanyName: String
        get() = courierCompany ?: ""

    val expressageNo: String
        get() = courierNumber ?: ""

    val refundAuditTime: String
        get() = ordersRefund?.updateTime ?: ""

    val auditReason: String
        get() = ordersRefund?.note ?: ""

    val refundApplyTime: String
        get() = ordersRefund?.createTime ?: ""

    val refundReason: String
        get() = ordersRefund?.reason ?: ""

    /**
     * Adds the points deduction back onto price, e.g. price 90.0 and integralPrice 10.0 give
     * 100.0.
     */
    val goodsTotalPrice: Double
        get() = (price ?: 0.0) + deductedFromPoints

    /**
     * Adds freight to price but not the points amount, e.g. price 90.0 and freightPrice 8.0 give
     * 98.0.
     */
    val finalPrice: Double
        get() = (price ?: 0.0) + carriage

    val deductedPoints: Double
        get() = payIntegral ?: 0.0

    // 积分抵扣的金额
    val deductedFromPoints: Double
        get() = integralPrice ?: 0.0

    // 积分使用状态
    val usePoints: String
        get() = if (deductedPoints > 0) "已使用" else "未使用"

    val carriage: Double
        get() = freightPrice ?: 0.0

    val deliverTime: String
        get() = ""

    val refundAuditing: Boolean
        get() = refundStatus == 1

    val refundSuccess: Boolean
        get() = refundStatus == 2
}
