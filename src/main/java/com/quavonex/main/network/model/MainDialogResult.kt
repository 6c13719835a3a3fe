package com.quavonex.main.network.model

/**
 * Main dialog list result
 */
data class MainDialogResult(
    val list: List<MainDialogData>?
)
