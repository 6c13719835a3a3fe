/*
 * Fetches a subject's exercise data on the IO dispatcher and publishes trimmed lists through three
 * LiveData streams. loadData makes two requests in sequence, then loadExamPaper refreshes only the
 * exam list. postValue is used because the work runs off the main thread.
 */
package com.quavonex.main.ui.test.exercise

import com.quavonex.common.getResponseData
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.quavonex.main.network.model.ExamPaperItem
import com.quavonex.main.network.model.TestSubjectGoods
import com.quavonex.main.network.model.TestSubjectTextbook
import com.quavonex.main.ui.BaseViewModel

class TestExerciseViewModel : BaseViewModel() {

    private val _textbookList = MutableLiveData<List<TestSubjectTextbook>>()
    val textbookList: LiveData<List<TestSubjectTextbook>> = _textbookList

    private val _goodsList = MutableLiveData<List<TestSubjectGoods>>()
    val goodsList: LiveData<List<TestSubjectGoods>> = _goodsList

    private val _examList = MutableLiveData<List<ExamPaperItem>>()
    val examList: LiveData<List<ExamPaperItem>> = _examList

    /**
     * goodsId is not passed to either request.
     */
    fun loadData(goodsId: Int, subjectId: Int) {
        ioDispatcher {
            // If data is null, every let block is skipped and empty lists are still posted, so
            // observers always get a value.
            val data = getResponseData { api.getTestSubjectData(subjectId) }
            val textbooks = mutableListOf<TestSubjectTextbook>()
            // Keeps at most the first three entries: 5 becomes 3 and 2 stays 2, so subList never
            // reads past the end.
            data?.textbooks?.let { list ->
                textbooks.addAll(list.subList(0, minOf(3, list.size)))
            }
            _textbookList.postValue(textbooks)

            val goodsList = mutableListOf<TestSubjectGoods>()
            data?.commodityVos?.let { list ->
                goodsList.addAll(list.subList(0, minOf(3, list.size)))
            }
            _goodsList.postValue(goodsList)

            // This request starts only after the subject data is posted, so the exam list arrives
            // last and holds at most five papers.
            val paperResult = getResponseData { api.getHistoryPaper(subjectId) }
            val exams = mutableListOf<ExamPaperItem>()
            paperResult?.list?.let { list ->
                exams.addAll(list.subList(0, minOf(5, list.size)))
            }
            _examList.postValue(exams)
        }
    }

    /**
     * Applies the same five-paper cap as loadData, without touching the textbook or goods lists.
     */
    fun loadExamPaper(subjectId: Int) {
        ioDispatcher {
            val result = getResponseData { api.getHistoryPaper(subjectId) }
            val exams = mutableListOf<ExamPaperItem>()
            result?.list?.let { list ->
                exams.addAll(list.subList(0, minOf(5, list.size)))
            }
            _examList.postValue(exams)
        }
    }
}
