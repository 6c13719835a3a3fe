/*
 * Fetches the playback parameters for a video and uploads watch progress, running each request on
 * a background dispatcher. Results go out through LiveData. The code shown here posts only to
 * videoParams and uploadResult.
 */
package com.quavonex.main.ui.teaching.video

import com.quavonex.common.getResponseData
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.quavonex.course.ui.detail.catalog.CourseVideoParams
import com.quavonex.main.network.model.VideoCatalog
import com.quavonex.main.ui.BaseViewModel

class VideoCatalogViewModel : BaseViewModel() {
    private val _data = MutableLiveData<List<VideoCatalog>>()
    val data: LiveData<List<VideoCatalog>>
    get() = _data
    private val _needLogin = MutableLiveData<Boolean>()
    val needLogin: LiveData<Boolean>
    get() = _needLogin
    private val _videoParams = MutableLiveData<CourseVideoParams?>()
    val videoParams: LiveData<CourseVideoParams?>
    get() = _videoParams

    private val _uploadResult = MutableLiveData<Boolean>()
    val uploadResult: LiveData<Boolean>
        get() = _uploadResult

    fun loadParams(item: VideoCatalog) {

    }

    /**
     * postValue is needed here because this runs off the main thread. An empty response yields
     * null, which observers receive as well.
     */
    fun loadData(videoId: Int) {
        ioDispatcher {
            val params = getResponseData {
                api.getVideoParam(videoId)
            }
            _videoParams.postValue(params?.result)
        }
    }

    /**
     * The finish flag is posted after the request is made, whatever the response holds, so
     * observers see finish as given, for example true for a completed video.
     */
    fun uploadProgress(videoId: Int, progress: Double, finish: Boolean) {
        ioDispatcher {
            getResponseData {
                api.uploadVideoProgress(videoId, progress)
            }
            _uploadResult.postValue(finish)

        }
    }

}
