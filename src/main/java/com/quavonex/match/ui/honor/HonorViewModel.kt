/*
 * Runs the honor list load and the teacher-name submission on ioDispatcher. Results are posted to
 * LiveData with postValue because the work runs off the main thread.
 */
package com.quavonex.match.ui.honor

import com.quavonex.common.getResponseData
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.quavonex.match.BaseViewModel
import com.quavonex.match.network.model.HonorItem

class HonorViewModel : BaseViewModel() {
    // 荣誉列表数据
    private val _list = MutableLiveData<List<HonorItem>>()
    val list: LiveData<List<HonorItem>>
        get() = _list

    // 提交老师姓名结果
    private val _submitResult = MutableLiveData<Boolean>()
    val submitResult: LiveData<Boolean>
        get() = _submitResult

    // 加载荣誉列表
    fun loadList() {
        ioDispatcher {
            val data = getResponseData {
                api.getHonorList()
            }
            // A null response becomes an empty list, so observers always receive a non-null list.
            _list.postValue(data ?: arrayListOf())
        }
    }

    // 提交老师姓名
    fun submitTeacherName(itemId: Int, name: String) {
        ioDispatcher {
            // This stays false unless onSuccess runs, so any other outcome posts false.
            var submitted = false
            getResponseData(onSuccess = { submitted = true }) {
                api.submitTeacher(itemId, name)
            }
            _submitResult.postValue(submitted)
        }
    }
}
