package com.quavonex.main.ui.test

import com.quavonex.common.getResponseData
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.quavonex.main.network.model.ExamData
import com.quavonex.main.ui.BaseViewModel

class TestHelpViewModel : BaseViewModel() {
    private val _data = MutableLiveData<ExamData?>()
    val data: LiveData<ExamData?>
        get() = _data

    private val _hasAuthority = MutableLiveData<Pair<Boolean, Int>>()
    val hasAuthority: LiveData<Pair<Boolean, Int>>
        get() = _hasAuthority

    fun loadData(examId: Int) {
        ioDispatcher {
            val result = getResponseData { api.getExamData(examId) }
            _data.postValue(result)
        }
    }

    /**
     * The check always sends -99 as the second argument; action is only echoed back with the result
     * so observers know which action asked.
     */
    fun checkAuthority(id: Int, action: Int) {
        ioDispatcher {
            val result = getResponseData { api.checkAuthority(id, -99) }
            // A failed or empty response posts nothing, so observers keep their last value.
            if (result != null) {
                _hasAuthority.postValue(Pair(result.hasAuthority(), action))
            }
        }
    }
}
