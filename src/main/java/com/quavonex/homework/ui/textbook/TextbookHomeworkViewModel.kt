/*
 * Fetches one page of textbook homework for a given state and page index off the main thread, and
 * exposes the list as read-only LiveData that a screen can observe.
 */
package com.quavonex.homework.ui.textbook

import com.quavonex.common.getResponseData
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.quavonex.common.BaseViewModel
import com.quavonex.homework.network.Network
import com.quavonex.homework.network.TextbookHomework
import com.quavonex.homework.network.TextbookHomeworkResult

class TextbookHomeworkViewModel : BaseViewModel() {
    private val _data = MutableLiveData<List<TextbookHomework>>()
    val data: LiveData<List<TextbookHomework>> = _data
    fun loadData(type: Int, pageIndex: Int) {
        ioDispatcher {
            val result = getResponseData<TextbookHomeworkResult> {
                Network.homeworkApi.getTextbookHomeworkList(state = type, pageIndex = pageIndex)
            }
            val list: List<TextbookHomework> = result?.list ?: arrayListOf()
            // postValue is needed because this runs on the IO dispatcher. A null result or list is
            // posted as an empty list, so observers still get an update.
            _data.postValue(list)
        }
    }
}
