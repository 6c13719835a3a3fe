package com.quavonex.edu.questionbank

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.quavonex.edu.questionbank.network.Network
import com.quavonex.edu.questionbank.network.QuestionApi

/**
 * Base of the question bank view models: the shared QuestionApi and a message LiveData the screens
 * show as a toast.
 */
open class BaseViewModel : ViewModel() {

    /**
     * Every view model in this package shares the single QuestionApi held by Network.
     */
    val api: QuestionApi = Network.getInstance().questionApi

    /**
     * Text the screen shows as a toast; posted from the io thread.
     */
    val message = MutableLiveData<String>()
}
