/*
 * Loads one student's homework detail and the textbook's practice catalog, then turns them into a
 * tree of catalog nodes for display. loadData fetches the detail first, because its textbookId
 * selects which course list is requested. Each catalog is tagged with the homework's question
 * types and its finished types. Only catalogs that are in the homework, or have a descendant that
 * is, are kept. findChild then links the kept catalogs under the roots, and the deadline and tree
 * are published through endTime and data.
 */
package com.quavonex.teacher.ui.homework.check

import com.quavonex.common.getResponseData
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.quavonex.teacher.BaseViewModel
import com.quavonex.teacher.network.model.HomeworkNodeBean
import com.quavonex.teacher.network.model.PracticeCatalog

class CheckPracticeHomeworkViewModel : BaseViewModel() {

    private val _endTime = MutableLiveData<String>()
    val endTime: LiveData<String> = _endTime

    private val _data = MutableLiveData<List<PracticeCatalog>>()
    val data: LiveData<List<PracticeCatalog>> = _data

    fun loadData(
        homeworkId: Int,
        studentId: Int
    ) {
        ioDispatcher {
            //获取作业明细
            val details = getResponseData {
                api.getStudentTextbookHomeworkDetail(
                    mapOf(
                        "jobId" to homeworkId,
                        "userId" to studentId
                    )
                )
            }

            //获取课程数据
            val courseData = getResponseData {
                // When the detail is missing, textbook id 0 is requested.
                api.getCoursePracticeList(
                    details?.textbookId ?: 0
                )
            }

            //作业包含的章节列表
            val homeworkNodeList = ArrayList<HomeworkNodeBean>().also { it.addAll(details?.catalogModuleList ?: arrayListOf()) }
            // A missing detail or overTime posts an empty string rather than null.
            _endTime.postValue(details?.overTime ?: "")

            //只保留自身或子章节存在于作业章节列表中的章节
            val catalogList = ArrayList<PracticeCatalog>()
            courseData?.list?.forEach { m ->
                //作业题型及已完成的题型
                val moduleBean = homeworkNodeList.find { i -> i.nodeId == m.id }
                moduleBean?.let {
                    val homeworkTypeList = it.checkTypes.map { i -> i.type }
                    m.homeworkTypeList.addAll(homeworkTypeList)
                    // Only status 1 counts as finished; checkTypes [(7,1),(3,0)] gives homework
                    // types [7,3] and finished types [7].
                    val finishedTypeList = it.checkTypes.filter { i -> i.status == 1 }.map { i -> i.type }
                    m.finishedTypeList.addAll(finishedTypeList)
                }

                // Any ancestor of a kept catalog is also kept, since its descendant search reaches
                // the same homework node.
                if (isCatalogValid(
                        catalogList = courseData.list,
                        targetId = m.id,
                        nodeList = homeworkNodeList.map { i -> i.nodeId }.toList()
                    )
                ) {
                    catalogList.add(m)
                }
            }

            // findChild fills these root objects in place, so newData holds the whole tree once it
            // returns.
            val newData = ArrayList<PracticeCatalog>(catalogList.filter { i -> i.isRoot })
            findChild(catalogList, newData)

            _data.postValue(newData)
        }
    }

    private fun isCatalogValid(
        catalogList: List<PracticeCatalog>?,
        targetId: Int,
        nodeList: List<Int>
    ): Boolean {
        // Without a catalog list, nothing is kept.
        if (catalogList == null) {
            return false
        }

        if (nodeList.contains(targetId)) {
            return true
        }

        // Example: with homework node 5, parent 2 and grandparent 1, catalog 1 passes because
        // child 2 has child 5 in nodeList.
        val childList: List<PracticeCatalog> = catalogList.filter { i -> i.parentId == targetId }
        if (childList.isNullOrEmpty()) {
            return false
        }

        for (child in childList) {
            if (isCatalogValid(catalogList, child.id, nodeList)) {
                return true
            }
        }

        return false
    }

    private fun findChild(
        source: List<PracticeCatalog>,
        list: List<PracticeCatalog>
    ) {
        // Each parent scans the whole source for entries whose parentId matches, then recurses
        // into the children it found, so recursion depth equals tree depth.
        for (parent in list) {
            source.forEach {
                if (it.parentId == parent.id) {
                    parent.addChild(it)
                }
            }

            if (parent.childList.isNotEmpty()) {
                // Roots with children stay collapsed, and nested parents with children open
                // expanded.
                parent.isExpanded = !parent.isRoot
                findChild(source, parent.childList)
            }
        }
    }
}
