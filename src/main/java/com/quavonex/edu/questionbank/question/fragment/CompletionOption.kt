/*
 * Pairs option content with its answer; isRightAnswer is false whenever correctAnswer is empty.
 */
package com.quavonex.edu.questionbank.question.fragment

data class CompletionOption(
    var content: String,
    val correctAnswer: String,
) {
    val isRightAnswer: Boolean
        get() = correctAnswer.isNotEmpty() && correctAnswer.isCorrect(content)
}
