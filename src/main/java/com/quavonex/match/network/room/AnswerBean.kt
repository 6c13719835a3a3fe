/*
 * Pairs an id with a word and its spellWord string.
 */
package com.quavonex.match.network.room

data class AnswerBean(
    val id: Int,
    val word: String,
    val spellWord: String,
)
