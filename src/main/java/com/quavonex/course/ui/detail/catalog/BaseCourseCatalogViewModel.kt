/*
 * Loads a course's catalog, builds it into a tree of nodes and publishes it through LiveData for
 * the UI. loadData first fetches the play history and posts it, then chains into getList, whose
 * endpoint depends on the isCollected and isTeacherBook flags, so those flags must be set before
 * loading. On success each node picks up the progress and status of any matching local download,
 * roots are collected, and findChild links the remaining nodes beneath them. updateNode refetches
 * the same list to post one refreshed node, while failures post an empty list or null.
 */
package com.quavonex.course.ui.detail.catalog

import android.text.TextUtils

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.quavonex.common.BaseViewModel
import com.quavonex.common.network.ResultObserver
import com.quavonex.common.network.model.ResponseResult
import com.quavonex.course.network.Network
import com.quavonex.player.PVDownloadManager

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

class BaseCourseCatalogViewModel : BaseViewModel() {

    private val _data = MutableLiveData<List<CourseCatalog>>()
    val data: LiveData<List<CourseCatalog>> = _data

    private val _playHistory = MutableLiveData<Int>()
    val playHistory: LiveData<Int> = _playHistory

    private val _needLogin = MutableLiveData<Boolean>()
    val needLogin: LiveData<Boolean> = _needLogin

    private val _updateNode = MutableLiveData<CourseCatalog?>()
    val updateNode: LiveData<CourseCatalog?> = _updateNode

    /**
     * Checked before isTeacherBook in getList, so when both are true the collected-course endpoint
     * is used.
     */
    var isCollected = false

    var isTeacherBook = false

    private fun getList(id: Int): Observable<ResponseResult<CourseCatalogResult>> {
        return if (isCollected) {
            Network.courseApi.getCollectedCourseCatalogList(id)
        } else if (isTeacherBook) {
            Network.courseApi.getTeacherBookCatalogList(id)
        } else {
            Network.courseApi.getCourseCatalogList(id)
        }
    }

    /**
     * The catalog request is only issued from inside flatMap, after the play-history response has
     * arrived.
     */
    fun loadData(courseId: Int) {
        Network.courseApi.getPlayHistory(courseId).subscribeOn(Schedulers.io())
            .flatMap {
                // A missing history value is posted as 0.
                _playHistory.postValue(it.data ?: 0)
                getList(courseId)
            }
            .subscribeOn(Schedulers.io())
            .subscribe(object : ResultObserver<CourseCatalogResult>() {
                override fun onSuccess(data: CourseCatalogResult?) {
                    if (data == null || data.list.isEmpty()) {
                        _data.postValue(ArrayList<CourseCatalog>())
                        return
                    }
                    // Each stored download is matched to the first catalog node whose polyvVid
                    // equals its vid; nodes with no matching download keep their existing progress
                    // and status.
                    val downloadArray = PVDownloadManager.getInstance().selectAll()
                    for (info in downloadArray) {
                        data.list.firstOrNull { TextUtils.equals(info.vid, it.polyvVid) }?.apply {
                            // Guarding total avoids dividing by zero; for example, percent 30 of
                            // total 120 gives 100*30/120 = 25. With a non-positive total the
                            // progress is left as is, but the status is still updated.
                            if (info.total > 0) {
                                downloadProgress = (100 * info.percent / info.total).toInt()
                            }
                            status = DownloadMediaInfoWrapper.convertStatus(info.downloadState)
                        }
                    }
                    // Only root nodes are kept at the top level; every other node reaches the UI
                    // only if findChild can attach it beneath a chain leading to a root.
                    val rootList = ArrayList<CourseCatalog>()
                    data.list.forEach {
                        if (it.isRoot) {
                            rootList.add(it)
                        }
                    }
                    findChild(data.list, rootList)
                    _data.postValue(rootList)
                }

                override fun onFail(msg: String) {
                    _data.postValue(ArrayList<CourseCatalog>())
                }

                override fun onResponse(code: Int) {
                    // Code 1000 only raises needLogin and leaves data untouched; any other
                    // non-zero code posts an empty list, and 0 posts nothing here.
                    if (code == 1000) {
                        _needLogin.postValue(true)
                        return
                    }
                    if (code != 0) {
                        _data.postValue(ArrayList<CourseCatalog>())
                    }
                }


                override fun checkLogin(): Boolean {
                    return false
                }
            })
    }

    /**
     * Refetches the whole list from the same endpoint as loadData and posts just the node whose id
     * equals nodeId, or null when none matches.
     */
    fun updateNode(courseId: Int, nodeId: Int) {
        getList(courseId).subscribeOn(Schedulers.io())
            .subscribe(object : ResultObserver<CourseCatalogResult>() {
                override fun onSuccess(data: CourseCatalogResult?) {
                    if (data == null || data.list.isEmpty()) {
                        _data.postValue(ArrayList<CourseCatalog>())
                        return
                    }
                    val node = data.list.firstOrNull { it.id == nodeId }
                    _updateNode.postValue(node)
                }

                override fun onFail(msg: String) {
                    _updateNode.postValue(null)
                }

                override fun checkLogin(): Boolean {
                    return false
                }
            })
    }

    /**
     * For each parent, attaches every source node whose parentId equals the parent's id, then
     * recurses into those children. Roots that gain children stay collapsed while deeper parents
     * are expanded: for root A with child B and grandchild C, A.isExpanded is false and
     * B.isExpanded is true. Each parent scans the whole source list, so the work grows with the
     * number of parents times the list size.
     */
    private fun findChild(sourceList: List<CourseCatalog>, parentList: List<CourseCatalog>) {
        parentList.forEach {
            sourceList.forEach { dest ->
                if (dest.parentId != null && dest.parentId == it.id) {
                    it.addChild(dest)
                }
            }
            if (it.childList.isNotEmpty()) {
                it.isExpanded = !it.isRoot
                findChild(sourceList, it.childList)
            }
        }
    }

}
