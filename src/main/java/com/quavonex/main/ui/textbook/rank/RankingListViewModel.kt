/*
 * Fetches the ranking data in one request off the main thread and splits it into three LiveData
 * values that the activity observes.
 */
package com.quavonex.main.ui.textbook.rank

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.quavonex.common.getResponseData
import com.quavonex.main.network.model.RankInfo
import com.quavonex.main.network.model.RankingItem
import com.quavonex.main.ui.BaseViewModel

class RankingListViewModel : BaseViewModel() {

    private val _list = MutableLiveData<List<RankingItem>>()
    val list: LiveData<List<RankingItem>>
        get() = _list

    private val _rankInfo = MutableLiveData<RankInfo>()
    val rankInfo: LiveData<RankInfo>
        get() = _rankInfo

    private val _rankRule = MutableLiveData<String>()
    val rankRule: LiveData<String>
        get() = _rankRule

    fun loadData() {
        ioDispatcher {
            val result =
                getResponseData { api.getRankingList() }
            // postValue is needed because this runs on the IO dispatcher, and a null result posts
            // null info and rule.
            _rankInfo.postValue(result?.rankInfo)
            _rankRule.postValue(result?.rankRule)
            // A null result or list becomes an empty list.
            _list.postValue(result?.list ?: mutableListOf())
        }
    }

}
