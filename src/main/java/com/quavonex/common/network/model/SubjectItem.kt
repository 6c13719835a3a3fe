/*
 * A named subject with a mutable selection flag that starts unselected.
 */
package com.quavonex.common.network.model

data class SubjectItem(val id: Int?, val name: String, var isSelected: Boolean = false)
