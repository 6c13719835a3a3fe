/*
 * Serializable holder pairing a vid with its playAuth.
 */
package com.quavonex.english.network.model

import java.io.Serializable

data class AudioInfo(
    var vid: String?,
    val playAuth: String?,
) : Serializable {

    /**
     * Falls back to an empty string whenever playAuth is null.
     */
    val token: String
        get() = playAuth ?: ""

}
