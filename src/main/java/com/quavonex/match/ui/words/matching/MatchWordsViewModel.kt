/*
 * Holds the state for one word-spelling match screen: audio info, the current word and a
 * next-button flag are published as LiveData, and the match's answers are saved to the match
 * database. createRoomData records the match id and start time, inserts a new entity for them and
 * reads it back. writeData appends each answered word to answerList, serializes the whole list
 * with Gson and updates that entity. Both methods share entity and answerList across separate
 * ioDispatcher blocks, so either one may create the list first.
 */
package com.quavonex.match.ui.words.matching

import com.quavonex.common.getResponseData
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.quavonex.english.network.model.AudioInfo
import com.quavonex.match.BaseViewModel
import com.quavonex.match.network.model.MatchWord
import com.quavonex.match.network.room.AnswerBean
import com.quavonex.match.network.room.MatchDataBase
import com.quavonex.match.network.room.WordsMatchEntity

class MatchWordsViewModel : BaseViewModel() {

    private val _audioInfo = MutableLiveData<AudioInfo>()
    val audioInfo: LiveData<AudioInfo> = _audioInfo

    fun loadAudioInfo(vid: String) {
        ioDispatcher {
            val result = getResponseData { api.getAudioInfo(vid) }
            // The requested vid is copied onto the response; when getResponseData yields null,
            // nothing is set and null is posted.
            result?.vid = vid
            _audioInfo.postValue(result)
        }
    }

    private val _word = MutableLiveData<MatchWord>()
    val word: LiveData<MatchWord> = _word
    fun setWord(card: MatchWord) {
        _word.postValue(card)
    }

    private val _nextEnable = MutableLiveData<Boolean>()
    val nextEnable: LiveData<Boolean> = _nextEnable

    fun enableNext() {
        _nextEnable.postValue(true)
    }

    /**
     * These are set before the insert block runs, so writeData's fallback query can use them even
     * if createRoomData's query has not finished.
     */
    private var matchId: Int = 0
    private var startTimestamp: Long = 0
    var entity: WordsMatchEntity? = null
    var answerList: ArrayList<AnswerBean>? = null

    fun createRoomData(matchId: Int, remainCount: Int, startTimestamp: Long) {
        this.matchId = matchId
        this.startTimestamp = startTimestamp
        ioDispatcher {
            MatchDataBase.dao.insert(
                WordsMatchEntity.create(
                    matchId,
                    remainCount,
                    startTimestamp
                )
            )
            entity = MatchDataBase.dao.query(matchId, startTimestamp).firstOrNull()
            // writeData may have run first and already hold answers
            if (answerList == null) {
                answerList = arrayListOf()
            }
        }
    }

    fun writeData(word: MatchWord?) {
        word ?: return
        ioDispatcher {
            if (entity == null) {
                entity = MatchDataBase.dao.query(matchId, startTimestamp).firstOrNull()
            }
            if (answerList == null) {
                answerList = arrayListOf()
            }
            // A null mySpell is stored as an empty string; every call appends, so a repeated word
            // is kept twice.
            answerList?.add(AnswerBean(word.id, word.word, word.mySpell ?: ""))
            entity?.apply {
                // Elapsed milliseconds, e.g. a start of 1000 and a current time of 61000 give
                // 60000; a start of 0 or less gives -1.
                val useTime = if (startTimestamp > 0) {
                    System.currentTimeMillis() - startTimestamp
                } else {
                    -1L
                }
                // The full list is serialized on each write; if no entity was found, the answer
                // stays in the list for the next write.
                val answers = Gson().toJson(answerList)
                updateInfo(answers, useTime)
                MatchDataBase.dao.update(this)
            }
        }
    }
}
