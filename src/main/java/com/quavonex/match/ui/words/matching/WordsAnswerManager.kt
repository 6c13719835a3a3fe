/*
 * Buffers the user's spelling answers by word id in a process-wide singleton until enough are
 * gathered to upload. New answers go to tempMap unless their id is already in map and no upload is
 * running. Once tempMap reaches 20 entries, it is merged into map, and needUpload reports when map
 * holds at least 20 while isUploading is false.
 */
package com.quavonex.match.ui.words.matching

import com.quavonex.match.network.model.MatchWord

object WordsAnswerManager {

    //存储用户答案
    val map = mutableMapOf<Int, WordAnswer>()
    val tempMap = mutableMapOf<Int, WordAnswer>()
    var isUploading: Boolean = false //是否上传中


    fun addUserAnswer(question: MatchWord?) {
        if (question == null) return
        addUserAnswer(
            WordAnswer(
                wordId = question.id,
                spellWord = question.mySpell ?: "",
                result = if (question.isCorrect) 1 else 0
            )
        )
    }

    private var countThreshold: Int = 20 //map中数据达到该数量时需要上传

    private fun addUserAnswer(answer: WordAnswer) {
        // Only an existing id replaces its entry in map directly; during an upload, even a known
        // id goes to tempMap.
        if (!isUploading && map.containsKey(answer.wordId)) {
            map[answer.wordId] = answer
        } else {
            tempMap[answer.wordId] = answer
        }
        if (tempMap.size >= countThreshold) {
            map.putAll(tempMap)
            tempMap.clear()
        }
    }

    fun needUpload(): Boolean {
        return !isUploading && map.size >= countThreshold
    }

}
