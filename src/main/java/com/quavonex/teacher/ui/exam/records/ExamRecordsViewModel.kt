/*
 * Fetches a teacher's exam records on a background dispatcher, splits them into unpublished and
 * published lists, and deletes exams by id. Each result reaches the UI through its own read-only
 * LiveData.
 */
package com.quavonex.teacher.ui.exam.records

import com.quavonex.common.getResponseData
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.quavonex.teacher.BaseViewModel
import com.quavonex.teacher.network.model.ExamRecordsItem
import com.quavonex.teacher.network.model.ExamRecordsResult

class ExamRecordsViewModel : BaseViewModel() {

    private val _unpublishedList = MutableLiveData<List<ExamRecordsItem>>()
    val unpublishedList: LiveData<List<ExamRecordsItem>> = _unpublishedList

    private val _publishedList = MutableLiveData<List<ExamRecordsItem>>()
    val publishedList: LiveData<List<ExamRecordsItem>> = _publishedList

    private val _deleteResult = MutableLiveData<List<Int>>()
    val deleteResult: LiveData<List<Int>> = _deleteResult

    fun loadData() {
        ioDispatcher {
            val result: ExamRecordsResult? =
                getResponseData { api.teacherExamList() }
            // A null result posts an empty list to both streams, so observers still get a value
            // and can leave their loading state.
            _unpublishedList.postValue(result?.notPush ?: mutableListOf())
            _publishedList.postValue(result?.published ?: mutableListOf())
        }
    }

    fun delete(ids: List<Int>) {
        ioDispatcher {
            // On success the deleted ids are posted back, and on failure null is posted, so a null
            // value marks a failed delete.
            getResponseData(
                onSuccess = { _deleteResult.postValue(ids) },
                onFail = { _, _ -> _deleteResult.postValue(null) }) {
                api.deleteTeacherExam(Gson().toJson(ids))
            }
        }
    }
}
