/*
 * Base screen for question activities. In onCreate it takes the view model supplied by the
 * subclass and observes its LiveData, showing each message as a short toast; the noMoreData and
 * data observers do nothing here.
 */
package com.quavonex.edu.questionbank.question

import android.os.Bundle
import com.quavonex.common.util.ToastUtil
import com.quavonex.edu.questionbank.BaseActivity

abstract class BaseQuestion1Activity : BaseActivity() {
    private lateinit var baseViewModel: BaseQuestionViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindViewModel()
    }

    /**
     * Overrides should call super so that baseViewModel is assigned and the message toast stays
     * connected.
     */
    open fun bindViewModel() {
        baseViewModel = getViewModel()
        baseViewModel.noMoreData.observe(this) {
        }
        baseViewModel.data.observe(this) {
        }

        baseViewModel.message.observe(this) {
            ToastUtil.showShort(it)
        }
    }

    abstract fun getViewModel(): BaseQuestionViewModel
}
