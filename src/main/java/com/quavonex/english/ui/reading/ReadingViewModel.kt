/*
 * ReadingViewModel fetches a catalog's reading practice rows, turns them into ReadingItem lists
 * and publishes them, along with audio info, speed and translate-toggle events, through LiveData
 * for the screen. Each network method runs inside ioDispatcher, calls the api through
 * getResponseData and publishes with postValue, so observers get values on the main thread. Scores
 * are submitted in two steps: saveReadingResult, then on success submitReadingResult, and only a
 * non-null reply from the second step triggers the homework submission. homeworkParams is the
 * shared state that decides whether homework is submitted, so it must be set before any submission
 * runs.
 */
package com.quavonex.english.ui.reading

import com.quavonex.common.getResponseData
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.quavonex.common.util.EventUtils
import com.quavonex.english.network.model.AudioInfo
import com.quavonex.english.network.model.ChapterResult
import com.quavonex.english.network.model.ReadingItem
import com.quavonex.english.network.model.ReadingResult
import com.quavonex.english.ui.BaseViewModel
import java.lang.reflect.Type
import kotlin.math.min

class ReadingViewModel : BaseViewModel() {

    private val _title = MutableLiveData<String>()
    val title: LiveData<String> = _title

    private val _list = MutableLiveData<List<ReadingItem>>()
    val list: LiveData<List<ReadingItem>> = _list

    private val _audioInfo = MutableLiveData<AudioInfo>()
    val audioInfo: LiveData<AudioInfo> = _audioInfo

    private val _toggleTranslate = MutableLiveData<Unit>()
    val toggleTranslate: LiveData<Unit> = _toggleTranslate

    private val _speakingSpeed = MutableLiveData<Int>()
    val speakingSpeed: LiveData<Int> = _speakingSpeed

    private val _submitResult = MutableLiveData<ReadingResult>()
    val submitResult: LiveData<ReadingResult> = _submitResult

    private val _chapterItem = MutableLiveData<List<ReadingItem>>()
    val chapterItem: LiveData<List<ReadingItem>> = _chapterItem

    private val _item = MutableLiveData<ReadingItem>()
    val item: LiveData<ReadingItem> = _item

    fun loadData(catalogId: Int, type: Int) {
        ioDispatcher {
            // Maps the screen type to the server's practiceType: 2 gives 1, 3 gives 2, and any
            // other value gives 0.
            val practiceType = when (type) {
                2 -> 1
                3 -> 2
                else -> 0
            }

            val body = mapOf(
                "belongId" to catalogId,
                "belongType" to 1,
                "practiceType" to practiceType
            )
            val result = getResponseData { api.getReadingData(body) }
            _title.postValue(result?.titleValue)

            // For practiceType 0, the first row's content and paraphrase hold JSON string arrays
            // that are paired by index. For example, 3 contents and 2 paraphrases give 2 items.
            // Each item gets the row's score, and only the first item gets the evaluation text.
            if (practiceType == 0) {
                val ret = result?.list?.firstOrNull()
                if (ret != null) {
                    try {
                        val c = object : TypeToken<List<String>>() {}.rawType as Type
                        val contents: List<String> = Gson().fromJson(ret.content, c)
                        val paraphrases: List<String> = Gson().fromJson(ret.paraphrase, c)
                        val length = min(contents.size, paraphrases.size)
                        val list = mutableListOf<ReadingItem>()
                        for (i in 0 until length) {
                            val item = ReadingItem(
                                ret.textId ?: 0, contents[i], paraphrases[i],
                                ret.audioFile ?: ""
                            )
                            item.evaluateScore = ret.comprehensiveScore ?: 0.0
                            if (i == 0) {
                                item.evaluateText = ret.original ?: ""
                            }
                            list.add(item)
                        }
                        _list.postValue(list)
                        // Returns early so the per-row mapping below does not post a second list.
                        return@ioDispatcher
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            // Builds one item per row, with a full ChapterResult whose duration is 0. A null
            // result or list posts an empty list, never null.
            val list = result?.list?.map {
                val item = ReadingItem(
                    it.textId ?: 0, it.content ?: "", it.paraphrase ?: "",
                    it.audioFile ?: ""
                )
                item.evaluateText = it.original ?: ""
                item.evaluateScore = it.comprehensiveScore ?: 0.0
                item.result = ChapterResult(
                    totalScore = it.comprehensiveScore ?: 0.0,
                    standardScore = it.standardScore ?: 0.0,
                    fluencyScore = it.fluencyScore ?: 0.0,
                    accuracyScore = it.accuracyScore ?: 0.0,
                    integrityScore = it.integrityScore ?: 0.0,
                    duration = 0L
                )
                item
            }
            _list.postValue(list ?: ArrayList())
        }
    }

    /**
     * When set, submitHomework reads the keys "id", "node_id" and "type" from it. When null, score
     * submissions skip the homework call and submitPlayHomework does nothing.
     */
    var homeworkParams: Bundle? = null

    fun loadAudioInfo(vid: String) {
        ioDispatcher {
            val audio = getResponseData { api.getAudioInfo(vid) }
            // Attaches the requested vid to the returned object. A failed fetch posts null.
            audio?.vid = vid
            _audioInfo.postValue(audio)
        }
    }

    fun toggleTranslate() {
        // Unit marks a one-shot event. Several posts made before the main thread runs can reach
        // observers as a single delivery.
        _toggleTranslate.postValue(Unit)
    }

    fun changeSpeed(index: Int) {
        _speakingSpeed.postValue(index)
    }

    fun submitResult(catalogId: Int, textId: Int, result: ChapterResult) {
        ioDispatcher {
            // Converts milliseconds to whole minutes and rounds any leftover seconds up. For
            // example, 125000 ms is 125 s, giving 2 minutes plus 5 leftover seconds, so 3.
            // Anything under 1000 ms gives 0.
            val time = (result.duration / 1000).toInt()
            var mins = time / 60
            if (time % 60 > 0) {
                mins++
            }

            // Sends a single record with practiceType 0 and the rounded minutes as its own
            // duration.
            val records = arrayListOf(
                ResultParams(
                    textId, 0, result.totalScore,
                    result.accuracyScore, result.fluencyScore,
                    result.standardScore, result.integrityScore,
                    mins
                )
            )

            val body = mapOf("belongId" to catalogId, "belongType" to 1,
                "practiceDuring" to mins, "recordList" to records)
            // On failure, posts null so observers can tell the submission failed. On success, a
            // second coroutine runs the submitReadingResult step, and its reply is posted whether
            // or not it is null.
            getResponseData(onFail = { _, _ ->
                _submitResult.postValue(null)
            }, onSuccess = {
                ioDispatcher {
                    val pbody = mapOf("belongId" to catalogId, "belongType" to 1, "practiceType" to 0)
                    val ret = getResponseData { api.submitReadingResult(pbody) }
                    if (ret != null) {
                        //提交作业
                        submitHomework(homeworkParams)
                    }
                    _submitResult.postValue(ret)
                }
            }) { api.saveReadingResult(body) }
        }
    }

    /**
     * Overload for several items. Each record carries the given practiceType and a duration of 0,
     * so the rounded minutes appear only in practiceDuring. An empty list still sends an empty
     * recordList.
     */
    fun submitResult(catalogId: Int, duration: Long, practiceType: Int, list: List<ReadingItem>) {
        ioDispatcher {
            val time = (duration / 1000).toInt()
            var mins = time / 60
            if (time % 60 > 0) {
                mins++
            }

            val records = ArrayList<ResultParams>()

            for (item in list) {
                records.add(
                    ResultParams(
                        item.textId, practiceType, item.totalScore,
                        item.accuracyScore, item.fluencyScore,
                        item.standardScore, item.integrityScore,
                        0
                    )
                )
            }

            val body = mapOf("belongId" to catalogId, "belongType" to 1,
                "practiceDuring" to mins, "recordList" to records)
            getResponseData(onFail = { _, _ ->
                _submitResult.postValue(null)
            }, onSuccess = {
                ioDispatcher {
                    // Unlike the single-item overload, the follow-up request uses the caller's
                    // practiceType instead of 0.
                    val pbody = mapOf("belongId" to catalogId, "belongType" to 1, "practiceType" to practiceType)
                    val ret = getResponseData { api.submitReadingResult(pbody) }
                    if (ret != null) {
                        //提交作业
                        submitHomework(homeworkParams)
                    }
                    _submitResult.postValue(ret)
                }
            }) { api.saveReadingResult(body) }
        }
    }

    fun submitPlayHomework(catalogId: Int) {
        // Checked before launching so that no coroutine or catalog event happens without homework
        // params.
        if (homeworkParams == null) {
            return
        }

        ioDispatcher {
            submitHomework(homeworkParams)
            // Posted after the homework call returns, whatever its outcome, so listeners refresh
            // the textbook catalog.
            EventUtils.postEvent(catalogId, "EVENT_UPDATE_ENGLISH_TEXTBOOK_CATALOG")
        }
    }

    private suspend fun submitHomework(params: Bundle?) {
        if (params == null) {
            return
        }

        // Bundle.getInt returns 0 for a missing key, so absent values are sent as 0 rather than
        // failing.
        val id = params.getInt("id")
        val nodeId = params.getInt("node_id")
        val type = params.getInt("type")

        // The reply is discarded, and callers get no signal about whether the homework was
        // accepted.
        getResponseData { api.submitTextbookHomework(id, nodeId, type) }
    }

    /**
     * Repeats the practiceType 0 parsing but posts to chapterItem. When no row exists or parsing
     * fails, nothing is posted, because there is no per-row fallback here.
     */
    fun update(catalogId: Int) {
        ioDispatcher {
            val body = mapOf(
                "belongId" to catalogId,
                "belongType" to 1,
                "practiceType" to 0
            )
            val result = getResponseData { api.getReadingData(body) }
            _title.postValue(result?.titleValue)

            val ret = result?.list?.firstOrNull()
            if (ret != null) {
                try {
                    val c = object : TypeToken<List<String>>() {}.rawType as Type
                    val contents: List<String> = Gson().fromJson(ret.content, c)
                    val paraphrases: List<String> = Gson().fromJson(ret.paraphrase, c)
                    val length = min(contents.size, paraphrases.size)
                    val list = mutableListOf<ReadingItem>()
                    for (i in 0 until length) {
                        val item = ReadingItem(
                            ret.textId ?: 0, contents[i], paraphrases[i],
                            ret.audioFile ?: ""
                        )
                        item.evaluateScore = ret.comprehensiveScore ?: 0.0
                        if (i == 0) {
                            item.evaluateText = ret.original ?: ""
                        }
                        list.add(item)
                    }
                    _chapterItem.postValue(list)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Posts only when both the reply and its dataInfo are non-null. The item gets its evaluation
     * text but no score.
     */
    fun loadItem(nodeId: Int) {
        ioDispatcher {
            val bean = getResponseData { api.getReadingItem(nodeId) }
            if (bean != null) {
                val info = bean.dataInfo
                if (info != null) {
                    val item = ReadingItem(
                        info.textId,
                        info.content ?: "",
                        info.paraphrase ?: "",
                        info.audioFile ?: ""
                    )
                    item.evaluateText = info.original ?: ""
                    _item.postValue(item)
                }
            }
        }
    }
}
