/*
 * Loads a textbook homework and builds the tree of catalog nodes to show for it, refreshes single
 * homework nodes, and checks access before opening one; every request runs in ioDispatcher and
 * reports through postValue to LiveData. loadData fetches the homework details (unless
 * homeworkDetails is already set), then the course catalog. It tags each catalog entry with its
 * matching node's check types and the finished ones (status 1), collects the distinct root
 * ancestors, and hangs child entries under them.
 */
package com.quavonex.homework.ui.textbook.review

import com.quavonex.common.getResponseData
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.quavonex.common.BaseViewModel
import com.quavonex.english.network.model.WordsCard
import com.quavonex.homework.network.HomeworkCatalog
import com.quavonex.homework.network.HomeworkDetails
import com.quavonex.homework.network.HomeworkNodeBean
import com.quavonex.homework.network.Network
import com.quavonex.english.network.Network as EnglishNetwork

class ReviewTextbookHomeworkViewModel : BaseViewModel() {
    var courseId = 0
    var homeworkId = 0
    /**
     * When set before loadData, the homework details request is skipped and this value is used.
     */
    var homeworkDetails: HomeworkDetails? = null
    private val _endTime = MutableLiveData<String>()
    val endTime: LiveData<String> = _endTime
    private val _data = MutableLiveData<List<HomeworkCatalog>>()
    val data: LiveData<List<HomeworkCatalog>> = _data
    private val _updateNode = MutableLiveData<HomeworkNodeBean>()
    val updateNode: LiveData<HomeworkNodeBean> = _updateNode

    fun loadData(jobId: Int) {
        ioDispatcher {
            var details = homeworkDetails
            if (details == null) {
                details = getResponseData { Network.homeworkApi.getTextbookHomework(jobId) }
            }
            _endTime.postValue(details?.overTime ?: "")
            homeworkId = details?.id ?: 0
            // Keeps the current courseId if the details are null.
            courseId = details?.textbookId ?: courseId
            val catalog = getResponseData { Network.homeworkApi.getCourseCatalogList(courseId) }
            val folders = details?.nodeModuleList ?: arrayListOf()
            // Mutates catalog entries in place; entries without a matching folder keep their type
            // lists unchanged.
            catalog?.list?.forEach {
                val f = folders.find { f -> f.nodeId == it.id }
                if (f != null) {
                    it.homeworkTypeList.addAll(f.checkTypes.map { f -> f.type })
                    it.finishedTypeList.addAll(f.checkTypes.filter { f -> f.status == 1 }
                        .map { f -> f.type })
                }
            }
            val list: ArrayList<HomeworkCatalog> = arrayListOf()
            val roots = HashSet<Int>()
            folders.forEach {
                // Only the first folder seen for each nodeParentId is traced to its root; later
                // folders with that parent are skipped.
                if (roots.add(it.nodeParentId)) {
                    val root = findRoot(catalog?.list, it.nodeId)
                    // The contains check stops one root from being added twice when different
                    // parents lead to it.
                    if (root?.let { r -> !list.contains(r) } == true) {
                        list.add(root)
                    }
                }
            }
            val catalogList: List<HomeworkCatalog> = catalog?.list ?: arrayListOf()
            findChild(catalogList, list)
            _data.postValue(list)
        }
    }

    /**
     * Follows parentId links upward: with entries 5 (parent 2) and 2 (no parent), findRoot(list,
     * 5) returns entry 2. Returns null if id, or any ancestor on the way, is not in the list.
     */
    private fun findRoot(
        data: List<HomeworkCatalog>?,
        id: Int
    ): HomeworkCatalog? {
        if (data.isNullOrEmpty()) return null
        data.forEach {
            if (it.id == id) {
                return if (it.parentId != null)
                    findRoot(data, it.parentId!!)
                else
                    it
            }
        }
        return null
    }


    /**
     * Attaches each d1 entry whose parentId equals a d2 node's id and that has at least one
     * homework type, then recurses into the new children, so branches without homework are left
     * out. Nodes with children are set expanded unless they are roots.
     */
    private fun findChild(d1: List<HomeworkCatalog>, d2: List<HomeworkCatalog>) {
        d2.forEach { d ->
            d1.forEach { child ->
                if (child.parentId != null && child.parentId == d.id && child.homeworkTypeList.isNotEmpty()) {
                    d.addChild(child)
                }
            }
            if (d.childList.isNotEmpty()) {
                d.isExpanded = !d.isRoot()
                findChild(d1, d.childList)
            }
        }
    }

    fun updateNode(jobId: Int, nodeId: Int) {
        ioDispatcher {
            // Refetches the whole homework and posts only the module for nodeId, or null if it is
            // absent.
            val homework = getResponseData { Network.homeworkApi.getTextbookHomework(jobId) }
            val node = homework?.nodeModuleList?.find { it.nodeId == nodeId }
            _updateNode.postValue(node)
        }
    }

    private val _jumpWords = MutableLiveData<Triple<Int, Int, List<WordsCard>>>()
    val jumpWords: LiveData<Triple<Int, Int, List<WordsCard>>> = _jumpWords
    private val _jumpReading = MutableLiveData<Pair<Int, HomeworkCatalog?>>()
    val jumpReading: LiveData<Pair<Int, HomeworkCatalog?>> = _jumpReading

    /**
     * 检查权限
     */
    fun checkAuthority(type: Int, node: HomeworkCatalog) {
        ioDispatcher {
            val isPay = getResponseData {
                Network.homeworkApi.checkAuthority(node.id, 3)
            }
            // A failed request or no authority posts jumpReading with a null node, whatever the
            // type.
            if (isPay == null || !isPay.hasAuthority()) {
                _jumpReading.postValue(Pair(type, null))
            } else {
                // Types 1 and 2 load the node's word cards and post through jumpWords; any other
                // type posts the node through jumpReading.
                if (type == 1 || type == 2) {
                    val params = mapOf(
                        "belongId" to node.id,
                        "belongType" to 1
                    )
                    val data = getResponseData {
                        EnglishNetwork.englishApi.getWordsList(params)
                    }
                    // Posts an empty list when the word request returns nothing.
                    _jumpWords.postValue(Triple(type, node.id, data?.list ?: arrayListOf()))
                } else {
                    _jumpReading.postValue(Pair(type, node))
                }
            }
        }
    }
}
