/*
 * Fetches a match's details and results from the network and exposes them as LiveData. It also
 * checks the local Room table for saved answers to word matches and uploads the latest saved
 * answers. Each public method runs its work inside ioDispatcher and publishes with postValue, so
 * observers receive values later on the main thread. The upload button state is only computed when
 * loadData finds a word match.
 */
package com.quavonex.match.ui.info

import com.quavonex.common.getResponseData
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.quavonex.common.app.AppData
import com.quavonex.match.BaseViewModel
import com.quavonex.match.network.model.MatchInfo
import com.quavonex.match.network.model.WorkItem
import com.quavonex.match.network.room.AnswerBean
import com.quavonex.match.network.room.MatchDataBase
import com.tencent.bugly.crashreport.CrashReport

class MatchInfoViewModel : BaseViewModel() {

    private val _matchInfo = MutableLiveData<MatchInfo>()

    val matchInfo: LiveData<MatchInfo> = _matchInfo

    private val _showUploadButton = MutableLiveData<Boolean>()

    val showUploadButton: LiveData<Boolean> = _showUploadButton


    /**
     * Holds the score and ranking. Null is posted when the result has no score, so observers must
     * handle null.
     */
    private val _myInfo = MutableLiveData<Pair<Double, Int>>()

    val myInfo: LiveData<Pair<Double, Int>> = _myInfo

    private val _list = MutableLiveData<List<WorkItem>>()

    val list: LiveData<List<WorkItem>> = _list

    fun loadData(matchId: Int) {
        ioDispatcher {
            val req = getResponseData {
                api.getMatchInfo(matchId)
            }
            _matchInfo.postValue(req)
            if (req?.isWordsMatch == true) {
                // 加载查询本地答题数据
                checkRoomData(matchId)
            }
        }
    }

    private fun checkRoomData(matchId: Int) {
        ioDispatcher {
            val list1 = MatchDataBase.dao.queryByMatchId(matchId)
            // The button shows only when this match has at least one saved local row and the app
            // config enables match upload.
            _showUploadButton.postValue(list1.isNotEmpty() && AppData.getInstance().appConfigBean.showUploadMatch)
        }
    }

    fun loadWorkList(matchId: Int) {
        ioDispatcher {
            val req = getResponseData {
                api.getMatchResult(matchId)
            }
            if (req?.score == null) {
                _myInfo.postValue(null)
            } else {
                // A missing ranking becomes 0; for example, score 87.5 with a null ranking posts
                // (87.5, 0).
                _myInfo.postValue(req.score to (req.ranking ?: 0))
            }

            // A failed or empty response posts an empty list rather than null.
            _list.postValue(req?.list ?: arrayListOf())
        }
    }


    fun upload(matchId: Int) {
        ioDispatcher {
            // Only the last row returned by the query is uploaded. With no rows, nothing is sent
            // and no message is posted.
            val entity = MatchDataBase.dao.queryByMatchId(matchId).lastOrNull() ?: return@ioDispatcher
            val type = object : TypeToken<List<AnswerBean>>() {}.type
            val list = Gson().fromJson<List<AnswerBean>>(entity.userAnswer, type)
            val answersMap = mutableMapOf<String, Any>()
            list.forEach {
                // The comparison is exact and case-sensitive, so "Apple" against "apple" gives 0.
                val result = if (it.spellWord == it.word) 1 else 0
                val resultMap = mapOf(
                    Pair("wordId", it.id),
                    Pair("spellWord", it.spellWord),
                    Pair("result", result)
                )
                // Keys are word ids as strings, so a repeated id keeps only its last answer.
                answersMap[it.id.toString()] = resultMap
            }
            val map = mapOf(
                Pair("gameId", matchId),
                Pair("duration", entity.duration),
                Pair("answers", answersMap),
            )

            getResponseData(onFail = { _, msg ->
                _message.postValue(msg)
            }, onSuccess = {
                val dataMap = mapOf(
                    Pair("userId", entity.userId),
                    Pair("matchId", entity.matchId),
                    Pair("duration", entity.duration),
                    Pair("remainCount", entity.remainCount),
                    Pair("timestamp", entity.timestamp),
                    Pair("isTampered", entity.isTampered())
                )
                CrashReport.postCatchedException(Throwable("timestamp: ${System.currentTimeMillis()}  data: ${Gson().toJson(dataMap)}"))
                _message.postValue("上传成功")
            }) {
                api.uploadWordsMatchData(map)
            }
        }
    }

}
