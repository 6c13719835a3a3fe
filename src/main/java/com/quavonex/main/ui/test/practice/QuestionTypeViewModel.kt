/*
 * Loads the question types of one exam from the knowledge or the regular endpoint, chosen by a
 * flag, and exposes them through read-only LiveData.
 */
package com.quavonex.main.ui.test.practice

import com.quavonex.common.getResponseData
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.quavonex.main.network.model.QuestionTypeItem
import com.quavonex.main.ui.BaseViewModel

class QuestionTypeViewModel : BaseViewModel() {

    private val _typeList = MutableLiveData<List<QuestionTypeItem>>()
    val typeList: LiveData<List<QuestionTypeItem>> = _typeList

    fun loadData(examId: Int, isKnowledge: Boolean) {
        ioDispatcher {
            val data = getResponseData {
                if (isKnowledge) api.getKnowledgeExamQuestionType(examId) else api.getExamQuestionType(examId)
            }
            // Here the response itself is the list. A null result posts an empty list, so
            // observers never receive null.
            _typeList.postValue(data ?: arrayListOf())
        }
    }
}
