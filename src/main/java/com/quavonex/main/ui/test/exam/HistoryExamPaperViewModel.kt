/*
 * Fetches an exam's history papers inside ioDispatcher and publishes them as LiveData for the list
 * screen.
 */
package com.quavonex.main.ui.test.exam

import com.quavonex.common.getResponseData
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.quavonex.main.network.model.ExamPaperItem
import com.quavonex.main.ui.BaseViewModel

class HistoryExamPaperViewModel : BaseViewModel() {
    private val _data : MutableLiveData<MutableList<ExamPaperItem>> = MutableLiveData()
    val data : LiveData<MutableList<ExamPaperItem>> = _data
    fun loadData(examId: Int) {
        ioDispatcher {
            val data = getResponseData {
                api.getHistoryPaper(examId)
            }
            // postValue, unlike setValue, may be called off the main thread, and a null response
            // or list becomes an empty list.
            _data.postValue(data?.list?.toMutableList() ?: mutableListOf())
        }
    }
}
