/*
 * Loads the user's data in the background and exposes only its class list as read-only LiveData.
 */
package com.quavonex.main.ui.mine.myclass

import com.quavonex.common.getResponseData
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.quavonex.main.network.model.MineData
import com.quavonex.main.network.model.UserClass
import com.quavonex.main.ui.BaseViewModel

class MyClassViewModel : BaseViewModel() {
    private val _list = MutableLiveData<List<UserClass>>()
    val list: LiveData<List<UserClass>> = _list

    fun loadData() {
        ioDispatcher {
            val data = getResponseData<MineData> {
                api.getMineData()
            }
            // A null response or null userClass becomes an empty list, so the observer still fires
            // and shows the no-data view.
            val list = data?.userClass ?: arrayListOf()
            // postValue is used because it can be called from a background thread.
            _list.postValue(list)
        }
    }
}
