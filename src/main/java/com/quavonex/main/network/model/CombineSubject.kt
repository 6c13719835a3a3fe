/*
 * Subject choice whose mutable isSelected flag defaults to false and which implements
 * Serializable.
 */
package com.quavonex.main.network.model

import java.io.Serializable

data class CombineSubject(
    val id: Int,
    val name: String,
    var isSelected: Boolean = false
) : Serializable
