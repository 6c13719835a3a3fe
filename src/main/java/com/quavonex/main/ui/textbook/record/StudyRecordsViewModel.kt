/*
 * Fetches the subject list and the textbook-record list inside ioDispatcher and posts each result
 * to its own LiveData, which the fragment observes. A null result becomes an empty list, so
 * observers still get a value and can show the empty state.
 */
package com.quavonex.main.ui.textbook.record

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.quavonex.common.getResponseData
import com.quavonex.main.network.model.SubjectItem
import com.quavonex.main.network.model.TextbookItem
import com.quavonex.main.ui.BaseViewModel

class StudyRecordsViewModel : BaseViewModel() {
    private val _subjectList = MutableLiveData<List<SubjectItem>>()
    val subjectList: LiveData<List<SubjectItem>> = _subjectList
    private val _textbookList = MutableLiveData<List<TextbookItem>>()
    val textbookList: LiveData<List<TextbookItem>> = _textbookList

    fun loadData() {
        ioDispatcher {
            val result = getResponseData { api.getSubjectList(1) }
            // Uses postValue because it may be called from background threads.
            _subjectList.postValue(result?.list ?: arrayListOf())
        }
    }

    fun loadTextbookList(subjectId: Int) {
        ioDispatcher {
            val result = getResponseData { api.getTextbookRecordsList(subjectId) }
            _textbookList.postValue(result?.list ?: arrayListOf())
        }
    }
}
