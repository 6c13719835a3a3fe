/*
 * Fetches the practice records of one exam from the knowledge or the regular endpoint, chosen by a
 * flag, and publishes the result as a read-only LiveData list for observers.
 */
package com.quavonex.main.ui.test.practice

import com.quavonex.common.getResponseData
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.quavonex.main.network.model.PracticeRecordsItem
import com.quavonex.main.ui.BaseViewModel

class PracticeRecordsViewModel : BaseViewModel() {

    private val _list = MutableLiveData<List<PracticeRecordsItem>>()
    val list: LiveData<List<PracticeRecordsItem>> = _list

    fun loadData(examId: Int, isKnowledge: Boolean) {
        ioDispatcher {
            val data = getResponseData {
                if (isKnowledge) {
                    api.getKnowledgePracticeRecords(examId)
                } else {
                    api.getPracticeRecords(examId)
                }
            }
            // A null response falls back to an empty list, so each load that reaches this line
            // posts a non-null list.
            _list.postValue(data?.list ?: arrayListOf())
        }
    }
}
