/*
 * Fetches the user's profile and sends profile updates, publishing the outcomes through LiveData.
 * Both requests run on the io scheduler with no switch back, so results go out with postValue.
 * loadData posts null on failure, and submit posts true or false, adding the error text to
 * _message when it fails.
 */
package com.quavonex.main.ui.mine.information

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.quavonex.common.network.ResultObserver
import com.quavonex.main.network.model.UserProfile
import com.quavonex.main.ui.BaseViewModel
import io.reactivex.schedulers.Schedulers

class SubmitInformationViewModel: BaseViewModel() {
    private val _data = MutableLiveData<UserProfile?>()
    val data: LiveData<UserProfile?> get() = _data

    private val _submitResult = MutableLiveData<Boolean>()
    val submitResult: LiveData<Boolean> get() = _submitResult


    fun loadData() {
        api.getUserProfile()
            .subscribeOn(Schedulers.io())
            .subscribe(object : ResultObserver<UserProfile>() {
                override fun onSuccess(data: UserProfile?) {
                    _data.postValue(data)
                }

                // Observers get null both here and for a successful empty response, so they cannot
                // tell the two apart.
                override fun onFail(msg: String) {
                    _data.postValue(null)
                }
            })
    }

    fun submit(params: Map<String, Any>) {
        api.updateMyProfile(params)
            .subscribeOn(Schedulers.io())
            .subscribe(object : ResultObserver<Any?>() {
                override fun onSuccess(data: Any?) {
                    _submitResult.postValue(true)
                }

                // The flag is posted before the message, so observers may react to the failure
                // before the text arrives.
                override fun onFail(msg: String) {
                    _submitResult.postValue(false)
                    _message.postValue(msg)
                }
            })
    }
}
