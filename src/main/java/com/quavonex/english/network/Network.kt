/*
 * Holds one EnglishApi, created from BaseNetwork's shared instance on first access.
 */
package com.quavonex.english.network

import com.quavonex.common.network.BaseNetwork

object Network {
    /**
     * 英语
     */
    val englishApi: EnglishApi = BaseNetwork.instance.create(EnglishApi::class.java)
}
