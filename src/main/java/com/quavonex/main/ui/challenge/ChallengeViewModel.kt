/*
 * Wraps the network calls for the challenge screens and exposes each outcome as LiveData: the
 * configuration, a page of questions with its record id, the result of saving one answer, and the
 * final submit result. Every request subscribes on the IO scheduler and delivers values with
 * postValue, so observers receive them on the main thread. On failure, the config, question and
 * submit calls post null and the save call posts a false flag. The question, answer and submit
 * calls also post the error text to the inherited message stream. A submit also starts a separate
 * points request when the round count is positive.
 */
package com.quavonex.main.ui.challenge

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.quavonex.common.network.ResultObserver
import com.quavonex.common.util.PointsToastUtil
import com.quavonex.main.network.model.ChallengeConfig
import com.quavonex.main.network.model.ChallengeQuestion
import com.quavonex.main.network.model.ChallengeQuestionResult
import com.quavonex.main.network.model.ChallengeResult
import com.quavonex.main.ui.BaseViewModel
import io.reactivex.schedulers.Schedulers

class ChallengeViewModel : BaseViewModel() {

    private val _config = MutableLiveData<ChallengeConfig>()
    val config: LiveData<ChallengeConfig> = _config

    private val _list = MutableLiveData<List<ChallengeQuestion>>()
    val list: LiveData<List<ChallengeQuestion>> = _list

    private val _recordId = MutableLiveData<Int>()
    val recordId: LiveData<Int> = _recordId

    /**
     * first is the finish flag given to saveAnswer and second is whether the save succeeded. A
     * failure always posts (false, false), so observers see finish as false even when it was
     * requested.
     */
    private val _saveResult = MutableLiveData<Pair<Boolean, Boolean>>()
    val saveResult: LiveData<Pair<Boolean, Boolean>> = _saveResult

    private val _submitResult = MutableLiveData<ChallengeResult>()
    val submitResult: LiveData<ChallengeResult> = _submitResult

    fun loadData() {
        api.getChallengeConfig()
            .subscribeOn(Schedulers.io())
            .subscribe(object : ResultObserver<ChallengeConfig>() {
                override fun onSuccess(data: ChallengeConfig?) {
                    _config.postValue(data)
                }

                override fun onFail(msg: String) {
                    // The failure text is dropped here, so observers only see null.
                    _config.postValue(null)
                }
            })
    }

    fun loadQuestion(recordId: Int?, pageIndex: Int) {
        api.getChallengeQuestionList(recordId, pageIndex)
            .subscribeOn(Schedulers.io())
            .subscribe(object : ResultObserver<ChallengeQuestionResult>() {
                override fun onSuccess(data: ChallengeQuestionResult?) {
                    // An empty response yields record id -1 and an empty list, which observers can
                    // tell apart from the null list posted on failure.
                    _recordId.postValue(data?.recordId ?: -1)
                    _list.postValue(data?.list ?: ArrayList())
                }

                override fun onFail(msg: String) {
                    _list.postValue(null)
                    _message.postValue(msg)
                }
            })
    }

    fun saveAnswer(finish: Boolean, recordId: Int, answer: String) {
        api.saveChallengeAnswer(recordId, answer)
            .subscribeOn(Schedulers.io())
            .subscribe(object : ResultObserver<Any>() {
                override fun onSuccess(data: Any?) {
                    _saveResult.postValue(Pair(finish, true))
                }

                override fun onFail(msg: String) {
                    _message.postValue(msg)
                    _saveResult.postValue(Pair(false, false))
                }
            })
    }

    /**
     * The submit request and the points request start independently and neither waits for the
     * other. The points request is sent whatever the submit outcome.
     */
    fun submit(recordId: Int, continuousRoundCount: Int) {
        api.submitChallengeQuestion(recordId, continuousRoundCount)
            .subscribeOn(Schedulers.io())
            .subscribe(object : ResultObserver<ChallengeResult>() {
                override fun onSuccess(data: ChallengeResult?) {
                    _submitResult.postValue(data)
                }

                override fun onFail(msg: String) {
                    _submitResult.postValue(null)
                    _message.postValue(msg)
                }
            })
        getPoints(continuousRoundCount)
    }

    private fun getPoints(continuousRoundCount: Int) {
        // A zero or negative round count sends no points request.
        if (continuousRoundCount <= 0) return
        val type = 4
        // With continuousRoundCount 3, the body is the map {type=4, integralCount=3}.
        val map = mapOf("type" to type, "integralCount" to continuousRoundCount)
        api.getPoints(map)
            .subscribeOn(Schedulers.io())
            .subscribe(object : ResultObserver<String>() {
                // Both paths report through PointsToastUtil. On failure, it receives the same type
                // value together with the server message.
                override fun onSuccess(data: String?) {
                    PointsToastUtil.toastCount(data)
                }

                override fun onFail(msg: String) {
                    PointsToastUtil.toastLimit(type, msg)
                }
            })
    }

}
