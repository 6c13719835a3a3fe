/*
 * Loads a course's wrong-answer catalog as a tree and exposes it through LiveData. loadData
 * fetches the flat list, keeps isRoot entries as the top level, and lets findChild link the rest
 * by parentId before posting the roots to data. updateNode fetches the list again after one node
 * changes. It then either posts that node alone to updateNode or rebuilds and reposts the whole
 * tree, so observers must handle both streams. Values go out through postValue because the
 * callbacks may run on the io thread.
 */
package com.quavonex.course.ui.detail.wrong

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.quavonex.common.network.ResultObserver
import com.quavonex.course.network.Network
import com.quavonex.course.network.model.PracticeCatalog
import com.quavonex.course.network.model.PracticeCatalogResult
import com.quavonex.course.ui.BaseViewModel
import io.reactivex.schedulers.Schedulers

class WrongCatalogViewModel : BaseViewModel() {

    /**
     * Holds root entries only. An empty list is posted for a null or empty response, for a
     * failure, or for a non-zero code other than 1000.
     */
    private val _data = MutableLiveData<List<PracticeCatalog>>()
    val data: LiveData<List<PracticeCatalog>>
        get() = _data

    private val _needLogin = MutableLiveData<Boolean>()
    val needLogin: LiveData<Boolean>
        get() = _needLogin

    private val _updateNode = MutableLiveData<PracticeCatalog?>()
    val updateNode: LiveData<PracticeCatalog?>
        get() = _updateNode

    fun loadData(courseId: Int) {
        Network.courseApi.getWrongCatalogList(courseId)
            .subscribeOn(Schedulers.io())
            .subscribe(object : ResultObserver<PracticeCatalogResult?>() {
                override fun onSuccess(data: PracticeCatalogResult?) {
                    if (data == null || data.list.isNullOrEmpty()) {
                        this@WrongCatalogViewModel._data.postValue(ArrayList())
                    } else {
                        val list = ArrayList<PracticeCatalog>()
                        for (portalCatalog in data.list!!) {
                            if (portalCatalog.isRoot) {
                                list.add(portalCatalog)
                            }
                        }
                        findChild(data.list!!, list)
                        this@WrongCatalogViewModel._data.postValue(list)
                    }
                }

                override fun onFail(msg: String) {
                    this@WrongCatalogViewModel._data.postValue(ArrayList())
                }

                // Code 1000 raises needLogin without touching data. Code 0 posts nothing here.
                override fun onResponse(code: Int) {
                    // 1000: login required, 0: success
                    if (code == 1000) {
                        this@WrongCatalogViewModel._needLogin.postValue(true)
                    } else if (0 != code) {
                        this@WrongCatalogViewModel._data.postValue(ArrayList())
                    }
                }

                override fun checkLogin(): Boolean {
                    return false
                }
            })
    }

    fun updateNode(courseId: Int, nodeId: Int) {
        Network.courseApi.getWrongCatalogList(courseId)
            .subscribeOn(Schedulers.io())
            .subscribe(object : ResultObserver<PracticeCatalogResult?>() {
                override fun onSuccess(data: PracticeCatalogResult?) {
                    // An empty refetch clears the whole tree here, whereas the practice view model
                    // posts nothing in this case.
                    if (data == null || data.list.isNullOrEmpty()) {
                        this@WrongCatalogViewModel._data.postValue(ArrayList())
                    } else {
                        val updateNode = data.list!!.firstOrNull {
                            it.id == nodeId
                        }
                        // Node still has wrong answers: update it in place; otherwise rebuild the whole tree
                        if(updateNode!=null && (updateNode.incorrectCount==null||updateNode.incorrectCount!=0)){
                            this@WrongCatalogViewModel._updateNode.postValue(updateNode)
                        }else {
                            val list = ArrayList<PracticeCatalog>()
                            for (portalCatalog in data.list!!) {
                                if (portalCatalog.isRoot) {
                                    list.add(portalCatalog)
                                }
                            }
                            // This is the same root selection and linking as loadData, so the
                            // rebuilt tree replaces the old one in data.
                            findChild(data.list!!, list)
                            this@WrongCatalogViewModel._data.postValue(list)
                        }
                    }
                }

                override fun checkLogin(): Boolean {
                    return false
                }

                override fun onFail(msg: String) {

                }
            })
    }

    // Recursively attaches each catalog entry to its parent node
    private fun findChild(sourceList: List<PracticeCatalog>, parentList: List<PracticeCatalog>) {
        // One call scans the full source list for each parent. A root with children is left
        // collapsed, while every non-root parent with children is expanded. Leaves stop the
        // recursion.
        for (parent in parentList) {
            for (child in sourceList) {
                if (child.parentId != null && child.parentId == parent.id) {
                    parent.addChild(child)
                }
            }
            if (parent.childList.isNotEmpty()) {
                parent.isExpanded = !parent.isRoot
                findChild(sourceList, parent.childList)
            }
        }
    }
}
