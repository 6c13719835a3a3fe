/*
 * Groups a book's units under its id and name, with a mutable selection flag.
 */
package com.quavonex.main.network.model

data class CombineBook(
    val id: Int,
    val name: String,
    val list: List<CombineUnit>,
    var isSelected: Boolean = false
)
