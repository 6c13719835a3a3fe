/*
 * Holds one option's text, with flags for being correct and being selected.
 */
package com.quavonex.main.network.model

data class ChallengeQuestionOption(
    val content: String,
    var isRightAnswer: Boolean = false,
    var isSelected: Boolean = false
)
