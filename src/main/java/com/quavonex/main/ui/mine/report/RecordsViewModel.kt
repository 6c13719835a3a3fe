/*
 * Fetches one page of study records on the IO dispatcher and publishes the rows through the
 * read-only recordsList LiveData.
 */
package com.quavonex.main.ui.mine.report

import com.quavonex.common.getResponseData
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.quavonex.main.network.model.StudyRecordItem
import com.quavonex.main.ui.BaseViewModel

class RecordsViewModel : BaseViewModel() {

    private val _recordsList = MutableLiveData<List<StudyRecordItem>>()
    val recordsList: LiveData<List<StudyRecordItem>> = _recordsList

    fun loadRecordsList(pageIndex: Int, learnType: Int) {
        ioDispatcher {
            getResponseData {
                api.getStudyRecordsList(pageIndex, learnType)
            }.let {
                // Uses postValue because this runs off the main thread. A null response or list
                // becomes an empty list, so observers never receive null.
                _recordsList.postValue(it?.list ?: mutableListOf())
            }
        }
    }
}
