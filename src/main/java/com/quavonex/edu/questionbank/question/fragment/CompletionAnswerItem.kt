/*
 * Holds one blank's tag, correct text and user answer; isCorrect is recomputed on every read.
 */
package com.quavonex.edu.questionbank.question.fragment

data class CompletionAnswerItem(
    val tag: String,
    val correct: String,
    val myAnswer: String,
) {
    val isCorrect: Boolean
        get() = correct.isCorrect(myAnswer)
}
