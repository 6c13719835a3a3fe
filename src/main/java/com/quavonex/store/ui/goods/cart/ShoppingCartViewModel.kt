/*
 * Backs a shopping cart screen: each action runs an API call on an IO dispatcher through
 * getResponseData and publishes results to LiveData with postValue from that background work.
 * Deleting items and moving one to the collection both report on deleteResult and, on success,
 * trigger loadCartCount, which updates the shared cartGoodsCount and raises cartCountChanged.
 */
package com.quavonex.store.ui.goods.cart

import com.quavonex.common.getResponseData
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.quavonex.store.BaseViewModel
import com.quavonex.store.network.model.CartItem
import com.quavonex.store.ui.cartGoodsCount

class ShoppingCartViewModel: BaseViewModel() {
    internal val _data = MutableLiveData<List<CartItem>>()
    val data: LiveData<List<CartItem>> = _data
    /**
     * Holds the affected item ids and a success flag; both delete and moveToCollection post here,
     * always with true.
     */
    internal val _deleteResult =    MutableLiveData<Pair<List<Int>, Boolean>>()
    val deleteResult: LiveData<Pair<List<Int>, Boolean>> = _deleteResult

    // 跟踪购物车数量是否已更新的状态
    private val _cartCountChanged = MutableLiveData<Boolean>()
    val cartCountChanged: LiveData<Boolean> = _cartCountChanged

    fun loadData(searchKey: String, pageIndex: Int) {
        ioDispatcher {
            val param = mapOf(
                Pair("name", searchKey),
                Pair("current", pageIndex),
                Pair("size", 20)
            )
            val result = getResponseData {
                api.getCartGoods(param)
            }
            // A null result or list posts an empty list, so observers still receive a page.
            _data.postValue(result?.list?: arrayListOf())
        }
    }

    fun delete(ids: List<Int>) {
        ioDispatcher {
            getResponseData (onSuccess = {
                // 删除成功后，重新加载购物车数量
                loadCartCount()
                _deleteResult.postValue(ids to true)
            }){
                // The ids go as one JSON array string, e.g. [3, 7] becomes "[3,7]".
                val idsJson = Gson().toJson(ids)
                api.deleteCartItem(idsJson)
            }
        }
    }

    fun moveToCollection(goodsId: Int) {
        ioDispatcher {
            getResponseData (onSuccess = {
                // 移入收藏成功后，重新加载购物车数量
                loadCartCount()
                _deleteResult.postValue(arrayListOf(goodsId) to true)
            }) {
                api.moveCartToCollection(goodsId)
            }
        }
    }

    fun changeGoodsCount(goodsId: Int, count: Int) {
        ioDispatcher {
            // The response is discarded and no LiveData changes, so the screen is not told the
            // outcome.
            getResponseData {
                api.changeCartGoodsCount(goodsId, count)
            }
        }
    }

    // 获取购物车数量
    fun loadCartCount() {
        ioDispatcher {
            val result = getResponseData {
                api.getShoppingCartCount()
            }
            // If the count is missing, neither cartGoodsCount nor the changed flag is posted.
            result?.shoppingCount?.let {
                cartGoodsCount.postValue(it)
                _cartCountChanged.postValue(true)
            }
        }
    }
}
