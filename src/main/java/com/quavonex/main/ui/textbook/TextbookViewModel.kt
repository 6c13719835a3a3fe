/*
 * Fetches home data off the main thread and publishes it through two read-only LiveData streams.
 * The streams carry the full home data and its rank info.
 */
package com.quavonex.main.ui.textbook

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.quavonex.common.getResponseData
import com.quavonex.main.network.model.HomeData
import com.quavonex.main.network.model.RankInfo
import com.quavonex.main.ui.BaseViewModel

class TextbookViewModel:BaseViewModel() {


    private val mutableData = MutableLiveData<HomeData>()
    val data: LiveData<HomeData> = mutableData


    private val mutableRankInfo = MutableLiveData<RankInfo>()
    val rankInfo: LiveData<RankInfo> = mutableRankInfo


    /**
     * postValue is used because this runs on the IO dispatcher. When the response yields null,
     * both streams receive null.
     */
    fun loadData(){
        ioDispatcher {
            val homeData = getResponseData() {api.getHomeData()}
            mutableData.postValue(homeData)
            mutableRankInfo.postValue(homeData?.rankInfo)
        }
    }

    /**
     * This refetches the whole home response but publishes only its rank info, leaving data
     * unchanged.
     */
    fun updateRankInfo() {
        ioDispatcher {
            val homeData = getResponseData() {api.getHomeData()}
            mutableRankInfo.postValue(homeData?.rankInfo)
        }
    }
}
