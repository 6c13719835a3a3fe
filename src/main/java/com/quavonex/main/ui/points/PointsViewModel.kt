/*
 * Fetches the user's point total and publishes it paired with a level title as one LiveData value.
 * loadPoints makes the request on the base view model's IO dispatcher, uses 0 when no result
 * arrives, and passes the count to setData.
 */
package com.quavonex.main.ui.points

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.quavonex.common.getResponseData
import com.quavonex.main.network.model.PointResult
import com.quavonex.main.ui.BaseViewModel

class PointsViewModel : BaseViewModel() {
    private val _pointsData = MutableLiveData<Pair<Int, String>>()
    val pointsData: LiveData<Pair<Int, String>> = _pointsData

    fun loadPoints() {
        ioDispatcher {
            val result: PointResult? = getResponseData(false) { api.getPointsCount() }
            val point = result?.point ?: 0
            setData(point)
        }
    }

    // Maps the point total to its level title
    fun setData(count: Int) {
        val levelName: String
        // Ranges are inclusive and contiguous: 500 gives the first title, 501 the second. Negative
        // counts and counts above 10000 fall to else and get the last title.
        when (count) {
            in 0..500 -> {
                levelName = "新手"
            }
            in 501..1500 -> {
                levelName = "成长者"
            }
            in 1501..3000 -> {
                levelName = "进阶者"
            }
            in 3001..6000 -> {
                levelName = "达人"
            }
            in 6001..10000 -> {
                levelName = "专家"
            }
            else -> {
                levelName = "大师"
            }
        }
        _pointsData.postValue(Pair(count, levelName))
    }
}
