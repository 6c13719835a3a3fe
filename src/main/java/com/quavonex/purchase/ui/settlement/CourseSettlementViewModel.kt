/*
 * Fetches the settlement of one goods item and submits its order, both on the IO scheduler, and
 * posts each answer to LiveData that the settlement screen observes. postValue is used because the
 * callbacks run off the main thread. Both calls post null on failure as well as a message, so an
 * observer runs in every outcome. The screen calls loadData first and calls submitOrder only with
 * a loaded settlement.
 */
package com.quavonex.purchase.ui.settlement

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.quavonex.common.network.ResultObserver
import com.quavonex.purchase.BaseViewModel
import com.quavonex.purchase.ui.cart.settlement.CourseOrder
import io.reactivex.schedulers.Schedulers

class CourseSettlementViewModel : BaseViewModel() {

    private val _settlement = MutableLiveData<CourseSettlement?>()
    val settlement: LiveData<CourseSettlement?> = _settlement

    private val _order = MutableLiveData<CourseOrder?>()
    val order: LiveData<CourseOrder?> = _order

    /**
     * A failure posts null, so the screen still ends its loading state.
     */
    fun loadData(buyType: Int, goodsId: Int) {
        api.courseSettlement(buyType, goodsId, TYPE_BUY)
            .subscribeOn(Schedulers.io())
            .subscribe(object : ResultObserver<CourseSettlement>() {
                override fun onSuccess(data: CourseSettlement?) {
                    _settlement.postValue(data)
                }

                override fun onFail(msg: String?) {
                    _settlement.postValue(null)
                    message.postValue(msg)
                }
            })
    }

    /**
     * 下单: no points are used here (inte 0); the prices are those the settlement showed.
     */
    fun submitOrder(buyType: Int, goodsId: Int, data: CourseSettlement) {
        // finalPrice and currentPrice are sent as strings, with a missing price sent as "0.0". For
        // example, 79.0 is sent as "79.0".
        api.submitCourseOrder(
            buyType, goodsId, 0,
            (data.finalPrice ?: 0.0).toString(),
            (data.currentPrice ?: 0.0).toString()
        )
            .subscribeOn(Schedulers.io())
            .subscribe(object : ResultObserver<CourseOrder>() {
                override fun onSuccess(data: CourseOrder?) {
                    _order.postValue(data)
                }

                override fun onFail(msg: String?) {
                    message.postValue(msg)
                    // Posted after the message so the screen ends loading and re-enables its
                    // button.
                    _order.postValue(null)
                }
            })
    }

    companion object {
        /**
         * 直接购买 (the screen offers no group buy)
         */
        private const val TYPE_BUY = 1
    }
}
