/*
 * Fetches one goods detail from the store API and publishes only its description as the
 * introduction. A null detail or null description is posted as an empty string, so observers
 * receive a non-null value.
 */
package com.quavonex.main.ui.teaching.goods

import com.quavonex.common.getResponseData
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.quavonex.main.ui.BaseViewModel
import com.quavonex.store.network.Network

class TeachingGoodsDetailViewModel : BaseViewModel() {
    private val _introduction = MutableLiveData<String>()
    val introduction: LiveData<String> = _introduction

    fun loadData(goodsId: Int) = ioDispatcher {
        val detail = getResponseData {
            Network.storeApi.getGoodsDetail(goodsId)
        }
        val introduction = detail?.description ?: ""
        _introduction.postValue(introduction)
    }
}
