/*
 * Gives subclassing view models the shared PayApi client from Network.
 */
package com.quavonex.pay

import com.quavonex.pay.network.Network
import com.quavonex.pay.network.PayApi

open class BaseViewModel : com.quavonex.common.BaseViewModel() {
    val api: PayApi = Network.payApi
}
