/*
 * Holds one shared MatchApi built from the common BaseNetwork Retrofit instance.
 */
package com.quavonex.match.network

import com.quavonex.common.network.BaseNetwork

object Network {

    val matchApi: MatchApi = BaseNetwork.instance.create(MatchApi::class.java)
}
