/*
 * Loads endless-mode question pages, either through the repository or through an API call chosen
 * by source type, and rebuilds each page so child questions hang under their root big question
 * before posting it to LiveData. Answers buffered in the shared AnswerManager maps are turned into
 * UploadAnswer entries, serialized with Gson and saved. submitAnswer then runs the final submit
 * only once that save has succeeded. uploadAnswer saves only AnswerManager.map and flips
 * AnswerManager.uploading around the request. Every request subscribes on the io scheduler and
 * reports through postValue, so observers get results on the main thread.
 */
package com.quavonex.edu.questionbank.question.endless

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.quavonex.common.QUESTION_SOURCE_TYPE_ENDLESS_MODE_WRONG
import com.quavonex.common.QUESTION_SOURCE_TYPE_KNOWLEDGE_ENDLESS_MODE
import com.quavonex.common.QUESTION_SOURCE_TYPE_KNOWLEDGE_ENDLESS_MODE_WRONG
import com.quavonex.common.network.ResultObserver
import com.quavonex.common.network.model.ResponseResult
import com.quavonex.edu.questionbank.BaseViewModel
import com.quavonex.edu.questionbank.network.model.AnswerResultBean
import com.quavonex.edu.questionbank.network.model.QuestionData
import com.quavonex.edu.questionbank.network.model.QuestionListResultNew
import com.quavonex.edu.questionbank.network.model.QuestionModifyResult
import com.quavonex.edu.questionbank.network.model.SubmitResult
import com.quavonex.edu.questionbank.network.model.UploadAnswer
import com.quavonex.edu.questionbank.question.AnswerManager
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

class EndlessQuestionViewModel : BaseViewModel() {

    /**
     * Set by handleResult: true when the page's list is null or empty.
     */
    private val _noMoreData = MutableLiveData<Boolean>()
    val noMoreData: LiveData<Boolean> get() = _noMoreData

    /**
     * Fed only by the repository callback in loadQuestionList.
     */
    private val _recordId = MutableLiveData<Int>()
    val recordId: LiveData<Int> get() = _recordId

    private val _totalCount = MutableLiveData<Int>()
    val totalCount: LiveData<Int> get() = _totalCount

    private val _data = MutableLiveData<List<QuestionData>>()
    val data: LiveData<List<QuestionData>> get() = _data

    private val repo = EndlessQuestionRepository()

    /**
     * The first callback delivers the total and the record id. The second wraps the loaded list in
     * a QuestionListResultNew so that it goes through the same grouping as review pages. pageIndex
     * is not forwarded to the repository.
     */
    fun loadQuestionList(
        questionSourceType: Int,
        examId: Int,
        questionTypes: String, // 题型ID集合
        recordId: Int, // 记录ID
        pageIndex: Int? // 页码
    ) {
        repo.loadData(questionSourceType, examId, questionTypes, recordId, { total, recordId ->
            _recordId.postValue(recordId)
            _totalCount.postValue(total)
        }) {
            handleResult(QuestionListResultNew(it, null))
        }
    }

    // 将根题目提取出来，并把子题目挂到所属的大题下
    private fun handleResult(result: QuestionListResultNew?) {
        // A null result or an empty list posts true here and an empty list to data further down.
        _noMoreData.postValue(result?.data?.list.isNullOrEmpty())
        // Works on a copy so that iterator.remove never touches the list inside the response.
        val list = ArrayList<QuestionData>()
        list.addAll(result?.data?.list.orEmpty())
        val results = ArrayList<QuestionData>()
        // First pass moves every root into results, keeping server order; only non-roots stay in
        // list.
        val rootIterator = list.iterator()
        while (rootIterator.hasNext()) {
            val it = rootIterator.next()
            if (it.isRoot) {
                results.add(it)
                rootIterator.remove()
            }
        }
        // Second pass attaches children to big-question roots, for example list [A root big id 5,
        // B parent 5, C root, D parent 9] gives results [A(B), C] with D left over.
        for (root in results) {
            // Once every child has been claimed, the remaining roots need no scan.
            if (list.isEmpty()) break
            val childIterator = list.iterator()
            if (root.isBigQuestion) {
                while (childIterator.hasNext()) {
                    val child = childIterator.next()
                    if (child.parentId == root.id) {
                        root.addChildQuestion(child)
                        childIterator.remove()
                    }
                }
            }
        }
        // Children with no matching big root, such as D above, are appended after all roots in
        // their original order.
        if (list.isNotEmpty()) {
            results.addAll(list)
        }
        _data.postValue(results)
    }

    /**
     * Holds a success flag and a rank string; the rank is empty on failure or when the server
     * sends none.
     */
    private val _submitResult = MutableLiveData<Pair<Boolean, String>>()
    val submitResult: LiveData<Pair<Boolean, String>> get() = _submitResult

    fun submitAnswer(
        questionSourceType: Int,
        recordId: Int, // 记录ID
        time: CharSequence // 答题时长
    ) {
        // With nothing buffered there is nothing to save, so it submits directly.
        if (AnswerManager.tempMap.isEmpty() && AnswerManager.map.isEmpty()) {
            submit(questionSourceType, recordId)
            return
        }
        // tempMap is copied after map, so when both hold the same key the tempMap answer wins;
        // LinkedHashMap keeps the order in which keys were inserted.
        val map = LinkedHashMap<String, UploadAnswer>()
        for (entry in AnswerManager.map) {
            map[entry.key] =
                UploadAnswer(entry.value.questionId, entry.value.userAnswer, if (entry.value.isCorrect()) 1 else 0)
        }
        for (entry in AnswerManager.tempMap) {
            map[entry.key] =
                UploadAnswer(entry.value.questionId, entry.value.userAnswer, if (entry.value.isCorrect()) 1 else 0)
        }
        // Produces one JSON object keyed by the AnswerManager keys, with correctness encoded as 1
        // or 0.
        val answers = Gson().toJson(map)

        getSaveAnswerApi(questionSourceType, recordId, answers, time)
            .subscribeOn(Schedulers.io())
            .subscribe(object : ResultObserver<AnswerResultBean>() {
                // Remembers whether this save succeeded, because onComplete runs on either path.
                private var saved = false

                override fun onSuccess(data: AnswerResultBean?) {
                    saved = true
                    // The buffers are cleared only after the server accepted them, so a failed
                    // save keeps the answers for another attempt.
                    AnswerManager.tempMap.clear()
                    AnswerManager.map.clear()
                }

                // A failed save ends the flow here: no submit is sent and observers get false.
                override fun onFail(msg: String) {
                    message.postValue(msg)
                    _submitResult.postValue(false to "")
                }

                // The final submit runs from onComplete, and only after onSuccess has run.
                override fun onComplete() {
                    if (saved) {
                        submit(questionSourceType, recordId)
                    }
                }
            })
    }

    /**
     * Finalises the record with saveType 2, using the endpoint that matches the source type; any
     * unlisted type falls through to the plain endless endpoint.
     */
    private fun submit(
        questionSourceType: Int,
        recordId: Int // 记录ID
    ) {
        val map = mapOf(
            "recordId" to recordId,
            "saveType" to 2
        )
        val observable =
            when (questionSourceType) {
                QUESTION_SOURCE_TYPE_ENDLESS_MODE_WRONG -> api.submitErrorQuestionAnswer(map)
                QUESTION_SOURCE_TYPE_KNOWLEDGE_ENDLESS_MODE -> api.submitKnowledgeQuestionAnswer(map) // 提交知识点题目
                QUESTION_SOURCE_TYPE_KNOWLEDGE_ENDLESS_MODE_WRONG -> api.submitKnowledgeErrorQuestionAnswer(map) // 提交知识点错题
                else -> api.submitQuestionAnswer(map)
            }
        observable.subscribeOn(Schedulers.io())
            .subscribe(object : ResultObserver<SubmitResult>() {
                // The base handling runs first; any code other than 0 or 1000 also signals the
                // screen to exit.
                override fun onResponse(code: Int) {
                    super.onResponse(code)
                    if (code == 0 || code == 1000)
                        return
                    _exit.postValue(true)
                }

                override fun onSuccess(data: SubmitResult?) {
                    _submitResult.postValue(true to (data?.rank ?: ""))
                }

                override fun onFail(msg: String) {
                    message.postValue(msg)
                    _submitResult.postValue(false to "")
                }
            })
    }

    /**
     * Reports one study session with fixed learnType 1; correct and incorrect counts map to
     * rightCount and errorCount, and neither outcome posts anything.
     */
    fun submitToStudyReport(duration: Int, correctCount: Int, incorrectCount: Int) {
        val map = mapOf(
            "duration" to duration,
            "rightCount" to correctCount,
            "errorCount" to incorrectCount,
            "learnType" to 1
        )
        api.submitToStudyReport(map)
            .subscribeOn(Schedulers.io())
            .subscribe(object : ResultObserver<Any>() {
                override fun onSuccess(data: Any?) {

                }

                override fun onFail(msg: String) {

                }
            })
    }

    // 保存当前做题数据
    private fun getSaveAnswerApi(
        questionSourceType: Int,
        recordId: Int, // 记录ID
        answerString: String,
        time: CharSequence
    ): Observable<ResponseResult<AnswerResultBean>> {
        // Uses the same saveType 2 as submit, and the duration goes out as the CharSequence's
        // text.
        val map = mapOf(
            "recordId" to recordId,
            "saveType" to 2,
            "userAnswer" to answerString,
            "duration" to time.toString()
        )
        // Routing mirrors submit; the observable is only built here, and the callers subscribe to
        // it.
        val observable =
            when (questionSourceType) {
                QUESTION_SOURCE_TYPE_ENDLESS_MODE_WRONG -> api.saveErrorQuestionAnswer(map)
                QUESTION_SOURCE_TYPE_KNOWLEDGE_ENDLESS_MODE -> api.saveKnowledgeQuestionAnswer(map) // 保存知识点题目
                QUESTION_SOURCE_TYPE_KNOWLEDGE_ENDLESS_MODE_WRONG -> api.saveKnowledgeErrorQuestionAnswer(map) // 保存知识点错题
                else -> api.saveQuestionAnswer(map)
            }
        return observable
    }

    /**
     * Saves only AnswerManager.map and leaves tempMap alone; uploading stays true until either
     * callback resets it.
     */
    fun uploadAnswer(questionSourceType: Int, recordId: Int, time: CharSequence) {
        AnswerManager.uploading = true
        val map = LinkedHashMap<String, UploadAnswer>()
        for ((key, value) in AnswerManager.map) {
            map[key] = UploadAnswer(value.questionId, value.userAnswer, if (value.isCorrect()) 1 else 0)
        }
        val answers = Gson().toJson(map)

        getSaveAnswerApi(questionSourceType, recordId, answers, time)
            .subscribeOn(Schedulers.io())
            .subscribe(object : ResultObserver<AnswerResultBean>() {
                override fun onSuccess(data: AnswerResultBean?) {
                    // The map is cleared only when the save succeeds; on failure the entries are
                    // kept.
                    AnswerManager.map.clear()
                    AnswerManager.uploading = false
                }

                override fun onFail(msg: String) {
                    AnswerManager.uploading = false
                }
            })
    }

    /**
     * Pages are PAGE_SIZE long; both wrong-question sources pass the extra arguments 2 and 0.
     */
    fun loadReviewQuestionList(
        questionSourceType: Int,
        recordId: Int, // 记录ID
        pageIndex: Int? // 页码
    ) {
        val observable =
            when (questionSourceType) {
                QUESTION_SOURCE_TYPE_ENDLESS_MODE_WRONG -> api.getEndlessErrorQuestionList(recordId, 2, 0, pageIndex, PAGE_SIZE)
                QUESTION_SOURCE_TYPE_KNOWLEDGE_ENDLESS_MODE -> api.getKnowledgeEndlessRecordsQuestionList(recordId, pageIndex, PAGE_SIZE) // 知识点的答题记录
                QUESTION_SOURCE_TYPE_KNOWLEDGE_ENDLESS_MODE_WRONG -> api.getKnowledgeEndlessErrorQuestionList(recordId, 2, 0, pageIndex, PAGE_SIZE) // 知识点的出错题
                else -> api.getEndlessRecordsQuestionList(recordId, pageIndex, PAGE_SIZE)
            }
        observable.subscribeOn(Schedulers.io())
            .subscribe(object : ResultObserver<QuestionListResultNew>() {
                override fun onSuccess(result: QuestionListResultNew?) {
                    // A missing total is posted as 0.
                    _totalCount.postValue(result?.data?.total ?: 0)
                    handleResult(result)
                }

                override fun onFail(msg: String) {
                    // On failure the page is posted as empty so observers still get a result,
                    // while noMoreData is left unchanged.
                    _data.postValue(ArrayList())
                    message.postValue(msg)
                }
            })
    }

    /**
     * Pairs the parent id with the question id so the screen can find a removed child inside its
     * parent.
     */
    private val _removeResult = MutableLiveData<Pair<Int, Int>>()
    val removeResult: LiveData<Pair<Int, Int>>
        get() {
            return _removeResult
        }

    fun removeWrong(catalogId: Int, parentId: Int, questionId: Int) {
        // Only catalogId and questionId are sent; parentId is just echoed back on success, and a
        // failure posts nothing.
        api.removeWrong(catalogId, questionId, 0)
            .subscribeOn(Schedulers.io())
            .subscribe(object : ResultObserver<Any>() {
                override fun onSuccess(data: Any?) {
                    _removeResult.postValue(parentId to questionId)
                }

                override fun onFail(msg: String) {

                }
            })
    }

    /**
     * Posted only from submit's onResponse when the code is neither 0 nor 1000.
     */
    private val _exit = MutableLiveData<Boolean>()
    val exit: LiveData<Boolean>
        get() {
            return _exit
        }

    private val _updateData = MutableLiveData<List<QuestionData>>()
    val updateData: LiveData<List<QuestionData>>
        get() {
            return _updateData
        }

    /**
     * Fetches one question with the fixed argument 3; a null dataInfo or a failure posts an empty
     * list.
     */
    fun update(questionId: Int) {
        api.getModifyQuestion(questionId, 3)
            .subscribeOn(Schedulers.io())
            .subscribe(object : ResultObserver<QuestionModifyResult>() {
                override fun onSuccess(data: QuestionModifyResult?) {
                    _updateData.postValue(data?.dataInfo ?: ArrayList())
                }

                override fun onFail(msg: String) {
                    _updateData.postValue(ArrayList())
                }
            })
    }
}
