/*
 * Fetches one page of teaching goods on a background dispatcher and publishes its records through
 * list, which the activity observes.
 */
package com.quavonex.main.ui.teaching.goods

import com.quavonex.common.getResponseData
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.quavonex.main.network.model.GoodsListResult
import com.quavonex.main.network.model.TeachingGoodsItem
import com.quavonex.main.ui.BaseViewModel

class TeachingGoodsListViewModel : BaseViewModel() {

    private val _list = MutableLiveData<List<TeachingGoodsItem>>()
    val list: LiveData<List<TeachingGoodsItem>> = _list

    fun loadData(pageIndex: Int) {
        ioDispatcher {
            val request = mapOf(
                "current" to pageIndex,
                "size" to 20
            )
            // A null result, or a result with null records, becomes an empty list, which the
            // activity reads as no more pages.
            val result: GoodsListResult? = getResponseData {
                api.getTeachingGoodsList(request)
            }
            val list = result?.records ?: arrayListOf()
            // postValue is used because this code runs off the main thread.
            _list.postValue(list)
        }
    }

}
