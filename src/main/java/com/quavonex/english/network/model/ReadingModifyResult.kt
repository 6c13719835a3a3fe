/*
 * Wraps one ModifyData payload, which may be null.
 */
package com.quavonex.english.network.model

data class ReadingModifyResult(
    val dataInfo: ModifyData?
)
