/*
 * Fetches the match list inside ioDispatcher and publishes it with postValue, which can be called
 * from a background thread.
 */
package com.quavonex.match.ui.list

import com.quavonex.common.getResponseData
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.quavonex.match.BaseViewModel
import com.quavonex.match.network.model.MatchItem

class MatchListViewModel : BaseViewModel() {

    private val _list = MutableLiveData<List<MatchItem>>()
    val list: LiveData<List<MatchItem>> = _list

    fun loadData(id: Int) {
        ioDispatcher {
            // An id of 0 is sent as no id
            val list = getResponseData { api.getMatchList(if (id == 0) null else id) }
            // A null response publishes an empty list, so observers still fire.
            _list.postValue(list ?: ArrayList())
        }
    }
}
