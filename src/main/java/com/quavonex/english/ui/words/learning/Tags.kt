package com.quavonex.english.ui.words.learning

/**
 * 选项标签: the letter shown beside each paraphrase choice, by position; the stored answer and the
 * standard answer are these letters.
 */
val tags = arrayOf("A", "B", "C", "D", "E", "F", "G", "H")
