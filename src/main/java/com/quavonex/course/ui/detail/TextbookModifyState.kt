/*
 * Holds a process-wide enable flag for a course, loaded asynchronously from the server. isEnable
 * is false until a response arrives and falls back to false on failure or null data, so readers
 * see false before loading completes.
 */
package com.quavonex.course.ui.detail

import com.quavonex.common.network.BaseNetwork
import com.quavonex.common.network.ResultObserver
import com.quavonex.common.network.model.ModifyState

import io.reactivex.schedulers.Schedulers

object TextbookModifyState {
    var isEnable: Boolean = false

    fun loadModifyState(courseId: Int) {
        BaseNetwork.instance.baseApi.getModifyState(courseId, 1)
            .subscribeOn(Schedulers.io())
            .subscribe(object : ResultObserver<ModifyState>() {
                override fun onSuccess(data: ModifyState?) {
                    isEnable = data?.isEnable ?: false
                }

                override fun onFail(msg: String) {
                    isEnable = false
                }

                override fun checkLogin(): Boolean {
                    return false
                }
            })

    }

}
