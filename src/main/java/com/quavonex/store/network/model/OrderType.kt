package com.quavonex.store.network.model

/**
 * Only UI grouping.
 */
enum class OrderType {
    TYPE_CANCELED, //已取消
    TYPE_UNPAID, //未支付,待付款
    TYPE_WAIT_FOR_DELIVER, //已支付,待发货
    TYPE_WAIT_FOR_RECEIVING, //已发货,待收货
    TYPE_REFUND, //退款中,退款完成
    TYPE_FINISHED; //已完成

}
