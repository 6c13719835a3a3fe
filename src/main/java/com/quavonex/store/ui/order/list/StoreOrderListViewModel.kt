/*
 * Loads paged order lists and a goods file URL off the main thread through the shared api. Each
 * result is published with postValue to read-only LiveData that the UI observes.
 */
package com.quavonex.store.ui.order.list

import com.quavonex.common.getResponseData
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.quavonex.common.app.AppData
import com.quavonex.store.BaseViewModel
import com.quavonex.store.network.model.OrderItem

class StoreOrderListViewModel : BaseViewModel() {
    private val _data = MutableLiveData<List<OrderItem>>()
    val data: LiveData<List<OrderItem>> = _data
    private val _fileUrl = MutableLiveData<String>()
    val fileUrl: LiveData<String> = _fileUrl

    fun loadData(type: Int, searchKey: String, pageIndex: Int) {
        ioDispatcher {
            // A type of -1 is sent as null, so the request carries no type filter.
            val type = if (type == -1) null else type
            val result = getResponseData {
                api.getOrderList(type, searchKey, pageIndex)
            }
            // A failed or empty response still posts an empty list, so observers never receive
            // null.
            val list = result?.list ?: arrayListOf()
            _data.postValue(list)
        }
    }

    fun loadFileUrl(goodsId: Int) {
        ioDispatcher {
            val result = getResponseData {
                api.getFileUrl(goodsId)
            }
            var url = result ?: ""
            // Relative paths get the app's host prefix; a missing url stays empty
            if (result != null && !url.startsWith("http")) {
                url = when {
                    // Either branch yields exactly one slash: "/a.pdf" and "a.pdf" both become
                    // prefix + "/a.pdf".
                    url.startsWith("/") -> AppData.getInstance().prefix + url
                    else -> AppData.getInstance().prefix + "/" + url
                }
            }
            _fileUrl.postValue(url)
        }
    }

}
