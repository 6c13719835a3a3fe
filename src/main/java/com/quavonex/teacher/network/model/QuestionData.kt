/*
 * Holds one question, its standard answers, the user's text and image answers, and child questions
 * that form a tree through childQuestionList and parentId. getAnswerResult grades by type. Essay
 * questions count as answered once any text or image entry is non-empty. Type 9 compares blanks by
 * position with isCorrect, and other types compare answer lists by exact membership and size.
 * getMyAnswer returns the stored list itself, so edits to it change later grading.
 */
package com.quavonex.teacher.network.model

import com.google.gson.annotations.SerializedName
import java.util.Locale

data class QuestionData(
        val id: Int,            //问题id
        val level: Int = 0,   //问题等级
        val questionType: Int,
        /**
         * 父问题列表，用于记录问题的层级结构
         * 当有此值时，此题为小题目，并且它的父id是parentId
         * 若无此值，则说当前问题为一级问题
         */
        val parentId: Int? = null,
        @SerializedName("standardAnswerList") private val standardAnswer: List<String>?,
        private var userAnswer: ArrayList<String>?,
        var childQuestionList: ArrayList<QuestionData>?
) {
    /**
     * Declared outside the constructor, so the data class's equals, hashCode, copy and toString
     * ignore it.
     */
    var userAnswerImg: ArrayList<String>? = null

    fun getCorrectAnswer(): List<String> = standardAnswer ?: ArrayList()

    /**
     * 0未作答 1错误 2部分正确 3正确（问答题为已作答）
     */
    fun getAnswerResult(): Int {
        return if (isEssayQuestion()) {
            if ((userAnswer?.any { it.isNotEmpty() } == true)||(userAnswerImg?.any { it.isNotEmpty() }== true)) {
                3
            } else {
                0
            }
        } else {
            // Checked before the type split, so a null or empty list also grades 0 for completion
            // questions.
            if (userAnswer.isNullOrEmpty()) {
                0
            } else {
                if (isCompletionQuestion()) {
                    // mismatch counts blank entries; match counts positions equal to the correct
                    // answer, ignoring case and spaces.
                    var mismatch = 0
                    var match = 0
                    // Indexes the correct list by the user's position; a blank with no correct
                    // entry at that position never matches.
                    getMyAnswer().forEachIndexed { index, answer ->
                        if (answer.isEmpty()) mismatch++
                        if (getCorrectAnswer().getOrNull(index)?.let { isCorrect(it, answer) } == true) {
                            match++
                        }
                    }
                    // Example: correct [a, b] and user [A, ""] give mismatch 1 and match 1, so 2;
                    // user ["", ""] gives 0; user [x, y] gives 1.
                    return if (mismatch == getMyAnswer().size) {
                        0
                    } else if (match == 0) {
                        1
                    } else if (match == getCorrectAnswer().size) {
                        3
                    } else {
                        2
                    }
                }
                val size = userAnswer?.size ?: 0
                // Giving more answers than there are standard answers is wrong outright.
                if (size > (standardAnswer?.size ?: 0)) {
                    return 1
                }

                // Uses exact, case-sensitive membership, so answer order is ignored here, unlike
                // the completion branch.
                val isWrong = getMyAnswer().firstOrNull { !getCorrectAnswer().contains(it) }
                val isRight = getMyAnswer().size == getCorrectAnswer().size

                // Example with correct [A, C]: [C, A] gives 3, [A] gives 2, and [A, B] gives 1.
                if (isRight) {
                    if (isWrong == null) 3 else 1
                } else {
                    if (isWrong == null) 2 else 1
                }
            }
        }
    }

    /**
     * 答案不区分大小写
     */
    fun isCorrect(answer1: String, answer2: String): Boolean {
        // Lower-cases with the default locale and strips only space characters, so "New York"
        // equals "newyork".
        return answer1.toLowerCase(Locale.getDefault()).replace(" ", "") == answer2.toLowerCase(Locale.getDefault()).replace(" ", "")
    }

    fun isCompletionQuestion() = questionType == QUESTION_TYPE_COMPLETION


    val hasChildQuestion: Boolean
        get() = childQuestionList?.isNotEmpty() == true

    fun isEssayQuestion() = questionType == QUESTION_TYPE_ESSAY

    fun getMyAnswer(): ArrayList<String> {
        if (userAnswer == null) {
            userAnswer = ArrayList()
        }
        return userAnswer!!
    }

    fun addChildQuestion(child: QuestionData) {
        if (childQuestionList == null) {
            childQuestionList = ArrayList()
        }
        childQuestionList?.add(child)
    }

    /**
     * 是否为一级题目
     */
    fun isRoot() = level <= 1 || parentId == null

    /**
     * 是不是大题目
     */
    fun isBigQuestion(): Boolean {
        // isRoot holds when level is at most 1 or parentId is null, so a default-level question is
        // root even if it has a parent.
        return isRoot() && when (questionType) {
            QUESTION_TYPE_LISTENING, QUESTION_TYPE_READING_COMPREHENSION, QUESTION_TYPE_CLOSE_TEST -> true
            else -> false
        }
    }

    companion object {
        const val QUESTION_LAYOUT_TYPE_CHOICE = 1      //选择
        const val QUESTION_LAYOUT_TYPE_ESSAY = 2        //问答
        const val QUESTION_LAYOUT_TYPE_COMPLETION = 3   //填空题

        /* 0填空题1单选题2多选题3判断题4问答题5操作题6听力题7阅读理解8完型填空9选词填空填空题*/
        const val QUESTION_TYPE_BLANK = 0
        const val QUESTION_TYPE_SINGLE_CHOICE = 1       //单选题
        const val QUESTION_TYPE_MULTI_CHOICE = 2        //多选
        const val QUESTION_TYPE_JUDGE = 3               //判断题
        const val QUESTION_TYPE_ESSAY = 4               //问答题
        const val QUESTION_TYPE_LISTENING = 6    //听力题
        const val QUESTION_TYPE_READING_COMPREHENSION = 7    //阅读理解
        const val QUESTION_TYPE_CLOSE_TEST = 8    //完型填空
        const val QUESTION_TYPE_COMPLETION = 9    //选词填空
    }
}
