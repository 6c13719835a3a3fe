/*
 * Requests the exchanged-textbook list inside ioDispatcher and exposes the result as read-only
 * LiveData that only this class can update.
 */
package com.quavonex.main.ui.mine.exchange

import com.quavonex.common.getResponseData
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.quavonex.main.network.model.ExchangedTextbookItem
import com.quavonex.main.ui.BaseViewModel

class MyExchangeViewModel : BaseViewModel() {

    private val _list = MutableLiveData<List<ExchangedTextbookItem>>()
    val list: LiveData<List<ExchangedTextbookItem>> = _list

    fun loadData() {
        ioDispatcher {
            val data = getResponseData {
                api.getExchangedTextbookList()
            }
            // postValue may be called from any thread; a null response or null list is published
            // as an empty list.
            _list.postValue(data?.list ?: mutableListOf())
        }
    }
}
