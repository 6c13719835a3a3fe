package com.quavonex.store

//刷新订单列表
const val EVENT_REFRESH_ORDER_LIST = "EVENT_REFRESH_ORDER_LIST"
