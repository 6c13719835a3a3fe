/*
 * Fetches study data inside an ioDispatcher block and publishes it through read-only LiveData,
 * using postValue so the update can be made from that block.
 */
package com.quavonex.main.ui.mine.report

import com.quavonex.common.getResponseData
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.quavonex.main.network.model.StudyData
import com.quavonex.main.ui.BaseViewModel

class StudyReportViewModel : BaseViewModel() {
    private val _studyData = MutableLiveData<StudyData>()
    val studyData: LiveData<StudyData> = _studyData

    fun loadData() {
        ioDispatcher {
            val data = getResponseData {
                api.getStudyData()
            }
            _studyData.postValue(data)
        }
    }
}
