/*
 * Fetches payment details, runs a purchase and requests a pay order for one order id, each inside
 * ioDispatcher, and publishes each result through its own read-only LiveData. The three calls
 * share no state.
 */
package com.quavonex.store.ui.pay

import com.quavonex.common.getResponseData
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.quavonex.store.BaseViewModel
import com.quavonex.store.network.model.PayData
import com.quavonex.store.network.model.PayOrder

class StorePaymentViewModel : BaseViewModel() {

    private val _payData = MutableLiveData<PayData>()
    private val _purchaseResult = MutableLiveData<Boolean>()
    val purchaseResult: LiveData<Boolean> = _purchaseResult

    private val _payOrder = MutableLiveData<PayOrder>()
    val payOrder: LiveData<PayOrder> = _payOrder

    val payData: LiveData<PayData>
        get() = _payData

    fun loadData(orderId: Int) {
            ioDispatcher {
                val data = getResponseData { api.getPayData(orderId) }
                _payData.postValue(data)
            }
    }

    fun purchase(orderId: Int) {
        ioDispatcher {
            val data = getResponseData { api.purchase(orderId) }
            // A non-null response posts true; a null response posts false.
            _purchaseResult.postValue(data!= null)
        }
    }

    fun getPayOrder(orderId: Int, platform: Int) {
        ioDispatcher {
            val result = getResponseData { api.getPayOrder(orderId, platform) }
            // Posts the inner data field, so a null result sends null to observers.
            _payOrder.postValue(result?.data)
        }
    }
}
