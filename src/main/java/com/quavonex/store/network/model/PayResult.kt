package com.quavonex.store.network.model

/**
 * 支付宝支付结果: PayTask.payV2 返回的 map (resultStatus, result, memo).
 * resultStatus 为 "9000" 时表示支付成功, 其他值都不是成功.
 */
class PayResult(rawResult: Map<String, String>?) {
    /**
     * A null map leaves all three fields null, which never equals the success status "9000".
     */
    val resultStatus: String? = rawResult?.get("resultStatus")
    val result: String? = rawResult?.get("result")
    val memo: String? = rawResult?.get("memo")

    override fun toString(): String {
        return "resultStatus={$resultStatus};memo={$memo};result={$result}"
    }
}
