/*
 * Fetches the class group list and deletes single groups inside ioDispatcher, publishing each
 * outcome through LiveData with postValue so observers get it on the main thread.
 */
package com.quavonex.teacher.ui.group.list

import com.quavonex.common.getResponseData
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.quavonex.teacher.BaseViewModel
import com.quavonex.teacher.network.model.ClassGroup
import com.quavonex.teacher.network.model.ClassGroupListResult

class ClassGroupListViewModel : BaseViewModel() {
    private val _data = MutableLiveData<List<ClassGroup>>()
    val data: LiveData<List<ClassGroup>> = _data
    val _deleteResult = MutableLiveData<Int>()
    val deleteResult: LiveData<Int> = _deleteResult

    fun loadData() {
        ioDispatcher {
            // Passing false as the first argument to getResponseData changes how that call reports
            // a failed request, and a null result is still possible here.
            val result: ClassGroupListResult? = getResponseData(false) { api.getClassGroupList() }
            // A null result becomes an empty list, so observers of data never receive null.
            _data.postValue(result?.list ?: ArrayList())
        }
    }

    /**
     * On success this posts back the groupId it was given, so the observer knows which group to
     * drop.
     */
    fun delete(groupId: Int) {
        ioDispatcher {
            // A null delete result signals that the deletion failed
            getResponseData(onFail = { _, _ -> _deleteResult.postValue(null) },
                onSuccess = { _deleteResult.postValue(groupId) }) { api.deleteClassGroup(groupId) }
        }
    }
}
