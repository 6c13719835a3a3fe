/*
 * Builds the catalog tree for a homework on an IO coroutine. It fetches the course catalog and the
 * homework detail, appends to each catalog node the check types chosen for it, and then links
 * nodes into a tree under the root ones. The end time and the root list are posted through
 * LiveData for the screen to observe.
 */
package com.quavonex.teacher.ui.homework.review

import com.quavonex.common.getResponseData
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.quavonex.teacher.BaseViewModel
import com.quavonex.teacher.network.model.HomeworkCatalog
import com.quavonex.teacher.network.model.HomeworkNodeBean

class ReviewHomeworkViewModel : BaseViewModel() {

    private val _data = MutableLiveData<List<HomeworkCatalog>>()
    val data: LiveData<List<HomeworkCatalog>>
        get() = _data

    private val _endTime = MutableLiveData<String>()
    val endTime: LiveData<String>
        get() = _endTime

    /**
     * If the catalog is null, an empty list is posted; if the homework is null, the end time is
     * posted as "".
     */
    fun loadData(courseId: Int, homeworkId: Int) {
        ioDispatcher {
            val dic = getResponseData {
                api.getCourseCatalogList(courseId)
            }
            val sourceList = ArrayList<HomeworkNodeBean>()
            val homework = getResponseData { api.getTextbookHomeworkDetail(homeworkId) }
            sourceList.addAll(homework?.nodeModuleList ?: arrayListOf())
            _endTime.postValue(homework?.overTime ?: "")
            val finalList = ArrayList<HomeworkCatalog>()
            dic?.list?.forEach {
                // Only the first match is used. For example, a catalog node with id 5 and a
                // homework node with nodeId 5 whose checkTypes have types 1 and 3 gets 1 and 3
                // appended.
                val node = sourceList.firstOrNull { cell -> cell.nodeId == it.id }
                if (node != null) {
                    it.homeworkTypeList.addAll(node.checkTypes.map { cell -> cell.type })
                }
                if (it.isRoot) {
                    finalList.add(it)
                }
            }

            findChild(dic?.list ?: arrayListOf(), finalList)
            _data.postValue(finalList)
        }
    }

    /**
     * Works depth first: each parent takes every source node whose parentId equals its id. Roots
     * stay collapsed and nested parents are expanded. For example, with root A (id 1), B (parentId
     * 1) and C (parentId = B's id), A gets B and stays collapsed, then B gets C and is expanded.
     */
    private fun findChild(
        sourceList: List<HomeworkCatalog>,
        parentList: List<HomeworkCatalog>,
    ) {
        parentList.forEach { parent ->
            sourceList.forEach { child ->
                if (child.parentId == parent.id) {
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
