/*
 * An option counts as right when the correct answer is non-empty and matches its content, ignoring
 * case and spaces.
 */
package com.quavonex.main.network.model

data class ChallengeCompletionOption(
    //选项单词
    var content: String,
    //正确答案
    val correctAnswer: String
) {

    val isRightAnswer: Boolean
        get() = correctAnswer.isNotEmpty() && isCorrect(correctAnswer, content)
}
