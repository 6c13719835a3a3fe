/*
 * Fetches one subject's test data by subject id and publishes a single part of it through
 * read-only LiveData that wraps private mutable holders. Both load methods send the same request.
 * One keeps the textbooks and the other keeps commodityVos.
 */
package com.quavonex.main.ui.test.exercise.list

import com.quavonex.common.getResponseData
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.quavonex.common.network.model.ResponseResult
import com.quavonex.main.network.model.TestSubjectData
import com.quavonex.main.network.model.TestSubjectGoods
import com.quavonex.main.network.model.TestSubjectTextbook
import com.quavonex.main.ui.BaseViewModel

class TextbookListViewModel : BaseViewModel() {

    private val _textbookList = MutableLiveData<List<TestSubjectTextbook>>()
    val textbookList: LiveData<List<TestSubjectTextbook>> = _textbookList

    private val _assistantBookList = MutableLiveData<List<TestSubjectGoods>>()
    val assistantBookList: LiveData<List<TestSubjectGoods>> = _assistantBookList

    /**
     * The fetch runs inside ioDispatcher, and the result goes out with postValue, which LiveData
     * allows from a non-main thread; observers receive it later on the main thread.
     */
    fun loadTextbookList(subjectId: Int) {
        ioDispatcher {
            val res = getResponseData<TestSubjectData> {
                api.getTestSubjectData(subjectId)
            }
            // A null response or a null textbooks field posts an empty list, so observers never
            // receive null.
            _textbookList.postValue(res?.textbooks ?: mutableListOf())
        }
    }

    /**
     * This sends its own request even if loadTextbookList already fetched the same subject, and it
     * uses the same empty-list fallback.
     */
    fun loadAssistantBookList(subjectId: Int) {
        ioDispatcher {
            val res = getResponseData<TestSubjectData> {
                api.getTestSubjectData(subjectId)
            }
            _assistantBookList.postValue(res?.commodityVos ?: mutableListOf())
        }
    }
}
