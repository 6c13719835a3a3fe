/*
 * isEnable is true only when isRedact equals 1, so null counts as false.
 */
package com.quavonex.common.network.model

data class ModifyState (
        val isRedact: Int?) {

    val isEnable: Boolean
        get() = isRedact == 1
}
