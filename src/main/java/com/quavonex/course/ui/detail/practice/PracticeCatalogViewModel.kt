/*
 * Builds the practice catalog tree for a course and exposes it to the screen through LiveData.
 * loadData fetches the flat catalog list and keeps the isRoot entries as the top level. findChild
 * then links every other entry under its parentId, and the roots are posted to data. updateNode
 * fetches the same list again and posts only the entry with the given id, so one row can be
 * refreshed. All results go out through postValue, which hands them to the main thread, so these
 * callbacks may run on the io thread.
 */
package com.quavonex.course.ui.detail.practice

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.quavonex.common.network.ResultObserver
import com.quavonex.course.network.Network
import com.quavonex.course.network.model.PracticeCatalog
import com.quavonex.course.network.model.PracticeCatalogResult
import com.quavonex.course.ui.BaseViewModel
import io.reactivex.schedulers.Schedulers

class PracticeCatalogViewModel : BaseViewModel() {
    /**
     * Holds root entries only, and their descendants are reached through childList. An empty list
     * is posted for a null or empty response, for a failure, and for a non-zero code other than
     * 1000, so the view can clear itself.
     */
    private val _data = MutableLiveData<List<PracticeCatalog>>()
    val data: LiveData<List<PracticeCatalog>>
        get() = _data
    private val _playHistory = MutableLiveData<Int>()
    val playHistory: LiveData<Int>
        get() = _playHistory
    private val _needLogin = MutableLiveData<Boolean>()
    val needLogin: LiveData<Boolean>
        get() = _needLogin
    private val _updateNode = MutableLiveData<PracticeCatalog?>()
    val updateNode: LiveData<PracticeCatalog?>
        get() = _updateNode

    fun loadData(courseId: Int) {
        Network.courseApi.getPracticeCatalogList(courseId)
            .subscribeOn(Schedulers.io())
            .subscribe(object : ResultObserver<PracticeCatalogResult?>() {
                override fun onSuccess(data: PracticeCatalogResult?) {
                    if (data == null || data.list.isNullOrEmpty()) {
                        this@PracticeCatalogViewModel._data.postValue(ArrayList())
                    } else {
                        val list = ArrayList<PracticeCatalog>()
                        for (portalCatalog in data.list!!) {
                            if (portalCatalog.isRoot) {
                                list.add(portalCatalog)
                            }
                        }
                        // findChild changes the fetched objects in place, so the roots posted next
                        // already carry the whole tree.
                        findChild(data.list!!, list)
                        this@PracticeCatalogViewModel._data.postValue(list)
                    }
                }

                override fun onFail(msg: String) {
                    this@PracticeCatalogViewModel._data.postValue(ArrayList())
                }

                // Code 1000 only raises needLogin and leaves data unchanged. Code 0 posts nothing
                // here.
                override fun onResponse(code: Int) {
                    // 1000: login required, 0: success
                    if (code == 1000) {
                        this@PracticeCatalogViewModel._needLogin.postValue(true)
                    } else if (0 != code) {
                        this@PracticeCatalogViewModel._data.postValue(ArrayList())
                    }
                }

                override fun checkLogin(): Boolean {
                    return false
                }
            })
    }

    // Recursively attaches each catalog entry to its parent node
    private fun findChild(sourceList: List<PracticeCatalog>, parentList: List<PracticeCatalog>) {
        // Example: take roots [A id 1], with B (id 2, parentId 1) and C (parentId 2) in the
        // source. A gets B and is collapsed because it is a root. B then gets C and is expanded. C
        // has no children, so the recursion stops there. Each parent rescans the whole source
        // list.
        for (parent in parentList) {
            for (child in sourceList) {
                if (child.parentId != null && child.parentId == parent.id) {
                    parent.addChild(child)
                }
            }
            // isExpanded is set only on nodes that received children. Leaf nodes keep their
            // existing value.
            if (parent.childList.isNotEmpty()) {
                parent.isExpanded = !parent.isRoot
                findChild(sourceList,parent.childList)
            }
        }
    }

    fun updateNode(courseId: Int, nodeId: Int) {
        Network.courseApi.getPracticeCatalogList(courseId)
            .subscribeOn(Schedulers.io())
            .subscribe(object : ResultObserver<PracticeCatalogResult?>() {
                override fun onSuccess(data: PracticeCatalogResult?) {
                    if (data == null || data.list.isNullOrEmpty()) {

                    } else {
                        // firstOrNull posts null when no entry has nodeId. A null or empty
                        // response posts nothing.
                        val updateNode = data.list!!.firstOrNull {
                            it.id==nodeId
                        }
                        _updateNode.postValue(updateNode)
                    }
                }

                override fun checkLogin(): Boolean {
                    return false
                }

                override fun onFail(msg: String) {

                }
            })
    }
}
