/*
 * Pages an endless question set from the network. The first load fetches an answer card of
 * question ids, and later loads request details for cards not yet marked loaded. loadData picks
 * the path by whether the shared list is empty and builds a batch of up to pageSize indices.
 * completeBigQuestion widens that batch so sub-questions of one parent stay together, and the ids
 * are sent as a JSON array. The list and currentRecordId persist between calls, so the card is
 * fetched again only while the list is still empty.
 */
package com.quavonex.edu.questionbank.question.endless

import com.google.gson.Gson
import com.quavonex.common.QUESTION_SOURCE_TYPE_ENDLESS_MODE_WRONG
import com.quavonex.common.QUESTION_SOURCE_TYPE_KNOWLEDGE_ENDLESS_MODE
import com.quavonex.common.QUESTION_SOURCE_TYPE_KNOWLEDGE_ENDLESS_MODE_WRONG
import com.quavonex.common.network.ResultObserver
import com.quavonex.common.network.model.ResponseResult
import com.quavonex.edu.questionbank.network.Network
import com.quavonex.edu.questionbank.network.model.AnswerCardResult
import com.quavonex.edu.questionbank.network.model.QuestionList
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import kotlin.math.min

class EndlessQuestionRepository {
    private var pageSize = 50
    /**
     * Starts at -1 until the first answer card arrives. It then holds the response's record id, or
     * the caller's recordId if the response has none, and every later page request reuses it.
     */
    private var currentRecordId = -1
    /**
     * Holds every card of the answer card in server order. loadData only appends to it and sets
     * isLoaded, and never clears it.
     */
    var list = ArrayList<QuestionCard>()


    /**
     * countBlock fires only on the card path, with the card count and the resolved record id.
     * resultBlock gets an empty QuestionList on failure or when nothing is left to load.
     */
    fun loadData(
        questionSourceType: Int, examId: Int, questionTypes: String,
        recordId: Int, countBlock: (count: Int, recordId: Int) -> Unit,
        resultBlock: (questionList: QuestionList) -> Unit
    ) {
        val observable = if (list.isEmpty()) {
            getAnswerCardApi(
                questionSourceType,
                examId,
                questionTypes,
                recordId
            ).subscribeOn(Schedulers.io())
                .flatMap { result ->
                    currentRecordId = result.data?.recordId ?: recordId
                    list.addAll(
                        result.data?.list?.map { OriginQuestionCard ->
                            QuestionCard(
                                OriginQuestionCard.questionId,
                                OriginQuestionCard.parentId
                            )
                        }
                            ?: listOf()
                    )
                    countBlock(list.size, currentRecordId)
                    // An empty card ends the chain as an error, which reaches onFail. The list
                    // stays empty, so the next call fetches the card again.
                    if (list.isEmpty()) return@flatMap Observable.error(Throwable(""))
                    val indexList = ArrayList<Int>()
                    // The first batch is indices 0 to min(50, size) - 1; with 30 cards that is
                    // 0..29.
                    for (index in 0 until min(pageSize, list.size)) {
                        indexList.add(index)
                    }
                    completeBigQuestion(indexList, list)
                    return@flatMap getQuestionApi(
                        questionSourceType,
                        Gson().toJson(indexList.map { index ->
                            list[index].questionId
                        }),
                        currentRecordId
                    )
                }
        } else {
            Observable.just(list).subscribeOn(Schedulers.io())
                .flatMap { list ->
                    val unloadedList = list.filter { !it.isLoaded }
                    if (unloadedList.isEmpty()) return@flatMap Observable.error(Throwable(""))
                    val indexList = ArrayList<Int>()
                    for (index in 0 until min(pageSize, unloadedList.size)) {
                        indexList.add(index)
                    }
                    completeBigQuestion(indexList, unloadedList)
                    return@flatMap getQuestionApi(
                        questionSourceType,
                        Gson().toJson(indexList.map { index ->
                            unloadedList[index].questionId
                        }),
                        currentRecordId
                    )
                }
        }
        observable.subscribe(object : ResultObserver<QuestionList>() {
            override fun onSuccess(data: QuestionList?) {
                // Only cards whose id comes back are marked loaded. Requested ids missing from the
                // response stay unloaded and are requested again on the next call.
                data?.list?.forEach { questionData ->
                    val userAnswer =
                        list.firstOrNull { userAnswer -> userAnswer.questionId == questionData.id }
                    userAnswer?.isLoaded = true
                }
                resultBlock(data ?: QuestionList(1, 1, 1, ArrayList()))
            }

            override fun onFail(msg: String) {
                resultBlock(QuestionList(1, 1, 1, ArrayList()))
            }
        })
    }

    private fun completeBigQuestion(
        indexList: ArrayList<Int>,
        userAnswerList: List<QuestionCard>
    ) {
        // Needs a non-empty indexList, which both callers ensure by erroring on empty input.
        // Example: in batch 0..49, cards 49, 50 and 51 share parentId 7 and card 52 does not, so
        // the batch grows to 0..51.
        while (true) {
            // 补全同一大题下紧随其后的小题
            val last = indexList.last()
            if (last < 0 || last > userAnswerList.size - 1) {
                break
            }
            val userAnswer = userAnswerList[last]
            // A card with no parent is a standalone question, so no sub-questions are pulled in
            // after it.
            if (userAnswer.parentId == null) {
                break
            }
            if (last + 1 < 0 || last + 1 >= userAnswerList.size) {
                break
            }
            if (userAnswerList[last + 1].parentId != userAnswer.parentId) {
                break
            }
            indexList.add(last + 1)
        }
    }

    private fun getAnswerCardApi(
        questionSourceType: Int,
        examId: Int,
        questionTypes: String, recordId: Int
    )
            : Observable<ResponseResult<AnswerCardResult>> {
        // Wrong-answer sources are keyed by recordId alone, while the knowledge source and any
        // other type use examId and questionTypes.
        return when (questionSourceType) {
            QUESTION_SOURCE_TYPE_ENDLESS_MODE_WRONG -> Network.getInstance().questionApi.getEndlessErrorAnswerCard(recordId)
            QUESTION_SOURCE_TYPE_KNOWLEDGE_ENDLESS_MODE -> Network.getInstance().questionApi
                .getKnowledgeEndlessAnswerCard(examId, questionTypes)

            QUESTION_SOURCE_TYPE_KNOWLEDGE_ENDLESS_MODE_WRONG -> Network.getInstance().questionApi
                .getKnowledgeEndlessErrorAnswerCard(
                    recordId
                )
            else -> Network.getInstance().questionApi
                .getEndlessQuestionAnswerCard(examId, questionTypes)
        }
    }

    private fun getQuestionApi(questionSourceType: Int, ids: String, recordId: Int)
            : Observable<ResponseResult<QuestionList>> {
        // Uses the same source mapping as getAnswerCardApi. ids is the JSON array of question ids
        // built in loadData.
        return when (questionSourceType) {
            QUESTION_SOURCE_TYPE_ENDLESS_MODE_WRONG -> Network.getInstance().questionApi
                .getEndlessErrorQuestionList(
                    ids, recordId,
                    1
                )
            QUESTION_SOURCE_TYPE_KNOWLEDGE_ENDLESS_MODE -> Network.getInstance().questionApi.getKnowledgeEndlessQuestionList(ids, recordId)
            QUESTION_SOURCE_TYPE_KNOWLEDGE_ENDLESS_MODE_WRONG -> Network.getInstance().questionApi
                .getKnowledgeEndlessErrorQuestionList(
                    ids, recordId,
                    1
                )
            else -> Network.getInstance().questionApi.getEndlessRecordsQuestionList(ids, recordId)
        }
    }
}
