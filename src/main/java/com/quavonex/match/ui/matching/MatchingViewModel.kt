/*
 * Submits a match work through api.submitWork on the IO dispatcher and reports the outcome as a
 * pair on submitResult.
 */
package com.quavonex.match.ui.matching

import com.quavonex.common.getResponseData
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.quavonex.match.BaseViewModel
import com.quavonex.match.MatchWorkStore

class MatchingViewModel : BaseViewModel() {

    private val _submitResult = MutableLiveData<Pair<Boolean, Boolean>>()
    val submitResult: LiveData<Pair<Boolean, Boolean>> = _submitResult

    fun submit(matchId: Int, title: String, content: String) {
        ioDispatcher {
            // Set before the request, whatever its outcome.
            MatchWorkStore.skipSaveContent = true
            getResponseData(false, { code, msg ->
                _message.postValue(msg)
                // On failure, the first value is true unless code is 1000, and the second is
                // false. On success, both are true after the stored work for matchId is removed.
                _submitResult.postValue((code != 1000) to false)
            }, {
                MatchWorkStore.remove(matchId)
                _submitResult.postValue(true to true)
            }) {
                api.submitWork(matchId, title, content)
            }
        }
    }
}
