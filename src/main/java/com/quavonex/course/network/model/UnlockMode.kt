/*
 * Pairs two display flags for unlocking a textbook; both default to true.
 */
package com.quavonex.course.network.model

data class UnlockMode(val showScan: Boolean = true, val showPurchase: Boolean = true)
