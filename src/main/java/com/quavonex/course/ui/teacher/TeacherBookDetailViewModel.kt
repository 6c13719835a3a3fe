/*
 * Loads a teacher book's detail-screen data and exposes it as LiveData: bottom bar info, whether a
 * purchase is needed, authority, video playback parameters, a share link and progress-upload
 * results. Each public method starts an RxJava request on the io scheduler, and each
 * ResultObserver callback publishes with postValue because it runs off the main thread. Video
 * loading takes two steps: loadVideoParams checks authority first and calls loadParams only when
 * access is granted. Either step can signal needPurchase instead of producing parameters, and
 * error texts go to the _message inherited from BaseViewModel.
 */
package com.quavonex.course.ui.teacher

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.quavonex.common.network.ResultObserver
import com.quavonex.course.network.Network
import com.quavonex.course.network.model.AuthorityBean
import com.quavonex.course.network.model.TeacherBookInfo
import com.quavonex.course.ui.BaseViewModel
import com.quavonex.course.ui.detail.catalog.CourseVideoParams
import com.quavonex.course.ui.detail.catalog.CourseVideoParamsResult

import io.reactivex.schedulers.Schedulers

class TeacherBookDetailViewModel : BaseViewModel() {

    private val _bottomBarData = MutableLiveData<TeacherBookInfo>()
    val bottomBarData: LiveData<TeacherBookInfo> = _bottomBarData
    /**
     * The response is posted as is, including null; a failure is ignored, so bottomBarData keeps
     * its previous value.
     */
    fun loadBottomBarData(id: Int) {
        api.getTeacherBookInfo(id).subscribeOn(Schedulers.io())
            .subscribe(object : ResultObserver<TeacherBookInfo>() {
                override fun onSuccess(data: TeacherBookInfo?) {
                    _bottomBarData.postValue(data)
                }

                override fun onFail(msg: String) {
                }
            })
    }

    /**
     * The pair holds (purchase needed, unlockType from the server) and starts as false to 3, so
     * observers see "no purchase" before any check finishes.
     */
    private val _needPurchase = MutableLiveData<Pair<Boolean, Int>>(false to 3)
    val needPurchase: LiveData<Pair<Boolean, Int>> = _needPurchase

    private val _hasAuthority = MutableLiveData<Boolean>()
    val hasAuthority: LiveData<Boolean> = _hasAuthority
    fun checkAuthority(nodeId: Int, type: Int) {
        Network.courseApi.checkAuthority(nodeId, 5).subscribeOn(Schedulers.io())
            .subscribe(object : ResultObserver<AuthorityBean>() {
                override fun onSuccess(data: AuthorityBean?) {
                    // A null body only posts a message. A granted check posts true. Otherwise the
                    // server's unlockType goes to needPurchase and hasAuthority is left unchanged.
                    when {
                        data == null -> {
                            _message.postValue("参数错误")
                        }
                        data.hasAuthority() -> {
                            _hasAuthority.postValue(true)
                        }
                        else -> {
                            _needPurchase.postValue(true to data.unlockType)
                        }
                    }
                }

                // A failed request counts as no authority, and the failure text is forwarded to
                // the user.
                override fun onFail(msg: String) {
                    _hasAuthority.postValue(false)
                    _message.postValue(msg)
                }

            })
    }

    private val _videoParams = MutableLiveData<CourseVideoParams>()
    val videoParams: LiveData<CourseVideoParams> = _videoParams
    /**
     * This is the authority gate before fetching parameters; on a null body or failure it posts
     * null params so observers can clear any stale value.
     */
    fun loadVideoParams(courseId: Int, nodeId: Int, type: Int) {
        Network.courseApi.checkAuthority(nodeId, 5).subscribeOn(Schedulers.io())
            .subscribe(object : ResultObserver<AuthorityBean>() {
                override fun onSuccess(data: AuthorityBean?) {
                    when {
                        data == null -> {
                            _videoParams.postValue(null)
                            _message.postValue("播放参数错误")
                        }
                        data.hasAuthority() -> {
                            // The unlockType from the check is passed on so a later purchase
                            // prompt in loadParams can report how to unlock.
                            loadParams(courseId, nodeId, data.unlockType)
                        }
                        else -> {
                            _needPurchase.postValue(true to data.unlockType)
                        }
                    }
                }

                override fun onFail(msg: String) {
                    _videoParams.postValue(null)
                    _message.postValue(msg)
                }
            })
    }

    private fun loadParams(courseId: Int, nodeId: Int, unlockType: Int) {
        Network.courseApi.getTeacherBookVideoParams(courseId, nodeId).subscribeOn(Schedulers.io())
            .subscribe(object : ResultObserver<CourseVideoParamsResult>() {
                // Calling super keeps the base code handling; code 1077 then also raises
                // needPurchase with the unlockType carried over from the authority check.
                override fun onResponse(code: Int) {
                    super.onResponse(code)
                    //返回码 1077 时提示需要购买
                    if (code == 1077) {
                        _needPurchase.postValue(true to unlockType)
                    }
                }

                override fun onSuccess(data: CourseVideoParamsResult?) {
                    // A null result or null inner result posts null params.
                    _videoParams.postValue(data?.result)
                }

                override fun onFail(msg: String) {
                    _videoParams.postValue(null)
                    _message.postValue(msg)
                }
            })
    }

    private val _shareLink = MutableLiveData<String>()
    val shareLink: LiveData<String> = _shareLink
    fun getShareLink(id: Int) {
        api.getCourseShareLink(id, 1).subscribeOn(Schedulers.io())
            .subscribe(object : ResultObserver<String>() {
                override fun onSuccess(data: String?) {
                    // A null link becomes an empty string, so observers always receive a non-null
                    // String.
                    _shareLink.postValue(data ?: "")
                }

                override fun onFail(msg: String) {
                    _message.postValue(msg)
                }
            })
    }

    private val _uploadResult = MutableLiveData<Boolean>()
    val uploadResult: LiveData<Boolean> = _uploadResult
    fun uploadProgress(
        courseId: Int,
        nodeId: Int,
        progress: Double,
        type: Int,
        actualDuration: Long,
        finish: Boolean
    ) {
        // Success and failure both post the finish flag, so observers learn whether this was the
        // final upload whatever the outcome.
        Network.courseApi.uploadTeacherBookProgress(
            courseId, nodeId, progress
        ).subscribeOn(Schedulers.io())
            .subscribe(object : ResultObserver<Any>() {
                override fun onSuccess(data: Any?) {
                    _uploadResult.postValue(finish)
                }

                override fun onFail(msg: String) {
                    _uploadResult.postValue(finish)
                }
            })
    }
}
