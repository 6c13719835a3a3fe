/*
 * Id and optional name; implements Serializable so Java serialization can write it.
 */
package com.quavonex.main.network.model

import java.io.Serializable

data class UserClass(
    val id: Int,
    val name: String?
):Serializable
