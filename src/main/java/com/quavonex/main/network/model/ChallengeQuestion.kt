/*
 * Holds one challenge question read from JSON by Gson, together with the user's answers, and
 * grades those answers. Nullable raw fields are exposed through getters that fall back to empty
 * values. myAnswer is created on first read, so the answer-editing methods and isAnswerCorrect all
 * work on one shared list. Completion questions are graded blank by blank by position. Other types
 * are graded by comparing the answer set with the standard answers.
 */
package com.quavonex.main.network.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ChallengeQuestion(
    val id: Int,
    val questionTypeName: String,
    private val questionType: Int?,
    private val content: String?,
    @SerializedName("optionList") private var option: List<String>?,
    @SerializedName("standardAnswerList") private val standardAnswer: List<String>?
) : Serializable {

    val questionStem: String get() = content ?: ""
    val correctAnswer: List<String> get() = standardAnswer ?: mutableListOf()
    val questionOptions: List<String> get() = option ?: mutableListOf()
    private var userAnswer: ArrayList<String>? = null
    /**
     * Stores a new list in userAnswer on first access, so later reads return and change that same
     * list.
     */
    val myAnswer get() = userAnswer ?: arrayListOf<String>().also { userAnswer = it }

    // 验证答案准确性
    fun isAnswerCorrect(): Boolean {
        if (myAnswer.isEmpty()) return false
        if (isCompletionQuestion()) {
            var empty = 0
            var correctCount = 0
            myAnswer.forEachIndexed { index, s ->
                if (s.isEmpty()) {
                    empty++
                }
                // Indexes the standard answers by blank position; blanks beyond the standard
                // answers are not counted as correct.
                if (index < correctAnswer.size && isCorrect(correctAnswer[index], s)) {
                    correctCount++
                }
            }
            // 填空题不能都是空
            if (empty == myAnswer.size) {
                return false
            }
            // 填空题不能都是错的
            if (correctCount == 0) {
                return false
            }
            // 只有都为正确答案才为对
            if (correctCount == correctAnswer.size) {
                return true
            }

        } else {
            if (myAnswer.size > (standardAnswer?.size ?: 0)) return false

            val wrongItem = myAnswer.firstOrNull { !correctAnswer.contains(it) }
            // Order does not matter here, so the answers [B, A] pass against the standard answers
            // [A, B].
            return myAnswer.size == correctAnswer.size && wrongItem == null
        }
        // Reached when a completion question has some blanks right but not all, for example 2 of 3
        // correct.
        return false
    }

    // 填空题设置答案
    fun setCompletionAnswer(index: Int, answer: String) {
        // An index at or past the end appends, so index 3 on an empty list lands at position 0.
        if (index >= myAnswer.size) {
            myAnswer.add(answer)
        } else {
            myAnswer[index] = answer
        }
    }

    // 单项选择改变答案
    fun changeAnswer(optionIndex: String) {
        myAnswer.clear()
        myAnswer.add(optionIndex)
    }

    // 多选添加答案
    fun addAnswer(optionIndex: String) {
        myAnswer.add(optionIndex)
    }

    // 多选取消答案
    fun removeAnswer(optionIndex: String) {
        myAnswer.remove(optionIndex)
    }

    // 是否是填空题
    fun isCompletionQuestion(): Boolean = null != questionType && questionType == 9

    // 判断是否单选
    fun isSingleChoice(): Boolean = questionType == 1 || questionType == 3

    // 是否是选择题
    fun isChoice(): Boolean =
        questionType == 1 || questionType == 2 || questionType == 3
}
