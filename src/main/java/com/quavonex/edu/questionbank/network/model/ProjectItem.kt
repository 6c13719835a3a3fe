/*
 * One selectable entry inside a ProjectCategory, with a mutable selection flag.
 */
package com.quavonex.edu.questionbank.network.model

data class ProjectItem(
    val id: Int,
    val name: String,
    var isSelected: Boolean = false,
)
