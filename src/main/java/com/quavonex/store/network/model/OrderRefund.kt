/*
 * Refund details; Serializable, so instances can go through Java object serialization.
 */
package com.quavonex.store.network.model

import java.io.Serializable

data class OrderRefund(
    val reason: String?,
    val createTime: String?,
    val updateTime: String?,
    val note: String?
) : Serializable
