/*
 * Holds one picker option: an id, a label and a mutable selection flag.
 */
package com.quavonex.common.ui.dialog

data class PickerItem(
    val id: Int,
    val name: String,
    var isSelected: Boolean = false
)
