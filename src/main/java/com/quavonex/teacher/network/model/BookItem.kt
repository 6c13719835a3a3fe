/*
 * Plain id and name pair for a book entry.
 */
package com.quavonex.teacher.network.model

data class BookItem(
    val id: Int,
    val name: String,
)
