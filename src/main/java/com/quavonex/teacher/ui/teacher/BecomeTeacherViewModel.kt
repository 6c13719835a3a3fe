/*
 * Loads the subject choices and submits a teacher application, publishing both outcomes as
 * LiveData for a view to observe. Each call runs inside ioDispatcher and reports back through
 * postValue, which, unlike setValue, may be called off the main thread.
 */
package com.quavonex.teacher.ui.teacher

import com.quavonex.common.getResponseData
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.quavonex.common.network.model.SubjectItem
import com.quavonex.teacher.BaseViewModel

class BecomeTeacherViewModel : BaseViewModel() {
    private val _subjectList = MutableLiveData<List<SubjectItem>>()
    val subjectList: LiveData<List<SubjectItem>> = _subjectList

    /**
     * Entries with a null id are dropped and a null typeName becomes an empty name; a null
     * response yields an empty list, so observers still receive a value.
     */
    fun loadData() {
        ioDispatcher {
            (getResponseData { api.getSubject() }?.filter { it.id != null }?.map { SubjectItem(it.id, it.typeName ?: "") } ?: arrayListOf()).let { list ->
                _subjectList.postValue(list)
            }
        }
    }

    private val _submitResult = MutableLiveData<Boolean>()
    val submitResult: LiveData<Boolean> = _submitResult
    fun submit(name: String, mobile: String, schoolName: String, subjectIds: List<Int>) {
        ioDispatcher {
            val params = mapOf(
                "name" to name,
                "phone" to mobile,
                "schoolName" to schoolName,
                "majorTypeIds" to subjectIds
            )
            // On failure the server message is posted to _message along with false; success posts
            // true.
            getResponseData(onFail = { _, message ->
                _message.postValue(message)
                _submitResult.postValue(false)
            }, onSuccess = {
                _submitResult.postValue(true)
            }) {
                api.becomeTeacher(params)
            }
        }
    }
}
