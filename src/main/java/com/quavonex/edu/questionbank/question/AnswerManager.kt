/*
 * Collects answers keyed by question ID in two maps: new answers gather in tempMap and move into
 * map in batches of countThreshold, and needUpload tells the caller when map holds a batch to
 * send. While uploading is true every answer stays in tempMap, so map is left unchanged.
 */
package com.quavonex.edu.questionbank.question

import com.quavonex.edu.questionbank.network.model.QuestionData
import com.quavonex.edu.questionbank.network.model.UserAnswer

object AnswerManager {

    //存储用户答案，key 为题目ID
    val map = mutableMapOf<String, UserAnswer>()
    /**
     * Holds answers not yet moved into map, including every answer given while uploading is true.
     */
    val tempMap = mutableMapOf<String, UserAnswer>()
    var uploading: Boolean = false //是否上传中

    fun addUserAnswer(question: QuestionData?) {
        if (question == null) return
        addUserAnswer(
            question.id.toString(),
            UserAnswer(
                question.id,
                ArrayList(question.myAnswer),
                getResult(question),
                question.userAnswerImg?.let { ArrayList(it) }
            )
        )
    }

    /**
     * UserAnswer result: 0 未答题, 3 正确, 4 待批阅, 其它错误.
     * An essay is not checked against the standard answer, so an answered one waits for review
     * unless its source is marked by hand.
     */
    private fun getResult(question: QuestionData): Int {
        val result = question.answerResult
        if (question.isEssayQuestion && !question.isShowManualMarkSource && result == 3) return 4
        return result
    }

    fun removeUserAnswer(question: QuestionData?) {
        if (question == null) return
        val key = question.id.toString()
        map.remove(key)
        tempMap.remove(key)
    }

    private var countThreshold: Int = 20 //map中数据达到该数量时需要上传

    /**
     * An answer replaces the entry in map only if that question is already there and no upload is
     * running. Otherwise it goes to tempMap, and the 20th pending entry moves the whole batch into
     * map.
     */
    private fun addUserAnswer(key: String, answer: UserAnswer) {
        if (!uploading && map.containsKey(key)) {
            map[key] = answer
        } else {
            tempMap[key] = answer
        }
        if (!uploading && tempMap.size >= countThreshold) {
            map.putAll(tempMap)
            tempMap.clear()
        }
    }

    fun needUpload(): Boolean {
        return !uploading && map.size >= countThreshold
    }

}
