/*
 * Builds the upload payload for one answer from a UserAnswer, copying its fields.
 */
package com.quavonex.edu.questionbank.network.model

data class UploadAnswer (
        val questionId : Int,
        val userAnswer : List<String>,
        val result : Int,//是否正确
        val userAnswerImg: List<String>? = null
) {
    companion object {
        fun convert(answer : UserAnswer) : UploadAnswer {
            // Only result 3 becomes 1; 0, 4 and every other code become 0.
            val result = if (answer.isCorrect()) 1 else 0
            return UploadAnswer(answer.questionId,answer.userAnswer,result,answer.userAnswerImg)
        }
    }
}
