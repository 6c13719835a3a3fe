/*
 * Runs the course catalog screen's network work: it checks access to a section, fetches its
 * playback parameters, reports watch progress and claims points. Results reach the UI through
 * read-only LiveData, each backed by a private mutable field. loadVideoParams runs the access
 * check first and calls loadParams only when access is granted, so a locked section never starts a
 * playback request. A denied check, or a specific response code from the playback request, posts
 * to needPurchase instead. Every request subscribes on the RxJava io scheduler, so LiveData
 * updates use postValue and errors go to the base class's message LiveData.
 */
package com.quavonex.course.ui.detail.catalog

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.quavonex.common.BaseViewModel
import com.quavonex.common.network.ResultObserver
import com.quavonex.common.util.PointsToastUtil
import com.quavonex.course.network.Network
import com.quavonex.course.network.model.AuthorityBean

import io.reactivex.schedulers.Schedulers

class CourseCatalogViewModel : BaseViewModel() {
    /**
     * Starts as false paired with 3, so an observer attached before any check sees no purchase
     * prompt; later posts pair true with the unlock type returned by the server.
     */
    private val _needPurchase = MutableLiveData<Pair<Boolean, Int>>(false to 3)
    val needPurchase: LiveData<Pair<Boolean, Int>>
        get() = _needPurchase

    private val _hasAuthority = MutableLiveData<Boolean>()
    val hasAuthority: LiveData<Boolean>
        get() = _hasAuthority

    private val _polyvParams = MutableLiveData<PolyvParams>()
    val polyvParams: LiveData<PolyvParams>
        get() = _polyvParams

    private val _videoParams = MutableLiveData<CourseVideoParams?>()
    val videoParams: LiveData<CourseVideoParams?>
        get() = _videoParams

    private val _uploadResult = MutableLiveData<Boolean>()
    val uploadResult: LiveData<Boolean>
        get() = _uploadResult


    /**
     * On a granted check this posts true to hasAuthority, and on a denied one it posts the
     * purchase prompt with the server's unlock type. A null body only raises an error message and
     * leaves both values untouched, while a failed request posts false.
     */
    fun checkAuthority(nodeId: Int, type: Int) {
        Network.courseApi.checkAuthority(nodeId, 3)
            .subscribeOn(Schedulers.io())
            .subscribe(object : ResultObserver<AuthorityBean>() {
                override fun onSuccess(data: AuthorityBean?) {
                    if (data == null) {
                        get_message().postValue("参数错误")
                    } else {
                        if (data.hasAuthority()) {
                            _hasAuthority.postValue(true)
                        } else {
                            _needPurchase.postValue(true to data.unlockType)
                        }
                    }
                }

                override fun onFail(msg: String) {
                    _hasAuthority.postValue(false)
                    get_message().postValue(msg)
                }
            })
    }

    /**
     * Unlike checkAuthority, a granted check goes on to the playback request and hands it the
     * unlock type. A null body or a failed check posts null to videoParams, so observers waiting
     * for parameters are released.
     */
    fun loadVideoParams(courseId: Int, nodeId: Int, type: Int) {
        Network.courseApi.checkAuthority(nodeId, 3)
            .subscribeOn(Schedulers.io())
            .subscribe(object : ResultObserver<AuthorityBean>() {
                override fun onSuccess(data: AuthorityBean?) {
                    if (data == null) {
                        _videoParams.postValue(null)
                        get_message().postValue("播放参数错误")
                    } else {
                        if (data.hasAuthority()) {
                            loadParams(courseId, nodeId, data.unlockType)
                        } else {
                            _needPurchase.postValue(true to data.unlockType)
                        }
                    }
                }

                override fun onFail(msg: String) {
                    _videoParams.postValue(null)
                    get_message().postValue(msg)
                }
            })
    }

    private fun loadParams(courseId: Int, nodeId: Int, unlockType: Int) {
        Network.courseApi.getCourseVodVideoParams(courseId, nodeId)
            .subscribeOn(Schedulers.io())
            .subscribe(object : ResultObserver<CourseVideoParamsResult>() {
                // super runs first so the base observer still handles the code; a 1077 code also
                // posts the purchase prompt, using the unlock type carried over from the earlier
                // access check.
                override fun onResponse(code: Int) {
                    super.onResponse(code)
                    if (code == 1077) {
                        _needPurchase.postValue(true to unlockType)
                    }
                }

                override fun onSuccess(data: CourseVideoParamsResult?) {
                    // A null body posts null, which observers receive just as they would a
                    // failure.
                    _videoParams.postValue(data?.result)
                }

                override fun onFail(msg: String) {
                    _videoParams.postValue(null)
                    get_message().postValue(msg)
                }
            })
    }

    fun uploadProgress(
        courseId: Int,
        nodeId: Int,
        progress: Double,
        type: Int,
        actualDuration: Long,
        finish: Boolean,
    ) {
        Network.courseApi.uploadProgress(
            courseId = courseId,
            sectionId = nodeId,
            progress = progress,
            actualDuration = actualDuration / 1000,
            type = type
        ).subscribeOn(Schedulers.io())
            .subscribe(object : ResultObserver<Any>() {
                // Success and failure both post the caller's finish flag, so the observer hears
                // that the upload ended whatever its outcome.
                override fun onSuccess(data: Any?) {
                    _uploadResult.postValue(finish)
                }

                override fun onFail(msg: String) {
                    _uploadResult.postValue(finish)
                }
            })
    }

    fun getPoints(actualDuration: Long) {
        // Truncating division means any duration under 1000, such as 999, gives 0, and the early
        // return then skips the request.
        val seconds = actualDuration / 1000
        if (seconds <= 0) {
            return
        }
        val map = mapOf("type" to 2L, "actualDuration" to seconds)
        Network.courseApi.getPoints(map).subscribeOn(Schedulers.io()).subscribe(object : ResultObserver<String>() {
            override fun onSuccess(data: String?) {
                // The server's string goes straight to the toast helper and may be null.
                PointsToastUtil.toastCount(data)
            }

            override fun onFail(msg: String) {
                PointsToastUtil.toastLimit(2, msg)
            }

        })
    }
}
