/*
 * One entry in the endless question sequence: a parent question plus optional child questions. Its
 * helpers treat missing data as empty or zero.
 */
package com.quavonex.edu.questionbank.endless

import com.quavonex.edu.questionbank.network.model.QuestionData

data class EndlessQuestion(
    val id: Int,
    val questionType: Int,
    var question: QuestionData?,
    var childQuestionList: ArrayList<QuestionData>?
) {
    /**
     * Listening, reading comprehension and close test questions count as big questions.
     */
    fun isBigQuestion(): Boolean {
        return questionType == QuestionData.QUESTION_TYPE_LISTENING
                || questionType == QuestionData.QUESTION_TYPE_READING_COMPREHENSION
                || questionType == QuestionData.QUESTION_TYPE_CLOSE_TEST
    }
    /**
     * False for both a null list and an empty one.
     */
    val hasChildQuestion: Boolean
        get() = childQuestionList?.isNotEmpty() == true
    /**
     * Read from the parent question, with 0 when that question is null.
     */
    val childQuestionIndex: Int
        get() = question?.childQuestionIndex ?: 0
    val childSize: Int
        get() = childQuestionList?.size ?: 0

    //大题的题号，如：1，2
    var questionNumber: Int = 0;

    /**
     * Creates the list on the first add, then appends the child both here and to the parent
     * question's own children so the two stay in step. If question is null, only the local list
     * grows.
     */
    fun addChildQuestion(child: QuestionData) {
        if (childQuestionList == null) {
            childQuestionList = ArrayList()
        }
        childQuestionList?.add(child)
        question?.addChildQuestion(child)
    }
}
