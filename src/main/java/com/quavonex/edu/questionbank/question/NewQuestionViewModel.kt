/*
 * Drives a question-answering screen: it loads question lists from many endpoints chosen by a
 * source-type constant, rebuilds each flat list into root questions with their child questions
 * attached, and saves and submits the user's answers. Every request is subscribed on the io
 * scheduler, and results come back through postValue on the LiveData pairs below or the inherited
 * message, except points, which are shown as toasts. Pending answers are read from, and cleared
 * in, the shared AnswerManager.map and tempMap, so saving or submitting consumes what the screen
 * recorded there. Submitting with pending answers is a chain: the answers are saved first and the
 * submit request is sent only after that save succeeded.
 */
package com.quavonex.edu.questionbank.question

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.google.gson.Gson
import com.quavonex.common.QUESTION_SOURCE_TYPE_EXAM_PAPER
import com.quavonex.common.QUESTION_SOURCE_TYPE_EXAM_PAPER_WRONG
import com.quavonex.common.QUESTION_SOURCE_TYPE_FREE_COMBINE
import com.quavonex.common.QUESTION_SOURCE_TYPE_FREE_COMBINE_WRONG
import com.quavonex.common.QUESTION_SOURCE_TYPE_HOMEWORK
import com.quavonex.common.QUESTION_SOURCE_TYPE_HOMEWORK_ANSWER
import com.quavonex.common.QUESTION_SOURCE_TYPE_HOMEWORK_WRONG
import com.quavonex.common.QUESTION_SOURCE_TYPE_KNOWLEDGE_FREE_COMBINE
import com.quavonex.common.QUESTION_SOURCE_TYPE_KNOWLEDGE_FREE_COMBINE_WRONG
import com.quavonex.common.QUESTION_SOURCE_TYPE_TEXTBOOK
import com.quavonex.common.QUESTION_SOURCE_TYPE_TEXTBOOK_COLLECTED
import com.quavonex.common.QUESTION_SOURCE_TYPE_TEXTBOOK_PRACTICE_HOMEWORK
import com.quavonex.common.QUESTION_SOURCE_TYPE_TEXTBOOK_WRONG
import com.quavonex.common.QUESTION_SOURCE_TYPE_UNIT_COMBINE
import com.quavonex.common.network.ResultObserver
import com.quavonex.common.network.model.AuthorityBean
import com.quavonex.common.network.model.ResponseResult
import com.quavonex.common.util.Log
import com.quavonex.common.util.PointsToastUtil
import com.quavonex.edu.questionbank.BaseViewModel
import com.quavonex.edu.questionbank.network.model.AnswerResultBean
import com.quavonex.edu.questionbank.network.model.HomeworkQuestionResult
import com.quavonex.edu.questionbank.network.model.QuestionData
import com.quavonex.edu.questionbank.network.model.QuestionListResultNew
import com.quavonex.edu.questionbank.network.model.QuestionModifyResult
import com.quavonex.edu.questionbank.network.model.RecommendAnswer
import com.quavonex.edu.questionbank.network.model.SubmitResult
import com.quavonex.edu.questionbank.network.model.UploadAnswer

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList
import java.util.LinkedHashMap

class NewQuestionViewModel : BaseViewModel() {
    /**
     * Posted by each list load; the paged handler takes the server's flag, or false when it is
     * missing, and the homework handler always posts true.
     */
    private val _noMoreData = MutableLiveData<Boolean>()
    val noMoreData: LiveData<Boolean> = _noMoreData

    /**
     * Root-list position the screen should open at; posted only when a paged load reports page
     * null or 1, and 0 when no unanswered question is found.
     */
    private val _firstUnansweredIndex = MutableLiveData<Int>()
    val firstUnansweredIndex: LiveData<Int> = _firstUnansweredIndex

    /**
     * Set only by loadCombineQuestionList, to the record id in the response, or -1 when the
     * response has none.
     */
    private val _recordId = MutableLiveData<Int>()
    val recordId: LiveData<Int> = _recordId

    /**
     * Holds root questions only, with children attached through addChildQuestion, so the size
     * counts top-level questions. A failed load posts an empty list instead of keeping the old
     * value.
     */
    private val _data = MutableLiveData<List<QuestionData>>()
    val data: LiveData<List<QuestionData>> = _data


    //result, question id, state
    private val _collectState = MutableLiveData<Triple<Boolean, Int, Boolean>>()
    /**
     * The third element is true only when the request succeeded and the status sent was 1; a
     * failure always reports false, so check the first element before trusting the third.
     */
    val collectState: LiveData<Triple<Boolean, Int, Boolean>> = _collectState

    /**
     * True after a successful save, and also when there was nothing to save; false when the save
     * response carries a non-zero code.
     */
    private val _saveResult = MutableLiveData<Boolean>()
    val saveResult: LiveData<Boolean> = _saveResult

    //状态，结果
    private val _submitResult = MutableLiveData<Pair<Boolean, SubmitResult?>>()
    /**
     * A failure posts false with null; a success posts true with whatever result the server sent,
     * which may itself be null.
     */
    val submitResult: LiveData<Pair<Boolean, SubmitResult?>> = _submitResult

    /**
     * Posted true when saveAnswer finds no pending answers and when a submit response carries a
     * code other than 0 or 1000; nothing here ever posts false.
     */
    private val _exit = MutableLiveData<Boolean>()
    val exit: LiveData<Boolean> = _exit

    /**
     * Parent id, then question id, of a question the server removed from a wrong list; nothing is
     * posted when removal fails.
     */
    private val _removeResult = MutableLiveData<Pair<Int,Int>>()
    val removeResult:LiveData<Pair<Int,Int>> = _removeResult

    /**
     * Filled by update; an empty list stands both for a failed request and for a response without
     * data.
     */
    private val _updateData = MutableLiveData<List<QuestionData>>()
    val updateData: LiveData<List<QuestionData>> = _updateData

    /**
     * Carries either the fixed success text or the server's failure message, so the observer has
     * to compare the string to tell the two apart.
     */
    private val _addResult = MutableLiveData<String>()
    val addResult: LiveData<String> = _addResult

    /**
     * False both when the server denies access and when the check itself fails.
     */
    private val _hasAuthority = MutableLiveData<Boolean>()
    val hasAuthority:LiveData<Boolean> = _hasAuthority

    /**
     * Loads a combined practice set; the map is passed unchanged to one of three endpoints, and
     * any source type other than knowledge-combine and unit-combine goes to the general combine
     * list.
     */
    fun loadCombineQuestionList(questionSourceType: Int, map: Map<String, Any?>) {
        (when (questionSourceType) {
            QUESTION_SOURCE_TYPE_KNOWLEDGE_FREE_COMBINE -> api.getKnowledgeCombineQuestionList(map)
            QUESTION_SOURCE_TYPE_UNIT_COMBINE -> api.getUnitCombineQuestionList(map)
            else -> api.getCombineQuestionList(map)
        }).subscribeOn(Schedulers.io())
                .subscribe(object : ResultObserver<QuestionListResultNew>() {
                    override fun onSuccess(data: QuestionListResultNew?) {
                        // Posted before the list is rebuilt; -1 marks a response without a record
                        // id.
                        _recordId.postValue(data?.recordId ?: -1)
                        // Stamps each question with the source type it was loaded under.
                        data?.data?.list?.forEach {
                            it.questionSourceType = questionSourceType
                        }
                        // Passing 2 makes handleResult skip the first-unanswered scan, which runs
                        // only for page null or 1, so firstUnansweredIndex is not posted for
                        // combined sets; no previous question is merged.
                        handleResult(data,2,null)
                    }

                    override fun onFail(msg: String) {
                        // An empty list is posted so observers are not left waiting for data; the
                        // error text goes out separately through message.
                        _data.postValue(ArrayList<QuestionData>())
                        message.postValue(msg)
                    }
                })
    }

    /**
     * Turns one flat page of questions into root questions with their children attached, posts it
     * to data, and on a first page works out where answering should resume. When lastQuestion is
     * given, items on this page whose parentId equals its id are appended to that question's
     * children first.
     */
    private fun handleResult(
        data: QuestionListResultNew?,
        pageIndex:Int?,
        lastQuestion: QuestionData? = null
    ) {
        // A missing response or flag counts as more data available.
        _noMoreData.postValue(data?.data?.noMoreData ?: false)
        val dataList = ArrayList<QuestionData>()
        // A new list is filled so that removing items while grouping leaves the response's own
        // list untouched.
        data?.data?.list?.let { dataList.addAll(it) }

        // attach children of the last question from the previous page
        lastQuestion?.let { parentQuestion ->
            val iterator = dataList.iterator()
            // Matching children are added to lastQuestion but are not removed from dataList here.
            while (iterator.hasNext()) {
                val item = iterator.next()
                if (item.parentId == parentQuestion.id) {
                    parentQuestion.addChildQuestion(item)
                }
            }
        }

        // Moves roots out of dataList, so after this loop dataList holds only non-root questions,
        // still in response order.
        val rootQuestionList = ArrayList<QuestionData>()
        val iterator = dataList.iterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            if (item.isRoot) {
                rootQuestionList.add(item)
                iterator.remove()
            }
        }
        // Non-root questions are attached only to a big question whose id equals their parentId;
        // any left without such a root on this page are not posted. Example: page [B(id 5, big),
        // c1(parent 5), c2(parent 9)] posts [B with c1], and c2 appears only if it matched
        // lastQuestion above.
        rootQuestionList.forEach {
            // Once every non-root question has been claimed, the remaining roots skip the scan;
            // this return only moves on to the next root.
            if (dataList.isEmpty()) return@forEach
            val childIterator = dataList.iterator()
            if (it.isBigQuestion) {
                while (childIterator.hasNext()) {
                    val childQuestion = childIterator.next()
                    if (childQuestion.parentId == it.id) {
                        it.addChildQuestion(childQuestion)
                        childIterator.remove()
                    }
                }
            }
        }


        // Posted even when empty, so a response without a list yields an empty screen list.
        _data.postValue(rootQuestionList)

        // Only a first load, page null or 1, decides where to resume; later pages leave
        // firstUnansweredIndex as it was.
        if (pageIndex == null || pageIndex == 1) {
            // -1 means no unanswered question found yet; the checks below then keep only the first
            // one found.
            var firstQuestionIndex = -1
            rootQuestionList.forEachIndexed { index, item ->
                var targetIndex = if (item.isBigQuestion) {
                    // For a big question, the first child without an answer sets
                    // childQuestionIndex; when all children are answered, indexOf(null) gives -1
                    // and the index falls back to 0. Example: children [answered, open, open] give
                    // childQuestionIndex 1.
                    val firstUnansweredSubQuestion = item.childQuestionList?.firstOrNull {
                        !it.hasAnswered()
                    }
                    val subIndex = item.childQuestionList?.indexOf(firstUnansweredSubQuestion) ?: 0
                    // Every big question gets its child index set, even after the resume position
                    // has already been found.
                    item.childQuestionIndex = if (subIndex >= 0) subIndex else 0
                    if (firstUnansweredSubQuestion != null && firstQuestionIndex == -1) {
                        index
                    } else {
                        null
                    }
                } else {
                    // A plain question counts only when it has no answer and no earlier question
                    // was picked.
                    if (firstQuestionIndex == -1 && !item.hasAnswered()) {
                        index
                    } else {
                        null
                    }
                }
                if (targetIndex != null) {
                    firstQuestionIndex = targetIndex
                }
            }
            // Example: roots [answered, big with an open child, unanswered] post 1; if every root
            // is answered, 0 is posted.
            _firstUnansweredIndex.postValue(if (firstQuestionIndex != -1) firstQuestionIndex else 0)
        }
    }

    /**
     * Loads one page of a practice list. pageIndex is sent as the page for the textbook types and
     * the fallback endpoint, while the exam-paper and combine-wrong endpoints get no page
     * argument. lastQuestion is handed to handleResult to collect children of a big question begun
     * on the previous page.
     */
    fun loadQuestionList(questionSourceType: Int,
                         catalogId: Int,
                         recordId: Int,
                         isReset: Int,
                         pageIndex: Int?,
                         lastQuestion: QuestionData? = null) {
        Log.d("ccc", "NewQuestionViewModel.loadQuestionList: questionSourceType = $questionSourceType")
        val observable = when (questionSourceType) {
            QUESTION_SOURCE_TYPE_TEXTBOOK -> {
                // The textbook query is sent as a map of the same arguments, with catchUserAnswer
                // fixed at 1 and PAGE_SIZE as the limit.
                val map = mapOf("catalogId" to catalogId,
                        "recordId" to recordId,
                        "catchUserAnswer" to 1,
                        "isReset" to isReset,
                        "page" to pageIndex,
                        "limit" to BaseQuestionActivity.PAGE_SIZE)
                api.getTextbookQuestionList(map)
            }
            QUESTION_SOURCE_TYPE_TEXTBOOK_WRONG -> {
                // loadReviewQuestionList calls this endpoint with 0 where this call passes 1.
                api.getTextbookWrongQuestionList(catalogId, 1, pageIndex, BaseQuestionActivity.PAGE_SIZE)
            }
            QUESTION_SOURCE_TYPE_EXAM_PAPER -> {
                val map = mapOf("catalogId" to catalogId,
                        "catchUserAnswer" to 1,
                        "isReset" to isReset)
                api.getPaperQuestionList(map)
            }
            // Both combine-wrong endpoints take recordId and two fixed values;
            // loadReviewQuestionList passes 0 as the last value instead of 1.
            QUESTION_SOURCE_TYPE_FREE_COMBINE_WRONG -> api.getCombineErrorQuestionList(recordId, 1, 1)
            QUESTION_SOURCE_TYPE_KNOWLEDGE_FREE_COMBINE_WRONG -> api.getKnowledgeCombineErrorQuestionList(recordId, 1, 1)
            else -> api.getQuestionList(catalogId.toString(), recordId, isReset, 1, pageIndex, BaseQuestionActivity.PAGE_SIZE)
        }

        observable.subscribeOn(Schedulers.io())
            .subscribe(object : ResultObserver<QuestionListResultNew>() {
                override fun onSuccess(data: QuestionListResultNew?) {
                    data?.data?.list?.forEach {
                        it.questionSourceType = questionSourceType
                    }

                    // pageIndex is forwarded, so firstUnansweredIndex is posted only for the first
                    // page.
                    handleResult(data,pageIndex,lastQuestion)
                }

                override fun onFail(msg: String) {
                    _data.postValue(ArrayList<QuestionData>())
                    message.postValue(msg)
                }

            })
    }


    /**
     * Textbook, textbook-wrong and textbook-collected questions use the textbook endpoint; every
     * other source type uses the general one. A status of 1 is reported back as collected.
     */
    fun changeCollectStatus(questionSourceType: Int, catalogId: Int, questionId: Int, status: Int) {
        val observable = if (questionSourceType == QUESTION_SOURCE_TYPE_TEXTBOOK
                || questionSourceType == QUESTION_SOURCE_TYPE_TEXTBOOK_WRONG
                || questionSourceType == QUESTION_SOURCE_TYPE_TEXTBOOK_COLLECTED) {
            api.changeTextbookCollectStatus(catalogId, questionId, status)
        } else {
            api.changeCollectStatus(catalogId, questionId, status)
        }

        observable.subscribeOn(Schedulers.io())
                .subscribe(object : ResultObserver<Any>() {
                    override fun onSuccess(data: Any?) {
                        _collectState.postValue(Triple(true, questionId, status == 1))
                    }

                    override fun onFail(msg: String) {
                        _collectState.postValue(Triple(false, questionId, false))
                    }
                })
    }

    /**
     * Sends only AnswerManager.map, not tempMap. AnswerManager.uploading is set before the request
     * and reset in onSuccess or onFail.
     */
    fun uploadAnswer(questionSourceType: Int, catalogId: Int, recordId: Int, time: CharSequence, seconds: Long) {
        AnswerManager.uploading = true
        val entity = LinkedHashMap<String, UploadAnswer>()
        AnswerManager.map.entries.forEach {
            // Each stored answer is converted to UploadAnswer under the same key; the
            // LinkedHashMap keeps the iteration order of AnswerManager.map in the JSON.
            entity[it.key] = UploadAnswer.convert(it.value)
        }
        val json = Gson().toJson(entity)
        getSaveAnswerApi(questionSourceType, catalogId, recordId, json, time, seconds)
                .subscribeOn(Schedulers.io())
                .subscribe(object : ResultObserver<AnswerResultBean>() {
                    override fun onSuccess(data: AnswerResultBean?) {
                        // The map is cleared only after the server accepted it; on failure the
                        // answers stay for a later save.
                        AnswerManager.map.clear()
                        AnswerManager.uploading = false
                    }

                    override fun onFail(msg: String) {
                        AnswerManager.uploading = false
                    }
                })
    }

    /**
     * Saves all pending answers without submitting. With nothing pending it posts exit and a
     * successful save at once and sends no request.
     */
    fun saveAnswer(questionSourceType: Int, catalogId: Int, recordId: Int, time: CharSequence, seconds: Long) {
        if (AnswerManager.tempMap.isEmpty() && AnswerManager.map.isEmpty()) {
            _exit.postValue(true)
            _saveResult.postValue(true)
            return
        }
        val entity = LinkedHashMap<String, UploadAnswer>()

        // map entries go in first and tempMap entries second, so for a key present in both, the
        // tempMap answer is the one sent.
        AnswerManager.map.entries.forEach {
            entity[it.key] = UploadAnswer.convert(it.value)
        }
        AnswerManager.tempMap.entries.forEach {
            entity[it.key] = UploadAnswer.convert(it.value)
        }
        val json = Gson().toJson(entity)
        getSaveAnswerApi(questionSourceType, catalogId, recordId, json, time, seconds)
                .subscribeOn(Schedulers.io())
                .subscribe(object : ResultObserver<AnswerResultBean>() {
                    // A response code other than 0 posts a failed save; the pending answers are
                    // cleared only in onSuccess.
                    override fun onResponse(code: Int) {
                        super.onResponse(code)
                        if (code != 0) {
                            _saveResult.postValue(false)
                        }
                    }

                    override fun onSuccess(data: AnswerResultBean?) {
                        _saveResult.postValue(true)
                        // Both maps are cleared only once the server confirmed the save.
                        AnswerManager.tempMap.clear()
                        AnswerManager.map.clear()
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        _saveResult.postValue(true)
                    }

                    // Posts only the message; saveResult is not touched here.
                    override fun onFail(msg: String) {
                        message.postValue(msg)
                    }

                })
    }

    /**
     * Submits a textbook homework record with a fixed third argument of 7, reporting through
     * submitResult and exit the same way as submit.
     */
    fun submitTextbookHomework(catalogId: Int, homeworkId: Int) {
        api.submitTextbookHomeworkRecord(catalogId, homeworkId, 7)
                .subscribeOn(Schedulers.io())
                .subscribe(object : ResultObserver<SubmitResult>() {
                    override fun onSuccess(data: SubmitResult?) {
                        _submitResult.postValue(true to data)
                    }

                    override fun onFail(msg: String) {
                        message.postValue(msg)
                        _submitResult.postValue(false to null)
                    }

                    override fun onResponse(code: Int) {
                        super.onResponse(code)
                        // Codes 0 and 1000 leave exit unset; any other code posts exit true in
                        // addition to the other callbacks.
                        if (code == 0 || code == 1000) {
                        } else {
                            _exit.postValue(true)
                        }
                    }


                })
    }

    /**
     * Saves pending answers and then submits. With nothing pending it submits at once; otherwise
     * the submit request is sent only after the save succeeded, and a failed save posts false to
     * submitResult instead.
     */
    fun submitAnswer(questionSourceType: Int, catalogId: Int, recordId: Int, time: CharSequence, seconds: Long) {
        if (AnswerManager.tempMap.isEmpty() && AnswerManager.map.isEmpty()) {
            //直接交卷
            submit(questionSourceType, catalogId, recordId)
            return
        }
        val entity = LinkedHashMap<String, UploadAnswer>()
        AnswerManager.map.entries.forEach {
            entity[it.key] = UploadAnswer.convert(it.value)
        }
        AnswerManager.tempMap.entries.forEach {
            entity[it.key] = UploadAnswer.convert(it.value)
        }

        val json = Gson().toJson(entity)
        getSaveAnswerApi(questionSourceType, catalogId, recordId, json, time, seconds)
                .subscribeOn(Schedulers.io())
                .subscribe(object : ResultObserver<AnswerResultBean>() {
                    // Per-subscription flag linking onSuccess to onComplete; it stays false when
                    // the save does not succeed.
                    private var saved = false

                    override fun onSuccess(data: AnswerResultBean?) {
                        saved = true
                        AnswerManager.tempMap.clear()
                        AnswerManager.map.clear()
                    }

                    override fun onFail(msg: String) {
                        message.postValue(msg)
                        _submitResult.postValue(false to null)
                    }

                    // Submitting here rather than in onSuccess runs it once the save stream has
                    // finished; when the flag is false, nothing is submitted.
                    override fun onComplete() {
                        if (saved) {
                            submit(questionSourceType, catalogId, recordId)
                        }
                    }
                })
    }

    /**
     * Picks the save endpoint and its arguments by source type. Homework sends seconds as duration
     * and catalogId as workId, the others send the text of time; recordId is left out only for
     * exam paper and homework, and saveType 1 is sent only by the four free-combine types.
     */
    private fun getSaveAnswerApi(questionSourceType: Int, catalogId: Int, recordId: Int, answerString: String, time: CharSequence, seconds: Long): Observable<ResponseResult<AnswerResultBean>> {
        return when (questionSourceType) {
            QUESTION_SOURCE_TYPE_TEXTBOOK -> {
                val map = mapOf("catalogId" to catalogId,
                        "recordId" to recordId,
                        "userAnswer" to answerString,
                        "duration" to time.toString())
                api.saveTextbookQuestionAnswer(map)
            }
            QUESTION_SOURCE_TYPE_TEXTBOOK_WRONG -> {
                val map = mapOf("catalogId" to catalogId,
                        "recordId" to recordId,
                        "userAnswer" to answerString,
                        "duration" to time.toString())
                api.saveTextbookWrongQuestionAnswer(map)
            }
            QUESTION_SOURCE_TYPE_EXAM_PAPER -> {
                val map = mapOf("catalogId" to catalogId,
                        "userAnswer" to answerString,
                        "duration" to time.toString())
                api.savePaperQuestionAnswer(map)
            }
            QUESTION_SOURCE_TYPE_FREE_COMBINE -> {
                val map = mapOf("recordId" to recordId,
                        "saveType" to 1,
                        "userAnswer" to answerString,
                        "duration" to time.toString())
                api.saveQuestionAnswer(map)
            }
            QUESTION_SOURCE_TYPE_FREE_COMBINE_WRONG -> {
                val map = mapOf("recordId" to recordId,
                        "saveType" to 1,
                        "userAnswer" to answerString,
                        "duration" to time.toString())
                api.saveErrorQuestionAnswer(map)
            }
            QUESTION_SOURCE_TYPE_KNOWLEDGE_FREE_COMBINE -> {
                val map = mapOf("recordId" to recordId,
                        "saveType" to 1,
                        "userAnswer" to answerString,
                        "duration" to time.toString())
                api.saveKnowledgeQuestionAnswer(map)
            }
            QUESTION_SOURCE_TYPE_KNOWLEDGE_FREE_COMBINE_WRONG -> {
                val map = mapOf("recordId" to recordId,
                        "saveType" to 1,
                        "userAnswer" to answerString,
                        "duration" to time.toString())
                api.saveKnowledgeErrorQuestionAnswer(map)
            }
            QUESTION_SOURCE_TYPE_UNIT_COMBINE -> {
                val map = mapOf("recordId" to recordId,
                        "userAnswer" to answerString,
                        "duration" to time.toString())
                api.saveUnitCombineQuestionAnswer(map)
            }
            QUESTION_SOURCE_TYPE_HOMEWORK -> {
                val map = mapOf("workId" to catalogId,
                        "userAnswer" to answerString,
                        "duration" to seconds)
                api.saveHomeworkQuestionAnswer(map)
            }
            else -> {
                // Any other source type uses the positional endpoint with catalogId, recordId,
                // answers and the text of time.
                api.saveQuestionAnswer(catalogId, recordId, answerString, time.toString())
            }
        }
    }

    /**
     * Chooses the submit endpoint by source type, following the same cases as getSaveAnswerApi;
     * exam paper and homework submit by catalogId alone, and unit combine sends recordId without
     * saveType.
     */
    private fun getSubmitAnswerApi(
        questionSourceType: Int,
        catalogId: Int,
        recordId: Int
    ): Observable<ResponseResult<SubmitResult>> {
        return when (questionSourceType) {
            QUESTION_SOURCE_TYPE_TEXTBOOK -> {
                api.submitTextbookQuestionAnswer(catalogId, recordId)
            }
            QUESTION_SOURCE_TYPE_TEXTBOOK_WRONG -> {
                api.submitTextbookWrongQuestionAnswer(catalogId, recordId)
            }
            QUESTION_SOURCE_TYPE_EXAM_PAPER -> {
                api.submitPaperQuestionAnswer(catalogId)
            }
            QUESTION_SOURCE_TYPE_FREE_COMBINE -> {
                val map = mapOf(
                    "recordId" to recordId,
                    "saveType" to 1
                )
                api.submitQuestionAnswer(map)
            }
            QUESTION_SOURCE_TYPE_FREE_COMBINE_WRONG -> {
                val map = mapOf(
                    "recordId" to recordId,
                    "saveType" to 1
                )
                api.submitErrorQuestionAnswer(map)
            }
            QUESTION_SOURCE_TYPE_KNOWLEDGE_FREE_COMBINE -> {
                val map = mapOf(
                    "recordId" to recordId,
                    "saveType" to 1
                )
                api.submitKnowledgeQuestionAnswer(map)
            }
            QUESTION_SOURCE_TYPE_KNOWLEDGE_FREE_COMBINE_WRONG -> {
                val map = mapOf(
                    "recordId" to recordId,
                    "saveType" to 1
                )
                api.submitKnowledgeErrorQuestionAnswer(map)
            }
            QUESTION_SOURCE_TYPE_UNIT_COMBINE -> {
                val map = mapOf(
                    "recordId" to recordId
                )
                api.submitUnitCombineQuestionAnswer(map)
            }
            QUESTION_SOURCE_TYPE_HOMEWORK -> {
                api.submitHomeworkQuestionAnswer(catalogId)
            }
            else -> {
                api.submitQuestionAnswer(catalogId, recordId)
            }
        }
    }


    /**
     * Sends the final submit request; called directly by submitAnswer when nothing is pending and
     * from its save observer after a successful save.
     */
    private fun submit(questionSourceType: Int, catalogId: Int, recordId: Int) {
        getSubmitAnswerApi(questionSourceType, catalogId, recordId)
                .subscribeOn(Schedulers.io())
                .subscribe(object : ResultObserver<SubmitResult>() {
                    override fun onSuccess(data: SubmitResult?) {
                        _submitResult.postValue(true to data)
                    }

                    override fun onFail(msg: String) {
                        message.postValue(msg)
                        _submitResult.postValue(false to null)
                    }

                    override fun onResponse(code: Int) {
                        super.onResponse(code)
                        // Same code rule as submitTextbookHomework: only codes 0 and 1000 keep the
                        // screen from being told to exit.
                        if (code == 0 || code == 1000) {
                        } else {
                            _exit.postValue(true)
                        }
                    }


                })

    }

    /**
     * Requests points for correct answers and shows the outcome as a toast rather than a LiveData
     * post; a zero or negative count sends nothing.
     */
    fun getPoints(correctCount: Int) {
        if (correctCount <= 0) return
        val map = mapOf("type" to 3, "rightCount" to correctCount)
        api.getPoints(map).subscribeOn(Schedulers.io())
            .subscribe(object : ResultObserver<String>() {
                override fun onFail(msg: String) {
                    PointsToastUtil.toastLimit(3, msg)
                }

                override fun onSuccess(data: String?) {
                    PointsToastUtil.toastCount(data)
                }

            })
    }

    /**
     * Reports duration and right and wrong counts with learnType 1; both callbacks are empty, so
     * callers get no feedback either way.
     */
    fun submitToStudyReport(duration: Int, correctCount: Int, incorrectCount: Int) {
        val map = mapOf(
            "duration" to duration,
            "rightCount" to correctCount,
            "errorCount" to incorrectCount,
            "learnType" to 1
        )
        api.submitToStudyReport(map).subscribeOn(Schedulers.io())
            .subscribe(object : ResultObserver<Any>() {
                override fun onFail(msg: String) {

                }

                override fun onSuccess(data: Any?) {

                }

            })
    }

    /**
     * Loads questions for review. Unlike loadQuestionList it always sends isReset 0 and handles
     * more source types, among them collected, combine-record, unit-combine-record and paper-wrong
     * lists.
     */
    fun loadReviewQuestionList(questionSourceType: Int, catalogId: Int, recordId: Int, pageIndex: Int?, lastQuestion: QuestionData? = null) {
        val observable = when (questionSourceType) {
            QUESTION_SOURCE_TYPE_TEXTBOOK -> {
                val map = mapOf("catalogId" to catalogId,
                        "recordId" to recordId,
                        "catchUserAnswer" to 1,
                        "isReset" to 0,
                        "page" to pageIndex,
                        "limit" to BaseQuestionActivity.PAGE_SIZE)
                api.getTextbookQuestionList(map)
            }
            QUESTION_SOURCE_TYPE_TEXTBOOK_WRONG -> {
                // Passes 0 where loadQuestionList passes 1 to this endpoint.
                api.getTextbookWrongQuestionList(catalogId, 0, pageIndex, BaseQuestionActivity.PAGE_SIZE)
            }
            QUESTION_SOURCE_TYPE_EXAM_PAPER -> {
                val map = mapOf("catalogId" to catalogId,
                        "recordId" to recordId,
                        "catchUserAnswer" to 1)
                api.getPaperQuestionList(map)
            }
            QUESTION_SOURCE_TYPE_TEXTBOOK_COLLECTED -> {
                api.getTextbookCollectedQuestionList(catalogId)
            }
            QUESTION_SOURCE_TYPE_KNOWLEDGE_FREE_COMBINE_WRONG -> {
                api.getKnowledgeCombineErrorQuestionList(recordId, 1, 0)
            }
            QUESTION_SOURCE_TYPE_KNOWLEDGE_FREE_COMBINE -> {
                api.getKnowledgeCombineRecordsQuestionList(recordId)
            }
            QUESTION_SOURCE_TYPE_FREE_COMBINE_WRONG -> {
                api.getCombineErrorQuestionList(recordId, 1, 0)
            }
            QUESTION_SOURCE_TYPE_FREE_COMBINE -> {
                api.getCombineRecordsQuestionList(recordId)
            }
            QUESTION_SOURCE_TYPE_UNIT_COMBINE -> {
                api.getUnitCombineRecordsQuestionList(recordId)
            }
            QUESTION_SOURCE_TYPE_EXAM_PAPER_WRONG -> {
                api.getPaperWrongQuestionList(catalogId)
            }
            else -> {
                api.getQuestionList(catalogId.toString(), recordId, 0, 1, pageIndex, BaseQuestionActivity.PAGE_SIZE)
            }
        }
        observable.subscribeOn(Schedulers.io())
                .subscribe(object : ResultObserver<QuestionListResultNew>() {
                    override fun onSuccess(data: QuestionListResultNew?) {
                        data?.data?.list?.forEach {
                            it.questionSourceType = questionSourceType
                            // Every loaded question gets analysisWatched set before grouping.
                            it.analysisWatched = true
                        }

                        // Page 2 skips the resume scan, and no lastQuestion is passed, so each
                        // response is grouped on its own even for later pages.
                        handleResult(data, 2,null)
                    }

                    override fun onFail(msg: String) {
                        _data.postValue(ArrayList<QuestionData>())
                        message.postValue(msg)
                    }

                })
    }

    /**
     * Removes a question from a wrong list. parentId is not sent to the server; it is only echoed
     * back in removeResult together with questionId.
     */
    fun removeWrong(questionSourceType: Int, catalogId: Int, parentId:Int, questionId: Int) {
        val observable = when (questionSourceType) {
            QUESTION_SOURCE_TYPE_EXAM_PAPER_WRONG -> {
                // The exam-paper-wrong and homework-wrong endpoints take a map with status 0;
                // addWrong calls the same two endpoints with status 1.
                val map = mapOf("catalogId" to catalogId,
                        "questionId" to questionId,
                        "status" to 0)
                api.removeExamPaperWrong(map)
            }
            QUESTION_SOURCE_TYPE_HOMEWORK_WRONG -> {
                val map = mapOf("workId" to catalogId,
                        "questionId" to questionId,
                        "status" to 0)
                api.removeHomeworkWrong(map)
            }
            else -> {
                api.removeWrong(catalogId, questionId, 0)
            }
        }
        observable.subscribeOn(Schedulers.io())
                .subscribe(object : ResultObserver<Any>() {
                    override fun onSuccess(data: Any?) {
                        _removeResult.postValue(parentId to questionId)
                    }

                    // A failed removal posts nothing and shows no message.
                    override fun onFail(msg: String) {

                    }

                })
    }

    /**
     * Fetches revised questions for questionId with a fixed second argument of 3; the result goes
     * only to updateData, never to data.
     */
    fun update(questionId: Int) {
        api.getModifyQuestion(questionId, 3).subscribeOn(Schedulers.io())
                .subscribe(object : ResultObserver<QuestionModifyResult>() {
                    override fun onSuccess(data: QuestionModifyResult?) {
                        val result = data?.dataInfo ?: ArrayList<QuestionData>()
                        _updateData.postValue(result)
                    }

                    override fun onFail(msg: String) {
                        _updateData.postValue(ArrayList<QuestionData>())
                    }
                })
    }

    /**
     * Loads a homework question list; disableAnswer sends doQuestion 0, otherwise 1. Questions are
     * stamped with the homework type.
     */
    fun loadHomeworkQuestion(catalogId: Int, disableAnswer: Boolean) {
        val map = mapOf("workId" to catalogId,
                "doQuestion" to if (disableAnswer) 0 else 1)
        api.getHomeworkQuestionList(map)
                .subscribeOn(Schedulers.io())
                .subscribe(object : ResultObserver<HomeworkQuestionResult>() {
                    override fun onSuccess(data: HomeworkQuestionResult?) {
                        data?.list?.forEach {
                            it.questionSourceType = QUESTION_SOURCE_TYPE_HOMEWORK
                        }
                        // Homework responses use the single-response overload of handleResult.
                        handleResult(data)
                    }

                    override fun onFail(msg: String) {
                        _data.postValue(ArrayList<QuestionData>())
                        message.postValue(msg)
                    }
                })
    }

    /**
     * Questions are stamped with the textbook practice-homework type, then grouped like a paged
     * list without the resume scan.
     */
    fun loadTextbookHomeworkQuestion(catalogId: Int) {
        api.getTextbookHomeworkQuestionList(catalogId)
                .subscribeOn(Schedulers.io())
                .subscribe(object : ResultObserver<QuestionListResultNew>() {
                    override fun onSuccess(data: QuestionListResultNew?) {
                        data?.data?.list?.forEach {
                            it.questionSourceType = QUESTION_SOURCE_TYPE_TEXTBOOK_PRACTICE_HOMEWORK
                        }
                        handleResult(data,2,null)
                    }
                    override fun onFail(msg: String) {
                        _data.postValue(ArrayList<QuestionData>())
                        message.postValue(msg)
                    }
                })
    }

    /**
     * Loads a homework list for review: the wrong and recommend-answer types have their own
     * endpoints, and any other type reads the homework list with doQuestion 0.
     */
    fun loadHomeworkReview(questionSourceType: Int, catalogId: Int) {
        val observable = when (questionSourceType) {
            QUESTION_SOURCE_TYPE_HOMEWORK_WRONG -> api.getHomeworkErrorQuestionList(catalogId)
            QUESTION_SOURCE_TYPE_HOMEWORK_ANSWER -> api.getHomeworkRecommendQuestionList(catalogId)
            else -> {
                val map = mapOf("workId" to catalogId,
                        "doQuestion" to 0)
                api.getHomeworkQuestionList(map)
            }
        }
        observable.subscribeOn(Schedulers.io())
                .subscribe(object : ResultObserver<HomeworkQuestionResult>() {
                    override fun onSuccess(data: HomeworkQuestionResult?) {
                        data?.list?.forEach {
                            it.questionSourceType = questionSourceType
                            // For recommend-answer reviews, each answer becomes a RecommendAnswer
                            // of its first userAnswer text, or empty when there is none, plus its
                            // image; inside map, it refers to the answer, not the question.
                            // Example: answers [(userAnswer [A, B], img p)] give
                            // [RecommendAnswer(A, p)].
                            if (questionSourceType == QUESTION_SOURCE_TYPE_HOMEWORK_ANSWER) {
                                val recommendAnswerList = ArrayList<RecommendAnswer>()
                                val answerList =
                                    it.answers?.map { RecommendAnswer(it.userAnswer?.firstOrNull() ?: "", it.userAnswerImg) }
                                        ?: ArrayList()
                                recommendAnswerList.addAll(answerList)
                                it.recommendAnswerList = recommendAnswerList
                            }
                        }
                        handleResult(data)
                    }

                    override fun onFail(msg: String) {
                        _data.postValue(ArrayList<QuestionData>())
                        message.postValue(msg)
                    }
                })
    }

    /**
     * Groups a homework response the same way as the paged overload, but without lastQuestion or
     * the resume scan; noMoreData is always true because homework is loaded in one request.
     */
    private fun handleResult(data: HomeworkQuestionResult?) {
        _noMoreData.postValue(true)
        val dataList = ArrayList<QuestionData>()
        data?.list?.let { dataList.addAll(it) }

        val rootQuestionList = ArrayList<QuestionData>()
        val iterator = dataList.iterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            if (item.isRoot) {
                rootQuestionList.add(item)
                iterator.remove()
            }
        }
        rootQuestionList.forEach {
            if (dataList.isEmpty()) return@forEach
            val childIterator = dataList.iterator()
            if (it.isBigQuestion) {
                while (childIterator.hasNext()) {
                    val childQuestion = childIterator.next()
                    if (childQuestion.parentId == it.id) {
                        it.addChildQuestion(childQuestion)
                        childIterator.remove()
                    }
                }
            }
        }

        _data.postValue(rootQuestionList)
    }

    /**
     * Adds a question to a wrong list through the same endpoints removeWrong uses, with status 1.
     * Exam papers send only ids; every other source type sends the homework map with the user's
     * answer and image, and result and goalScore fixed at 0.
     */
    fun addWrong(questionSourceType: Int, catalogId: Int, question: QuestionData?) {
        // A null question sends nothing and posts nothing.
        if (question == null) return
        val observable = if (questionSourceType == QUESTION_SOURCE_TYPE_EXAM_PAPER) {
            val map = mapOf("catalogId" to catalogId,
                    "questionId" to question.id,
                    "status" to 1)
            api.removeExamPaperWrong(map)
        } else {
            val map = mapOf("workId" to catalogId,
                    "questionId" to question.id,
                    "status" to 1,
                    "answer" to mapOf("questionId" to question.id,
                            "userAnswer" to question.myAnswer,
                            "userAnswerImg" to question.userAnswerImg,
                            "result" to 0,
                            "goalScore" to 0))
            api.removeHomeworkWrong(map)
        }
        observable.subscribeOn(Schedulers.io())
                .subscribe(object : ResultObserver<Any>() {
                    override fun onSuccess(data: Any?) {
                        // The fixed text means "added successfully" and shares addResult with
                        // failure messages.
                        _addResult.postValue("添加成功")
                    }

                    override fun onFail(msg: String) {
                        _addResult.postValue(msg)
                    }
                })
    }

    /**
     * Asks the server whether access is granted for catalogId and type; a null response counts as
     * no authority.
     */
    fun checkAuthority(catalogId: Int,type:Int) {
        api.checkAuthority(catalogId, type).subscribeOn(Schedulers.io())
            .subscribe(object : ResultObserver<AuthorityBean>() {
                override fun onSuccess(data: AuthorityBean?) {
                    _hasAuthority.postValue(data?.hasAuthority() ?: false)
                }

                override fun onFail(msg: String) {
                    _hasAuthority.postValue(false)
                }

            })
    }
}
