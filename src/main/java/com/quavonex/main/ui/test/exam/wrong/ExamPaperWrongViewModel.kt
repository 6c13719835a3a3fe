/*
 * Fetches the wrong-answer papers for an exam on the IO dispatcher and posts them to data, which
 * the activity observes.
 */
package com.quavonex.main.ui.test.exam.wrong

import com.quavonex.common.getResponseData
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.quavonex.main.network.model.ExamPaperItem
import com.quavonex.main.ui.BaseViewModel

class ExamPaperWrongViewModel : BaseViewModel() {

    private val _data = MutableLiveData<List<ExamPaperItem>>()
    val data: LiveData<List<ExamPaperItem>> = _data

    fun loadData(examId: Int) {
        ioDispatcher {
            val result = getResponseData { api.getHistoryPaperWrong(examId) }
            // A null result or list posts an empty list, so the empty view still replaces loading.
            _data.postValue(result?.list ?: mutableListOf())
        }
    }

}
