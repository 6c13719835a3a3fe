/*
 * Immutable record of one word's learning answers and score, keyed by wordId, with empty, zero or
 * null defaults.
 */
package com.quavonex.english.ui.words.learning

data class WordParams(
    val wordId: Int,
    val spellWord: String = "",
    val wordOptionAnswer: String = "",
    val paraphraseOptionAnswer: String = "",
    val comprehensiveScore: Double = 0.0,
    val recordAudio: String? = null,
)
