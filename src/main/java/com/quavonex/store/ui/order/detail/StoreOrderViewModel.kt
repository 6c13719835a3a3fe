/*
 * Loads one store order's detail and sends cancel, delete and refund-withdrawal requests for it on
 * the IO dispatcher, publishing each outcome through LiveData. loadData copies dates and refund
 * info from the outer response onto the order object before posting it. Each action posts the
 * order id on success, or the failure message to _message and then null to its own result.
 */
package com.quavonex.store.ui.order.detail

import com.quavonex.common.getResponseData
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.quavonex.store.BaseViewModel
import com.quavonex.store.network.model.OrderDetail
import com.quavonex.store.network.model.OrderDetailResult

class StoreOrderViewModel : BaseViewModel() {

    private val _data = MutableLiveData<OrderDetail>()
    val data: LiveData<OrderDetail> = _data

    /**
     * Holds the id of the cancelled order, or null after a failed cancel; deleteResult and
     * cancelApplyResult follow the same rule.
     */
    private val _cancelResult = MutableLiveData<Int?>()
    val cancelResult: LiveData<Int?> = _cancelResult

    private val _deleteResult = MutableLiveData<Int?>()
    val deleteResult: LiveData<Int?> = _deleteResult

    private val _cancelApplyResult = MutableLiveData<Int?>()
    val cancelApplyResult: LiveData<Int?> = _cancelApplyResult


    fun loadData(orderId: Int) {
        ioDispatcher {
            val result: OrderDetailResult? = getResponseData {
                api.getOrderDetail(orderId)
            }
            // The dates come from the response wrapper, not the order itself; a missing date
            // becomes an empty string. If the whole result is null, these lines do nothing and
            // null is posted.
            result?.data?.cancelTime = result?.orderCancelDate ?: ""
            result?.data?.finishTime = result?.orderAccomplishDate ?: ""
            result?.data?.ordersRefund = result?.ordersRefund
            _data.postValue(result?.data)
        }
    }

    fun cancelOrder(orderId: Int) {
        ioDispatcher {
            // onFail posts the message before the null result, so observers of the result can rely
            // on the message already being queued.
            getResponseData(
                onFail = { code, msg ->
                    _message.postValue(msg)
                    _cancelResult.postValue(null)
                },
                onSuccess = {
                    _cancelResult.postValue(orderId)
                }
            ) {
                api.cancelOrder(orderId)
            }
        }
    }

    fun deleteOrder(orderId: Int) {
        ioDispatcher {
            getResponseData(
                onFail = { code, msg ->
                    _message.postValue(msg)
                    _deleteResult.postValue(null)
                },
                onSuccess = {
                    _deleteResult.postValue(orderId)
                }
            ) {
                api.deleteOrder(orderId)
            }
        }
    }

    fun cancelRefundApply(orderId: Int) {
        ioDispatcher {
            getResponseData(
                onFail = { code, msg ->
                    _message.postValue(msg)
                    _cancelApplyResult.postValue(null)
                },
                onSuccess = {
                    _cancelApplyResult.postValue(orderId)
                }
            ) {
                api.cancelRefundApply(orderId)
            }
        }
    }
}
