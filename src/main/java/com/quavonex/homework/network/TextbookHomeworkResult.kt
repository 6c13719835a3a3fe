/*
 * Wraps a list of textbook homework items declared as non-nullable.
 */
package com.quavonex.homework.network

data class TextbookHomeworkResult(
    val list: List<TextbookHomework>
)
