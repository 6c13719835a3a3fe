/*
 * Fetches the test list and the books collected under one exam id, each inside an ioDispatcher
 * block. The results are published through two read-only LiveData fields. loadData and loadList
 * share no state and may be called in any order.
 */
package com.quavonex.main.ui.test.collection

import com.quavonex.common.getResponseData
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.quavonex.main.network.model.BookItem
import com.quavonex.main.network.model.CollectedBook
import com.quavonex.main.network.model.TestItem
import com.quavonex.main.ui.BaseViewModel

class TestCollectionViewModel : BaseViewModel() {

    //试卷列表
    private val _testList = MutableLiveData<List<TestItem>>()
    val testList: LiveData<List<TestItem>> = _testList

    //试卷包含的书籍
    private val _bookList = MutableLiveData<List<BookItem>>()
    val bookList: LiveData<List<BookItem>> = _bookList


    fun loadData() {
        ioDispatcher {
            val list = getResponseData {
                api.getTestList()
            }
            // A null result is posted as an empty list, so observers always receive a non-null
            // value.
            _testList.postValue(list ?: arrayListOf())
        }
    }

    fun loadList(examId: Int) {
        ioDispatcher {
            val fileList: CollectedBook? = getResponseData {
                api.getCollectedBookList(examId)
            }
            // A null CollectedBook or a null list inside it both end up as an empty list.
            var list = fileList?.list ?: arrayListOf()
            _bookList.postValue(list)
        }
    }
}
