/*
 * Loads a course's catalog as a tree for choosing homework nodes, and saves the chosen nodes.
 * loadData fetches the flat catalog and, when given a homework id, copies that homework's checked
 * types onto matching nodes. It then picks the root nodes and links children to them with the
 * recursive findChild, posting the roots to data. confirm turns the chapter and practice
 * selections into two JSON strings, sends them with the homework fields, and posts true or false
 * to result.
 */
package com.quavonex.teacher.ui.homework.create

import com.quavonex.common.getResponseData
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.quavonex.teacher.BaseViewModel
import com.quavonex.teacher.network.model.HomeworkCatalog
import com.quavonex.teacher.network.model.HomeworkNodeBean
import com.quavonex.teacher.network.model.PracticeCatalog

class CreateHomeworkViewModel : BaseViewModel() {

    val chapterList = arrayListOf<HomeworkCatalog>()
    val practiceList = arrayListOf<PracticeCatalog>()

    private val _endTime = MutableLiveData<String>()
    val endTime: LiveData<String> = _endTime

    private val _data = MutableLiveData<List<HomeworkCatalog>>()
    val data: LiveData<List<HomeworkCatalog>> = _data

    private val _result = MutableLiveData<Boolean>()
    val result: LiveData<Boolean> = _result

    /**
     * loadData resets this to false each time it runs.
     */
    var dataChanged = false

    fun loadData(courseId: Int, homeworkId: Int?) {
        ioDispatcher {
            chapterList.clear()
            dataChanged = false
            val response = getResponseData { api.getCourseCatalogList(courseId) }

            // Stays empty when homeworkId is null, so no types are merged into the catalog.
            var checkList = arrayListOf<HomeworkNodeBean>()

            if (homeworkId != null) {
                val homeworkDetailResponse = getResponseData {
                    api.getTextbookHomeworkDetail(homeworkId)
                }

                checkList.addAll(homeworkDetailResponse?.nodeModuleList ?: arrayListOf())
                // Posted only when a homework id is given; a missing overTime posts an empty
                // string.
                _endTime.postValue(homeworkDetailResponse?.overTime ?: "")
            }

            val list = arrayListOf<HomeworkCatalog>()
            response?.list?.forEach {
                // Only the first saved node whose nodeId equals the catalog id is used, and its
                // types are appended to that node's homeworkTypeList.
                checkList.find { homeworkNodeBean -> homeworkNodeBean.nodeId == it.id }?.also { nodeBean ->
                    it.homeworkTypeList.addAll(nodeBean.checkTypes.map { type -> type.type })
                }

                if (it.isRoot) {
                    list.add(it)
                }
            }

            val allList = response?.list ?: arrayListOf()

            // Searches the whole flat list for children of each root, so nodes whose parent is
            // absent never appear in the tree.
            findChild(allList, list)

            _data.postValue(list)
        }
    }

    // Attaches the children found in source to each parent, then recurses into them
    private fun findChild(
        source: List<HomeworkCatalog>,
        parent: List<HomeworkCatalog>
    ) {
        parent.forEach { parentNode ->
            source.forEach { child ->
                if (child.parentId == null || child.parentId != parentNode.id) {
                    // Acts as a continue, skipping entries with a null or different parentId.
                    return@forEach
                }

                parentNode.addChild(child)
            }

            if (parentNode.childList.isNotEmpty()) {
                // Roots stay collapsed while inner parents expand. For A, then B, then C, A is
                // collapsed, B is expanded, and C has no children, so its flag is not set.
                parentNode.isExpanded = !parentNode.isRoot
                findChild(source, parentNode.childList)
            }
        }
    }

    fun confirm(
        courseId: Int,
        homeworkId: Int?,
        name: String,
        endTime: String,
        list: List<HomeworkCatalog>,
        practiceList: List<PracticeCatalog>
    ) {
        ioDispatcher {
            val nodeList = arrayListOf<UploadParams>()

            // Each node in the given list becomes one entry; child lists are not walked, so the
            // caller passes every node to send.
            list.forEach {
                // Types [1, 3] become [{"type":1},{"type":3}].
                val types = arrayListOf<Map<String, Int>>().also { params ->
                    it.homeworkTypeList.forEach { type ->
                        params.add(mapOf("type" to type))
                    }
                }

                val params = UploadParams(
                    it.parentId,
                    it.id,
                    it.nodeCourseType,
                    it.name ?: "",
                    it.level,
                    types
                )

                nodeList.add(params)
            }

            val catalogList = arrayListOf<UploadParams>()

            practiceList.forEach {
                val types = arrayListOf<Map<String, Int>>().also { params ->
                    it.homeworkTypeList.forEach { type ->
                        params.add(mapOf("type" to type))
                    }
                }

                val params = UploadParams(
                    it.parentId,
                    it.id,
                    4,
                    it.name ?: "",
                    it.level,
                    types
                )

                catalogList.add(params)
            }

            // id is null when homeworkId is null, and state is always 0.
            val params = mapOf(
                "id" to homeworkId,
                "textbookId" to courseId,
                "name" to name,
                "state" to 0,
                "overTime" to endTime,
                "nodeModuleJson" to Gson().toJson(nodeList),
                "catalogModuleJson" to Gson().toJson(catalogList)
            )
            getResponseData(onFail = { _, _ ->
                _result.postValue(false)
            }, onSuccess = {
                _result.postValue(true)
            }) {
                api.saveTextbookHomework(params)
            }
        }
    }
}
