/*
 * Loads audio details for a word, holds the word card being shown and whether "next" is allowed,
 * and submits a finished word-learning session. Every network call runs inside ioDispatcher, and
 * results go out through postValue. A submit chains three steps: save the records, then report the
 * learning as done, then submit homework and request points. Observers receive a rank string on
 * success, or an empty string otherwise.
 */
package com.quavonex.english.ui.words.learning

import com.quavonex.common.getResponseData
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.quavonex.common.util.PointsToastUtil
import com.quavonex.english.network.model.AudioInfo
import com.quavonex.english.network.model.WordsCard
import com.quavonex.english.ui.BaseViewModel

class WordLearningViewModel : BaseViewModel() {

    private val _audioInfo = MutableLiveData<AudioInfo>()
    val audioInfo: LiveData<AudioInfo> = _audioInfo

    private val _nextEnable = MutableLiveData<Boolean>()
    val nextEnable: LiveData<Boolean> = _nextEnable

    private val _wordCard = MutableLiveData<WordsCard>()
    val wordCard: LiveData<WordsCard> = _wordCard

    var homeworkParams: Bundle? = null

    fun loadAudioInfo(vid: String) {
        ioDispatcher {
            val info = getResponseData { api.getAudioInfo(vid) }
            // getResponseData can yield null, so the vid is set only when data came back, and a
            // null info is still posted.
            info?.vid = vid
            _audioInfo.postValue(info)
        }
    }

    private val _submitResult = MutableLiveData<String>()
    val submitResult: LiveData<String> = _submitResult

    fun submit(id: Int, list: List<WordsCard>, duration: Long) {
        ioDispatcher {
            // Duration in whole minutes, rounded up
            val time = (duration / 1000).toInt()
            // Example: 125000 ms gives time 125 s, during 2, and the remainder of 5 makes it 3
            // minutes.
            var during = time / 60
            if (time % 60 > 0) {
                during += 1
            }
            val map = mapOf(
                "belongId" to id, "belongType" to 1,
                "practiceDuring" to during,
                "recordList" to list.map {
                    WordParams(
                        it.id,
                        it.mySpell ?: "",
                        paraphraseOptionAnswer = it.choiceContent ?: "",
                        comprehensiveScore = it.evaluateScore ?: 0.0,
                        recordAudio = it.recordAudio
                    )
                }
            )
            // A failed save posts an empty string, so observers see the submit end either way.
            getResponseData(onFail = { _, _ ->
                _submitResult.postValue("")
            }, onSuccess = {
                ioDispatcher {
                    // Runs only after the save succeeds, in its own nested ioDispatcher block.
                    val data = getResponseData { api.submitWordsLearning(mapOf("belongId" to id, "belongType" to 1)) }
                    if (data != null) {
                        // Homework and points are requested only when the second call returned
                        // data.
                        submitHomework(homeworkParams)
                        getPoints()
                    }
                    _submitResult.postValue(data?.rank ?: "")
                }
            }) { api.saveWordsLearning(map) }
        }
    }

    private suspend fun submitHomework(params: Bundle?) {
        // No homework is sent unless homeworkParams was set before submit; missing Bundle keys
        // read as 0.
        if (params == null) {
            return
        }
        val id = params.getInt("id")
        val node_id = params.getInt("node_id")
        val type = params.getInt("type")
        getResponseData { api.submitTextbookHomework(id, node_id, type) }
    }

    //获取学习奖励
    private suspend fun getPoints() {
        val data = api.getPoints(mapOf("type" to 5))
        // On failure the server message goes to toastLimit with the same type 5; otherwise the
        // returned data goes to toastCount.
        if (!data.isSuccess()) {
            PointsToastUtil.toastLimit(5, data.msg)
        } else {
            PointsToastUtil.toastCount(data.data)
        }
    }

    fun setWordCard(card: WordsCard) {
        _wordCard.postValue(card)
    }

    /**
     * Only ever posts true; nothing here sets it back to false.
     */
    fun enableNext() {
        _nextEnable.postValue(true)
    }
}
