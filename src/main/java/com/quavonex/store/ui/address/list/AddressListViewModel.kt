/*
 * Backs an address list screen by running each request through getResponseData inside ioDispatcher
 * and publishing results as read-only LiveData over private mutable fields. Failures in setDefault
 * and delete also post the server message to the inherited _message.
 */
package com.quavonex.store.ui.address.list

import com.quavonex.common.getResponseData
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.quavonex.store.BaseViewModel
import com.quavonex.store.network.model.AddressInfo

class AddressListViewModel : BaseViewModel() {
    private val _list = MutableLiveData<List<AddressInfo>>()
    val list: LiveData<List<AddressInfo>> get() = _list

    private val _setDefaultResult = MutableLiveData<Boolean>()
    val setDefaultResult: LiveData<Boolean> get() = _setDefaultResult

    /**
     * Pairs the address id with the outcome so an observer can tell which entry it concerns, e.g.
     * (7, false) after a failed delete of id 7.
     */
    private val _deleteResult = MutableLiveData<Pair<Int, Boolean>>()
    val deleteResult: LiveData<Pair<Int, Boolean>> get() = _deleteResult

    fun loadData() {
        ioDispatcher {
            // A null result posts an empty list, so observers get a value even when no data comes
            // back.
            getResponseData(requestBlock = {
                api.getAddressList()
            })?.let {
                _list.postValue(it)
            } ?: _list.postValue(arrayListOf())
        }
    }

    fun setDefault(info: AddressInfo) {
        ioDispatcher {
            // Only true or false is reported; the list held in _list is not reloaded here.
            getResponseData(
                onFail = { _, message ->
                    _message.postValue(message)
                    _setDefaultResult.postValue(false)
                },
                onSuccess = {
                    _setDefaultResult.postValue(true)
                },
                requestBlock = {
                    // Resubmits the address unchanged, with the default flag set to 1
                    api.editAddress(
                        info.id,
                        info.name,
                        info.mobile,
                        info.area,
                        info.detail,
                        info.areaId,
                        1
                    )
                })
        }
    }

    fun delete(id: Int) {
        ioDispatcher {
            getResponseData(
                onFail = { _, message ->
                    _message.postValue(message)
                    _deleteResult.postValue(id to false)
                },
                onSuccess = {
                    _deleteResult.postValue(id to true)
                },
                requestBlock = {
                    api.deleteAddress(id)
                })
        }
    }
}
