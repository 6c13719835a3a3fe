/*
 * Exposes the mine screen's data and check-in result as read-only LiveData backed by private
 * mutable holders. loadData and checkIn each run a request inside ioDispatcher and post the
 * unwrapped response.
 */
package com.quavonex.main.ui.mine

import com.quavonex.common.getResponseData
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.quavonex.main.network.model.MineData
import com.quavonex.main.ui.BaseViewModel

class MineViewModel : BaseViewModel() {
    private val _mineData = MutableLiveData<MineData>()
    val mineData: LiveData<MineData> = _mineData

    private val _checkInResult = MutableLiveData<Int>()
    val checkInResult: LiveData<Int> = _checkInResult

    fun loadData() {
        ioDispatcher {
            val data = getResponseData { api.getMineData() }
            // postValue can be called off the main thread, and observers receive only the latest
            // posted value.
            _mineData.postValue(data)
        }
    }

    fun checkIn() {
        ioDispatcher {
            val result = getResponseData { api.checkIn() }
            _checkInResult.postValue(result)
        }
    }
}
