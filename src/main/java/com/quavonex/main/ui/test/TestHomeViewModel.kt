/*
 * Fetches the test module list on the IO dispatcher and posts it, dropping empty modules.
 */
package com.quavonex.main.ui.test

import com.quavonex.common.getResponseData
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.quavonex.main.network.model.TestItem
import com.quavonex.main.ui.BaseViewModel

class TestHomeViewModel : BaseViewModel() {
    private val _list = MutableLiveData<MutableList<TestItem>>()
    val list: LiveData<MutableList<TestItem>>
        get() = _list

    fun loadData() {
        ioDispatcher {
            val result = getResponseData { api.getTestList() }
            // A null response posts an empty list, so observers still get a value and end
            // refreshing.
            _list.postValue(result?.filter { !it.isEmpty }?.toMutableList() ?: mutableListOf())
        }
    }
}
