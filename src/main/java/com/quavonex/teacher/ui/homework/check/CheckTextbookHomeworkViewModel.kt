/*
 * Builds the homework-checking tree for one student's textbook homework: it loads the homework
 * detail and the textbook's catalog, then marks each catalog entry with its assigned and finished
 * check types. It keeps the root entries that hold any homework and attaches descendants beneath
 * them. The end time and the finished tree are posted as LiveData.
 */
package com.quavonex.teacher.ui.homework.check

import com.quavonex.common.getResponseData
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.quavonex.teacher.BaseViewModel
import com.quavonex.teacher.network.model.HomeworkCatalog
import com.quavonex.teacher.network.model.HomeworkNodeBean

/**
 * 批改教材作业
 */
class CheckTextbookHomeworkViewModel : BaseViewModel() {
    private val _data = MutableLiveData<List<HomeworkCatalog>>()
    val data: LiveData<List<HomeworkCatalog>> = _data
    private val _endTime = MutableLiveData<String>()
    val endTime: LiveData<String> = _endTime

    fun loadData(homeworkId: Int, studentId: Int) {
        ioDispatcher {
            val params = mapOf(
                "jobId" to homeworkId,
                "userId" to studentId
            )
            // If details is null, the end time is posted as empty, the textbook id falls back to 0
            // and the node list stays empty.
            val details = getResponseData { api.getStudentTextbookHomeworkDetail(params) }
            _endTime.postValue(details?.overTime ?: "")

            val courseId = details?.textbookId ?: 0
            // 获取教材目录
            val catalogResult = getResponseData { api.getCourseCatalogList(courseId) }
            val homeworkList = ArrayList<HomeworkNodeBean>()
            homeworkList.addAll(details?.nodeModuleList ?: ArrayList())

            val result = ArrayList<HomeworkCatalog>()

            // Marks catalog entries in place: a node with check types A (status 1) and B (status
            // 0) gives homeworkTypeList [A, B] and finishedTypeList [A].
            catalogResult?.list?.forEach { catalog ->
                homeworkList.firstOrNull { it.nodeId == catalog.id }?.let { nodeBean ->
                    catalog.homeworkTypeList.addAll(nodeBean.checkTypes.map { it.type })
                    catalog.finishedTypeList.addAll(
                        nodeBean.checkTypes.filter { it.status == 1 }.map { it.type })
                }
            }

            // Nodes under the same parent share one root, so one node per parent id is enough; the
            // contains check keeps each root once.
            val list = homeworkList.distinctBy { it.nodeParentId }
            list.forEach { node ->
                findRoot(catalogResult?.list, node.nodeId)?.let {
                    if (!result.contains(it)) {
                        result.add(it)
                    }
                }

            }

            val catalogList = catalogResult?.list ?: ArrayList()
            findChild(catalogList, result)
            _data.postValue(result)
        }
    }

    /**
     * Walks parentId links upward and returns the ancestor whose parentId is null, or null if the
     * id is not in the list.
     */
    private fun findRoot(list: List<HomeworkCatalog>?, id: Int): HomeworkCatalog? {
        if (list.isNullOrEmpty()) {
            return null
        }

        list.forEach {
            if (it.id == id) {
                return it.parentId.let { pid -> if (pid != null) findRoot(list, pid) else it }
            }
        }

        return null
    }

    /**
     * Attaches only entries that have homework types, then recurses into each level that gained
     * children.
     */
    private fun findChild(list: List<HomeworkCatalog>, childList: List<HomeworkCatalog>) {
        childList.forEach { parent ->
            list.forEach { catalog ->
                if (catalog.parentId != null && catalog.parentId == parent.id) {
                    if (catalog.homeworkTypeList.isNotEmpty()) {
                        parent.addChild(catalog)
                    }
                }
            }

            if (parent.childList.isNotEmpty()) {
                // Roots stay collapsed while non-root parents are expanded.
                parent.isExpanded = !parent.isRoot
                findChild(list, parent.childList)
            }
        }
    }
}
