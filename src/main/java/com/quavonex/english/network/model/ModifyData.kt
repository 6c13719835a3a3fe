/*
 * Immutable text record: textId is required, every other field is nullable.
 */
package com.quavonex.english.network.model

data class ModifyData(
    val textId: Int,
    val original: String?,
    val content: String?,
    val paraphrase: String?,
    val audioFile: String?,
)
