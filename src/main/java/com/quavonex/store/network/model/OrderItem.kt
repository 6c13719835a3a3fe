/*
 * Models one Gson-parsed order and derives its display state: orderType folds orderStatus and
 * refundStatus into an OrderType, and the label, colour and two button texts each switch on that
 * type, splitting refunds further by refundStatus. Body properties recompute on every read and are
 * outside data-class equals and copy.
 */
package com.quavonex.store.network.model

import android.graphics.Color
import com.google.gson.annotations.SerializedName

data class OrderItem(

    val id: Int,

    @SerializedName("tradeNo")
    val orderNo: String,  //订单编号

    //实付款
    val price: Double?,

    val freightPrice: Double?,

    val status: Int?,

    //refund-status integer
    // 售后状态，0:未申请, 1:待审核 2:同意申请, 3:已拒绝
    val refundStatus: Int?,

    //售后状态名称
    val refundStatusName: String?,

    //1:已退款,2:已关闭
    val type: Int,

    /**
     * 0等待买家付款
     * 1买家已关闭
     * 2等待卖家发货
     * 3等待买家确认收货
     * 4交易成功
     *
     * 10 到货提醒
     *
     *  66检测无货取消
     *  77余额不足退款
     */
    val orderStatus: Int,

    //	0:虚拟产品,1:实体产品
    val isEntity: Int?,

    //商品
    val itemInfoList: MutableList<OrderGoods>?

){
    /**
     * Null parts count as zero: price 10.0 with no freightPrice gives 10.0.
     */
    val orderPrice: Double get() = (price ?: 0.0) + (freightPrice ?: 0.0) //TotalPrice


    /**
     * Constant false, so wherever it is ORed below only the other side decides.
     */
    val refundFail: Boolean get() = false

    val refundPrice: Double get() =  (price ?: 0.0) + (freightPrice ?: 0.0)//退款价格



//0等待买家付款
// 1买家已关闭
// 2等待卖家发货
// 3等待买家确认收货
// 4交易成功
// 10 到货提醒
    val orderType: OrderType
        get() = when {
            orderStatus == 0 -> OrderType.TYPE_UNPAID //未支付,待付款
            orderStatus == 1 -> OrderType.TYPE_CANCELED //已取消
            // Parsed as (refundStatus ?: 0) > 0 and placed after the 0 and 1 checks, so any
            // positive refundStatus turns statuses 2, 3, 4 and all others into a refund, e.g.
            // orderStatus 4 with refundStatus 3 gives TYPE_REFUND.
            refundStatus ?: 0 > 0 -> OrderType.TYPE_REFUND //退款中,退款完成
            // 10, 66 and 77 fall to the else branch.
            orderStatus == 2 -> OrderType.TYPE_WAIT_FOR_DELIVER //已支付,待发货
            orderStatus == 3 -> OrderType.TYPE_WAIT_FOR_RECEIVING //已发货,待收货
            orderStatus == 4 -> OrderType.TYPE_FINISHED //已完成
            else -> OrderType.TYPE_UNPAID //待支付
        }

    val orderState: String
        get() {
            val status =
                when (orderType) {
                    OrderType.TYPE_UNPAID -> "待支付"
                    OrderType.TYPE_CANCELED -> "已取消"
                    OrderType.TYPE_WAIT_FOR_DELIVER -> "待发货"
                    OrderType.TYPE_WAIT_FOR_RECEIVING -> "待收货"
                    // refundStatusName wins when present; otherwise refundStatus 1 reads as
                    // auditing, 3 as rejected, 2 as refunded and any other positive value as
                    // failed.
                    OrderType.TYPE_REFUND ->refundStatusName ?: when {
                        refundAuditing -> "退款审核中"
                        refundAuditFail -> "退款审核不通过"
                        refundFail || !refundSuccess -> "退款失败"
                        else -> "已退款"
                    }

                    OrderType.TYPE_FINISHED -> "已完成"
                }

            return status

        }

    val orderStateColor: Int
        get() {
            val colorString: String =
                when (orderType) {
                    OrderType.TYPE_UNPAID, OrderType.TYPE_WAIT_FOR_DELIVER,OrderType.TYPE_WAIT_FOR_RECEIVING -> "#FE9338"
                    OrderType.TYPE_CANCELED, OrderType.TYPE_FINISHED -> "#979DAB"
                    OrderType.TYPE_REFUND -> {
                        // Same check order as orderState: status 1 shares the pending-order
                        // colour, 2 the finished one, and 3 or any other value a third colour.
                        when {
                            refundAuditing -> "#FE9338"
                            refundAuditFail -> "#FE4C38"
                            refundFail || !refundSuccess -> "#FE4C38"
                            else -> "#979DAB"
                        }
                    }
                }

            // parseColor returns an ARGB int and throws on a malformed string; every literal above
            // is in #RRGGBB form.
            return Color.parseColor(colorString)
        }

    /**
     * A null itemInfoList gives a new empty list on each read.
     */
    val goodsList: List<OrderGoods>
        get() = itemInfoList ?: mutableListOf()

    //0:未申请,1:待审核,2:同意申请,3:已拒绝
    /**
     * 待审核
     */
    val refundAuditing: Boolean
        get() = refundStatus == 1

    /**
     * 已拒绝
     */
    val refundAuditFail: Boolean
        get() = refundStatus == 3


    /**
     * 已退款
     */
    val refundSuccess: Boolean
        get() = refundStatus == 2


    val btnOneText: String
        get() {
            return when (orderType) {
                OrderType.TYPE_UNPAID -> "取消订单"

                // Since refundFail is false, status 2 and anything but 1 or 3 end in the delete
                // action.
                OrderType.TYPE_REFUND -> when {
                    refundAuditing -> {//待审核
                        "撤回申请"
                    }
                    refundAuditFail -> {//已拒绝
                        "联系客服"
                    }
                    refundFail -> {
                        "申请退款"
                    }
                    refundSuccess -> "删除订单"
                    else -> "删除订单"
                }

                OrderType.TYPE_CANCELED, OrderType.TYPE_FINISHED -> "删除订单"

                OrderType.TYPE_WAIT_FOR_DELIVER, OrderType.TYPE_WAIT_FOR_RECEIVING -> "申请退款"
            }
        }

    val btnTwoText: String
        get() {
            return when (orderType) {
                OrderType.TYPE_UNPAID -> "去支付"
                // Only a rejected refund (status 3) offers a new application.
                OrderType.TYPE_REFUND -> if (refundAuditFail) "申请退款" else "再次购买"
                // A null isEntity also counts as virtual here.
                OrderType.TYPE_FINISHED -> if (isVirtualGoods) "　查看　" else "再次购买"
                else -> "再次购买"
            }
        }

    /**
     * isEntity 为 1 时是实体商品，其余（含空）视为虚拟商品
     */
    val isVirtualGoods: Boolean //virtual，虚拟类商品
        get() = isEntity == null || isEntity != 1

}
