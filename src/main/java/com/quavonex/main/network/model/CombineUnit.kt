/*
 * Unit choice whose mutable isSelected flag defaults to false, without Serializable.
 */
package com.quavonex.main.network.model

data class CombineUnit(
    val id: Int,
    val name: String,
    var isSelected: Boolean = false
)
