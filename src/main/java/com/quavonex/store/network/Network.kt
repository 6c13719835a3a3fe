/*
 * Creates the StoreApi client once, on first access, from the shared BaseNetwork.
 */
package com.quavonex.store.network

import com.quavonex.common.network.BaseNetwork

/**
 * Store模块的网络类
 * 使用common模块的BaseNetwork实例
 */
object Network {
    val storeApi = BaseNetwork.getInstance().create(StoreApi::class.java)
}
