/*
 * Holds the collected goods shown on this screen and runs the requests that load a page of them,
 * remove one, or add one to the cart. Each request runs inside ioDispatcher and goes through
 * getResponseData, so results are published with postValue, the LiveData setter that works off the
 * main thread.
 */
package com.quavonex.store.ui.goods.collected

import com.quavonex.common.getResponseData
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.quavonex.store.BaseViewModel
import com.quavonex.store.network.model.GoodsItem
import com.quavonex.store.ui.cartGoodsCount

class CollectedGoodsViewModel : BaseViewModel() {
    private val _data = MutableLiveData<List<GoodsItem>>()
    val data: LiveData<List<GoodsItem>> = _data

    /**
     * The pair carries whether the removal succeeded and which goodsId it was for, so the observer
     * can drop the matching row or leave it in place.
     */
    private val _deleteResult = MutableLiveData<Pair<Boolean, Int>>()
    val deleteResult: LiveData<Pair<Boolean, Int>> = _deleteResult

    fun loadData(pageIndex: Int) {
        ioDispatcher {
            getResponseData {
                api.getCollectedGoods(pageIndex)
            }?.list.let {
                _data.postValue(it ?: mutableListOf())
            }
        }
    }

    fun delete(goodsId: Int) {
        ioDispatcher {
            getResponseData(onFail = { _, msg ->
                _message.postValue(msg)
                _deleteResult.postValue(Pair(false, goodsId))
            }, onSuccess = {
                _deleteResult.postValue(Pair(true, goodsId))
            }) {
                api.changeCollected(goodsId, 0)
            }
        }
    }

    fun addToCart(goodsId: Int) {
        ioDispatcher {
            // On success the shared cart count first goes up by one from its current value, where
            // null counts as 0; for example 3 becomes 4.
            getResponseData(onSuccess = {
                _message.postValue("添加成功")
                cartGoodsCount.postValue((cartGoodsCount.value ?: 0) + 1)
            }) {
                api.addToCart(goodsId)
            }?.shoppingCount?.let {
                cartGoodsCount.postValue(it)
            }
        }
    }
}
