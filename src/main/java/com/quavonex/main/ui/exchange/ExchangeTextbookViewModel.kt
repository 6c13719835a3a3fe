/*
 * Fetches a redeem code's details and redeems the code through the api on ioDispatcher, publishing
 * each outcome to observers through read-only LiveData.
 */
package com.quavonex.main.ui.exchange

import com.quavonex.common.getResponseData
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.quavonex.main.network.model.RedeemCodeInfo
import com.quavonex.main.ui.BaseViewModel

class ExchangeTextbookViewModel: BaseViewModel() {
    private val _redeemCodeInfo = MutableLiveData<RedeemCodeInfo>()
    val redeemCodeInfo: LiveData<RedeemCodeInfo> = _redeemCodeInfo

    private val _exchangeResult = MutableLiveData<Pair<Boolean,String>>()
    val exchangeResult:LiveData<Pair<Boolean,String>> = _exchangeResult
    fun loadData(code :String){
        ioDispatcher {
            val result = getResponseData<RedeemCodeInfo> { api.getRedeemCodeInfo(code) }
            _redeemCodeInfo.postValue(result)
        }
    }

    fun exchange(code :String){
        ioDispatcher {
            var isSuccess = false
            var error = ""
            getResponseData<Any>(onFail = {code, msg->
                error =  msg
            }, onSuccess = {
                isSuccess = true
            }){
                api.exchangeTextbook(code)
            }
            // Posts (success flag, failure message) from what the callbacks set: a failure with
            // message m gives (false, m), success gives (true, ""), and if neither callback ran it
            // stays (false, "").
            _exchangeResult.postValue(Pair(isSuccess,error))
        }
    }
}
