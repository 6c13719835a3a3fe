/*
 * Loads the ranking of one match on the IO dispatcher and exposes its rank info, rank count and
 * list as read-only LiveData views of private mutable fields.
 */
package com.quavonex.match.ui.words.detail

import com.quavonex.common.getResponseData
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.quavonex.match.BaseViewModel
import com.quavonex.match.network.model.RankInfo
import com.quavonex.match.network.model.RankingItem

class MatchRankViewModel : BaseViewModel() {
    private val _list = MutableLiveData<List<RankingItem>>()

    val list: LiveData<List<RankingItem>>
        get() = _list

    private val _rankInfo = MutableLiveData<RankInfo?>()

    val rankInfo: LiveData<RankInfo?>
        get() = _rankInfo


    private val _rankCount = MutableLiveData<Int?>()

    val rankCount: LiveData<Int?>
        get() = _rankCount



    fun loadData(matchId: Int) {
        ioDispatcher {
            val result = getResponseData {
                api.getRankingList(matchId)
            }
            // postValue is used because this block runs off the main thread. When result is null,
            // info and count post null but the list posts an empty list.
            _rankInfo.postValue(result?.rankInfo)
            _rankCount.postValue(result?.rankCount)
            _list.postValue(result?.list ?: arrayListOf())
        }
    }
}
