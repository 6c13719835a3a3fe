/*
 * Builds the chapter tree shown when reviewing a practice homework. On the IO dispatcher,
 * `loadData` fetches the course's practice catalog and the homework detail, then posts the
 * deadline. It tags each catalog node with the check types of its matching homework node and
 * collects the root nodes. `findChild` then attaches children recursively before the root list is
 * posted to `data`.
 */
package com.quavonex.teacher.ui.homework.review

import com.quavonex.common.getResponseData
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.quavonex.teacher.BaseViewModel
import com.quavonex.teacher.network.model.HomeworkNodeBean
import com.quavonex.teacher.network.model.PracticeCatalog

class ReviewPracticeHomeworkViewModel : BaseViewModel() {
    private val _data = MutableLiveData<List<PracticeCatalog>>()
    val data: LiveData<List<PracticeCatalog>> = _data
    private val _endTime = MutableLiveData<String>()
    val endTime: LiveData<String> = _endTime

    /**
     * 加载章节数据
     */
    fun loadData(courseId: Int, homeworkId: Int) {
        ioDispatcher {
            val catalogList = getResponseData { api.getCoursePracticeList(courseId) }
            val checkTypeList = arrayListOf<HomeworkNodeBean>()
            val detail = getResponseData { api.getTextbookHomeworkDetail(homeworkId) }
            // Posts an empty string when the detail is missing, which the activity's observer
            // ignores.
            _endTime.postValue(detail?.overTime ?: "")
            checkTypeList.addAll(detail?.catalogModuleList ?: arrayListOf())
            val rootList = arrayListOf<PracticeCatalog>()
            catalogList?.list.orEmpty().forEach { catalog ->
                checkTypeList.firstOrNull { it.nodeId == catalog.id }?.let {
                    catalog.homeworkTypeList.addAll(it.checkTypes.map { it.type })
                }
                if (catalog.isRoot) {
                    rootList.add(catalog)
                }
            }
            // Passes the full flat list so that every level searches all nodes. For example, root
            // A finds child B here, and B's children are found in the recursive call on A's child
            // list.
            findChild(catalogList?.list ?: arrayListOf(), rootList)
            _data.postValue(rootList)
        }
    }

    private fun findChild(
        srcData: List<PracticeCatalog>,
        childData: List<PracticeCatalog>
    ) {
        // Each parent scans the whole source list for items whose `parentId` equals its `id`.
        // Parents with children are expanded unless they are roots, so top-level chapters start
        // collapsed while deeper levels start open.
        for (parent in childData) {
            srcData.forEach { child ->
                if (child.parentId == parent.id) {
                    parent.addChild(child)
                }
            }
            if (parent.childList.isNotEmpty()) {
                parent.isExpanded = !parent.isRoot
                findChild(srcData, parent.childList)
            }
        }
    }
}
