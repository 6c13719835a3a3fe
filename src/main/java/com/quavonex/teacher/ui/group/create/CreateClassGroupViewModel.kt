/*
 * Sends a class group name to api.saveClassGroup inside ioDispatcher and posts whatever
 * getResponseData returns to one of two LiveData streams. generate sends only the name and feeds
 * data, while save sends an id with the name and feeds saveResult.
 */
package com.quavonex.teacher.ui.group.create

import com.quavonex.common.getResponseData
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.quavonex.teacher.BaseViewModel
import com.quavonex.teacher.network.model.ClassGroup

class CreateClassGroupViewModel: BaseViewModel() {

    private val _data = MutableLiveData<ClassGroup>()
    val data : LiveData<ClassGroup> = _data

    fun generate(groupName : String){
        ioDispatcher {
            val result = getResponseData { api.saveClassGroup(mapOf("name" to groupName)) }
           _data.postValue(result)
        }
    }

    internal val _saveResult = MutableLiveData<ClassGroup>()
    val saveResult : LiveData<ClassGroup> = _saveResult

    fun save(id : Int?, groupName : String){
        ioDispatcher {
            // The id may be null, in which case the map still holds an "id" key with a null value
            // rather than leaving the key out.
            val map = mapOf("id" to id, "name" to groupName)

            val result = getResponseData { api.saveClassGroup(map) }
            _saveResult.postValue(result)
        }
    }
}
