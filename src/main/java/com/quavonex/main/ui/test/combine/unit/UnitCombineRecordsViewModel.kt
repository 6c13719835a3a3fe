/*
 * Fetches unit combine records on a background dispatcher for an optional subject id and publishes
 * them through list, which the records activity observes.
 */
package com.quavonex.main.ui.test.combine.unit

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.quavonex.common.getResponseData
import com.quavonex.main.network.model.CombineRecordsItem
import com.quavonex.main.ui.BaseViewModel

class UnitCombineRecordsViewModel : BaseViewModel() {

    private val _list = MutableLiveData<List<CombineRecordsItem>>()
    val list: LiveData<List<CombineRecordsItem>> = _list

    fun loadData(subjectId: Int?) {
        ioDispatcher {
            val result = getResponseData {
                api.getUnitCombineRecords(subjectId)
            }
            // A null response becomes an empty list, so observers still fire and can show their
            // empty view.
            val list = result?.list ?: ArrayList()
            _list.postValue(list)
        }
    }
}
