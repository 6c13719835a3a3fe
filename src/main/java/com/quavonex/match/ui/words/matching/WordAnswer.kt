/*
 * Holds one spelling answer: word id, spelled text and numeric result.
 */
package com.quavonex.match.ui.words.matching

data class WordAnswer(val wordId: Int, val spellWord: String, val result: Int)
