/*
 * Holds one process-wide flag, off by default, that any code can read or change.
 */
package com.quavonex.english.ui

object ModifyState {
    var isModifyEnable = false
}
