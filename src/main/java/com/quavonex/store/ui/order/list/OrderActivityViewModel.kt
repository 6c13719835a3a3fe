/*
 * Holds the order list screen's search key and sends cancel, delete and refund-apply-cancel
 * requests for one order. Each request runs inside ioDispatcher and goes through getResponseData,
 * which takes the API call, a success callback and a failure callback. Each action has its own
 * LiveData result. It holds the order id on success. On failure it holds null, and the error text
 * is posted to _message.
 */
package com.quavonex.store.ui.order.list

import com.quavonex.common.getResponseData
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.quavonex.store.BaseViewModel

class OrderActivityViewModel : BaseViewModel() {

    private val _searchKey = MutableLiveData<String>()
    /**
     * Read-only view of the key, whose only writer is setSearchKey.
     */
    val searchKey = _searchKey as LiveData<String>

    fun setSearchKey(key: String) {
        _searchKey.postValue(key)
    }

    /**
     * Null means the cancel failed, and any other value is the id of the cancelled order.
     * deleteResult and cancelApplyResult follow the same rule.
     */
    private val _cancelResult = MutableLiveData<Int?>()
    val cancelResult = _cancelResult as LiveData<Int?>

    fun cancelOrder(orderId: Int) {
        ioDispatcher {
            getResponseData(
                onFail = { _, msg ->
                    _message.postValue(msg)
                    _cancelResult.postValue(null)
                },
                onSuccess = {
                    _cancelResult.postValue(orderId)
                }, requestBlock = { api.cancelOrder(orderId) })
        }
    }

    private val _deleteResult = MutableLiveData<Int?>()
    val deleteResult = _deleteResult as LiveData<Int?>


    fun deleteOrder(orderId: Int) {
        ioDispatcher {
            getResponseData(
                onFail = { _, msg ->
                    _message.postValue(msg)
                    _deleteResult.postValue(null)
                },
                onSuccess = {
                    _deleteResult.postValue(orderId)
                }, requestBlock = { api.deleteOrder(orderId) })
        }
    }


    private val _cancelApplyResult = MutableLiveData<Int?>()
    val cancelApplyResult = _cancelApplyResult as LiveData<Int?>

    fun cancelRefundApply(orderId: Int) {
        ioDispatcher {
            getResponseData(
                onFail = { _, msg ->
                    _message.postValue(msg)
                    _cancelApplyResult.postValue(null)
                },
                onSuccess = {
                    _cancelApplyResult.postValue(orderId)
                }, requestBlock = { api.cancelRefundApply(orderId) })
        }
    }

}
