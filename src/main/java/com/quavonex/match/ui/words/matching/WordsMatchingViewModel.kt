/*
 * Loads a match's word list, saves the answers collected in WordsAnswerManager to the server and
 * submits the finished match, publishing every outcome through LiveData. Each network call runs
 * inside ioDispatcher, so values are delivered with postValue. loadData posts the list and checks
 * it against WordsMatchingActivity.wordIdList. submitAnswer first saves any pending answers and
 * calls submit only after that save succeeds.
 */
package com.quavonex.match.ui.words.matching

import com.quavonex.common.getResponseData
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.DeviceUtils
import com.google.gson.Gson
import com.quavonex.common.app.AppData
import com.quavonex.match.BaseViewModel
import com.quavonex.match.network.model.MatchWord
import com.quavonex.match.network.model.MatchWordListResult
import com.quavonex.match.network.model.WordsSubmitResult
import com.tencent.bugly.crashreport.CrashReport

class WordsMatchingViewModel : BaseViewModel() {

    /**
     * Always receives a list after loadData, which is empty when the response is null.
     */
    private val _wordsList: MutableLiveData<List<MatchWord>> = MutableLiveData()
    val wordsList: LiveData<List<MatchWord>>
        get() = _wordsList

    /**
     * The Boolean is true only when submit gets a non-null result, and the second value is null
     * whenever it is false.
     */
    private val _submitResult: MutableLiveData<Pair<Boolean, WordsSubmitResult?>> = MutableLiveData()
    val submitResult: LiveData<Pair<Boolean, WordsSubmitResult?>>
        get() = _submitResult

    /**
     * Posted only by submit's code-and-message handler: true when the code is -1, otherwise false.
     */
    private val _exit: MutableLiveData<Boolean> = MutableLiveData()
    val exit: LiveData<Boolean>
        get() = _exit

    fun loadData(matchId: Int) {
        ioDispatcher {
            val result: MatchWordListResult? = getResponseData {
                api.getWordsList(matchId)
            }
            // A non-empty earlier value means the list was already fetched, so the repeat is sent
            // to crash reporting with the user name, match, time and device model.
            val preList = _wordsList.value ?: emptyList()
            if (preList.isNotEmpty()) {
                CrashReport.postCatchedException(Throwable("${AppData.instance.username} 比赛${matchId} 多次获取题目，本次时间${System.currentTimeMillis()}，机型${DeviceUtils.getModel()}"))
            }
            val list = result?.list ?: ArrayList()
            _wordsList.postValue(list)
            checkData(matchId,list)
        }
    }

    private fun checkData(matchId: Int,list: List<MatchWord>) {
        // Runs only when the activity has recorded ids. Each server id missing from that list is
        // reported along with both lists, and the recorded list is then cleared, so a second call
        // reports nothing until it is filled again.
        if(WordsMatchingActivity.wordIdList.isNotEmpty()){
            val idList=ArrayList<Int>()
            list.forEach {
                if(!WordsMatchingActivity.wordIdList.contains(it.id)){
                    idList.add(it.id)
                }
            }
            if(idList.isNotEmpty()){
                CrashReport.postCatchedException(Throwable("比赛id：$matchId 服务器给的单词数量：${idList.size}\n不在单词列表中的id：${idList.joinToString(",")}列表id：${WordsMatchingActivity.wordIdList.joinToString(",")}"))
            }
            idList.clear()
            WordsMatchingActivity.wordIdList.clear()
        }
    }

    fun uploadAnswer(matchId: Int) {
        ioDispatcher {
            // The flag is set before sending and reset in both handlers.
            WordsAnswerManager.isUploading=true
            // The JSON is taken before the request, and the map is cleared only in the handler
            // that does not take a code.
            val answer = Gson().toJson(WordsAnswerManager.map)
            getResponseData(false, { code, msg ->
                if (code == 1000) {
                    _message.postValue(msg)
                }else{
                    _message.postValue("网络不稳定，请检查网络")
                }
                WordsAnswerManager.isUploading=false
            }, {
                WordsAnswerManager.map.clear()
                WordsAnswerManager.isUploading=false
            }) {
                api.saveWordsAnswer(matchId, answer)
            }
        }
    }

    fun submitAnswer(matchId: Int, duration: Long) {
        // With no pending answers, the save step is skipped.
        if (WordsAnswerManager.tempMap.isEmpty() && WordsAnswerManager.map.isEmpty()) {
            submit(matchId, duration)
        } else {
            ioDispatcher {
                // If tempMap has two entries and map has three, tempMap is copied into map,
                // replacing any shared keys, and the merged map is sent. If map is empty, tempMap
                // is sent without copying.
                val answer = if (WordsAnswerManager.tempMap.isNotEmpty()) {
                    if (WordsAnswerManager.map.isEmpty()) {
                        Gson().toJson(WordsAnswerManager.tempMap)
                    } else {
                        WordsAnswerManager.map.putAll(WordsAnswerManager.tempMap)
                        Gson().toJson(WordsAnswerManager.map)
                    }
                } else {
                    Gson().toJson(WordsAnswerManager.map)
                }
                getResponseData(false, { code, msg ->
                    if (code == 1000) {
                        _message.postValue(msg)
                    }else{
                        _message.postValue("网络不稳定，请检查网络")
                    }
                    // A failed save reports false and never reaches submit.
                    _submitResult.postValue(false to null)
                }, {
                    // Both maps are cleared only after the save goes through, and then the final
                    // submit runs.
                    WordsAnswerManager.tempMap.clear()
                    WordsAnswerManager.map.clear()
                    submit(matchId, duration)
                }) {
                    api.saveWordsAnswer(matchId, answer)
                }
            }
        }
    }

    private fun submit(matchId: Int, duration: Long) {
        ioDispatcher {
            val result: WordsSubmitResult? = getResponseData(false,{ code, msg ->
                _message.postValue(msg)
                _submitResult.postValue(false to null)
                if (code == -1) {
                    _exit.postValue(true)
                } else {
                    _exit.postValue(false)
                }
            }) {
                api.submitWordsAnswer(matchId, duration)
            }
            // A null result posts nothing here, because the handler has already posted the
            // failure.
            if (result != null) {
                _submitResult.postValue(true to result)
            }
        }
    }
}
