/*
 * Loads word catalog data on the IO dispatcher and publishes it through read-only LiveData.
 * loadData fetches the word cards for an id. loadAudioInfo fetches audio details for a vid.
 * uploadProgress sends progress and ignores the reply.
 */
package com.quavonex.english.ui.words.catalog

import com.quavonex.common.getResponseData
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.quavonex.english.network.model.AudioInfo
import com.quavonex.english.network.model.WordsCard
import com.quavonex.english.ui.BaseViewModel

class WordsCatalogViewModel : BaseViewModel() {

    private val _wordsList = MutableLiveData<List<WordsCard>>()
    val wordsList: LiveData<List<WordsCard>>
        get() = _wordsList

    private val _audioInfo = MutableLiveData<AudioInfo>()
    val audioInfo: LiveData<AudioInfo>
        get() = _audioInfo


    fun loadData(id: Int) = ioDispatcher {
        // belongType is fixed at 1 for every request.
        val map = mapOf(
            "belongId" to id,
            "belongType" to 1
        )
        val result = getResponseData {
            api.getWordsList(map)
        }

        // A null response gives an empty list, so observers receive a list rather than null.
        val list: List<WordsCard> = result?.list ?: ArrayList()

        _wordsList.postValue(list)
    }


    fun loadAudioInfo(vid: String) = ioDispatcher {
        val result = getResponseData {
            api.getAudioInfo(vid)
        }
        // The requested vid is copied onto the result. When the response is null, null is posted.
        result?.vid = vid
        _audioInfo.postValue(result)
    }

    fun uploadProgress(courseId: Int, nodeId: Int) = ioDispatcher {
        getResponseData {
            api.uploadProgress(courseId, nodeId)
        }
    }

}
