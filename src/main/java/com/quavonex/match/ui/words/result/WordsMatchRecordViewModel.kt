/*
 * Loads the recorded words of a match and the current user's profile, and exposes both as
 * read-only LiveData. loadData starts the word request through ioDispatcher and then calls
 * loadInfo right away, so the two requests run independently and can finish in either order. Both
 * results are posted, so observers receive them on the main thread.
 */
package com.quavonex.match.ui.words.result

import com.quavonex.common.getResponseData
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.quavonex.common.network.ResultObserver
import com.quavonex.match.BaseViewModel
import com.quavonex.match.network.Network
import com.quavonex.match.network.model.MatchWord
import com.quavonex.match.network.model.UserInfo
import io.reactivex.schedulers.Schedulers

class WordsMatchRecordViewModel : BaseViewModel() {
    private val _wordsList = MutableLiveData<List<MatchWord>>()
    val wordsList: LiveData<List<MatchWord>> = _wordsList

    private val _userInfo = MutableLiveData<UserInfo>()
    val userInfo: LiveData<UserInfo> = _userInfo

    fun loadData(matchId: Int) {
        ioDispatcher {
            // A null response or a null list becomes an empty list, so wordsList observers get a
            // non-null list here.
            val list = getResponseData(requestBlock = {
                api.getRecordWordsList(matchId)
            })?.list?:arrayListOf()
            _wordsList.postValue(list)
        }
        loadInfo()
    }

    private fun loadInfo() {
        // A failure posts null, just as a successful call with no data does, so userInfo observers
        // must treat null as "no profile".
        Network.matchApi.getUserProfile()
            .subscribeOn(Schedulers.io())
            .subscribe(object : ResultObserver<UserInfo>() {
                override fun onSuccess(data: UserInfo?) {
                    _userInfo.postValue(data)
                }

                override fun onFail(msg: String) {
                    _userInfo.postValue(null)
                }
            })
    }

}
