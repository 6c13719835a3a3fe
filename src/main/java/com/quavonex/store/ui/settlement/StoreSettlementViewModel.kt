/*
 * Drives checkout: callers set goodsId, goodsCount, cartParams or oldOrderId, then generateOrder
 * fetches a preview order into preOrder and submitOrder places it, posting the returned id to
 * orderId. Both run their request inside ioDispatcher and publish with postValue. For a repeat
 * purchase the preview must come first, because it records the goods that submitOrder then sends.
 */
package com.quavonex.store.ui.settlement

import com.quavonex.common.getResponseData
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.quavonex.store.BaseViewModel
import com.quavonex.store.network.model.AddressInfo
import com.quavonex.store.network.model.PreOrder

class StoreSettlementViewModel : BaseViewModel() {

    fun generateOrder(usePointTag: Int, addressId: Int?) {
        ioDispatcher {
            // Any non-empty cart payload marks the request as cart-sourced, type 4, instead of the
            // single-goods default.
            if (!cartParams.isNullOrEmpty()) {
                settlementType = 4
            }
            val result = getResponseData<PreOrder> {
                api.generateOrder(
                    usePointTag,
                    goodsId,
                    goodsCount,
                    cartParams ?: "",
                    addressId,
                    oldOrderId,
                    settlementType
                )
            }
            // For a repeat order, the preview's goods become the cart payload, e.g. one item with
            // id 7 and count 2 gives [{"goodsId":7,"payCount":2}].
            if (oldOrderId != null && result != null) {
                result.goodsList?.let { it ->
                    val params = it.map { mapOf("goodsId" to it.id, "payCount" to it.count) }
                    againCartParams = Gson().toJson(params)
                }
            }
            _order.postValue(result)
        }
    }


    fun submitOrder(usePointTag: Int, addressInfo: AddressInfo?) {
        ioDispatcher {
            // If generateOrder has not stored goods yet, this copies an empty string, so the type
            // 4 switch below is skipped.
            if (oldOrderId != null) {
                cartParams = againCartParams
            }
            if (!cartParams.isNullOrEmpty()) {
                settlementType = 4
            }
            // A null address is sent as an empty string.
            val params = addressInfo?.convertToParams()
            _orderId.postValue(
                getResponseData {
                    api.submitOrder(
                        usePointTag,
                        goodsId ?: null,
                        goodsCount ?: null,
                        cartParams ?: "",
                        params ?: "",
                        settlementType
                    )
                }
            )
        }
    }

    /**
     * 默认为1，4为购物车来源
     */
    var settlementType = 1
    var goodsId: Int? = null
    var goodsCount: Int? = null
    var cartParams: String? = null
    /**
     * 二次购买
     */
    var oldOrderId: Int? = null
    /**
     * Stays empty until a repeat-order preview returns a goods list.
     */
    private var againCartParams: String = ""

    private val _order = MutableLiveData<PreOrder>()
    val preOrder: LiveData<PreOrder> = _order

    private val _orderId = MutableLiveData<Int>()
    val orderId: LiveData<Int> = _orderId
}
