/*
 * Extends the common BaseViewModel so each subclass gets the MatchApi held by Network.
 */
package com.quavonex.match

import com.quavonex.match.network.MatchApi
import com.quavonex.match.network.Network

open class BaseViewModel: com.quavonex.common.BaseViewModel() {
    val api: MatchApi = Network.matchApi
}
