/*
 * Fetches a course's collected practice catalog as a flat list, rebuilds it into a tree of root
 * nodes with nested children, and publishes the result through LiveData for the screen to observe.
 * loadData keeps the fetched flat list in originList as a snapshot. updateNode fetches again and
 * compares against that snapshot to work out which node vanished, posting it to deleteNode, or
 * else republishes the rebuilt tree. Because findDeletedNode returns null while originList is
 * empty, deletion detection finds nothing unless loadData has succeeded first. Every result is
 * posted from the io scheduler, so postValue is used rather than setValue.
 */
package com.quavonex.course.ui.collection.practice

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.quavonex.common.network.ResultObserver
import com.quavonex.course.network.Network
import com.quavonex.course.network.model.PracticeCatalog
import com.quavonex.course.network.model.PracticeCatalogResult
import com.quavonex.course.ui.BaseViewModel

import io.reactivex.schedulers.Schedulers

class CollectedPracticeViewModel : BaseViewModel() {
    /**
     * Flat snapshot of the last list loaded by loadData; only loadData replaces it, and
     * findDeletedNode reads it.
     */
    private val originList = ArrayList<PracticeCatalog>()
    private val _data = MutableLiveData<List<PracticeCatalog>>()
    val data: LiveData<List<PracticeCatalog>> = _data

    private val _needLogin = MutableLiveData<Boolean>()
    val needLogin: LiveData<Boolean> = _needLogin

    private val _updateNode = MutableLiveData<PracticeCatalog>()
    val updateNode: LiveData<PracticeCatalog> = _updateNode

    private val _deleteNode = MutableLiveData<PracticeCatalog>()
    val deleteNode: LiveData<PracticeCatalog> = _deleteNode

    fun loadData(courseId: Int) {
        Network.courseApi.getCollectedPracticeCatalogList(courseId)
            .subscribeOn(Schedulers.io())
            .subscribe(object : ResultObserver<PracticeCatalogResult>() {

                override fun onSuccess(data: PracticeCatalogResult?) {
                    // A null response or an empty list still posts an empty list, so observers
                    // always get a value to show an empty state from.
                    if (data != null && !data.list.isNullOrEmpty()) {
                        originList.clear()
                        originList.addAll(data.list)

                        // Only roots go into the published list; findChild then hangs every other
                        // item under its parent, so non-root items reach the UI only as
                        // descendants.
                        val resultList = ArrayList<PracticeCatalog>()
                        for (item in data.list) {
                            if (item.isRoot) {
                                resultList.add(item)
                            }
                        }
                        findChild(data.list, resultList)
                        _data.postValue(resultList)
                    } else {
                        _data.postValue(ArrayList())
                    }
                }

                override fun onFail(msg: String) {
                    _data.postValue(ArrayList())
                }

                // Code 1000 raises needLogin without touching data; any other non-zero code posts
                // an empty list, and 0 posts nothing here.
                override fun onResponse(code: Int) {
                    if (code == 1000) {
                        _needLogin.postValue(true)
                    } else if (code != 0) {
                        _data.postValue(ArrayList())
                    }
                }

                override fun checkLogin() = false
            })
    }

    fun updateNode(courseId: Int, nodeId: Int) {
        Network.courseApi.getCollectedPracticeCatalogList(courseId)
            .subscribeOn(Schedulers.io())
            .subscribe(object : ResultObserver<PracticeCatalogResult>() {

                override fun onSuccess(data: PracticeCatalogResult?) {
                    if (data != null && !data.list.isNullOrEmpty()) {
                        // When the node is still present in the new list, nothing is posted.
                        val item = data.list.firstOrNull { item -> item.id == nodeId }
                        if (item == null) {
                            // 检测节点是否被删除
                            try {
                                val deletedNode = findDeletedNode(nodeId, data.list)
                                if (deletedNode != null) {
                                    // Posting the deleted node and returning skips the tree
                                    // rebuild, so observers of deleteNode handle the removal
                                    // themselves.
                                    _deleteNode.postValue(deletedNode)
                                    return
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }

                            // Reached when the node is missing but no deleted ancestor could be
                            // traced from the snapshot, so the whole tree is republished instead.
                            val resultList = ArrayList<PracticeCatalog>()
                            for (catalog in data.list) {
                                if (catalog.isRoot) {
                                    resultList.add(catalog)
                                }
                            }
                            findChild(data.list, resultList)
                            _data.postValue(resultList)
                        }
                    } else {
                        _data.postValue(ArrayList())
                        _updateNode.postValue(null)
                    }
                }

                override fun onFail(msg: String) {
                }

                override fun checkLogin() = false
            })
    }

    /**
     * Returns the highest missing ancestor of nodeId whose parent still exists in newList, or a
     * missing root. Example: the snapshot holds root A(1), B(2, parent 1) and C(3, parent 2), and
     * the new list holds only A. For id 3, C is missing and not a root, and its parent 2 is also
     * missing, so the search recurses with id 2. B is missing and its parent 1 is present, so B is
     * returned. Returns null if the node was never in the snapshot, still exists, or its parent
     * chain breaks inside the snapshot.
     */
    private fun findDeletedNode(nodeId: Int, newList: List<PracticeCatalog>): PracticeCatalog? {
        if (originList.isEmpty()) {
            return null
        }
        val item = newList.find { it.id == nodeId }
        val oldItem = originList.find { it.id == nodeId }
        if (oldItem == null) {
            return null
        }
        if (item != null) {         // 节点未被删除
            return null
        }
        if (oldItem.isRoot) {  // 如果是根节点，则被删除
            return oldItem
        }
        // 如果父节点存在于新的列表中
        val parentItem = newList.find { item -> item.id == oldItem.parentId }
        if (parentItem != null) {
            return oldItem
        } else {
            // 如果父节点不存在于新列表，则从原列表中查找父节点继续判断
            val parent = originList.find { parent -> parent.id == oldItem.parentId } ?: return null
            return findDeletedNode(parent.id, newList)
        }
    }
    /**
     * 生成树形结构列表
     */
    private fun findChild(sourceList: List<PracticeCatalog>,
                          parentList: List<PracticeCatalog>) {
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
