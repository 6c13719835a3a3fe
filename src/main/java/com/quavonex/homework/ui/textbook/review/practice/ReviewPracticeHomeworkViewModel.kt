/*
 * Builds the practice catalog tree for a textbook homework and publishes the homework's end time.
 * loadData fetches the homework unless homeworkDetails is already set, then fetches the course
 * practice list by courseId. It tags each catalog with the check types and finished types of its
 * matching homework node, keeps catalogs that lead to a node, and links children under the root
 * catalogs before posting the tree. updateNode refetches the homework and posts the one node
 * matching the given id. Both run inside ioDispatcher and report through postValue.
 */
package com.quavonex.homework.ui.textbook.review.practice

import com.quavonex.common.getResponseData
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.quavonex.common.BaseViewModel
import com.quavonex.homework.network.HomeworkDetails
import com.quavonex.homework.network.HomeworkNodeBean
import com.quavonex.homework.network.Network
import com.quavonex.homework.network.PracticeCatalog

class ReviewPracticeHomeworkViewModel : BaseViewModel() {
    private val _endTime = MutableLiveData<String>()
    val endTime: LiveData<String> = _endTime


    private val _data = MutableLiveData<List<PracticeCatalog>>()
    val data: LiveData<List<PracticeCatalog>> = _data

    var homeworkId = 0
    var courseId = 0

    private val _updateNode = MutableLiveData<HomeworkNodeBean?>()
    val updateNode: LiveData<HomeworkNodeBean?> = _updateNode
    var homeworkDetails: HomeworkDetails? = null

    // jobId:课程作业ID
    fun loadData(jobId: Int) {
        ioDispatcher {
            // A preset homeworkDetails skips this request. If both are null, endTime becomes
            // empty, homeworkId becomes 0 and courseId keeps its previous value.
            val homework = homeworkDetails ?: getResponseData {
                Network.homeworkApi.getTextbookHomework(jobId)
            }
            _endTime.postValue(homework?.overTime ?: "")
            homeworkId = homework?.id ?: 0
            // courseId must be settled here, because the practice list below is requested with it.
            courseId = homework?.textbookId ?: courseId

            val practiceList = getResponseData {
                Network.homeworkApi.getCoursePracticeList(courseId)
            }
            val nodeList = ArrayList<HomeworkNodeBean>()
            nodeList.addAll(homework?.catalogModuleList ?: ArrayList())
            val catalogs = ArrayList<PracticeCatalog>()
            practiceList?.list?.forEach { cat ->
                val nodeCat = nodeList.firstOrNull { it.nodeId == cat.id }
                if (nodeCat != null) {
                    // These lists are added to, not replaced, on the fetched catalog objects.
                    cat.homeworkTypeList.addAll(nodeCat.checkTypes.map { it.type })
                    cat.finishedTypeList.addAll(nodeCat.checkTypes.filter { it.status == 1 }
                        .map { it.type })
                }
                if (isCatalogValid(practiceList.list, cat.id, nodeList.map { it.nodeId })) {
                    catalogs.add(cat)
                }
            }
            val root = ArrayList<PracticeCatalog>()
            root.addAll(catalogs.filter { it.isRoot })
            findChild(catalogs, root)
            _data.postValue(root)
        }
    }

    /**
     * 在模块考核列表数据中查找指定的模块[targetId]是否在有效的模块列表[nodeList]中
     *
     * 在[nodeList]列表中，不管知识点还是非知识点的模块都是可以进行练习的。
     * 只要知识点在[nodeList]中即可显示知识点的父目录和父目录的父目录...直到根目录。
     *
     * @param sourceList 由接口返回的模块列表
     * @param targetId 目标模块ID
     *
     */
    private fun isCatalogValid(
        sourceList: List<PracticeCatalog>?,
        targetId: Int,
        nodeList: List<Int>
    ): Boolean {
        if (sourceList == null) return false
        // For the chain A→B→C with node list [C], C matches directly, B is valid through C, and A
        // is valid through B. A leaf that is not in the list is invalid.
        if (nodeList.any { it == targetId }) {
            return true
        } else {
            val list = sourceList.filter { it.parentId == targetId }
            if (list.isEmpty()) return false
            return list.any { isCatalogValid(sourceList, it.id, nodeList) }
        }
    }

    /**
     * Depth-first: each parent collects the source catalogs whose parentId equals its id, then
     * recurses into those children.
     */
    private fun findChild(sourceList: List<PracticeCatalog>, parentList: List<PracticeCatalog>) {
        parentList.forEach { parent ->
            sourceList.forEach { child ->
                if (child.parentId == parent.id) {
                    parent.addChild(child)
                }
            }
            if (parent.childList.isNotEmpty()) {
                // Root parents stay collapsed and non-root parents open expanded.
                parent.isExpanded = !parent.isRoot
                findChild(sourceList, parent.childList)
            }
        }
    }

    fun updateNode(jobId: Int, nodeId: Int) {
        ioDispatcher {
            val homework = getResponseData { Network.homeworkApi.getTextbookHomework(jobId) }
            // Posts null when the homework or the node is missing.
            val homeworkNodeBean = homework?.catalogModuleList?.firstOrNull { it.nodeId == nodeId }
            _updateNode.postValue(homeworkNodeBean)
        }
    }
}
