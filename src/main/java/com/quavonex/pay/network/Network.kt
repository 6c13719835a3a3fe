/*
 * Builds the pay API once, on first access, from the BaseNetwork instance.
 */
package com.quavonex.pay.network

import com.quavonex.common.network.BaseNetwork

object Network {

    val payApi: PayApi = BaseNetwork.instance.create(PayApi::class.java)

}
