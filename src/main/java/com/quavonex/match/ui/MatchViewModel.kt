/*
 * Fetches match categories and exposes them as read-only LiveData. A null response becomes an
 * empty list. postValue lets the update come from any thread, and MatchWorkStore.check() follows
 * each load.
 */
package com.quavonex.match.ui

import com.quavonex.common.getResponseData
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.quavonex.match.BaseViewModel
import com.quavonex.match.MatchWorkStore
import com.quavonex.match.network.model.MatchCategory

class MatchViewModel : BaseViewModel() {

    private val _list: MutableLiveData<List<MatchCategory>> = MutableLiveData()

    val list: LiveData<List<MatchCategory>> = _list

    fun loadData() {
        ioDispatcher {
            val data = getResponseData { api.getMatchCategory() } ?: arrayListOf()
            _list.postValue(data)
            MatchWorkStore.check()
        }
    }

}
