/*
 * Fetches one group's students in the ioDispatcher block and publishes them through data.
 * postValue allows the result to be set off the main thread.
 */
package com.quavonex.teacher.ui.group.student

import com.quavonex.common.getResponseData
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.quavonex.teacher.BaseViewModel
import com.quavonex.teacher.network.model.ItemBean

class GroupStudentListViewModel : BaseViewModel() {
    private val _data = MutableLiveData<List<ItemBean>>();
    val data: LiveData<List<ItemBean>> = _data

    fun loadData(groupId: Int) {
        ioDispatcher {
            val data = getResponseData {
                api.getClassGroupStudents(groupId)
            }
            // A null response or null list posts an empty list.
            _data.postValue(data?.list ?: arrayListOf())
        }
    }
}
