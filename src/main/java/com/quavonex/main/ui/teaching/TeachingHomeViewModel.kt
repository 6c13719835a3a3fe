/*
 * Fetches the teaching home data from api inside an ioDispatcher block and posts it to _data,
 * which observers read through the read-only data.
 */
package com.quavonex.main.ui.teaching

import com.quavonex.common.getResponseData
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.quavonex.main.network.model.TeachingHomeData
import com.quavonex.main.ui.BaseViewModel

class TeachingHomeViewModel : BaseViewModel() {
    private val _data = MutableLiveData<TeachingHomeData>()
    val data: LiveData<TeachingHomeData> = _data

    fun loadData() = ioDispatcher {
        val data = getResponseData {
            api.getTeachingHomeData()
        }
        // postValue can be called from any thread, so this works whichever thread the ioDispatcher
        // block runs on.
        _data.postValue(data)
    }
}
