/*
 * Supplies the endless-mode question screens with data, choosing among four endpoint families by
 * question source type: endless wrong, knowledge endless, knowledge endless wrong, and plain
 * endless for any other type. It loads a page of questions, builds the request that saves one
 * answer and submits a record. Results go out through LiveData fields held by the base view model.
 * Every request is subscribed on the IO scheduler, so results are published with postValue rather
 * than set directly.
 */
package com.quavonex.edu.questionbank.question.endless

import com.quavonex.common.QUESTION_SOURCE_TYPE_ENDLESS_MODE_WRONG
import com.quavonex.common.QUESTION_SOURCE_TYPE_KNOWLEDGE_ENDLESS_MODE
import com.quavonex.common.QUESTION_SOURCE_TYPE_KNOWLEDGE_ENDLESS_MODE_WRONG
import com.quavonex.common.network.ResultObserver
import com.quavonex.common.network.model.ResponseResult
import com.quavonex.edu.questionbank.network.model.AnswerResultBean
import com.quavonex.edu.questionbank.network.model.QuestionListResultNew
import com.quavonex.edu.questionbank.network.model.SubmitResult
import com.quavonex.edu.questionbank.question.BaseQuestionViewModel
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

class EndlessQuestionReviewViewModel : BaseQuestionViewModel() {
    override fun loadQuestionList(
        questionSourceType: Int,
        examId: Int,
        questionTypes: String,
        recordId: Int,
        pageIndex: Int?
    ) {
        val questionListObserver = when (questionSourceType) {
            QUESTION_SOURCE_TYPE_ENDLESS_MODE_WRONG -> {
                // Wrong-question lists take positional arguments. The fixed 2 and 1 are passed as
                // they stand, and 50 is the same page size the map-based requests send as limit.
                api.getEndlessErrorQuestionList(recordId, 2, 1, pageIndex, 50)
            }
            QUESTION_SOURCE_TYPE_KNOWLEDGE_ENDLESS_MODE -> {
                api.getKnowledgeEndlessQuestionList(
                    mapOf(
                        Pair("recordId", if (recordId > 0) recordId else null),
                        Pair("knowledgeId", examId),
                        Pair("questionType", questionTypes),
                        Pair("page", pageIndex),
                        Pair("limit", 50)
                    )
                )
            }
            QUESTION_SOURCE_TYPE_KNOWLEDGE_ENDLESS_MODE_WRONG -> {
                api.getKnowledgeEndlessErrorQuestionList(recordId, 2, 1, pageIndex, 50)
            }
            else -> {
                api.getEndlessQuestionList(
                    mapOf(
                        Pair("recordId", if (recordId > 0) recordId else null),
                        Pair("classificationId", examId),
                        Pair("questionType", questionTypes),
                        Pair("page", pageIndex),
                        Pair("limit", 50)
                    )
                )
            }
        }
        // No observeOn follows, so the callbacks run on an IO thread, which is why each result
        // goes through postValue.
        questionListObserver
            .subscribeOn(Schedulers.io())
            .subscribe(object : ResultObserver<QuestionListResultNew>() {
                override fun onSuccess(data: QuestionListResultNew?) {
                    // A missing record id is published as -1 and a missing total as 0, before the
                    // list itself is handled.
                    _recordId.postValue(data?.recordId ?: -1)
                    _totalCount.postValue(data?.data?.total ?: 0)
                    handleResult(data)
                }

                override fun onFail(msg: String) {
                    // Posts an empty list on failure so list observers still get a result
                    // alongside the message.
                    _data.postValue(ArrayList())
                    message.postValue(msg)
                }
            })
    }

    override fun getSaveAnswerApi(
        questionSourceType: Int,
        recordId: Int,
        answerString: String,
        time: CharSequence
    ): Observable<ResponseResult<AnswerResultBean>> {
        // saveType 2 matches the value submit sends, and the duration CharSequence is sent as a
        // String.
        val params = mapOf(
            Pair("recordId", recordId),
            Pair("saveType", 2),
            Pair("userAnswer", answerString),
            Pair("duration", time.toString())
        )
        // Uses the same source-type to endpoint mapping as loading, with the plain save endpoint
        // for unknown types.
        return when (questionSourceType) {
            QUESTION_SOURCE_TYPE_ENDLESS_MODE_WRONG -> {
                api.saveErrorQuestionAnswer(params)
            }
            QUESTION_SOURCE_TYPE_KNOWLEDGE_ENDLESS_MODE -> {
                api.saveKnowledgeQuestionAnswer(params)
            }
            QUESTION_SOURCE_TYPE_KNOWLEDGE_ENDLESS_MODE_WRONG -> {
                api.saveKnowledgeErrorQuestionAnswer(params)
            }
            else -> {
                api.saveQuestionAnswer(params)
            }
        }
    }

    override fun submit(questionSourceType: Int, recordId: Int) {
        val param = mapOf(
            Pair("recordId", recordId),
            Pair("saveType", 2)
        )
        var observer = when (questionSourceType) {
            QUESTION_SOURCE_TYPE_ENDLESS_MODE_WRONG -> {
                api.submitErrorQuestionAnswer(param)
            }

            QUESTION_SOURCE_TYPE_KNOWLEDGE_ENDLESS_MODE -> {
                api.submitKnowledgeQuestionAnswer(param)
            }

            QUESTION_SOURCE_TYPE_KNOWLEDGE_ENDLESS_MODE_WRONG -> {
                api.submitKnowledgeErrorQuestionAnswer(param)
            }

            else -> {
                api.submitQuestionAnswer(param)
            }
        }
        observer
            .subscribeOn(Schedulers.io())
            .subscribe(object : ResultObserver<SubmitResult>() {
                override fun onResponse(code: Int) {
                    super.onResponse(code)
                    // Any nonzero response code also posts exit, on top of whatever the base
                    // observer does with the code.
                    if (code != 0)
                        _exit.postValue(true)
                }

                override fun onSuccess(data: SubmitResult?) {
                    // rank is reported as the score and is empty when missing. Failure instead
                    // posts false with an empty string.
                    val score = data?.rank ?: ""
                    _submitResult.postValue(Pair(true, score))
                }

                override fun onFail(msg: String) {
                    message.postValue(msg)
                    _submitResult.postValue(Pair(false, ""))
                }
            })
    }
}
