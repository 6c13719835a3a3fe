/*
 * Fetches exam modules for the teacher screen off the main thread and publishes them through
 * read-only LiveData.
 */
package com.quavonex.teacher.ui.exam

import com.quavonex.common.getResponseData
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.quavonex.teacher.BaseViewModel
import com.quavonex.teacher.network.model.ExamModule

class TeacherExamViewModel : BaseViewModel() {

    private val _list = MutableLiveData<List<ExamModule>>()
    val list: LiveData<List<ExamModule>> = _list

    fun loadData() {
        ioDispatcher {
            // Modules without subjects are left out
            val list = getResponseData { api.getTeacherExamModule() }
                ?.filter { !it.list.isNullOrEmpty() } ?: arrayListOf()
            // postValue can be called from a background thread; a null response becomes an empty
            // list, so the fragment still ends its refresh.
            _list.postValue(list)
        }
    }
}
