/*
 * Loads one page of the user's point records plus the points rule text and exposes the total, the
 * page's items and the rule as LiveData. loadData subscribes to the paged request on an RxJava IO
 * thread, then starts the rule request on the base view model's IO dispatcher without waiting, so
 * the two results may post in either order.
 */
package com.quavonex.main.ui.points

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.quavonex.common.getResponseData
import com.quavonex.common.network.ResultObserver
import com.quavonex.main.network.model.PointItem
import com.quavonex.main.network.model.PointResult
import com.quavonex.main.ui.BaseViewModel

import io.reactivex.schedulers.Schedulers

class MyPointsViewModel : BaseViewModel() {
    private val _totalCount = MutableLiveData<Int>()
    val totalCount: LiveData<Int> = _totalCount

    private val _list = MutableLiveData<List<PointItem>>()
    val list: LiveData<List<PointItem>> = _list

    private val _rule = MutableLiveData<String>()
    val rule: LiveData<String> = _rule

    fun loadData(pageIndex: Int) {
        api.getMyPoints(pageIndex)
            .subscribeOn(Schedulers.io())
            .subscribe(object : ResultObserver<PointResult>() {
                override fun onSuccess(pointResult: PointResult?) {
                    // A null result still posts a total of 0 and an empty list, so observers
                    // always receive values.
                    _totalCount.postValue(pointResult?.point ?: 0)
                    _list.postValue(pointResult?.list ?: arrayListOf())
                }

                override fun onFail(msg: String) {
                    // On failure only the list is reset; totalCount keeps its previous value.
                    _list.postValue(arrayListOf())
                }
            })
        // The rule is fetched again on every page load.
        getPointsRule()
    }

    private fun getPointsRule() {
        ioDispatcher {
            val data = getResponseData { api.getPointsRule() }
            _rule.postValue(data ?: "")
        }
    }
}
