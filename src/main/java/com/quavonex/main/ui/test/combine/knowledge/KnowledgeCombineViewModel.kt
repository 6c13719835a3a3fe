/*
 * Fetches an exam's combine question types on a background dispatcher and publishes them through
 * read-only LiveData.
 */
package com.quavonex.main.ui.test.combine.knowledge

import com.quavonex.common.getResponseData
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.quavonex.main.network.model.CombineQuestionType
import com.quavonex.main.ui.BaseViewModel

class KnowledgeCombineViewModel : BaseViewModel() {
    private val _list = MutableLiveData<List<CombineQuestionType>>()
    val list: LiveData<List<CombineQuestionType>> = _list

    fun loadData(examId: Int) {
        ioDispatcher {
            val list = getResponseData { api.getKnowledgeCombineQuestionType(examId) }
            // A null response becomes an empty list, so observers always receive a non-null value;
            // postValue is used because this runs inside ioDispatcher.
            _list.postValue(list ?: ArrayList())
        }
    }
}
