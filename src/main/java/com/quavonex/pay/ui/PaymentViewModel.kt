/*
 * Holds three read-only LiveData streams that a screen observes for one order: its pay data, its
 * pay order for a platform, and whether a purchase went through. Each public method runs its
 * request inside ioDispatcher, unwraps it with getResponseData and posts the outcome, and the
 * methods share no state.
 */
package com.quavonex.pay.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.quavonex.common.getResponseData
import com.quavonex.pay.BaseViewModel
import com.quavonex.pay.network.model.PayData
import com.quavonex.pay.network.model.PayOrder

class PaymentViewModel : BaseViewModel() {

    private val _payData = MutableLiveData<PayData>()
    val payData: LiveData<PayData> = _payData

    private val _purchaseResult = MutableLiveData<Boolean>()
    val purchaseResult: LiveData<Boolean> = _purchaseResult

    private val _payOrder = MutableLiveData<PayOrder>()
    val payOrder: LiveData<PayOrder> = _payOrder

    fun loadData(orderNo: String) {
        ioDispatcher {
            // postValue delivers on the main thread later, so an observer may see only the last of
            // several quick posts.
            _payData.postValue(
                getResponseData {
                    api.getPayData(orderNo)
                }
            )
        }
    }

    fun purchase(orderNo: String) {
        ioDispatcher {
            val data = getResponseData {
                api.purchase(orderNo)
            }
            // Only the response's presence counts: any non-null unwrapped data posts true, and the
            // purchase payload itself is dropped.
            _purchaseResult.postValue(data != null)
        }
    }

    fun getPayOrder(orderNo: String, platform: Int) {
        ioDispatcher {
            _payOrder.postValue(
                getResponseData {
                    api.getPayOrder(orderNo, platform)
                }
            )
        }
    }
}
