/*
 * isSelected is mutable so selection can be toggled in place.
 */
package com.quavonex.main.ui.mine.information

data class AvatarItem(val url: String = "", var isSelected: Boolean = false)
