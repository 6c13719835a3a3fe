/*
 * Loads the answer card and question details for reviewing one endless-mode record, choosing the
 * endpoints by `questionSourceType`. `loadAnswerCard` chains two requests: it fetches the card,
 * builds one `EndlessQuestion` per standalone question or per big question, then fetches details
 * for the first page and fills them into that list. `loadReviewQuestionList` fetches later pages
 * by ids and tags each result with the caller's card index. `update` fetches modified question
 * data. Every result reaches observers through `postValue` from IO threads, and failures post
 * empty lists.
 */
package com.quavonex.edu.questionbank.endless

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.quavonex.common.QUESTION_SOURCE_TYPE_ENDLESS_MODE_WRONG
import com.quavonex.common.QUESTION_SOURCE_TYPE_KNOWLEDGE_ENDLESS_MODE
import com.quavonex.common.QUESTION_SOURCE_TYPE_KNOWLEDGE_ENDLESS_MODE_WRONG
import com.quavonex.common.network.ResultObserver
import com.quavonex.common.network.model.ResponseResult
import com.quavonex.edu.questionbank.BaseViewModel
import com.quavonex.edu.questionbank.network.model.AnswerCard
import com.quavonex.edu.questionbank.network.model.QuestionData
import com.quavonex.edu.questionbank.network.model.QuestionList
import com.quavonex.edu.questionbank.network.model.QuestionModifyResult
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

class EndlessReviewViewModel : BaseViewModel() {

    private val _recordId = MutableLiveData<Int>()
    val recordId: LiveData<Int> = _recordId

    /**
     * The first value is the `answerCardIndex` passed to `loadReviewQuestionList`, and the second
     * is the fetched questions, which is empty on failure.
     */
    private val _data = MutableLiveData<Pair<Int, List<QuestionData>>>()
    val data: LiveData<Pair<Int, List<QuestionData>>> = _data

    private val _answerCardList = MutableLiveData<List<AnswerCard>>()
    val answerCardList: LiveData<List<AnswerCard>> = _answerCardList

    /**
     * Has one entry per standalone question or per big question, and child questions hang off the
     * big-question entry.
     */
    private val _questionList = MutableLiveData<List<EndlessQuestion>>()
    val questionList: LiveData<List<EndlessQuestion>> = _questionList

    private val _updateData = MutableLiveData<List<QuestionData>>()
    val updateData: LiveData<List<QuestionData>> = _updateData

    /**
     * 加载答题卡数据
     * @param questionSourceType 题目类型
     * @param recordId 记录ID
     */
    fun loadAnswerCard(questionSourceType: Int, recordId: Int) {
        // Both lists are captured by the `flatMap` and by the observer, so `onSuccess` fills the
        // same `EndlessQuestion` objects that the `flatMap` built.
        val userAnswerList = ArrayList<AnswerCard>()
        val questionList = ArrayList<EndlessQuestion>() //用于构造答题卡对应的界面列表数据
        // Any source type not matched here falls back to the plain endless answer card.
        val obj = when (questionSourceType) {
            QUESTION_SOURCE_TYPE_ENDLESS_MODE_WRONG -> api.getEndlessErrorAnswerCard(recordId)
            QUESTION_SOURCE_TYPE_KNOWLEDGE_ENDLESS_MODE -> api.getKnowledgeEndlessAnswerCard(recordId)
            QUESTION_SOURCE_TYPE_KNOWLEDGE_ENDLESS_MODE_WRONG -> api.getKnowledgeEndlessErrorAnswerCard(
                recordId
            )
            else -> api.getEndlessAnswerCard(recordId)
        }.subscribeOn(Schedulers.io()).flatMap {
            //1. 获取原始的答题卡
            userAnswerList.addAll(it.data?.list ?: arrayListOf())
            // For an empty card, this posts an empty card list and returns an Observable that
            // emits no item, so no question request is made.
            if (it.data?.list.isNullOrEmpty()) {
                _answerCardList.postValue(arrayListOf())
                return@flatMap Observable.empty<ResponseResult<QuestionList>>()
            }

            //2. 构造展示数据（注意需要映射关系，大题只取第一题）
            questionList.addAll(buildData(it.data?.list ?: arrayListOf()))

            //3. 获取第一页的题目索引，并补全末尾大题的小题
            val indexList = ArrayList<Int>()
            // The first page covers card positions 0 up to `PAGE_SIZE` - 1, or fewer for a short
            // card. For example, 120 cards give 0..49 and 30 cards give 0..29.
            for (index in 0 until minOf(PAGE_SIZE, userAnswerList.size)) {
                indexList.add(index)
            }
            // This may push the page past `PAGE_SIZE` so that a big question's children are not
            // split across pages.
            completeBigQuestion(indexList, userAnswerList)

            //4. 获取题目列表接口
            val idList = indexList.map { index -> userAnswerList[index].questionId }
            // The ids go to the API as a JSON array string such as [11,12,13].
            val ids = Gson().toJson(idList)
            getQuestionApi(questionSourceType, ids, recordId)
        }
        obj.subscribe(object : ResultObserver<QuestionList>() {

            override fun onSuccess(result: QuestionList?) {
                //5. 将题目数据填到对应位置
                val resultList = result?.list ?: arrayListOf()
                for (data in resultList) {
                    data.showAnalysis = true  //打开解析
                    // A standalone question is matched by its own id and is filled only if the
                    // entry is still empty.
                    if (data.parentId == null) {
                        val question = questionList.find { it.id == data.id }
                        if (question != null) {
                            if (question.question == null) {
                                question.question = data
                            }
                        }
                    } else {
                        // A child finds its big-question entry by `parentId`. The parent's own
                        // data is looked up by id in the same response and stays null if the
                        // response lacks it. Each child id is added only once.
                        val questionByBigQuestion = questionList.find { it.id == data.parentId }
                        if (questionByBigQuestion != null) {
                            if (questionByBigQuestion.question == null) {
                                questionByBigQuestion.question =
                                    resultList.find { it.id == questionByBigQuestion.id }
                            }
                            if (questionByBigQuestion.childQuestionList?.find {
                                    it.id == data.id
                                } == null) {
                                questionByBigQuestion.addChildQuestion(data)
                            }
                        }
                    }
                }
                // Both lists are posted only after every returned question has been placed.
                _answerCardList.postValue(userAnswerList)
                _questionList.postValue(questionList)
            }

            override fun onFail(msg: String) {
                _answerCardList.postValue(arrayListOf())
                _questionList.postValue(arrayListOf())
                message.postValue(msg)
            }

        })
    }

    /**
     * 当前页末尾若为大题的小题，补全同一大题后续小题的索引
     * @param indexList 当前页答题卡的索引集合
     * @param userAnswerList 答题卡集合
     */
    private fun completeBigQuestion(indexList: ArrayList<Int>, userAnswerList: List<AnswerCard>) {
        // Extends the page while its last card is a child whose next card shares the same
        // `parentId`. For example, with cards 48–51 under one parent and card 52 standalone,
        // indices 0..49 grow to 0..51. `indexList` must be non-empty because `last()` throws on an
        // empty list.
        var doRepeat = true
        do {
            val lastIndex = indexList.last()
            if (lastIndex < 0 || lastIndex > userAnswerList.size - 1) {
                doRepeat = false
                continue
            }

            val endOfIndex = userAnswerList[lastIndex]
            // A standalone last card needs no completion.
            if (endOfIndex.parentId == null) {
                doRepeat = false
                continue
            }

            val parentId = endOfIndex.parentId
            val nextIndex = lastIndex + 1
            if (nextIndex < 0 || nextIndex >= userAnswerList.size) {
                doRepeat = false
                continue
            }

            val nextQuestion = userAnswerList[nextIndex]
            if (nextQuestion.parentId == parentId) {
                indexList.add(nextIndex)
                // `continue` in a do-while jumps to the condition, and `doRepeat` is still true,
                // so the newly appended index is examined next.
                continue
            }
            doRepeat = false
        } while (doRepeat)
    }

    /**
     * 构造展示数据（注意需要映射关系，大题只取第一题）
     */
    private fun buildData(
        answerCardList: List<AnswerCard>,
    ): List<EndlessQuestion> {
        if (answerCardList.isEmpty()) {
            return emptyList()
        }
        // Works on a copy so that `iterator.remove` never alters the caller's list.
        val originList = ArrayList(answerCardList)
        val list = ArrayList<EndlessQuestion>()
        var index = 0
        val iterator = originList.iterator()
        while (iterator.hasNext()) {
            val card = iterator.next()
            val parentQId = card.parentId
            if (parentQId == null) {
                val question = EndlessQuestion(card.questionId, card.questionType, null, null)
                // `questionNumber` is the card position, not the entry position.
                question.questionNumber = index

                list.add(question)
                iterator.remove()
                index++
                continue
            }

            // Only the first child of a big question creates an entry, under the parent id, with
            // `parentQuestionType` defaulting to 1. Later children just advance the index. For
            // example, cards [A, B1(P), B2(P), C] give entries A#0, P#1 and C#3.
            if (list.find { it.id == parentQId } == null) {
                val question = EndlessQuestion(
                    parentQId, card.parentQuestionType ?: 1, null, null
                )
                question.questionNumber = index
                list.add(question)
            }
            index++
            iterator.remove()
        }
        return list
    }

    /**
     * 获取题目集合的接口
     */
    private fun getQuestionApi(
        questionSourceType: Int,
        ids: String,
        recordId: Int,
    ): Observable<ResponseResult<QuestionList>> {
        // The two wrong-question variants pass an extra 0 argument that the other endpoints lack.
        return when (questionSourceType) {
            QUESTION_SOURCE_TYPE_ENDLESS_MODE_WRONG -> api.getEndlessErrorQuestionList(ids, recordId, 0)
            QUESTION_SOURCE_TYPE_KNOWLEDGE_ENDLESS_MODE -> api.getKnowledgeEndlessQuestionList(
                ids,
                recordId
            )
            QUESTION_SOURCE_TYPE_KNOWLEDGE_ENDLESS_MODE_WRONG -> api.getKnowledgeEndlessErrorQuestionList(
                ids,
                recordId,
                0
            )
            else -> api.getEndlessRecordsQuestionList(ids, recordId)
        }
    }

    /**
     * 加载试题数据
     *
     * @param questionSourceType 题目类型
     * @param answerCardIndex 答题卡索引
     * @param ids 当页答题卡对应的试题ID字符串集合
     */
    fun loadReviewQuestionList(
        questionSourceType: Int,
        answerCardIndex: Int,
        ids: String,
        recordId: Int,
    ) {
        // Unlike `loadAnswerCard`, this neither sets `showAnalysis` nor maps questions into
        // `EndlessQuestion` entries; the raw list is posted.
        getQuestionApi(
            questionSourceType, ids, recordId
        ).subscribeOn(Schedulers.io()).subscribe(object : ResultObserver<QuestionList>() {

            override fun onSuccess(result: QuestionList?) {
                // The index is echoed back so the observer knows which page the questions belong
                // to.
                _data.postValue(Pair(answerCardIndex, result?.list ?: arrayListOf()))
            }

            override fun onFail(msg: String) {
                _data.postValue(Pair(answerCardIndex, arrayListOf()))
                message.postValue(msg)
            }

        })
    }

    /**
     * 更新试题
     */
    fun update(questionId: Int) {
        // The constant 3 is passed unchanged with every request.
        api.getModifyQuestion(questionId, 3)
            .subscribeOn(Schedulers.io())
            .subscribe(object : ResultObserver<QuestionModifyResult>() {
                override fun onSuccess(data: QuestionModifyResult?) {
                    _updateData.postValue(data?.dataInfo ?: arrayListOf())
                }

                // Unlike the other failure paths, this posts no message and only posts an empty
                // list.
                override fun onFail(msg: String) {
                    _updateData.postValue(arrayListOf())
                }

            })
    }

}
