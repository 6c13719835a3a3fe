/*
 * Holds question-screen state as LiveData and sends the answers kept in AnswerManager to a save
 * endpoint that subclasses supply. submitAnswer merges AnswerManager.map and tempMap into one JSON
 * map, saves it, clears both maps and then calls the subclass submit. uploadAnswer saves only map
 * and keeps AnswerManager.uploading set while its request runs. handleResult turns a flat page of
 * questions into root questions with their children attached and posts the result to data.
 * Subclasses provide getSaveAnswerApi, loadQuestionList and submit.
 */
package com.quavonex.edu.questionbank.question

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.quavonex.common.network.ResultObserver
import com.quavonex.common.network.model.ResponseResult
import com.quavonex.edu.questionbank.BaseViewModel
import com.quavonex.edu.questionbank.network.model.AnswerResultBean
import com.quavonex.edu.questionbank.network.model.QuestionData
import com.quavonex.edu.questionbank.network.model.QuestionListResultNew
import com.quavonex.edu.questionbank.network.model.UploadAnswer
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

abstract class BaseQuestionViewModel : BaseViewModel() {

    protected val _noMoreData = MutableLiveData<Boolean>()
    val noMoreData: LiveData<Boolean> = _noMoreData

    protected val _firstUnansweredIndex = MutableLiveData<Int>()
    val firstUnansweredIndex: LiveData<Int> = _firstUnansweredIndex

    protected val _recordId = MutableLiveData<Int>()
    val recordId: LiveData<Int> = _recordId

    protected val _totalCount = MutableLiveData<Int>()
    val totalCount: LiveData<Int> = _totalCount

    protected val _data = MutableLiveData<List<QuestionData>>()
    val data: LiveData<List<QuestionData>> = _data

    protected val _submitResult = MutableLiveData<Pair<Boolean, String>>()
    val submitResult: LiveData<Pair<Boolean, String>> = _submitResult

    protected val _exit = MutableLiveData<Boolean>()
    val exit: LiveData<Boolean> = _exit

    fun submitAnswer(
        questionSourceType: Int,
        recordId: Int,
        time: CharSequence,
    ) {
        // When neither map holds any answers, the save request is skipped and submit runs at once.
        if (AnswerManager.tempMap.isEmpty() && AnswerManager.map.isEmpty()) {
            submit(questionSourceType, recordId)
            return
        }
        val answer = mutableMapOf<String, UploadAnswer>()
        AnswerManager.map.forEach {
            answer[it.key] = UploadAnswer(it.value.questionId, it.value.userAnswer, if (it.value.isCorrect()) 1 else 0)
        }
        // tempMap is copied after map, so for a key present in both, the tempMap entry is the one
        // sent; correctness is encoded as 1 or 0.
        AnswerManager.tempMap.forEach {
            answer[it.key] = UploadAnswer(it.value.questionId, it.value.userAnswer, if (it.value.isCorrect()) 1 else 0)
        }

        val answerString = Gson().toJson(answer)
        this.getSaveAnswerApi(questionSourceType, recordId, answerString, time)
            .subscribeOn(Schedulers.io())
            .subscribe(object : ResultObserver<AnswerResultBean>() {
                private var saved = false

                // A failed save posts the error text and false paired with an empty string to
                // submitResult. The saved flag stays false, so submit is not called.
                override fun onFail(msg: String) {
                    this@BaseQuestionViewModel.message.postValue(msg)
                    _submitResult.postValue(false to "")
                }

                override fun onSuccess(data: AnswerResultBean?) {
                    saved = true
                    // Both maps are cleared only after a successful save, so answers that are
                    // already stored are not sent again by a later call.
                    AnswerManager.tempMap.clear()
                    AnswerManager.map.clear()
                }

                // submit runs from onComplete, so it goes ahead only after the save request
                // completes successfully.
                override fun onComplete() {
                    if (saved) {
                        this@BaseQuestionViewModel.submit(questionSourceType, recordId)
                    }
                }
            })
    }

    fun uploadAnswer(
        questionSourceType: Int,
        recordId: Int,
        time: CharSequence
    ) {
        // uploading stays true until either callback resets it. tempMap is neither sent nor
        // cleared by this call.
        AnswerManager.uploading = true
        val answer = mutableMapOf<String, UploadAnswer>()
        AnswerManager.map.forEach {
            answer[it.key] =
                UploadAnswer(it.value.questionId, it.value.userAnswer, if (it.value.isCorrect()) 1 else 0)
        }
        val answerString = Gson().toJson(answer)
        this.getSaveAnswerApi(questionSourceType, recordId, answerString, time)
            .subscribeOn(Schedulers.io())
            .subscribe(object : ResultObserver<AnswerResultBean>() {
                override fun onFail(msg: String) {
                    AnswerManager.uploading = false
                }

                override fun onSuccess(data: AnswerResultBean?) {
                    // Only map is cleared; any entries in tempMap are kept for a later
                    // submitAnswer.
                    AnswerManager.map.clear()
                    AnswerManager.uploading = false
                }
            })
    }

    abstract fun getSaveAnswerApi(
        questionSourceType: Int,
        recordId: Int,
        answerString: String,
        time: CharSequence
    ): Observable<ResponseResult<AnswerResultBean>>

    abstract fun loadQuestionList(
        questionSourceType: Int,
        examId: Int,
        questionTypes: String,
        recordId: Int,
        pageIndex: Int?
    )

    abstract fun submit(questionSourceType: Int, recordId: Int)

    fun submitToStudyReport(
        duration: Int,
        correctCount: Int,
        incorrectCount: Int
    ) {
        val data = mapOf(
            "duration" to duration,
            "rightCount" to correctCount,
            "errorCount" to incorrectCount,
            "learnType" to 1
        )
        api.submitToStudyReport(data)
            .subscribeOn(Schedulers.io())
            .subscribe(object : ResultObserver<Any>() {
                override fun onFail(msg: String) {
                }

                override fun onSuccess(data: Any?) {
                }
            })
    }

    protected fun handleResult(result: QuestionListResultNew?) {
        // This is true when the result, its data or its list is null or empty. In that case an
        // empty list is also posted to data.
        _noMoreData.postValue(result?.data?.list.isNullOrEmpty())
        var list = mutableListOf<QuestionData>()
        if (result?.data?.list != null) {
            list.addAll(result.data!!.list)
        }
        val roots = mutableListOf<QuestionData>()
        // The first pass moves every isRoot item out of list into roots and keeps their original
        // order.
        val iterator = list.iterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            if (item.isRoot) {
                roots.add(item)
                iterator.remove()
            }
        }
        // The second pass attaches children only to roots that are big questions. Each remaining
        // item whose parentId equals root.id is added to that root and removed from list. Once
        // list is empty, the remaining roots are skipped.
        roots.forEach { root ->
            if (list.isEmpty()) return@forEach
            val childIterator = list.iterator()
            if (root.isBigQuestion) {
                while (childIterator.hasNext()) {
                    val child = childIterator.next()
                    if (child.parentId != null && child.parentId == root.id) {
                        root.addChildQuestion(child)
                        childIterator.remove()
                    }
                }
            }
        }
        // Leftover items, which are neither roots nor children of a big-question root, are
        // appended after the roots. For example, [A big root, B child of A, C root, D child of X]
        // becomes [A with B, C, D].
        if (list.isNotEmpty()) {
            roots.addAll(list)
        }
        _data.postValue(roots)
    }
}
