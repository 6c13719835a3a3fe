/*
 * Loads one student's submitted homework on an IO coroutine and publishes two LiveData streams: a
 * ReportInfo summary and a flat list of UserAnswer entries for the answer card. loadData posts the
 * summary only when the response is non-null, then always passes the response to handleResult.
 * handleResult groups child questions under their root questions, works out a result code for each
 * question and posts the flattened list, with each root's children in order.
 */
package com.quavonex.teacher.ui.exam.report

import com.quavonex.common.getResponseData
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.quavonex.common.util.StringUtil
import com.quavonex.common.util.Util
import com.quavonex.teacher.BaseViewModel
import com.quavonex.teacher.network.model.HomeworkQuestionResult
import com.quavonex.teacher.network.model.QuestionData
import com.quavonex.teacher.network.model.ReportInfo
import com.quavonex.teacher.network.model.UserAnswer

class HomeworkReportViewModel : BaseViewModel() {

    /**
     * Posted with postValue from the background coroutine; never set when the response is null.
     */
    private val _info = MutableLiveData<ReportInfo>()
    val info: LiveData<ReportInfo> = _info

    /**
     * Holds one entry for each root question without children, or one for each child of a root
     * that has them; posted on every load, even when empty.
     */
    private val _answerList = MutableLiveData<List<UserAnswer>>()
    val answerList: LiveData<List<UserAnswer>> = _answerList

    /**
     * 老师查看指定学生提交过的作业
     * @param catalogId 作业ID
     * @param studentId 学生ID
     */
    fun loadData(catalogId: Int, studentId: Int) {
        ioDispatcher {
            val params = mapOf("workId" to catalogId, "userId" to studentId)
            val result = getResponseData { api.getHomeworkQuestionList(params) }
            result?.let {
                // Missing numeric fields default to zero. The last argument is the unanswered
                // count, so questionCount 20 and answeredCount 17 give 3.
                _info.postValue(
                    ReportInfo(
                        it.correctRate ?: 0.0,
                        StringUtil.numberFormat(it.goalScore),
                        Util.formatElapsedTime(it.recordDuration?.toLong() ?: 0L),
                        it.rightCount ?: 0,
                        it.errorCount ?: 0,
                        (it.questionCount ?: 0) - (it.answeredCount ?: 0)
                    )
                )
            }
            // Runs even when result is null, so observers of answerList still receive an empty
            // list.
            handleResult(result)
        }
    }

    private fun handleResult(result: HomeworkQuestionResult?) {
        val list = arrayListOf<QuestionData>()
        // Works on a copy, so the removals below leave result.list unchanged.
        if (result?.list != null) {
            list.addAll(result.list!!)
        }
        //查找所有一级题目
        val rootList = arrayListOf<QuestionData>()
        //一级题目移入rootList，并从原列表中删除
        rootList.addAll(list.filter { it.isRoot() }.onEach {
            // Removing the roots leaves only possible children in list for the matching pass.
            list.remove(it)
        })
        //如果是大题则将子题目数据放进去
        rootList.onEach { root ->
            if (list.isNotEmpty()) {
                // Removing through the iterator lets each child be claimed only once. Only
                // big-question roots take children, and a child whose parentId matches no such
                // root is left out of the output.
                val it = list.iterator()
                if (root.isBigQuestion()) while (it.hasNext()) {
                    val data = it.next()
                    if (data.parentId != null && data.parentId == root.id) {
                        root.addChildQuestion(data)
                        it.remove()
                    }
                }
            } else return@onEach
        }
        //汇总所有一级题的结果并发布
        val itemList = arrayListOf<UserAnswer>()
        rootList.forEach { item ->
            if (item.hasChildQuestion) {
                item.childQuestionList?.forEachIndexed { childPosition, childItem ->
                    val result: Int
                    // Essay questions get no graded result here: a non-empty text answer, or
                    // failing that a non-empty image, gives code 4, and otherwise 0.
                    if (childItem.isEssayQuestion()) {
                        var answer = childItem.getMyAnswer().firstOrNull { it.isNotEmpty() }
                        if (answer == null) {
                            answer = childItem.userAnswerImg?.firstOrNull { it.isNotEmpty() }
                        }
                        result = if (answer != null) 4 else 0
                    } else {
                        result = childItem.getAnswerResult()
                    }
                    itemList.add(
                        UserAnswer(
                            childItem.id,
                            childItem.getMyAnswer(),
                            result,
                            childItem.userAnswerImg
                        ).apply {
                            // The root's index in rootList and the child's index within that root;
                            // for example, the second child of the third root gives 2 and 1.
                            questionPosition = rootList.indexOf(item)
                            childQuestionPosition = childPosition
                        }
                    )
                }
            } else {
                val result: Int
                // Uses the same essay rule as for child questions.
                if (item.isEssayQuestion()) {
                    var answer = item.getMyAnswer().firstOrNull { it.isNotEmpty() }
                    if (answer == null) {
                        answer = item.userAnswerImg?.firstOrNull { it.isNotEmpty() }
                    }
                    result = if (answer != null) 4 else 0
                } else {
                    result = item.getAnswerResult()
                }
                itemList.add(
                    UserAnswer(
                        item.id,
                        item.getMyAnswer(),
                        result,
                        item.userAnswerImg
                    ).apply {
                        questionPosition = rootList.indexOf(item)
                    }
                )
            }
        }
        _answerList.postValue(itemList)
    }
}
