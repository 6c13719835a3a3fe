/*
 * Requests the question list for one work id with doQuestion set to 0 on an IO thread, and turns
 * the reply into two outputs. One is a summary `ReportInfo`; the other is a flat list of
 * `UserAnswer` entries in report order. Both are published with `postValue`, which may be called
 * from the background callback thread, and failures are posted to `message`. `handleResult` first
 * groups child questions under their big-question roots, then flattens roots and children into
 * answers that carry their root index and child index.
 */
package com.quavonex.homework.ui.report

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.quavonex.common.network.ResultObserver
import com.quavonex.common.util.StringUtil
import com.quavonex.common.util.Util
import com.quavonex.edu.questionbank.BaseViewModel
import com.quavonex.edu.questionbank.network.model.HomeworkQuestionResult
import com.quavonex.edu.questionbank.network.model.QuestionData
import com.quavonex.edu.questionbank.network.model.UserAnswer
import io.reactivex.schedulers.Schedulers

class HomeworkReportViewModel : BaseViewModel() {
    private val _info = MutableLiveData<ReportInfo>()
    val info = _info as LiveData<ReportInfo>

    private val _answerList = MutableLiveData<List<UserAnswer>>()
    val answerList = _answerList as LiveData<List<UserAnswer>>

    fun loadData(catalogId: Int) {
        val params = mapOf("workId" to catalogId, "doQuestion" to 0)
        api.getHomeworkQuestionList(params)
                .subscribeOn(Schedulers.io())
                .subscribe(object : ResultObserver<HomeworkQuestionResult?>() {
                    override fun onSuccess(data: HomeworkQuestionResult?) {
                        data?.run {
                            // Every nullable field falls back to zero. Unanswered is
                            // `questionCount - answeredCount`, for example 20 - 17 = 3, and it is
                            // not clamped, so it goes negative if answeredCount exceeds
                            // questionCount.
                            val rate = correctRate?.toDouble() ?: 0.0
                            val score = StringUtil.numberFormat(goalScore)
                            val duration = Util.formatElapsedTime(recordDuration?.toLong() ?: 0)
                            val correctCount = rightCount ?: 0
                            val incorrectCount = errorCount ?: 0
                            val unansweredCount = (questionCount ?: 0) - (answeredCount ?: 0)
                            val reportInfo = ReportInfo(rate, score, duration, correctCount, incorrectCount, unansweredCount)
                            _info.postValue(reportInfo)
                        }
                        // This call sits outside `data?.run`, so a null result still posts an
                        // empty answer list.
                        handleResult(data)
                    }

                    override fun onFail(msg: String) {
                        message.postValue(msg)
                    }
                })
    }

    private fun handleResult(result: HomeworkQuestionResult?) {
        val questionDataList = arrayListOf<QuestionData>()
        result?.list?.let { questionDataList.addAll(it) }
        val rootQuestionList = arrayListOf<QuestionData>()
        // Roots are moved out of the working list, leaving only non-root questions as candidate
        // children; roots keep their server order.
        val iterator = questionDataList.iterator()
        while (iterator.hasNext()) {
            val questionData = iterator.next()
            if (questionData.isRoot) {
                rootQuestionList.add(questionData)
                iterator.remove()
            }
        }
        // Only big-question roots collect children, taking every remaining item whose `parentId`
        // equals the root id, in list order. The loop stops once every non-root has been claimed.
        // Non-roots whose parent is never matched are dropped from the report.
        for (rootQuestionData in rootQuestionList) {
            if (questionDataList.isEmpty()) {
                break
            }
            val childIterator = questionDataList.iterator()
            if (rootQuestionData.isBigQuestion) {
                while (childIterator.hasNext()) {
                    val next = childIterator.next()
                    if (next.parentId == rootQuestionData.id) {
                        rootQuestionData.addChildQuestion(next)
                        childIterator.remove()
                    }
                }
            }
        }
        val answerList = arrayListOf<UserAnswer>()
        for (rootQuestionData in rootQuestionList) {
            if (rootQuestionData.hasChildQuestion) {
                // Each child becomes its own entry: a root at index 2 with three children yields
                // positions (2,0), (2,1) and (2,2).
                var childPosition = 0
                rootQuestionData.childQuestionList?.forEach { childQuestion ->
                    // essay questions get result 4 once any text or image answer exists, otherwise 0
                    val answerResult = if (childQuestion.isEssayQuestion) {
                        val answerText = childQuestion.myAnswer.find { it.isNotEmpty() }
                        val answerImg = answerText ?: childQuestion.userAnswerImg?.find { it.isNotEmpty() }
                        if (answerImg == null) 0 else 4
                    } else {
                        childQuestion.answerResult
                    }
                    val userAnswer = UserAnswer(childQuestion.id, childQuestion.myAnswer, answerResult, childQuestion.userAnswerImg)
                    // `indexOf` finds the root's position in `rootQuestionList`, which matches the
                    // root's index in the loop.
                    userAnswer.questionPosition = rootQuestionList.indexOf(rootQuestionData)
                    userAnswer.childQuestionPosition = childPosition
                    answerList.add(userAnswer)
                    childPosition++
                }
            } else {

                val answerResult = if (rootQuestionData.isEssayQuestion) {
                    val answerText = rootQuestionData.myAnswer.find { it.isNotEmpty() }
                    val answerImg = answerText ?: rootQuestionData.userAnswerImg?.find { it.isNotEmpty() }
                    if (answerImg == null) 0 else 4
                } else {
                    rootQuestionData.answerResult
                }
                val userAnswer = UserAnswer(rootQuestionData.id, rootQuestionData.myAnswer, answerResult, rootQuestionData.userAnswerImg)
                // Entries for roots without children set only `questionPosition`;
                // `childQuestionPosition` keeps whatever default `UserAnswer` gives it.
                userAnswer.questionPosition = rootQuestionList.indexOf(rootQuestionData)
                answerList.add(userAnswer)
            }
        }
        // The list is posted once, after every root has been processed.
        _answerList.postValue(answerList)
    }
}
