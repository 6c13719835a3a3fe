package com.quavonex.pay.network.model

/**
 * Alipay's payV2 answer, read from its key/value map. Only the status the screen checks is kept.
 */
class PayResult(rawResult: Map<String, String>?) {

    /**
     * "9000" means paid; any other value, or none, means not paid.
     */
    var resultStatus: String? = null

    init {
        // A null map leaves the status null, which counts as not paid.
        resultStatus = rawResult?.get("resultStatus")
    }
}
