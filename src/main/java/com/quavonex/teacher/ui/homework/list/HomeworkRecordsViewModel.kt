/*
 * Loads a homework list and deletes homework for the list screens, doing each request inside
 * ioDispatcher. Results go out only through LiveData posts, so observers get them on the main
 * thread.
 */
package com.quavonex.teacher.ui.homework.list

import com.quavonex.common.getResponseData
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.quavonex.teacher.BaseViewModel
import com.quavonex.teacher.network.model.HomeworkItem

class HomeworkRecordsViewModel : BaseViewModel() {
    private val _data = MutableLiveData<List<HomeworkItem>>()
    val data: LiveData<List<HomeworkItem>> = _data

    /**
     * Holds the deleted ids after a successful delete, or null after a failed one, so observers
     * can tell the two apart.
     */
    private val _deleteResult = MutableLiveData<List<Int>>()
    val deleteResult: LiveData<List<Int>> = _deleteResult

    fun loadData(type: Int) {
        ioDispatcher {
            val result = getResponseData { api.getHomeworkList(type) }
            // If the result or its list is missing, an empty list is posted, so observers never
            // see a null list.
            _data.postValue(result?.list ?: arrayListOf())
        }
    }

    fun delete(ids: List<Int>) {
        ioDispatcher {
            getResponseData(
                requestBlock = { api.deleteTextbookHomework(Gson().toJson(ids)) },
                onFail = { _, _ -> _deleteResult.postValue(null) },
                onSuccess = { _deleteResult.postValue(ids) }
            )
        }
    }
}
