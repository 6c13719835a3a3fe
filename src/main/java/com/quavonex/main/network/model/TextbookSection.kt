/*
 * Pairs an optional section name with a non-null list of textbook items.
 */
package com.quavonex.main.network.model

data class TextbookSection(
    val name: String?,
    val list: List<TextbookItem>
)
